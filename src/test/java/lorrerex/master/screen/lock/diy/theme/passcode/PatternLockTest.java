/*
 * Tests the pattern lock and its colour and image options. They cover the Lock9View callback and
 * drawing, and the colour screen reached by tapping a SecurityActivity grid cell. They also run
 * the setup chain from SetColorPattern through PatternLockActivity to PatternUnlockActivity, which
 * stores the lock type, the pattern, the colours and a picked image. Screens pass state through
 * static fields in AppUtil and SetColorPattern, cleared before each test, and drawing is checked
 * by replaying a view onto the recording canvas Rec.
 */
package lorrerex.master.screen.lock.diy.theme.passcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;

import javax.imageio.ImageIO;

import lorrerex.master.screen.lock.diy.theme.passcode.ui.*;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.widget.Lock9View;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    PINPreferences prefs;
    /**
     * ChooseColorList and the stored colours hold indices into this palette, which tint() turns
     * back into the colour a node or image should carry.
     */
    final List<Integer> palette = new AppUtil().getColors();

    @Before
    public void reset() {
        AppUtil.getActivity = 0;
        AppUtil.KEY_ACTIVITY = "";
        AppUtil.sameLockType = "";
        SetColorPattern.data = "";
        SetColorPattern.ChooseColorList.clear();
        prefs = new PINPreferences(RuntimeEnvironment.getApplication());
    }

    /** Records the circles (paint colour at the time, or an image shader) and lines a view draws. */
    static class Rec extends Canvas {
        final List<String> ops = new ArrayList<>();

        @Override
        public void drawCircle(float x, float y, float r, Paint p) {
            // The paint's colour is read at the moment of the call, so a view that reuses one
            // Paint still records each circle's own colour; "image" marks a circle filled through
            // a BitmapShader.
            ops.add("circle " + Math.round(x) + "," + Math.round(y) + " #" + Integer.toHexString(p.getColor())
                    + (p.getShader() instanceof BitmapShader ? " image" : ""));
        }

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Paint p) {
            ops.add("line " + Math.round(x1) + "," + Math.round(y1) + "-" + Math.round(x2) + "," + Math.round(y2));
        }
    }

    /**
     * Rec is a Canvas without a bitmap; only the overridden circle and line calls leave a trace.
     */
    static Rec drawn(View v) {
        Rec c = new Rec();
        v.draw(c);
        return c;
    }

    /**
     * Work that runs while idling can post more work, as picture loading and list layout do, so
     * several passes let such chains settle.
     */
    static void idle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same node-to-centre mapping as the lock-screen tests: node 5 gives (1.5 * w, 1.5 * h), the
     * middle of the view.
     */
    static void touch(View v, int action, int node) {
        float w = v.getWidth() / 3f, h = v.getHeight() / 3f;
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, w * ((node - 1) % 3 + .5f), h * ((node - 1) / 3 + .5f), 0));
    }

    /** Draws through the centres of the nodes (1..9) on the screen's Lock9View and lifts. */
    static void draw(Activity a, int... nodes) {
        View v = a.findViewById(R.id.lock_9_view);
        for (int i = 0; i < nodes.length; i++) touch(v, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, nodes[i]);
        // The UP lands on the last node, and the idle lets the next screen's start or a toast be
        // queued before anything is checked.
        touch(v, MotionEvent.ACTION_UP, nodes[nodes.length - 1]);
        idle();
    }

    static <T extends Activity> T start(Class<T> cls, Intent i) {
        T a = Robolectric.buildActivity(cls, i).setup().get();
        idle();
        return a;
    }

    /**
     * The intent is checked for its target and then reused to build that screen, so its extras
     * reach it.
     */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    /** The security grid (id "10") with its cell tapped: the colour screen it opens. */
    static SetColorPattern colourScreen(int cell) {
        SecurityActivity grid = start(SecurityActivity.class, new Intent().putExtra("id", "10"));
        GridView g = grid.findViewById(R.id.gridSecurity);
        // getChildAt counts only the children that are laid out, so the cell's adapter position is
        // offset by the first visible one.
        g.getChildAt(cell - g.getFirstVisiblePosition()).findViewById(R.id.myImageView).performClick();
        return next(grid, SetColorPattern.class);
    }

    /**
     * Looks ids up by name so loops can reach image1..image10 and stroke1..stroke10.
     */
    static ImageView iv(Activity a, String name) {
        return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
    }

    ColorFilter tint(int paletteIndex) {
        return new PorterDuffColorFilter(palette.get(paletteIndex), PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void lock9ViewGivesTheJoinedNodesInOrderThenClears() {
        Activity a = start(PatternLockActivity.class, null);
        Lock9View v = a.findViewById(R.id.lock_9_view);
        List<String> got = new ArrayList<>();
        v.setCallBack(got::add);
        // Node 1's centre is 0.5 of a third, w / 6, and node 5's is w / 2; the width is used for
        // both axes, so the expected line holds while the view is square.
        int a1 = Math.round(v.getWidth() / 6f), a5 = Math.round(v.getWidth() / 2f);
        touch(v, MotionEvent.ACTION_DOWN, 1);
        touch(v, MotionEvent.ACTION_MOVE, 5);
        // Returning to node 1 adds nothing, so the first gesture reports "1596"; the line from 1
        // to 5 is drawn while the finger is still down.
        touch(v, MotionEvent.ACTION_MOVE, 1);
        assertTrue(drawn(v).ops.contains("line " + a1 + "," + a1 + "-" + a5 + "," + a5));
        touch(v, MotionEvent.ACTION_MOVE, 9);
        touch(v, MotionEvent.ACTION_MOVE, 6);
        touch(v, MotionEvent.ACTION_UP, 6);
        draw(a, 7, 8, 3);
        assertEquals(Arrays.asList("1596", "783"), got);
        // After each UP the joined path is cleared, so no line is left to draw.
        for (String op : drawn(v).ops) assertFalse(op, op.startsWith("line"));
    }

    @Test
    public void lock9ViewTintsNodesWithTheChosenColours() {
        // With the counter at 0 the nodes take colours from ChooseColorList, here palette 5..13;
        // once it is set to 10, as on the lock screen, they take the stored 20..28.
        SetColorPattern.ChooseColorList.addAll(Arrays.asList(5, 6, 7, 8, 9, 10, 11, 12, 13, 14));
        prefs.addColor(Arrays.asList(20, 21, 22, 23, 24, 25, 26, 27, 28, 29));
        for (int base : new int[]{5, 20}) {
            Activity a = start(PatternLockActivity.class, null);
            List<String> ops = drawn(a.findViewById(R.id.lock_9_view)).ops;
            // Nine operations means nine circles and no lines.
            assertEquals(9, ops.size());
            for (int i = 0; i < 9; i++) {
                assertTrue(ops.get(i), ops.get(i).endsWith("#" + Integer.toHexString(palette.get(base + i))));
            }
            AppUtil.getActivity = 10;
        }
    }

    @Test
    public void colourCirclesListAndReverse() {
        // Cell 4 opens the screen in plain colour mode: lin0 hidden and no profile image.
        SetColorPattern s = colourScreen(4);
        // Recreated (rotation, process restore), the screen keeps its grid cell.
        s = Robolectric.buildActivity(SetColorPattern.class, s.getIntent()).setup().recreate().get();
        assertEquals(View.INVISIBLE, s.findViewById(R.id.lin0).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.profile_image).getVisibility());
        RecyclerView list = s.findViewById(R.id.searchListView);
        // Tapping image4 opens the colour list and outlines it with stroke4; choosing row 0 writes
        // index 0 into slot 3 and tints image4 with palette colour 0.
        iv(s, "image4").performClick();
        // The holder for row 0 exists only after scrolling to it and idling.
        list.scrollToPosition(0);
        idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, iv(s, "stroke4").getVisibility());
        assertEquals(View.INVISIBLE, iv(s, "stroke1").getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(0, (int) SetColorPattern.ChooseColorList.get(3));
        assertEquals(tint(0), iv(s, "image4").getColorFilter());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check).getVisibility());
        // Reverse changes the chosen colours, and each image i + 1 is then tinted with
        // ChooseColorList[i].
        s.findViewById(R.id.reverse).performClick();
        assertNotEquals(0, (int) SetColorPattern.ChooseColorList.get(3));
        for (int i = 0; i < 10; i++) {
            assertEquals(tint(SetColorPattern.ChooseColorList.get(i)), iv(s, "image" + (i + 1)).getColorFilter());
        }
    }

    @Test
    public void patternSetupStoresTheLock() {
        SetColorPattern s = colourScreen(4);
        // The chosen colours are copied before Done, since the static list may change afterwards.
        List<Integer> chosen = new ArrayList<>(SetColorPattern.ChooseColorList);
        s.findViewById(R.id.imgDone).performClick();
        PatternLockActivity first = next(s, PatternLockActivity.class);
        draw(first, 1, 2, 3, 6);
        PatternUnlockActivity confirm = next(first, PatternUnlockActivity.class);
        draw(confirm, 1, 2, 3, 6);
        assertEquals("Lock Set", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
        assertEquals("2", prefs.getPreference("lockType", ""));
        assertEquals("1236", prefs.getPreference("password", ""));
        // The default "x" shows the preference was written, and written empty, when no image was
        // picked.
        assertEquals("", prefs.getPreference("singalImage", "x"));
        assertEquals(chosen, prefs.getColor());
    }

    @Test
    public void shortOrMismatchedPatternStoresNothing() {
        PatternLockActivity first = start(PatternLockActivity.class, null);
        // Three nodes are too few: txtConnect is shown and no confirm screen starts.
        draw(first, 1, 2, 3);
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtConnect).getVisibility());
        assertNull(shadowOf(first).getNextStartedActivity());
        draw(first, 1, 2, 3, 6);
        assertEquals(View.GONE, first.findViewById(R.id.txtConnect).getVisibility());
        PatternUnlockActivity confirm = next(first, PatternUnlockActivity.class);
        // A confirm pattern that differs from the first brings the mismatch toast and stores no
        // lock type.
        draw(confirm, 1, 4, 7, 8);
        assertEquals("Pattern doesn't match,try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        assertEquals("", prefs.getPreference("lockType", ""));
    }

    @Test
    public void pickedImageIsStoredAndShown() throws Exception {
        // Cell 5 shows profile_image, which opens the picker.
        SetColorPattern s = colourScreen(5);
        s.findViewById(R.id.profile_image).performClick();
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled pick leaves only the toast.
        shadowOf(s).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("You haven't picked Image", ShadowToast.getTextOfLatestToast());
        File png = File.createTempFile("pick", ".png");
        png.deleteOnExit();
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ImageView img = s.findViewById(R.id.profile_image);
        // The picked file is decoded off the main thread, so the loop idles and waits up to 100 x
        // 50 ms for the image to appear.
        for (int i = 0; i < 100 && !(img.getDrawable() instanceof GlideDrawable); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(img.getDrawable() instanceof GlideDrawable);
        s.findViewById(R.id.imgDone).performClick();
        // Done copies the picked image into SetColorPattern.data, and setting the pattern then
        // stores it as singalImage.
        assertFalse(SetColorPattern.data.isEmpty());
        String image = SetColorPattern.data;
        PatternLockActivity first = next(s, PatternLockActivity.class);
        assertEquals(View.VISIBLE, first.findViewById(R.id.app).getVisibility());
        draw(first, 2, 5, 8, 9);
        draw(next(first, PatternUnlockActivity.class), 2, 5, 8, 9);
        assertEquals(image, prefs.getPreference("singalImage", ""));
    }

    @Test
    public void changingAPatternLockAsksForTheOldPatternFirst() {
        // An existing pattern lock, 1478, is in place, so changing the lock first asks for it.
        prefs.setPrefrence("lockType", "2");
        prefs.setPrefrence("password", "1478");
        Object[][] cases = {{2, PinLockActivity.class}, {5, PatternLockActivity.class}};
        for (Object[] c : cases) {
            SetColorPattern s = colourScreen((Integer) c[0]);
            s.findViewById(R.id.imgDone).performClick();
            PatternUnlockActivity old = next(s, PatternUnlockActivity.class);
            // 20 marks the old-lock check; a wrong pattern starts nothing, while the right one
            // sets the counter back to 0 and goes on to the setup screen for the cell,
            // PinLockActivity for cell 2 and PatternLockActivity for cell 5.
            assertEquals(20, AppUtil.getActivity);
            draw(old, 1, 2, 3, 6);
            assertEquals("Pattern doesn't match,try again.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(old).getNextStartedActivity());
            draw(old, 1, 4, 7, 8);
            assertEquals(0, AppUtil.getActivity);
            assertEquals(((Class<?>) c[1]).getName(), shadowOf(old).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void storedImageShowsRoundOnPatternAndPinScreens() {
        // The stored image is a base64 string of a 40 x 40 bitmap.
        prefs.setPrefrence("singalImage", AppUtil.encodeToBase64(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        AppUtil.getActivity = 20;
        for (String type : new String[]{"2", "3", "4"}) {
            prefs.setPrefrence("lockType", type);
            for (Class<? extends Activity> c : Arrays.asList(PatternUnlockActivity.class, PinUnlockActivity.class)) {
                Activity a = start(c, null);
                ImageView app = a.findViewById(R.id.app);
                // Types 2 and 3 show the image on both screens, and type 4 hides it.
                assertEquals(type + c, type.equals("4") ? View.GONE : View.VISIBLE, app.getVisibility());
                if (type.equals("4")) continue;
                List<String> ops = drawn(app).ops;
                assertEquals(1, ops.size());
                // The image is drawn as exactly one circle centred in the view and filled through
                // a bitmap shader.
                assertTrue(ops.get(0), ops.get(0).matches("circle " + app.getWidth() / 2 + "," + app.getHeight() / 2 + " .* image"));
            }
        }
    }
}
