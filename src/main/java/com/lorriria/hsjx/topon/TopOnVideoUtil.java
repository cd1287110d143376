/*
 * Wraps the AnyThink rewarded-video ad in a process-wide singleton. init() creates an ad for an
 * activity and placement id and attaches a listener that logs each event. That listener forwards
 * load results to the current ToponLoadCallback and playback events to the current
 * ToponPlayCallback. Callers then call loadToponAd, wait for onloadSuc, and call playToponAd,
 * which shows the ad only once it reports ready; destroy() detaches the listeners. The two
 * callbacks and the activity are single fields, so each new load, play or init call replaces them
 * for every ad this class has created.
 */
package com.lorriria.hsjx.topon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.china.api.ATAppDownloadListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;

import java.lang.ref.WeakReference;

public class TopOnVideoUtil {
    private static final String TAG = "TopOnVideoUtil";

    private static TopOnVideoUtil mTopOnVideoUtil;
    /**
     * Synchronized lazy creation, so concurrent first calls still yield one shared instance.
     */
    public synchronized static TopOnVideoUtil getInstances() {
        if (mTopOnVideoUtil == null) {
            mTopOnVideoUtil = new TopOnVideoUtil();
        }
        return mTopOnVideoUtil;
    }

    /**
     * Activity from the most recent init(). playToponAd shows every ad on it, whichever ad is
     * passed. It is held weakly, so the singleton does not keep a finished screen alive.
     */
    private WeakReference<Activity> mActivity;

    /**
     * Set by loadToponAd and playToponAd and read by every ad's listener. An event arriving while
     * its field is null is only logged.
     */
    private ToponLoadCallback mTPLoadCallback;
    private ToponPlayCallback mTPPlayCallback;

    public ATRewardVideoAd init(Activity activity,String id) {
        mActivity = new WeakReference<>(activity);
        // A new ad is made on each call, and the caller keeps it to pass back to load, play and
        // destroy.
        ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(activity,id);
        mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "== 广告加载成功回调 == ");
                if(null != mTPLoadCallback){
                    mTPLoadCallback.onloadSuc();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                Log.i(TAG, "== 广告加载失败回调 == ");
                if(null != mTPLoadCallback){
                    mTPLoadCallback.onLoadFailed(error);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.i(TAG, "== 广告开始播放回调 == ");
                if(null != mTPPlayCallback){
                    mTPPlayCallback.onPlayStart(entity);
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.i(TAG, "== 广告播放结束回调 == ");
                if(null != mTPPlayCallback){
                    mTPPlayCallback.onPlayEnd(entity);
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo entity) {
                Log.i(TAG, "== 广告播放失败回调 == ");
                if(null != mTPPlayCallback){
                    mTPPlayCallback.onPlayFailed(error,entity);
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // The log advises loading again here for the next showing. This listener only
                // forwards the close, so reloading is left to the ToponPlayCallback.
                Log.i(TAG, "== 建议在此回调中调用load进行广告的加载，方便下一次广告的展示 == ");

                if(null != mTPPlayCallback){
                    mTPPlayCallback.onPlayClose(entity);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(TAG, "== 广告点击 == ");
                if(null != mTPPlayCallback){
                    mTPPlayCallback.onPlayClicked(entity);
                }
            }

            @Override
            public void onReward(ATAdInfo entity) {
                // The log text advises granting the reward from this callback and notes it usually
                // comes before onRewardedVideoAdClosed.
                Log.i(TAG, "== 下发激励的时候会触发此回调，建议开发者在此回调中下发奖励，一般在onRewardedVideoAdClosed之前回调 == ");
                if(null != mTPPlayCallback){
                    mTPPlayCallback.onReward(entity);
                }
            }

            // Replay events and the deeplink and download-confirm hooks are not forwarded to
            // either callback.
            @Override
            public void onAgainReward(ATAdInfo entity) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo entity, ATNetworkConfirmInfo networkConfirmInfo) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayStart(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayEnd(ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayFailed(AdError error, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdAgainPlayClicked(ATAdInfo entity) {

            }

            @Override
            public void onDeeplinkCallback(ATAdInfo entity, boolean isSuccess) {

            }
        });

        // The download and ad-source status listeners are attached with empty bodies, so those
        // events are dropped.
        mRewardVideoAd.setAdDownloadListener(new ATAppDownloadListener() {
            @Override
            public void onDownloadStart(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadUpdate(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPause(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinish(ATAdInfo entity, long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFail(ATAdInfo entity, long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(ATAdInfo entity, String fileName, String appName) {
            }
        });

        mRewardVideoAd.setAdSourceStatusListener(new ATAdSourceStatusListener() {
            @Override
            public void onAdSourceBiddingAttempt(ATAdInfo entity) {
            }

            @Override
            public void onAdSourceBiddingFilled(ATAdInfo entity) {
            }

            @Override
            public void onAdSourceBiddingFail(ATAdInfo entity, AdError adError) {
            }

            @Override
            public void onAdSourceAttempt(ATAdInfo entity) {
            }

            @Override
            public void onAdSourceLoadFilled(ATAdInfo entity) {
            }

            @Override
            public void onAdSourceLoadFail(ATAdInfo entity, AdError adError) {
            }
        });

        return mRewardVideoAd;
    }

    /**
     * Only detaches listeners. The stored callbacks stay referenced by the singleton.
     */
    public void destroy(ATRewardVideoAd mRewardVideoAd) {
        // A null ad is ignored. Clearing the listeners stops further events from reaching the
        // stored callbacks.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.setAdSourceStatusListener(null);
            mRewardVideoAd.setAdDownloadListener(null);
            mRewardVideoAd.setAdListener(null);
        }
    }

    public void loadToponAd(ATRewardVideoAd mRewardVideoAd,ToponLoadCallback Tploadcallback){
        // The callback is stored before the null check, so even a null ad replaces the previous
        // callback.
        mTPLoadCallback = Tploadcallback;
        if(null != mRewardVideoAd){
            // The outcome comes back through onRewardedVideoAdLoaded or onRewardedVideoAdFailed,
            // which forward it to the callback just stored.
            mRewardVideoAd.load();
        }
    }

    public void playToponAd(ATRewardVideoAd mRewardVideoAd,ToponPlayCallback TpPlayCallback){
        mTPPlayCallback = TpPlayCallback;
        if(null != mRewardVideoAd){
            // If the ad is not ready, nothing is shown and no callback fires, so the caller gets
            // no signal.
            if(mRewardVideoAd.isAdReady()) {
                mRewardVideoAd.show(mActivity.get());
            }
        }

    }

}
