/*
 * Manages the startup splash ad inside a white full-screen container in the ad manager's root
 * layer. Construction builds the container hidden and starts loading at once. showAd reveals the
 * container and either shows a ready ad or sets isNeedShow so that onAdLoaded shows it later. The
 * timeout, no-ad and dismiss callbacks all run hideAd, which clears and hides the container on the
 * UI thread and drops the ad object. The manager's Activity must be set before construction,
 * because initView and loadAd both read it.
 */
package com.zalsarel.ads.topon.impl;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.zalsarel.ads.topon.ToponAdManager;
import com.zalsarel.ads.topon.base.BaseAd;

import java.util.HashMap;

public class ToponSplashAd extends BaseAd implements ATSplashAdListener  {

    protected ATSplashAd mSplashAd;
    /**
     * Set by showAd while it waits for a load and cleared once the ad is actually shown.
     */
    protected boolean isNeedShow;
    protected int retryTimes = 0;
    private RelativeLayout mSplashAdContainer;


    public ToponSplashAd(String id, HashMap data) {
        super(id, data);
        // The container must exist before loading, because a load callback can reach showAd, which
        // uses it.
        initView();
        loadAd();
    }

    @Override
    protected boolean isReady() {
        return mSplashAd.isAdReady();
    }

    @Override
    public void showAd() {
        isNeedShow = true;
        mSplashAdContainer.setVisibility(View.VISIBLE);
        if (mSplashAd == null) {
            loadAd();
        }
        // If the ad is not ready, the container stays visible and white, and isNeedShow stays true
        // until onAdLoaded or a failure callback.
        if (mSplashAd.isAdReady()) {
            mSplashAd.show((Activity)ToponAdManager.getInstance().getContext(), mSplashAdContainer);
            isNeedShow = false;
            retryTimes = 0;
        }
    }

    @Override
    public void hideAd() {
        Activity activity = (Activity)ToponAdManager.getInstance().getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSplashAdContainer.removeAllViews();
                mSplashAdContainer.setVisibility(View.INVISIBLE);
                if (mSplashAd != null) {
                    // With mSplashAd null, the next loadAd builds a fresh ATSplashAd.
                    mSplashAd = null;
                }
            }
        });

    }

    private void initView() {
        mSplashAdContainer = new RelativeLayout(ToponAdManager.getInstance().getContext());
        RelativeLayout.LayoutParams splashLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mSplashAdContainer.setBackgroundColor(Color.WHITE);
        mSplashAdContainer.setVisibility(View.INVISIBLE); // shown only once showAd asks for it
        ToponAdManager.getInstance().getRootView().addView(mSplashAdContainer, splashLP);
        mSplashAdContainer.bringToFront(); //最前面显示
        // The layout's MATCH_PARENT constants are sent to the SDK as the requested width and
        // height through the local extras.
        extra.put("key_width", splashLP.width);
        extra.put("key_height", splashLP.height);
    }

    private void loadAd() {
        if (mSplashAd == null) {
            Activity activity = (Activity)ToponAdManager.getInstance().getContext();
            // Passing this routes load, show and dismiss events to the callbacks below, and 2000
            // is the load timeout in milliseconds.
            mSplashAd = new ATSplashAd(activity, placementId,null, this, 2000);
            mSplashAd.setLocalExtra(extra);
            ATSplashAd.checkSplashDefaultConfigList(activity, placementId,null);
        }
        mSplashAd.loadAd();
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        // A completed load shows nothing on its own; the ad appears only if showAd has already
        // asked for it.
        if (isNeedShow) {
            this.showAd();
        }
    }

    @Override
    public void onAdLoadTimeout() {
        this.hideAd();
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.e("TAG", "onNoAdError:" + adError.getFullErrorInfo());
        this.hideAd();
    }

    @Override
    public void onAdDismiss(ATAdInfo adInfo, IATSplashEyeAd splashEyeAd) {
        this.hideAd();
    }

    @Override
    public void onAdClick(ATAdInfo aTAdInfo) {

    }

    @Override
    public void onAdShow(ATAdInfo aTAdInfo) {

    }
}
