/*
 * Drives one TopOn interstitial for ToponAdManager. The constructor and each close start a load,
 * and a show asked for while no ad is ready is held in isNeedShow until a load succeeds. The
 * manager's context is cast to Activity when showing, so it must be one.
 */
package com.zalsarel.ads.topon.impl;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.zalsarel.ads.topon.ToponAdManager;
import com.zalsarel.ads.topon.base.BaseAd;

import java.util.HashMap;

/**
 * Interstitial, loaded at once and again after each close. A show asked for before it has loaded
 * happens in onInterstitialAdLoaded.
 */
public class ToponInsertAd extends BaseAd implements ATInterstitialListener {

    protected ATInterstitial mInterstitialAd;
    /**
     * True from a showAd call until the ad is shown; several calls made while loading still lead
     * to one show.
     */
    protected boolean isNeedShow;

    public ToponInsertAd(String id, HashMap data) {
        super(id, data);
        mInterstitialAd = new ATInterstitial(ToponAdManager.getInstance().getContext(), placementId);
        mInterstitialAd.setAdListener(this);
        mInterstitialAd.load();
    }

    @Override
    protected boolean isReady() {
        return mInterstitialAd.isAdReady();
    }

    @Override
    public void showAd() {
        // Set before the readiness check so that a call made while not ready is remembered for
        // onInterstitialAdLoaded.
        isNeedShow = true;
        if (isReady()) {
            isNeedShow = false;
            mInterstitialAd.show((Activity) ToponAdManager.getInstance().getContext());
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        if (isNeedShow) {
            this.showAd();
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // Only logs; isNeedShow keeps its value, so a pending show still happens if a later load
        // succeeds.
        Log.e("TAG", "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo adInfo) {
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo adInfo) {
        // This class starts no other load, so without this reload isReady would stay false after
        // the first show.
        mInterstitialAd.load();
    }
}
