package lorrerex.master.screen.lock.diy.theme.passcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.GridView;

import com.dwi.lib.ui.AppAdsActivity;
import com.dwi.lib.utils.ApiClient;
import com.dwi.lib.utils.DWIConst;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask.LockscreenService;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.*;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import okhttp3.mockwebserver.*;

/** The home screen: lock switch, drawer menu, install count, About pages, security and style grids. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // the whole security grid on screen
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private PINPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString());
        prefs = new PINPreferences(app);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.shutdown();
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    private String installFlag() {
        return app.getSharedPreferences(DWIConst.PRFS_NAME, 0).getString(DWIConst.PRFS_INSTALL_COUNT, "");
    }

    @Test
    public void switchTurnsTheLockOnAndOff() {
        MainActivity a = home();
        View sw = a.findViewById(R.id.switch_activate);
        // A fresh install starts with the lock on.
        assertTrue(((Checkable) sw).isChecked());
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(a, R.id.switch_activate);
        assertEquals("0", prefs.getPreference("activateLock", ""));
        assertEquals(LockscreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        click(a, R.id.switch_activate);
        assertEquals("1", prefs.getPreference("activateLock", ""));
        assertNotNull(shadowOf(app).getNextStartedService());
        // The next launch keeps the lock off once it was turned off.
        click(a, R.id.switch_activate);
        assertFalse(((Checkable) home().findViewById(R.id.switch_activate)).isChecked());
    }

    @Test
    public void drawerOpensAndClosesByMenuBackAndTouch() {
        MainActivity a = home();
        View drawer = a.findViewById(R.id.drawerLayout);
        click(a, R.id.imgMenu);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        click(a, R.id.imgMenu);
        assertEquals(View.GONE, drawer.getVisibility());
        click(a, R.id.imgMenu);
        a.onBackPressed();
        assertEquals(View.GONE, drawer.getVisibility());
        assertFalse(a.isFinishing());
        click(a, R.id.imgMenu);
        int[] at = new int[2];
        drawer.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 2, at[1] + 2, 0));
        assertEquals(View.GONE, drawer.getVisibility());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawerMenuOpensStoreDeveloperPageAndMoreApps() {
        MainActivity a = home();
        click(a, R.id.imgMenu);
        shadowOf(app).checkActivities(true);
        Intent http = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        register(http);
        // Nothing handles market: here, so the store's web page opens.
        click(a, R.id.menuRate);
        assertEquals(http.getData(), next(a).getData());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        register(market);
        click(a, R.id.menuRate);
        assertEquals(market.getData(), next(a).getData());
        shadowOf(app).checkActivities(false);
        click(a, R.id.menuMore);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", next(a).getDataString());
        click(a, R.id.imgMore);
        Intent more = next(a);
        assertEquals(AppAdsActivity.class.getName(), more.getComponent().getClassName());
        Robolectric.buildActivity(AppAdsActivity.class, more).setup();
    }

    private void register(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void drawerOpensPrivacyAndHelpPages() {
        MainActivity a = home();
        click(a, R.id.imgMenu);
        click(a, R.id.menuPolicy);
        assertPage(next(a), R.string.privacy, R.string.privacy_url);
        click(a, R.id.menuHelp);
        assertPage(next(a), R.string.help, R.string.help_url);
    }

    private void assertPage(Intent intent, int title, int url) {
        About_Us page = Robolectric.buildActivity(About_Us.class, intent).setup().get();
        assertEquals(app.getString(title), page.getSupportActionBar().getTitle());
        assertEquals(app.getString(url), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void installCountIsPostedUntilTheServerCountsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"message\":\"ok\"}"));
        home();
        RecordedRequest req = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/app_count", req.getPath());
        String body = req.getBody().readUtf8();
        assertTrue(body, body.contains("app_name=" + Uri.encode(app.getString(R.string.app_name))));
        assertTrue(body.contains("package_name=" + app.getPackageName()));
        assertTrue(body.contains("app_icon=%2F9j%2F")); // Base64 of a JPEG
        for (int i = 0; i < 100 && installFlag().isEmpty(); i++) Thread.sleep(50);
        assertEquals(DWIConst.PRFS_INSTALLED, installFlag());
        home();
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void installCountIsNotWrittenOnFailureOrOffline() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"status\":\"fail\",\"message\":\"no\"}"));
        for (int i = 0; i < 2; i++) {
            home();
            assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
            Thread.sleep(300);
            assertEquals("", installFlag());
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home();
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
        assertEquals("", installFlag());
    }

    private SecurityActivity grid(MainActivity a, int row) {
        click(a, row);
        SecurityActivity s = Robolectric.buildActivity(SecurityActivity.class, next(a)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    /** Position of the only checked cell, -1 for none. */
    private int checked(SecurityActivity s) {
        GridView g = s.findViewById(R.id.gridSecurity);
        int found = -1;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i).findViewById(R.id.checked).getVisibility() == View.VISIBLE) {
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    private void tap(SecurityActivity s, int cell) {
        ((GridView) s.findViewById(R.id.gridSecurity)).getChildAt(cell).findViewById(R.id.myImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void securityGridChecksTheLockTypeAndOpensItsSetup() {
        MainActivity a = home();
        String[][] cases = {{"", "", "6"}, {"5", "", "0"}, {"4", "", "1"}, {"3", "", "2"}, {"3", "x", "3"}, {"2", "", "4"}, {"2", "x", "5"}};
        for (String[] c : cases) {
            prefs.setPrefrence("lockType", c[0]);
            prefs.setPrefrence("singalImage", c[1]);
            SecurityActivity s = grid(a, R.id.layoutSecurity);
            assertEquals("Security", s.getSupportActionBar().getTitle());
            assertEquals(7, ((GridView) s.findViewById(R.id.gridSecurity)).getChildCount());
            assertEquals(c[0] + "/" + c[1], Integer.parseInt(c[2]), checked(s));
        }
        SecurityActivity s = grid(a, R.id.layoutSecurity);
        Class<?>[] opens = {SetMultipleImage.class, SetImagesPin.class, SetColorPattern.class, SetColorPattern.class, SetColorPattern.class, SetColorPattern.class};
        for (int cell = 0; cell < opens.length; cell++) {
            tap(s, cell);
            Intent i = next(s);
            assertEquals(opens[cell].getName(), i.getComponent().getClassName());
            assertEquals(String.valueOf(cell), i.getStringExtra("securityGridPosition"));
        }
        tap(s, 6);
        assertEquals("", prefs.getPreference("lockType", "?"));
        assertEquals("", prefs.getPreference("singalImage", "?"));
        assertNull(next(s));
        assertEquals(6, checked(s));
        // Recreated (rotation, process restore), the grid keeps its id.
        s = Robolectric.buildActivity(SecurityActivity.class, s.getIntent()).setup().recreate().get();
        assertEquals("Security", s.getSupportActionBar().getTitle());
    }

    @Test
    public void styleGridSavesTheStyleAndPreviewsIt() {
        MainActivity a = home();
        SecurityActivity s = grid(a, R.id.layoutStyle);
        assertEquals("Style", s.getSupportActionBar().getTitle());
        assertEquals(5, ((GridView) s.findViewById(R.id.gridSecurity)).getChildCount());
        assertEquals(0, checked(s));
        // The ad stand-in's no-fill is only logged.
        assertTrue(ShadowLog.getLogsForTag("Erro load").size() > 0);
        tap(s, 3);
        assertEquals("3", prefs.getPreference("layout", ""));
        Intent preview = next(s);
        assertEquals(LockScreenActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("3", preview.getStringExtra("securityGridPosition"));
        assertEquals(3, checked(grid(a, R.id.layoutStyle)));
    }
}
