package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the TopOn ad SDK (served by no registry): ads fill only after init has run.
 */
public class ATSDK {

    static boolean inited;

    public static void init(Context context, String appId, String appKey) {
        inited = true;
    }

    public static void setNetworkLogDebug(boolean debug) {
    }
}
