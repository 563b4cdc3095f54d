package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK (served by no registry): why a load failed. */
public class AdError {

    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }
}
