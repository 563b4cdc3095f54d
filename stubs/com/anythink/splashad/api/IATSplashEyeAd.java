package com.anythink.splashad.api;

/** Stand-in for the TopOn ad SDK (served by no registry): the splash "eye" ad, never made here. */
public interface IATSplashEyeAd {
}
