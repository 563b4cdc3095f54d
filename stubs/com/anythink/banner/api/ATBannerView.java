package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.anythink.core.api.AdStub;

/** Stand-in for the TopOn ad SDK (served by no registry): a blue placeholder inside this view. */
public class ATBannerView extends FrameLayout {

    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStub.load(() -> {
            removeAllViews();
            addView(AdStub.placeholder(getContext(), Color.rgb(0x15, 0x65, 0xC0)));
            listener.onBannerLoaded();
        }, error -> listener.onBannerFailed(error));
    }
}
