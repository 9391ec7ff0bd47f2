/*
 * Tests the three PIN locks set up from security grid cells 0, 1 and 2: multiple images, one image
 * and colours. Each setup screen hands over to PinLockActivity, where the PIN is entered twice and
 * stored with its lock type and its images or colours; the lock screen then shows the matching
 * keyboard and accepts only that PIN. Setting up again goes first through PinUnlockActivity, which
 * asks for the old PIN on keys that still show the stored pieces. Test pictures are built so a
 * key's red value tells which piece of which picture it shows, and PinEntryView and cancelled
 * pickers are checked on their own.
 */
package lorrerex.master.screen.lock.diy.theme.passcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views.*;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.*;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    PINPreferences prefs;

    @Before
    public void reset() {
        AppUtil.getActivity = 0;
        // The chained assignment sets all three static strings to "".
        AppUtil.KEY_ACTIVITY = AppUtil.sameLockType = SetColorPattern.data = "";
        SetColorPattern.ChooseColorList.clear();
        SetImagesPin.img.clear();
        SetMultipleImage.img1.clear();
        prefs = new PINPreferences(RuntimeEnvironment.getApplication());
    }

    /** A picture of 3 x 4 blocks of 10 px, block i in red i * 20 + seed. */
    private Uri picture(int seed) throws Exception {
        // Block index is column x / 10 plus row y / 10 times 3, giving 0..11; the block at column
        // 2, row 3 is index 11 with red 220 + seed, and pixel (0, 0) lies in block 0 with red
        // seed. Red stays within a byte for seeds up to 35.
        Bitmap b = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 30; x++)
            for (int y = 0; y < 40; y++)
                b.setPixel(x, y, 0xff000000 | ((x / 10 + y / 10 * 3) * 20 + seed) << 16);
        File f = File.createTempFile("pick", ".png");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private static int red(Activity a, int id) {
        // Reads the red channel of the key's top-left pixel, so a key showing block i of the
        // picture with seed s returns i * 20 + s.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap().getPixel(0, 0) >> 16 & 0xff;
    }

    private static void click(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
        // Key presses can post work, such as a screen start or a toast, so the looper is idled
        // before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(expected, i).setup().get();
    }

    /**
     * The picker must ask for ACTION_PICK, and the answer comes back as RESULT_OK carrying the
     * given file.
     */
    private static void pick(Activity a, int key, Uri uri) {
        click(a, key);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Taps a security grid cell and returns the setup screen it opens. */
    private <T extends Activity> T cell(int position, Class<T> screen) {
        Activity grid = Robolectric.buildActivity(SecurityActivity.class, new Intent().putExtra("id", "10")).setup().get();
        GridView gv = grid.findViewById(R.id.gridSecurity);
        // Populating the grid creates its children without a layout pass, so child index and cell
        // position match.
        shadowOf(gv).populateItems();
        gv.getChildAt(position).findViewById(R.id.myImageView).performClick();
        return next(grid, screen);
    }

    private static Class<?> keyboard(Activity a) {
        // The second child of pinView1 is the keyboard, whose class tells which PIN variant the
        // screen inflated.
        return ((PinViewImage) a.findViewById(R.id.pinView1)).getChildAt(1).getClass();
    }

    /** Wrong keys leave the PIN screen open, the right ones pass it. */
    private static void refuseThenAccept(Activity a, int[] wrong, int[] right) {
        click(a, wrong);
        assertFalse(a.isFinishing());
        click(a, right);
        assertTrue(a.isFinishing());
    }

    /** The lock screen shows the PIN keyboard of the stored lock and takes only the stored PIN. */
    private static LockScreenActivity lockScreen(Class<?> expected, int[] wrong, int[] right) {
        LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        assertEquals(expected, keyboard(screen));
        click(screen, wrong);
        // The first wrong entry must bring the toast; refuseThenAccept then enters it again before
        // the right one.
        assertEquals("Wrong PIN, try again.", ShadowToast.getTextOfLatestToast());
        refuseThenAccept(screen, wrong, right);
        return screen;
    }

    @Test
    public void imagePinFromCell1() throws Exception {
        SetImagesPin setup = cell(1, SetImagesPin.class);
        pick(setup, R.id.imgPicked, picture(0));
        click(setup, R.id.imgDone);
        assertEquals("SetImagePin", AppUtil.KEY_ACTIVITY);
        PinLockActivity lock = next(setup, PinLockActivity.class);
        assertEquals(PinKeyboardSingleImage.class, keyboard(lock));
        // With seed 0, pinKey0 shows block 10: 10 * 20 + 0 = 200.
        assertEquals(200, red(lock, R.id.pinKey0));
        // pinKey1 is digit 9, pinKeyN digit N - 2.
        int[] pin = {R.id.pinKey1, R.id.pinKey2, R.id.pinKey3, R.id.pinKey4}, wrong = {R.id.pinKey2, R.id.pinKey2, R.id.pinKey2, R.id.pinKey2};
        // This is the first entry; refuseThenAccept with no wrong keys then sends the
        // confirmation.
        click(lock, pin);
        refuseThenAccept(lock, new int[0], pin);
        assertEquals("4", prefs.getPreference("lockType", ""));
        // pinKey1..pinKey4 give 9, 0, 1, 2.
        assertEquals("9012", prefs.getPreference("pin", ""));
        assertEquals(SetImagesPin.img, prefs.getMultipleImg());
        assertEquals(200, red(lockScreen(PinKeyboardSingleImage.class, wrong, pin), R.id.pinKey0));

        // Changing it asks for the old PIN first, on keys with the stored pieces.
        setup = cell(1, SetImagesPin.class);
        pick(setup, R.id.imgPicked, picture(5));
        click(setup, R.id.imgDone);
        PinUnlockActivity unlock = next(setup, PinUnlockActivity.class);
        assertEquals(PinKeyboardSingleImage.class, keyboard(unlock));
        // The old-PIN screen still shows the stored seed-0 pieces, so pinKey1 reads block 0, red
        // 0, while the next setup screen shows the new seed-5 picture, red 5.
        assertEquals(0, red(unlock, R.id.pinKey1));
        click(unlock, wrong);
        assertEquals("PIN doesn't match,try again.", ShadowToast.getTextOfLatestToast());
        refuseThenAccept(unlock, wrong, pin);
        assertEquals(5, red(next(unlock, PinLockActivity.class), R.id.pinKey1));
    }

    @Test
    public void multipleImagePinFromCell0() throws Exception {
        SetMultipleImage setup = cell(0, SetMultipleImage.class);
        // imgKey0 gets the seed-1 picture and imgKey10 the seed-2 one, so their top-left reds are
        // 1 and 2.
        pick(setup, R.id.imgKey0, picture(1));
        pick(setup, R.id.imgKey10, picture(2));
        click(setup, R.id.imgDone);
        PinLockActivity lock = next(setup, PinLockActivity.class);
        assertEquals(PinKeyboardMultipleImage.class, keyboard(lock));
        // pin10 is digit 9, so the PIN is 0910.
        int[] pin = {R.id.pin0, R.id.pin10, R.id.pin1, R.id.pin0}, wrong = {R.id.pin1, R.id.pin1, R.id.pin1, R.id.pin1};
        click(lock, pin);
        click(lock, wrong);
        // An entry followed by a differing confirmation stores neither lock type nor PIN.
        assertEquals("", prefs.getPreference("lockType", "") + prefs.getPreference("pin", ""));
        click(lock, pin);
        refuseThenAccept(lock, new int[0], pin);
        assertEquals("5", prefs.getPreference("lockType", ""));
        assertEquals("0910", prefs.getPreference("pin", ""));
        assertEquals(SetMultipleImage.img1, prefs.getMultipleImg());
        assertEquals(2, red(lockScreen(PinKeyboardMultipleImage.class, wrong, pin), R.id.pin10));

        setup = cell(0, SetMultipleImage.class);
        pick(setup, R.id.imgKey0, picture(3));
        click(setup, R.id.imgDone);
        PinUnlockActivity unlock = next(setup, PinUnlockActivity.class);
        // On the old-PIN screen pin0 still shows the seed-1 picture, not the newly picked seed-3
        // one.
        assertEquals(1, red(unlock, R.id.pin0));
        refuseThenAccept(unlock, wrong, pin);
        next(unlock, PinLockActivity.class);
    }

    @Test
    public void colourPinFromCell2() {
        SetColorPattern setup = cell(2, SetColorPattern.class);
        click(setup, R.id.imgDone);
        // The colours are copied right after Done, before later screens can change the static
        // list.
        List<Integer> colours = new ArrayList<>(SetColorPattern.ChooseColorList);
        PinLockActivity lock = next(setup, PinLockActivity.class);
        // pin10 is digit 9, so these keys give 3149.
        int[] pin = {R.id.pin3, R.id.pin1, R.id.pin4, R.id.pin10}, wrong = {R.id.pin1, R.id.pin1, R.id.pin1, R.id.pin1};
        click(lock, pin);
        refuseThenAccept(lock, new int[0], pin);
        assertEquals("3", prefs.getPreference("lockType", ""));
        assertEquals("3149", prefs.getPreference("pin", ""));
        assertEquals(colours, prefs.getColor());
        // colours.get(9) is the palette index of the tenth chosen colour, which tints pin10, the
        // digit-9 key.
        int nine = new AppUtil().getColors().get(colours.get(9));
        LockScreenActivity screen = lockScreen(PinKeyboardMultipleImage.class, wrong, pin);
        assertEquals(new PorterDuffColorFilter(nine, PorterDuff.Mode.SRC_ATOP), ((ImageView) screen.findViewById(R.id.pin10)).getColorFilter());

        setup = cell(2, SetColorPattern.class);
        click(setup, R.id.imgDone);
        PinUnlockActivity unlock = next(setup, PinUnlockActivity.class);
        assertEquals(new PorterDuffColorFilter(nine, PorterDuff.Mode.SRC_ATOP), ((ImageView) unlock.findViewById(R.id.pin10)).getColorFilter());
        refuseThenAccept(unlock, wrong, pin);
        next(unlock, PinLockActivity.class);
    }

    @Test
    public void entryCountsKeysAndChecksThePin() {
        final StringBuilder log = new StringBuilder();
        // One recorder serves both modes and logs every callback in order, so the log shows which
        // callbacks fired and in what sequence.
        class Recorder implements PinEntrySetupListener, PinEntryAuthenticationListener {
            public void onPinEntered(String pin) { log.append("entered ").append(pin).append(';'); }
            public void onPinConfirmed(String pin) { log.append("confirmed ").append(pin).append(';'); }
            public void onPinSet(String pin) { log.append("set ").append(pin).append(';'); }
            public void onPinMismatch() { log.append("mismatch;"); }
            public void onPinCorrect() { log.append("correct;"); }
            public void onPinWrong() { log.append("wrong;"); }
        }
        PinEntryView entry = new PinEntryView(RuntimeEnvironment.getApplication());
        entry.setModeSetup(new Recorder());
        // 1, 2, delete and 3 leave 1 and 3, two of four circles filled; the dot adds nothing.
        send(entry, PinButtons.BUTTON_1, PinButtons.BUTTON_2, PinButtons.BUTTON_DELETE, PinButtons.BUTTON_DOT, PinButtons.BUTTON_3);
        assertEquals("\u25CF\u25CF\u25CB\u25CB", entry.getText().toString());
        // 4 makes three digits and 5 completes 1345, which is reported as entered and clears the
        // display.
        send(entry, PinButtons.BUTTON_4, PinButtons.BUTTON_5);
        assertEquals("\u25CB\u25CB\u25CB\u25CB", entry.getText().toString());
        // A confirmation of 1346 differs from 1345: mismatch, nothing stored, and the next four
        // keys start a fresh entry.
        send(entry, PinButtons.BUTTON_1, PinButtons.BUTTON_3, PinButtons.BUTTON_4, PinButtons.BUTTON_6);
        assertEquals("", prefs.getPreference("pin", ""));
        // The first 1345 is a new entry; the second confirms it and stores it as pin.
        for (int i = 0; i < 2; i++) send(entry, PinButtons.BUTTON_1, PinButtons.BUTTON_3, PinButtons.BUTTON_4, PinButtons.BUTTON_5);
        assertEquals("entered 1345;mismatch;entered 1345;confirmed 1345;set 1345;", log.toString());
        assertEquals("1345", prefs.getPreference("pin", ""));

        log.setLength(0);
        entry.setModeAuthenticate(new Recorder());
        // In authenticate mode the stored 1345 is reported correct and 1349 wrong, and the display
        // clears after each.
        send(entry, PinButtons.BUTTON_1, PinButtons.BUTTON_3, PinButtons.BUTTON_4, PinButtons.BUTTON_5);
        send(entry, PinButtons.BUTTON_1, PinButtons.BUTTON_3, PinButtons.BUTTON_4, PinButtons.BUTTON_9);
        assertEquals("correct;wrong;", log.toString());
        assertEquals("\u25CB\u25CB\u25CB\u25CB", entry.getText().toString());
    }

    private static void send(PinEntryView entry, PinButtons... keys) {
        for (PinButtons key : keys) entry.sendKey(key);
    }

    /**
     * Done without a picked image, and a cancelled picker, each bring the toast and start nothing.
     */
    @Test
    public void pickersThatReturnNothingAlert() {
        SetImagesPin single = cell(1, SetImagesPin.class);
        click(single, R.id.imgDone);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(single).getNextStartedActivity());
        // Clearing the toasts means the next assertion sees a toast raised by the cancelled pick
        // and not the earlier one.
        ShadowToast.reset();
        click(single, R.id.imgPicked);
        shadowOf(single).receiveResult(shadowOf(single).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());

        SetMultipleImage multiple = cell(0, SetMultipleImage.class);
        ShadowToast.reset();
        click(multiple, R.id.imgKey5);
        shadowOf(multiple).receiveResult(shadowOf(multiple).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
        // A cancelled pick on the multiple-image screen adds nothing to img1.
        assertTrue(SetMultipleImage.img1.isEmpty());
    }
}
