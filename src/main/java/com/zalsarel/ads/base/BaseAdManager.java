/*
 * Abstract base whose only hook, init, receives the activity and an SdkHelperBase.
 */
package com.zalsarel.ads.base;

import android.app.Activity;

import com.zalsarel.SdkHelperBase;

public abstract class BaseAdManager {

    public abstract void init(Activity activity, SdkHelperBase helper);
}
