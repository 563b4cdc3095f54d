package com.anythink.interstitial.api;

import android.content.Context;
import android.graphics.Color;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdStub;

/** Stand-in for the TopOn ad SDK (served by no registry): a green placeholder over the window. */
public class ATInterstitial extends AdStub {

    private ATInterstitialListener listener;

    /**
     * The context and placement id are ignored here, while the SDK's ATInterstitial loads ads for
     * the given placement.
     */
    public ATInterstitial(Context context, String placementId) {
        super(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void filled() {
        listener.onInterstitialAdLoaded();
    }

    @Override
    protected void failed(AdError error) {
        listener.onInterstitialAdLoadFail(error);
    }

    @Override
    protected void shown() {
        listener.onInterstitialAdShow(new ATAdInfo());
    }

    @Override
    protected void closed() {
        listener.onInterstitialAdClose(new ATAdInfo());
    }
}
