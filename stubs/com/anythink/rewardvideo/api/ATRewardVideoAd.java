package com.anythink.rewardvideo.api;

import android.content.Context;
import android.graphics.Color;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdStub;

/**
 * Stand-in for the TopOn ad SDK (served by no registry): a purple placeholder over the window;
 * closing it by a click has watched the video to its end, so it earns the reward first.
 */
public class ATRewardVideoAd extends AdStub {

    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(Color.rgb(0x6A, 0x1B, 0x9A));
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void filled() {
        listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onRewardedVideoAdFailed(error);
    }

    @Override
    protected void shown() {
    }

    @Override
    protected void closed() {
        listener.onReward(new ATAdInfo());
        listener.onRewardedVideoAdClosed(new ATAdInfo());
    }
}
