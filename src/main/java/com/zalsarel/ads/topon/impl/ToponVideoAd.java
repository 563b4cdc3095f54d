/*
 * Runs one TopOn rewarded video for ToponAdManager and turns its callbacks into one coded result
 * for a ToponVideoAdResultListener. showAd stores the caller's position and callback ids and
 * clears isRewarded. onReward sets the flag, and the close callback reads it to choose
 * CODE_REWARDED or CODE_NO_REWARD. sendResult may show a toast from a string resource and then
 * passes both ids to the listener, which setResultListener must have set before the first showAd.
 * A load starts when the object is built, after a not-ready call, after each close and after a
 * play failure.
 */
package com.zalsarel.ads.topon.impl;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.zalsarel.ads.topon.R;
import com.zalsarel.ads.topon.ToponAdManager;
import com.zalsarel.ads.topon.base.BaseAd;

import java.util.HashMap;

/**
 * Rewarded video, loaded at once and again after each close. Each showAd ends in one result to the
 * listener: CODE_REWARDED, CODE_NOT_READY, CODE_NO_REWARD or CODE_PLAY_FAILED.
 */
public class ToponVideoAd extends BaseAd implements ATRewardVideoListener {

    public static final int CODE_REWARDED = 0;
    public static final int CODE_NOT_READY = 1;
    public static final int CODE_NO_REWARD = 2;
    public static final int CODE_PLAY_FAILED = 3;

    protected ATRewardVideoAd mRewardVideoAd;
    protected ToponVideoAdResultListener mResultListener;
    /**
     * Hold the ids from the latest showAd; a second call before the first ad closes overwrites
     * them, so the result carries the newer ids.
     */
    protected String mAdPosId;
    protected String mCallbackId;
    protected boolean isRewarded;

    public ToponVideoAd(String id, HashMap data) {
        super(id, data);
        mRewardVideoAd = new ATRewardVideoAd(ToponAdManager.getInstance().getContext(), placementId);
        mRewardVideoAd.setAdListener(this);
        mRewardVideoAd.load();
    }

    public void setResultListener(ToponVideoAdResultListener listener) {
        mResultListener = listener;
    }

    @Override
    protected boolean isReady() {
        return mRewardVideoAd.isAdReady();
    }

    public void showAd(String adPosId, String callbackId) {
        mAdPosId = adPosId;
        mCallbackId = callbackId;
        isRewarded = false;
        if (isReady()) {
            mRewardVideoAd.show((Activity) ToponAdManager.getInstance().getContext());
        } else {
            // The result is sent at once, inside showAd, and a load starts so that a later call
            // may find an ad.
            sendResult(CODE_NOT_READY, R.string.tips_video_not_ready);
            mRewardVideoAd.load();
        }
    }

    /**
     * tipsId 0 means no toast, as for CODE_REWARDED. Otherwise the toast comes first; then, for
     * example, showAd("pos1", "cb1") ends in the map {"adPosId": "pos1", "videoCallbackId":
     * "cb1"}.
     */
    private void sendResult(int code, int tipsId) {
        if (tipsId != 0) {
            ToponAdManager manager = ToponAdManager.getInstance();
            manager.makeToast(Toast.LENGTH_SHORT, manager.getContext().getString(tipsId));
        }
        HashMap result = new HashMap();
        result.put("adPosId", mAdPosId);
        result.put("videoCallbackId", mCallbackId);
        mResultListener.setCallback(code, result);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        Log.e("TAG", "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
    }

    @Override
    public void onReward(ATAdInfo adInfo) {
        isRewarded = true;
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        // The result depends on onReward having run before the close for this show.
        if (isRewarded) {
            sendResult(CODE_REWARDED, 0);
        } else {
            sendResult(CODE_NO_REWARD, R.string.tips_video_no_reward);
        }
        mRewardVideoAd.load();
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        // A play failure reuses the not-ready tip but sends its own code, 3.
        sendResult(CODE_PLAY_FAILED, R.string.tips_video_not_ready);
        mRewardVideoAd.load();
    }
}
