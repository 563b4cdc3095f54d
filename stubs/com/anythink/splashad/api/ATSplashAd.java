package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.AdStub;

import java.util.Map;

/** Stand-in for the TopOn ad SDK (served by no registry): an orange placeholder in the container. */
public class ATSplashAd extends AdStub {

    private final ATSplashAdListener listener;

    /**
     * The placement id, request info and timeout are ignored, so onAdLoadTimeout never fires,
     * unlike the SDK, which reports a load that runs past the timeout.
     */
    public ATSplashAd(Context context, String placementId, Object requestInfo, ATSplashAdListener listener, int timeout) {
        super(Color.rgb(0xEF, 0x6C, 0x00));
        this.listener = listener;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> defaultConfig) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void loadAd() {
        load();
    }

    public void show(Activity activity, ViewGroup container) {
        show(container);
    }

    @Override
    protected void filled() {
        listener.onAdLoaded(false);
    }

    @Override
    protected void failed(AdError error) {
        listener.onNoAdError(error);
    }

    @Override
    protected void shown() {
        listener.onAdShow(new ATAdInfo());
    }

    @Override
    protected void closed() {
        listener.onAdDismiss(new ATAdInfo(), null);
    }
}
