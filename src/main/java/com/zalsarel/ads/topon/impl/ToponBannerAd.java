/*
 * Builds a TopOn banner view in the constructor, adds it full width with a bottom-alignment rule
 * to ToponAdManager's root view, and starts its load at once. showAd and hideAd only switch its
 * visibility and never load again. onBannerFailed only logs, so this class makes no second loadAd
 * call after a failure.
 */
package com.zalsarel.ads.topon.impl;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.zalsarel.ads.topon.ToponAdManager;
import com.zalsarel.ads.topon.base.BaseAd;

import java.util.HashMap;

/**
 * Banner at the bottom of the manager's root view, loaded at once and hidden until showAd.
 */
public class ToponBannerAd extends BaseAd implements ATBannerListener {

    protected ATBannerView mBannerView;

    public ToponBannerAd(String id, HashMap data) {
        super(id, data);
        // ToponAdManager must already hold a context and a root view when a banner is built, since
        // both are read here.
        mBannerView = new ATBannerView(ToponAdManager.getInstance().getContext());
        mBannerView.setPlacementId(placementId);
        mBannerView.setBannerAdListener(this);
        // GONE rather than INVISIBLE, so the banner takes no layout space until showAd.
        mBannerView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams bannerLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ToponAdManager.getInstance().getRootView().addView(mBannerView, bannerLP);
        mBannerView.loadAd();
    }

    @Override
    public void showAd() {
        mBannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAd() {
        mBannerView.setVisibility(View.GONE);
    }

    @Override
    public void onBannerLoaded() {
    }

    @Override
    public void onBannerFailed(AdError adError) {
        Log.e("TAG", "onBannerFailed:" + adError.getFullErrorInfo());
    }
}
