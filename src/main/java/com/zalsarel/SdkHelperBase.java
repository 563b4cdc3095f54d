/*
 * Bridges a hosting Activity to a JavaScript layer. Subclasses supply evalJS, doShare and
 * doReview, while this base class offers device services (vibration, clipboard, opening URLs or
 * other apps) and forwards ad requests to the ToponAdManager singleton. init must run first,
 * because it stores the Activity that the other methods read and hands this helper to the ad
 * manager. Results go back to the script by evaluating code, either window.systemInfo in inited or
 * App.doCallbackFunc in doCallbackJs.
 */
package com.zalsarel;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.google.gson.Gson;
import com.zalsarel.ads.topon.R;
import com.zalsarel.ads.topon.ToponAdManager;
import com.zalsarel.utils.DeviceUtil;

public abstract class SdkHelperBase {

    /**
     * Set only by init and null until then, so every method that reads it needs init to have run
     * first.
     */
    protected Activity context = null;

    public  void init(Activity ctx) {
        context = ctx;
        // Passing this lets the ad manager call doCallbackJs when a video ad reports a result.
        ToponAdManager.getInstance().init(context,this);
    }

    public void inited(){
        // Builds a JavaScript object literal with unquoted keys, not strict JSON, because it is
        // evaluated directly as script.
        String systemInfoStr = String.format("{deviceId:'%s',phoneModel:'%s',phoneBrand:'%s'}",
                DeviceUtil.getDeviceId(context),
                DeviceUtil.getPhoneModel(),
                DeviceUtil.getPhoneBrand());
        this.evalJS("window.systemInfo = " + systemInfoStr);
    }

    public abstract void evalJS(String src);

    public abstract void doShare();

    public abstract void doReview();




    public void doVibrate(int type, int duration){
        Vibrator vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for duration milliseconds.
        vibrator.vibrate(duration);
    }

    public void openURL(String url) {
        // Posted to the UI thread, so this returns before any browser is launched.
        this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Names the stock browser component explicitly; if it is absent, startActivity
                    // throws and the catch shows a chooser over every app that handles the URL.
                    intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    context.startActivity(Intent.createChooser(intent, context.getString(R.string.tips_choose_browser)));
                }
            }
        });
    }

    public void openApp(String pckgname) {
        PackageManager packageManager = this.context.getPackageManager();
        // A missing package opens a fixed web page instead, while an installed package with no
        // launch intent does nothing.
        if (checkPackageInfo(pckgname)) {
            Intent intent = packageManager.getLaunchIntentForPackage(pckgname);
            if (intent != null) context.startActivity(intent);
        } else {
            Log.w("SdkHelper", "openApp: 没有安装目标应用 -> " + pckgname);
            openURL("https://www.baidu.com");
        }
    }

    private boolean checkPackageInfo(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException leaves packageInfo null, so the method returns false for an
            // uninstalled package.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    /**
     *
     * @brief java端接口 拷贝到粘贴板
     * @param data
     */
    public void copyToClipboard(String data) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("Label", data);
        clipboardManager.setPrimaryClip(clip);
    }

    public void showInsertAd(){ ToponAdManager.getInstance().showInsertAd(); }

    public void showBoxAd(){
    }

    public void showSplashAd(){ ToponAdManager.getInstance().showSplashAd(); }

    public void showBannerAd(boolean show){ToponAdManager.getInstance().showBannerAd(show);}

    public void showVideoAd(String adPosId, String callbackId){ToponAdManager.getInstance().showVideoAd(adPosId, callbackId);}


    public void doCallbackJs(String callbackId, int errCode, Object data){
        String dataStr = "{}";
        if (data != null){
            dataStr = new Gson().toJson(data);
        }
        // callbackId is inserted unquoted, so it must already be a JavaScript expression; for
        // example, id 7, code 0 and null data give App.doCallbackFunc(7,{errCode:0,data:{}}).
        evalJS(String.format("App.doCallbackFunc(%s,{errCode:%d,data:%s})", callbackId,errCode,dataStr));
    }

}
