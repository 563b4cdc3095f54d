/*
 * Tracks the app's activities through lifecycle callbacks registered in onCreate. A counter of
 * started minus stopped activities shows when nothing is visible. When the main activity stops
 * with that count at zero, enteredBackground is set, and it stays set until
 * restoreEnterBackgroundState clears it. The main activity is also published to
 * LauncherMain.mAppActivity on creation and cleared when it stops while finishing.
 */
package com.zalsarel.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.zalsarel.activity.LauncherMain;

public class BaseApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Compared with getLocalClassName, which drops the application package prefix, so a class
     * outside that package is matched by its full name.
     */
    protected static String MAIN_ACTIVITY_NAME = "org.cocos2dx.javascript.AppActivity";
    protected int mActivityCount = 0;
    protected boolean enteredBackground = false;

    public BaseApplication() {

    }

    public boolean getEnteredBackgroundState() {
        return enteredBackground;
    }

    public void restoreEnterBackgroundState(){
        enteredBackground = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (activity.getLocalClassName().equals(MAIN_ACTIVITY_NAME)) {
            LauncherMain.mAppActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Counts currently started activities; for example, when one activity opens another, the
        // count briefly reaches 2 before the first one stops.
        this.mActivityCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) { }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        this.mActivityCount--;
        Log.d("TAG", "onActivityStopped: " + activity.getLocalClassName());

        if (activity.getLocalClassName().equals(MAIN_ACTIVITY_NAME)) {
            if (activity.isFinishing()) {
                LauncherMain.mAppActivity = null;
            }
            // Only a stop of the main activity can set the flag; other activities lower the count
            // but never set it.
            if (this.mActivityCount == 0) {
                enteredBackground = true;
                Log.e("Application", "onActivityStopped: 真退到后台！！！！");
            }
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }
}
