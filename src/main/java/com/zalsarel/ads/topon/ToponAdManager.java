/*
 * Coordinates ads for the whole process through one lazily created instance. It initialises the ad
 * SDK, builds one splash, one banner, one interstitial and one video ad object, and routes show
 * requests from the helper to them. init must run before any show call or getRootView, because
 * those read the Activity and helper it stores. The ad objects also read the Activity back through
 * getContext while they are constructed, which is why initAd runs after it is set. Video results
 * return through setCallback and are sent on to the script through the helper.
 */
package com.zalsarel.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.anythink.core.api.ATSDK;
import com.zalsarel.SdkHelperBase;
import com.zalsarel.ads.base.BaseAdManager;
import com.zalsarel.ads.topon.impl.ToponBannerAd;
import com.zalsarel.ads.topon.impl.ToponInsertAd;
import com.zalsarel.ads.topon.impl.ToponSplashAd;
import com.zalsarel.ads.topon.impl.ToponVideoAd;
import com.zalsarel.ads.topon.impl.ToponVideoAdResultListener;
import com.zalsarel.utils.SPUtil;

import java.util.HashMap;

public class ToponAdManager extends BaseAdManager implements ToponVideoAdResultListener {
    /**
     * Created on the first getInstance call and kept for the life of the process; getInstance
     * checks and assigns without locking.
     */
    private static ToponAdManager _instance;

    /**
     * These credentials go to ATSDK.init, and each of the four placement ids below goes to its own
     * ad object.
     */
    private final String _appId = "YOUR_TOPON_APP_ID";
    private final String _appKey = "YOUR_TOPON_APP_KEY";
    private final String _bannerAdPlacementId = "YOUR_BANNER_PLACEMENT_ID"; //banner广告
    private final String _insertAdPlacementId ="YOUR_INTERSTITIAL_PLACEMENT_ID"; //插屏广告
    private final String _videoAdPlacementId = "YOUR_VIDEO_PLACEMENT_ID" ; //视频广告
    private final String _splashAdPlacementId = "YOUR_SPLASH_PLACEMENT_ID"; //开屏



    private Activity _activity;
    private ToponBannerAd _toponBannerAd;
    private ToponInsertAd _toponInsertAd;
    private ToponVideoAd _toponVideoAd;
    private ToponSplashAd _toponSplashAd;

    private SdkHelperBase _helper;
    private RelativeLayout _rootView;

    public ToponAdManager() {

    }

    public static ToponAdManager getInstance() {
        if (_instance == null) {
            _instance = new ToponAdManager();
        }
        return _instance;
    }

    @Override
    public void init(Activity activity, SdkHelperBase helper) {
        _activity = activity;
        _helper = helper;
        //topon sdk 初始化
        ATSDK.init(activity.getApplicationContext(), _appId, _appKey);
        // Enables the SDK's network debug logging on every run.
        ATSDK.setNetworkLogDebug(true);
        //创建广告服务
        initAd();
    }

    private void initAd(){
        // The splash ad is created and possibly shown before the banner, interstitial and video
        // ads exist.
        _toponSplashAd = new ToponSplashAd(_splashAdPlacementId,new HashMap());
        _checkSplashAd();
        _toponBannerAd = new ToponBannerAd(_bannerAdPlacementId,new HashMap());
        _toponInsertAd = new ToponInsertAd(_insertAdPlacementId, new HashMap());
        _toponVideoAd = new ToponVideoAd(_videoAdPlacementId, new HashMap());
        _toponVideoAd.setResultListener(this);
    }

    private void _checkSplashAd(){
        // The stored flag defaults to true, so on the first launch it is only cleared and no
        // splash is shown, while every later launch shows the splash at startup.
        boolean fgNew = (Boolean) SPUtil.get(this.getContext(),"new",true);
        if(fgNew){
            SPUtil.put(this.getContext(),"new",false);
        }else{
            this.showSplashAd();
        }
    }

    /**
     * Adds one full-screen RelativeLayout to the decor view on first use, then reuses it.
     */
    public ViewGroup getRootView(){
        if(_rootView == null){
            ViewGroup decorView = (ViewGroup)_activity.getWindow().getDecorView();
            _rootView = new RelativeLayout(_activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Later ad containers are added to this layer, which is attached after the Activity's
            // content and so draws over it.
            decorView.addView(_rootView,params);
        }
        return _rootView;
    }

    public void showSplashAd(){
        _toponSplashAd.showAd();
    }

    public void showBannerAd(boolean show){
        if(show){
            _toponBannerAd.showAd();
        }else{
            _toponBannerAd.hideAd();
        }
    }

    public void showInsertAd(){
        _toponInsertAd.showAd();
    }

    public void showVideoAd(String adPosId, String callbackId){
        _toponVideoAd.showAd(adPosId,callbackId);
    }

    public void makeToast(int duration, String msg){
        // Posted to the UI thread; duration is passed straight through as the Toast length.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(_activity.getApplicationContext(),msg,duration).show();
            }
        });
    }

    public Context getContext(){
        return _activity;
    }

    @Override
    public void setCallback(int code, HashMap extra){
        // extra must carry the callback id under videoCallbackId, and the whole map, including
        // that id, is serialized as the data sent to the script.
        String callbackId = (String)extra.get("videoCallbackId");
        _helper.doCallbackJs(callbackId,code,extra);
    }

    @NonNull
    private RelativeLayout getRootFrame(@NonNull Activity activity) {
        ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
        RelativeLayout container = new RelativeLayout(activity);
        decorView.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
