/*
 * Tests TopOnVideoUtil's load, play and destroy wrappers against an ATRewardVideoAd whose load
 * finishes at once, fails on an empty placement id, and plays a ready ad through start, reward,
 * end and close. Each test records callback names in a list as they fire, so the assertions check
 * both which callbacks ran and their order.
 */
package com.lorriria.hsjx.topon;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopOnVideoUtilTest {
    private final List<String> events = new ArrayList<>();
    private final TopOnVideoUtil util = TopOnVideoUtil.getInstances();

    private final ToponLoadCallback load = new ToponLoadCallback() {
        @Override public void onLoadFailed(AdError error) { events.add("loadFailed"); }
        @Override public void onloadSuc() { events.add("loaded"); }
    };

    private final ToponPlayCallback play = new ToponPlayCallback() {
        @Override public void onPlayStart(ATAdInfo entity) { events.add("start"); }
        @Override public void onPlayEnd(ATAdInfo entity) { events.add("end"); }
        @Override public void onPlayFailed(AdError error, ATAdInfo entity) { events.add("failed"); }
        @Override public void onPlayClose(ATAdInfo entity) { events.add("close"); }
        @Override public void onPlayClicked(ATAdInfo entity) { events.add("clicked"); }
        @Override public void onReward(ATAdInfo entity) { events.add("reward"); }
    };

    private ATRewardVideoAd ad(String placementId) {
        // Each call sets up a new activity and builds a new ad through the util for the given
        // placement id.
        return util.init(Robolectric.setupActivity(Activity.class), placementId);
    }

    @Test
    public void loadReportsSuccessOrFailure() {
        util.loadToponAd(ad("b5f1"), load);
        // An empty placement id fails to load, so the events follow call order: loaded, then
        // loadFailed.
        util.loadToponAd(ad(""), load);
        assertEquals(List.of("loaded", "loadFailed"), events);
    }

    @Test
    public void playsOnlyAReadyAd() {
        ATRewardVideoAd ad = ad("b5f1");
        // Playing before any load does nothing and reports nothing, not even a failure.
        util.playToponAd(ad, play);
        assertEquals(List.of(), events);

        util.loadToponAd(ad, load);
        util.playToponAd(ad, play);
        // Showing uses up the ready state, so the second play adds no events.
        util.playToponAd(ad, play);
        assertEquals(List.of("loaded", "start", "reward", "end", "close"), events);
    }

    @Test
    public void destroyedAdReachesNoCallback() {
        ATRewardVideoAd ad = ad("b5f1");
        // After destroy, neither a fresh load nor a play may reach the callbacks, so the list
        // stays empty.
        util.destroy(ad);
        util.loadToponAd(ad, load);
        util.playToponAd(ad, play);
        assertEquals(List.of(), events);
    }
}
