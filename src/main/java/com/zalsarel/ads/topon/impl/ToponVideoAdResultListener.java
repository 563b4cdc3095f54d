package com.zalsarel.ads.topon.impl;

import java.util.HashMap;

public interface ToponVideoAdResultListener {

    /**
     * code 0: the reward was earned; extra holds "videoCallbackId" and "adPosId".
     */
    void setCallback(int code, HashMap extra);
}
