/*
 * Receives the playback events that TopOnVideoUtil forwards from a shown rewarded video: start,
 * end, failure, close, click and reward, each with the SDK's ad info.
 */
package com.lorriria.hsjx.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ToponPlayCallback {
    public void onPlayStart(ATAdInfo entity);
    public void onPlayEnd(ATAdInfo entity);

    public void onPlayFailed(AdError error,ATAdInfo entity);

    public void onPlayClose(ATAdInfo entity);

    public void onPlayClicked(ATAdInfo entity);

    public void onReward(ATAdInfo entity);//可以给玩家发奖励
}
