/*
 * Runs SdkHelper's static calls under Robolectric on an AppActivity started from the launcher
 * intent, and checks what they leave behind: scripts in the engine's log, started intents, copied
 * files, system services and views from the ad stubs. newProcess clears the static instances
 * before each test. lastScript drains the GL thread and idle drains the main looper, where stub ad
 * loads post their results.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.zalsarel.activity.LauncherMain;
import com.zalsarel.ads.topon.R;
import com.zalsarel.ads.topon.ToponAdManager;
import com.zalsarel.ads.topon.impl.ToponVideoAd;
import com.zalsarel.application.BaseApplication;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The SdkHelper calls as JS makes them, on the app as its launcher intent starts it. */
@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        // Nulling both static instances by reflection lets each test, and the relaunch in start,
        // begin with no SdkHelper or ToponAdManager state left from before.
        field(SdkHelper.class, "_instance").set(null, null);
        field(ToponAdManager.class, "_instance").set(null, null);
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, private ones included; a
     * renamed field fails with NoSuchFieldException.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private ActivityController<AppActivity> launch() {
        // The package's launcher intent starts the activity as its home-screen icon would; setup
        // then takes it through create, start, resume and becoming visible.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    /** The last script the engine got, once the GL thread has run all that was posted to it. */
    private static String lastScript() throws InterruptedException {
        // A countDown posted to the GL thread runs after what was queued before it; the
        // five-second wait fails the test instead of hanging it.
        CountDownLatch done = new CountDownLatch(1);
        ((AppActivity) AppActivity.getContext()).runOnGLThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The newest log item under this tag is taken as the script; if none was logged, get(-1)
        // throws IndexOutOfBoundsException.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge");
        return logs.get(logs.size() - 1).msg;
    }

    private static ViewGroup rootChild(int index) {
        // The tests read index 0 as the splash container and index 1 as the ATBannerView that
        // ToponBannerAd adds.
        return (ViewGroup) ToponAdManager.getInstance().getRootView().getChildAt(index);
    }

    private static View topOfWindow(Activity activity) {
        // The stub interstitial and rewarded video add their placeholder as the decor view's last
        // child, so this is the open ad, or the game's content when no ad is open.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    private void addActivity(String pkg, String action, String category) {
        // Registers a fake pkg.Main activity with one filter, so the shadow PackageManager
        // resolves intents with that action and category to it.
        ComponentName name = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(name, filter);
    }

    private static void idle() {
        // Runs the main-looper tasks that are due, which is where AdStub.load posts each fill or
        // failure.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        AppActivity activity = launch().get();
        assertTrue(app instanceof BaseApplication);
        assertSame(activity, LauncherMain.mAppActivity);
        assertEquals(0, rootChild(0).getChildCount()); // first launch: no splash
        assertEquals(View.INVISIBLE, rootChild(0).getVisibility());
        // Relaunches with fresh static instances but the same application and its stored data;
        // this second launch puts one view in the splash container.
        newProcess();
        launch();
        assertEquals(1, rootChild(0).getChildCount());
    }

    @Test
    public void backgroundState() {
        BaseApplication application = (BaseApplication) app;
        ActivityController<AppActivity> main = launch();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        main.pause().stop();
        other.pause().stop();
        // Stopping both activities after launch leaves the flag false; it turns true only once
        // main is restarted, resumed and stopped again.
        assertFalse(application.getEnteredBackgroundState());

        main.restart().resume().pause().stop();
        assertTrue(application.getEnteredBackgroundState());
        assertSame(main.get(), LauncherMain.mAppActivity);
        main.restart().resume();
        // Resuming does not clear the flag; only restoreEnterBackgroundState does.
        assertTrue(application.getEnteredBackgroundState());
        application.restoreEnterBackgroundState();
        assertFalse(application.getEnteredBackgroundState());

        main.get().finish();
        main.pause().stop();
        assertNull(LauncherMain.mAppActivity);
    }

    @Test
    public void initedSendsSystemInfo() throws Exception {
        // The shadow secure settings return this value as ANDROID_ID, which makes the expected
        // deviceId exact.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        launch();
        SdkHelper.inited();
        assertEquals("window.systemInfo = {deviceId:'a1b2c3',phoneModel:'" + Build.MODEL
                + "',phoneBrand:'" + Build.BRAND + "'}", lastScript());
    }

    @Test
    public void evalJsAndCallbacks() throws Exception {
        launch();
        SdkHelper.evalJS("cc.log(1)");
        assertEquals("cc.log(1)", lastScript());
        // A null data argument still gives data:{}, and the callback id goes into the script
        // unquoted.
        SdkHelper.doCallbackJs("5", 0, null);
        assertEquals("App.doCallbackFunc(5,{errCode:0,data:{}})", lastScript());
    }

    private File image() throws Exception {
        // Each caller gets a fresh launch and a three-byte face.png in the app's files directory,
        // whose bytes the share and save tests compare.
        File image = new File(launch().get().getFilesDir(), "face.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        return image;
    }

    @Test
    public void doShareSharesImageFile() throws Exception {
        SdkHelper.doShare(image().getPath());
        // The started intent is a chooser wrapping the ACTION_SEND intent; reading its stream Uri
        // through the resolver shows that it points at the file's bytes.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("奇怪的表情生成器", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(new byte[]{1, 2, 3}, app.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void saveImageToPhotosAlbum() throws Exception {
        SdkHelper.saveImageToPhotosAlbum(image().getPath(), "1");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "face.png");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertEquals("App.doCallbackFunc(1,{errCode:0,data:{}})", lastScript());
        // A source that does not exist makes the copy fail, and the callback carries errCode 1.
        SdkHelper.saveImageToPhotosAlbum(saved.getPath() + ".missing", "2");
        assertEquals("App.doCallbackFunc(2,{errCode:1,data:{}})", lastScript());
    }

    @Test
    public void doVibrate() {
        launch();
        SdkHelper.doVibrate(1, 40);
        assertEquals(40, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void copyToClipboard() {
        launch();
        SdkHelper.copyToClipboard("表情 123");
        assertEquals("表情 123", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void openUrlInBrowserElseInChooser() {
        AppActivity activity = launch().get();
        // With activity checks off, Robolectric records the intent, here aimed at the stock
        // browser activity with the URL as data.
        SdkHelper.openURL("https://example.com/a");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.browser.BrowserActivity", browser.getComponent().getClassName());
        assertEquals(Uri.parse("https://example.com/a"), browser.getData());

        // With checks on, starting an intent that no registered activity handles throws, so the
        // browser intent fails; the chooser then starts once the android package handles
        // ACTION_CHOOSER.
        shadowOf(app).checkActivities(true);
        addActivity("android", Intent.ACTION_CHOOSER, Intent.CATEGORY_DEFAULT);
        SdkHelper.openURL("https://example.com/b");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("请选择浏览器", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void openAppWhenInstalledElseWebPage() {
        AppActivity activity = launch().get();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        addActivity("com.example.game", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        SdkHelper.openApp("com.example.game");
        assertEquals("com.example.game.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A package that is not installed leads to a fixed web page instead.
        SdkHelper.openApp("com.example.missing");
        assertEquals(Uri.parse("https://www.baidu.com"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitApp() {
        launch();
        SecurityManager old = System.getSecurityManager();
        // This manager turns System.exit into a SecurityException carrying the status; the empty
        // checkPermission allows everything else, including putting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SdkHelper.exitApp();
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void splashShowsAndDismissHidesThenLoadsAnew() {
        launch();
        ViewGroup container = rootChild(0);
        // The splash filled at launch, so showing it puts its placeholder in the container at
        // once; a click on it dismisses it.
        SdkHelper.showSplashAd();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(0, container.getChildCount());

        // After a dismiss, the next splash appears only once idle runs the newly posted load.
        SdkHelper.showSplashAd();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void bannerShowsAndHides() {
        launch();
        SdkHelper.showBannerAd(true);
        // isShown needs the placeholder and all its ancestors visible, so it shows that the banner
        // filled during launch and was then made visible.
        assertTrue(rootChild(1).getChildAt(0).isShown());
        SdkHelper.showBannerAd(false);
        assertFalse(rootChild(1).isShown());
    }

    @Test
    public void insertAdShowsAtOnceOrOnceLoaded() {
        AppActivity activity = launch().get();
        View game = topOfWindow(activity);
        // The interstitial loaded at launch shows at once; a click closes it and starts a reload
        // whose result is only posted.
        SdkHelper.showInsertAd();
        topOfWindow(activity).performClick();
        assertSame(game, topOfWindow(activity));
        // Asked again before idle, the ad is not ready, so nothing shows until the posted fill
        // calls onInterstitialAdLoaded.
        SdkHelper.showInsertAd();
        assertSame(game, topOfWindow(activity));
        idle();
        assertTrue(topOfWindow(activity).isShown() && topOfWindow(activity) != game);
    }

    @Test
    public void videoAdRewardGoesBackToJs() throws Exception {
        AppActivity activity = launch().get();
        SdkHelper.showVideoAd("pos1", "cb1");
        // The stub's close by click reports onReward before the close, so the result is
        // CODE_REWARDED.
        topOfWindow(activity).performClick();
        String script = lastScript();
        assertTrue(script, script.startsWith("App.doCallbackFunc(cb1,{errCode:0,data:{"));
        assertTrue(script, script.contains("\"videoCallbackId\":\"cb1\""));
    }

    @Test
    public void videoAdNotReadyOrClosedWithoutReward() throws Exception {
        AppActivity activity = launch().get();
        SdkHelper.showVideoAd("pos1", "cb1");
        topOfWindow(activity).performClick();
        // The reload after the first close is still only posted, so this call gets CODE_NOT_READY
        // and the not-ready toast.
        SdkHelper.showVideoAd("pos2", "cb2");
        idle();
        assertTrue(lastScript().startsWith("App.doCallbackFunc(cb2,{errCode:1,"));
        assertEquals(activity.getString(R.string.tips_video_not_ready), ShadowToast.getTextOfLatestToast());

        // Reads the manager's private rewarded-video field by reflection, so the test can close
        // the ad itself.
        ToponVideoAd video = (ToponVideoAd) field(ToponAdManager.class, "_toponVideoAd").get(ToponAdManager.getInstance());
        SdkHelper.showVideoAd("pos3", "cb3");
        // Closing directly, without onReward, gives CODE_NO_REWARD and its toast; the video for
        // pos3 was ready after the idle above.
        video.onRewardedVideoAdClosed(null);
        idle();
        assertTrue(lastScript().startsWith("App.doCallbackFunc(cb3,{errCode:2,"));
        assertEquals(activity.getString(R.string.tips_video_no_reward), ShadowToast.getTextOfLatestToast());
    }
}
