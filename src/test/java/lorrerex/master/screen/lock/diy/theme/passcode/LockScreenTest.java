/*
 * Robolectric tests drive the lock screen from start to unlock. The splash screen sends the user
 * on to the home or lock screen, boot and screen-on broadcasts reach the splash screen, and the
 * lock screen opens by its button, a pattern or a PIN, chosen by the stored lockType preference.
 * Notifications are fed to NotificationService as accessibility events and read back through the
 * lock screen's list and through DBHelper. The tests share the app's preference store and the
 * static AppUtil fields, which reset() clears before each test.
 */
package lorrerex.master.screen.lock.diy.theme.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask.LockscreenService;
import lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask.NotificationService;
import lorrerex.master.screen.lock.diy.theme.passcode.model.DBHelper;
import lorrerex.master.screen.lock.diy.theme.passcode.model.NotificationInfo;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.LockScreenActivity;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.MainActivity;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.SplashActivity;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.widget.Lock9View;

/**
 * The lock: launcher, screen-on service and receiver, the lock screen's unlocks, styles and captured
 * notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

    /**
     * The activities read the same preference store that prefs writes, so a value set here before
     * building an activity decides what that activity shows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PINPreferences prefs = new PINPreferences(app);

    /**
     * AppUtil's fields are static, so a counter left at 10 by one lock screen would otherwise
     * carry into the next test.
     */
    @Before
    public void reset() {
        AppUtil.getActivity = 0;
        AppUtil.KEY_ACTIVITY = "";
    }

    /**
     * Each call takes the next queued intent off the activity's shadow and returns null when none
     * is left, so a second call does not see the same intent again.
     */
    private Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * lockType must be stored before the build because setup() runs the activity's creation, where
     * the type is read; the assertion checks that an open lock screen sets AppUtil.getActivity to
     * 10, which the unlock tests then expect to drop to 0.
     */
    private LockScreenActivity lock(String lockType) {
        prefs.setPrefrence("lockType", lockType);
        LockScreenActivity a = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        assertEquals(10, AppUtil.getActivity);
        return a;
    }

    /**
     * Broadcast receivers and posted work only run when the main looper is idled, so each
     * assertion about a started activity comes after this.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without an extra the splash screen opens MainActivity; with From_Receiver "1" it opens
     * LockScreenActivity instead, and it finishes in both cases.
     */
    @Test
    public void splashOpensHomeOrLockScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Intent fromReceiver = new Intent(app, SplashActivity.class).putExtra("From_Receiver", "1");
        splash = Robolectric.buildActivity(SplashActivity.class, fromReceiver).setup().get();
        assertEquals(LockScreenActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * The receiver starts the splash screen from the application rather than from an activity, so
     * the intent is read from the application's shadow and must carry From_Receiver "1".
     */
    private void expectSplash() {
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("From_Receiver"));
    }

    @Test
    public void screenOnOpensSplashOnlyWhileServiceRunsAndLockIsOn() {
        // Boot reaches the receiver through the manifest, no service needed.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        expectSplash();
        // Only create() is run, so the service is live when the screen-on broadcast is sent and is
        // destroyed again further down.
        ServiceController<LockscreenService> service = Robolectric.buildService(LockscreenService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        expectSplash();

        // Turning activateLock off stops screen-on from opening anything, even with the service
        // running.
        prefs.setPrefrence("activateLock", "0");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Turning the lock back on while destroying the service still opens nothing, so screen-on
        // needs both the running service and activateLock "1".
        prefs.setPrefrence("activateLock", "1");
        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * An empty lockType gives the plain lock: back does not close it, and only btnUnlock finishes
     * it and clears the counter.
     */
    @Test
    public void plainLockUnlocksByItsControlAndBackStays() {
        LockScreenActivity a = lock("");
        a.onBackPressed();
        assertFalse(a.isFinishing());
        View unlock = a.findViewById(R.id.btnUnlock);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        unlock.performClick();
        assertTrue(a.isFinishing());
        assertEquals(0, AppUtil.getActivity);
    }

    /**
     * Maps node 1..9 to the centre of its cell in a 3 x 3 grid: n = node - 1, column n % 3, row n
     * / 3. For example, node 6 gives n 5, column 2, row 1, so the point is (2.5 * cw, 1.5 * ch).
     * The first node is a DOWN, the others are MOVEs, and the gesture ends with an UP.
     */
    private void draw(View v, int... nodes) {
        long t = SystemClock.uptimeMillis();
        float cw = v.getWidth() / 3f, ch = v.getHeight() / 3f;
        for (int i = 0; i < nodes.length; i++) {
            int n = nodes[i] - 1;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    cw * (n % 3 + 0.5f), ch * (n / 3 + 0.5f), 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void patternLockUnlocksOnlyOnStoredPattern() {
        prefs.setPrefrence("password", "1235");
        LockScreenActivity a = lock("2");
        Lock9View view = (Lock9View) a.findViewById(R.id.lock_9_view);
        assertEquals(View.VISIBLE, view.getVisibility());
        // A width of 0 would put every node centre at the origin, so the view must be laid out
        // before drawing.
        assertTrue(view.getWidth() > 0);
        // The stored password is 1235, so 1-2-3-6 brings the mismatch toast and leaves the screen
        // open, while 1-2-3-5 finishes it.
        draw(view, 1, 2, 3, 6);
        assertEquals("Pattern doesn't match,try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        draw(view, 1, 2, 3, 5);
        assertTrue(a.isFinishing());
        assertEquals(0, AppUtil.getActivity);
    }

    /**
     * Each key id is looked up inside pinView1, the keyboard the lock screen inflated.
     */
    private void keys(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(R.id.pinView1).findViewById(id).performClick();
        }
    }

    @Test
    public void pinLockUnlocksOnlyOnStoredPin() {
        prefs.setPrefrence("pin", "1290");
        // Colour PIN ("3"): key pinN is digit N, pin10 is digit 9.
        LockScreenActivity a = lock("3");
        // Typing pin8 in place of pin10 enters 1280 against the stored 1290.
        keys(a, R.id.pin1, R.id.pin2, R.id.pin8, R.id.pin0);
        assertEquals("Wrong PIN, try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        keys(a, R.id.pin1, R.id.pin2, R.id.pin10, R.id.pin0);
        assertTrue(a.isFinishing());
        // Image PIN ("4"): pinKey1 is digit 9, pinKeyN+2 is digit N.
        a = lock("4");
        // Traced with the mapping above, pinKey3, pinKey4, pinKey1 and pinKey2 give 1, 2, 9, 0,
        // the same stored 1290.
        keys(a, R.id.pinKey3, R.id.pinKey4, R.id.pinKey1, R.id.pinKey2);
        assertTrue(a.isFinishing());
    }

    /**
     * Two identical events from one package become a single row with count "2", and unlocking
     * empties the stored notifications.
     */
    @Test
    public void repeatedNotificationShowsOnceWithCountTwoAndUnlockClearsIt() {
        LockScreenActivity a = lock("");
        ListView list = (ListView) a.findViewById(R.id.listNotification);
        // The list starts empty, so every row counted below comes from the events posted in this
        // test.
        assertEquals(0, list.getAdapter().getCount());
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        for (int i = 0; i < 2; i++) post(service, "com.example.chat", "Hello there");
        idle();
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Hello there", ((TextView) row.findViewById(R.id.txtNotificationTitle)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.txtNotificationCount)).getText().toString());
        a.findViewById(R.id.btnUnlock).performClick();
        assertTrue(new DBHelper(app).getNotificationData().isEmpty());
    }
    /**
     * Builds the event an app's notification would raise, carrying a Notification parcelable, the
     * package and the text, and hands it straight to the service's callback.
     */
    private void post(NotificationService service, String pkg, CharSequence text) {
        AccessibilityEvent e = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        e.setParcelableData(new Notification());
        e.setPackageName(pkg);
        e.getText().add(text);
        service.onAccessibilityEvent(e);
    }

    @Test
    public void styledTextIsStoredAndEachPackageCountsItsOwn() {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        for (String pkg : new String[]{"com.example.chat", "com.example.mail", "com.example.mail"}) {
            post(service, pkg, new SpannableString("Hello there"));
        }
        StringBuilder rows = new StringBuilder();
        for (NotificationInfo n : new DBHelper(app).getNotificationData()) {
            rows.append(n.getPacName()).append(' ').append(n.getTitle()).append(' ').append(n.getCount()).append(';');
        }
        assertEquals("com.example.chat Hello there 1;com.example.mail Hello there 2;", rows.toString());
    }

    /**
     * The wallpaper bitmap's width and the time text's gravity, size and colour are joined into
     * one string, so two screens look the same only when their strings are equal.
     */
    private String look(Intent i) {
        Activity a = Robolectric.buildActivity(LockScreenActivity.class, i).setup().get();
        TextView t = (TextView) a.findViewById(R.id.txtTime);
        ImageView wall = (ImageView) a.findViewById(R.id.imgWallpaper);
        return ((BitmapDrawable) wall.getDrawable()).getBitmap().getWidth() + " " + t.getGravity() + " " + t.getTextSize() + " " + t.getCurrentTextColor();
    }

    @Test
    public void wallpaperAndFiveDistinctStyles() {
        Set<String> styles = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            styles.add(look(new Intent().putExtra("securityGridPosition", String.valueOf(i))));
        }
        // Grid positions 0 to 4 each give a different look.
        assertEquals(5, styles.size());
        assertTrue(look(new Intent()).startsWith("90 ")); // wall_1, style 0 by default
        // With a saved wallpaper and layout "3", an intent without a position shows the saved
        // look, which matches an explicit position "3".
        prefs.setPrefrence("wallpaper   ", "assets://New_wallpaper_thumbnail/wall_3.jpg");
        prefs.setPrefrence("layout", "3");
        String saved = look(new Intent());
        assertTrue(saved.startsWith("94 "));
        assertEquals(saved, look(new Intent().putExtra("securityGridPosition", "3")));
    }
}
