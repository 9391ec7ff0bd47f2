/*
 * Drives the wallpaper grid, the wallpaper preview, the PIN and pattern screens and the settings
 * screen under Robolectric, checking what one screen leaves behind for the next. Static fields of
 * AppUtil and SetColorPattern can outlive a test, so reset() puts them back first. The size checks
 * expect the wallpaper in grid cell i to decode 90 + 2*i pixels wide, so one image can be told
 * from another by its width alone.
 */
package lorrerex.master.screen.lock.diy.theme.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

import lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask.NotificationService;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.About_Us;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.DisplayWallpaper;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.PatternLockActivity;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.PinLockActivity;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.SetColorPattern;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.SettingActivity;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.WallpaperActivity;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;

/**
 * The wallpaper grid and the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingTest {

    /**
     * Robolectric gives each test a fresh application, so the vibrator and the secure settings
     * written here start empty.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // Static fields keep their values across activities and tests, so each test starts from
        // these values; the list is refilled with 0 to 9 in order.
        AppUtil.getActivity = 0;
        AppUtil.KEY_ACTIVITY = "SetColorPattern";
        AppUtil.sameLockType = "";
        SetColorPattern.data = "";
        SetColorPattern.ChooseColorList = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9));
    }

    /**
     * Measures and lays out the whole window at 480 by 2400, because a GridView makes its child
     * cells only during layout; without this getChildCount() would be 0. The tall height lets all
     * four cells be children at once.
     */
    private static GridView grid(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 2400);
        return (GridView) a.findViewById(R.id.gridWallpaper);
    }

    /**
     * Gives the index of the one child whose checked overlay is visible, or -1 if none is; the
     * inner assert fails the test as soon as a second visible overlay is found.
     */
    private static int checkedCell(GridView g) {
        int found = -1;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i).findViewById(R.id.checked).getVisibility() == View.VISIBLE) {
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    /**
     * Expects backgroundImage to hold a BitmapDrawable; any other drawable throws
     * ClassCastException and an empty one a NullPointerException.
     */
    private static Bitmap background(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.backgroundImage)).getDrawable()).getBitmap();
    }

    @Test
    public void pickedWallpaperMovesTheCheckAndBlursThePinAndPatternScreens() throws Exception {
        // Before any choice, the pattern screen shows a 90 by 160 bitmap, the width of cell 0 (90
        // + 2*0).
        Bitmap before = background(Robolectric.buildActivity(PatternLockActivity.class).setup().get());
        assertEquals(90, before.getWidth());
        assertEquals(160, before.getHeight());

        WallpaperActivity wallpapers = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        GridView g = grid(wallpapers);
        assertEquals(4, g.getChildCount());
        assertEquals(0, checkedCell(g));
        for (int i = 0; i < 4; i++) {
            // Universal Image Loader decodes on its own threads and posts the result.
            ImageView thumb = (ImageView) g.getChildAt(i).findViewById(R.id.myImageView);
            // Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each
            // time so the posted image is set; if it never arrives the drawable stays null and the
            // next line throws.
            for (int wait = 0; wait < 100 && thumb.getDrawable() == null; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Cell 3, for example, must be 96 wide, so a cell showing another cell's image fails
            // here.
            assertEquals(90 + 2 * i, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
        }

        // The click goes to the image inside cell 1, not to the cell, so it reaches the listener
        // set on myImageView.
        g.getChildAt(1).findViewById(R.id.myImageView).performClick();
        Intent show = shadowOf(wallpapers).getNextStartedActivity();
        assertEquals(DisplayWallpaper.class.getName(), show.getComponent().getClassName());
        // Built from the intent the grid recorded, so the preview gets whatever extras the grid
        // put in it.
        DisplayWallpaper display = Robolectric.buildActivity(DisplayWallpaper.class, show).setup().get();
        display.findViewById(R.id.setWallpaper).performClick();
        assertTrue(display.isFinishing());
        // grid() lays the window out again so the cells show the new state; checkedCell also fails
        // if cell 0 is still checked next to cell 1.
        assertEquals(1, checkedCell(grid(wallpapers)));

        // A PIN screen built now shows cell 1's wallpaper, 90 + 2*1 = 92 wide and 162 high, so the
        // choice made in the grid reaches a lock screen other than the one checked first.
        Bitmap after = background(Robolectric.buildActivity(PinLockActivity.class).setup().get());
        assertEquals(92, after.getWidth());
        assertEquals(162, after.getHeight());

        // android.R.id.home is the action bar's up button; handling it must return true and finish
        // the grid.
        assertTrue(wallpapers.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(wallpapers.isFinishing());
    }

    /**
     * Builds a fresh PIN screen each time so it reads the current vibrate setting, then presses
     * key 1 and checks the shadow vibrator; when vibration is on, it must last 20 ms.
     */
    private void pressPinKey(boolean vibrates) {
        PinLockActivity pin = Robolectric.buildActivity(PinLockActivity.class).setup().get();
        pin.findViewById(R.id.pinView1).findViewById(R.id.pin1).performClick();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(vibrates, shadowOf(vibrator).isVibrating());
        if (vibrates) {
            assertEquals(20, shadowOf(vibrator).getMilliseconds());
        }
    }

    @Test
    public void vibrateSwitchIsKeptAndMakesKeysVibrate() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View sw = setting.findViewById(R.id.switchVibrate);
        assertFalse(((Checkable) sw).isChecked());
        pressPinKey(false);

        // The click flips and stores the switch; a second SettingActivity then reads it back,
        // which shows the value outlives the first screen.
        sw.performClick();
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((Checkable) setting.findViewById(R.id.switchVibrate)).isChecked());
        pressPinKey(true);
    }

    @Test
    public void notificationEntryOpensAccessibilitySettingsAndShowsOurServiceState() {
        ContentResolver resolver = app.getContentResolver();
        // Accessibility is on but only another package's service is enabled, so the label must
        // start at Off.
        Settings.Secure.putInt(resolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.mytest.accessibility/com.mytest.accessibility.MyAccessibilityService");
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        TextView state = (TextView) setting.findViewById(R.id.txtNotificationState);
        assertEquals("Off", state.getText().toString());

        setting.findViewById(R.id.layoutNotification).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
        // Enabled services are colon-separated component names; the app's service is put second,
        // after another one, so the label turns On only if the list is split and each entry
        // compared.
        Settings.Secure.putString(resolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other/other.Service:" + app.getPackageName() + "/" + NotificationService.class.getName());
        // Stops and resumes the same activity without recreating it, so the label must be
        // refreshed in a callback between pause and resume, not only in onCreate; the state view
        // found earlier is still the live one.
        controller.pause().stop().restart().start().resume();
        assertEquals("On", state.getText().toString());
    }

    @Test
    public void aboutOpensTheVersionPanel() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.layoutAbout).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(About_Us.class.getName(), about.getComponent().getClassName());
        // The extra is the string "1", not an int; with it, About_Us must show linAboutUs and the
        // version label V 1.0.
        assertEquals("1", about.getStringExtra("id"));
        About_Us panel = Robolectric.buildActivity(About_Us.class, about).setup().get();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.linAboutUs).getVisibility());
        assertEquals("V 1.0", ((TextView) panel.findViewById(R.id.txtAppVersion)).getText().toString());
    }
}
