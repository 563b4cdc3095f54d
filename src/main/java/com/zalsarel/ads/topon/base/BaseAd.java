package com.zalsarel.ads.topon.base;

import java.util.HashMap;

/**
 * One ad format: its placement id and the extra settings handed to the SDK.
 */
public abstract class BaseAd {

    protected String placementId;
    protected HashMap extra;

    public BaseAd(String id, HashMap data) {
        placementId = id;
        extra = data;
    }

    protected boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void hideAd() {
    }
}
