package com.zalsarel.activity;

import android.app.Activity;

public class LauncherMain {

    /**
     * The running main activity; BaseApplication sets it on create and clears it when it finishes.
     */
    public static Activity mAppActivity;
}
