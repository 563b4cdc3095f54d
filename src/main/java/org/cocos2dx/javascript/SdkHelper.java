/*
 * Provides static entry points that forward almost all work to one lazily created SdkHelperImpl, a
 * subclass of SdkHelperBase. Results go back to JavaScript through doCallbackJs and evalJS, and
 * evalJS queues each script onto the Cocos GL thread. Image sharing, URI building and app exit are
 * handled here directly instead of through the implementation.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.zalsarel.SdkHelperBase;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkHelper {

    private static SdkHelperImpl _instance;

    /**
     * Creates the instance on first use. Every static method shares it, so init must run first for
     * calls that need its context.
     */
    private static SdkHelperImpl getImpl() {
        if (_instance == null) {
            _instance = new SdkHelperImpl();
        }
        return _instance;
    }

    private static class SdkHelperImpl extends SdkHelperBase {

        @Override
        public void doReview() {
        }

        @Override
        public void doShare() {
        }

        @Override
        public void evalJS(final String script) {
            Log.d("SdkHelper", "evalJS: " + script);
            // Assumes the context given to init is an AppActivity. Any other type throws
            // ClassCastException here.
            final AppActivity ac = (AppActivity) context;
            // Cocos2dxJavascriptJavaBridge.evalString must run on the GL thread, so the script is
            // posted there instead of run on the caller's thread.
            ac.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(script);
                }
            });
        }

        public void saveImageToPhotosAlbum(final String url, final String jsCallback) {
            // Reports error code 0 when the gallery save succeeds and 1 when it fails, with no
            // result object.
            doCallbackJs(jsCallback, AppActivity.saveImageToGallery(url) ? 0 : 1, null);
        }
    }

    public static void init(Activity a) {
        getImpl().init(a);
    }

    public static void inited() {
        getImpl().inited();
    }

    public static void doShare() {
        getImpl().doShare();
    }
    public static void doShare( String url) {
        // Turns the file path into a shareable URI first, then passes a fixed title string to the
        // share sheet.
        ShareUtil.shareImage(AppActivity.getContext(), getUriForFile(AppActivity.getContext(), new File(url))
        , "奇怪的表情生成器");
    }
    public static void exitApp() {
        // Ends the process at once with status 0, with no activity lifecycle cleanup.
        System.exit(0);
    }

    // 获取图片的uri，7.0之后的和之前的不一样
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.biaoqing.leyo.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    public static void doReview() {
        getImpl().doReview();
    }

    public static void doVibrate(int msLen, int amplitude) {
        getImpl().doVibrate(msLen, amplitude);
    }

    public static void openURL(String url) {
        getImpl().openURL(url);
    }

    public static void openApp(String name) {
        getImpl().openApp(name);
    }

    public static void copyToClipboard(String text) {
        getImpl().copyToClipboard(text);
    }

    public static void showBoxAd() { getImpl().showBoxAd(); }
    public static void showSplashAd() { getImpl().showSplashAd(); }
    public static void showInsertAd() { getImpl().showInsertAd(); }
    public static void showBannerAd(boolean show) { getImpl().showBannerAd(show); }
    public static void showVideoAd(String adPosId, String jsCallback) { getImpl().showVideoAd(adPosId, jsCallback); }

	//调用js回调
    public static void doCallbackJs(String jsCallback, int errCode, Object result) {
        getImpl().doCallbackJs(jsCallback, errCode, result);
    }



    // 执行js脚本
    public static void evalJS(String script) {
        getImpl().evalJS(script);
    }

    // 保存图片到相册
    public static void saveImageToPhotosAlbum(String url, String jsCallback) {
        getImpl().saveImageToPhotosAlbum(url, jsCallback);
    }

}
