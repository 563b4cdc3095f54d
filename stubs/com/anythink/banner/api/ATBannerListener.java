package com.anythink.banner.api;

import com.anythink.core.api.AdError;

/** Stand-in for the TopOn ad SDK (served by no registry). */
public interface ATBannerListener {

    void onBannerLoaded();

    void onBannerFailed(AdError adError);
}
