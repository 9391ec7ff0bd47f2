/*
 * Asks the package manager for the launcher intent, builds whatever activity that intent names,
 * and expects it to finish at once after starting MainActivity. The test then builds MainActivity
 * from the intent the splash sent and looks up its switch_activate view, so a layout without that
 * ID fails with a NullPointerException, not an assertion.
 */
package lorrerex.master.screen.lock.diy.theme.passcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lorrerex.master.screen.lock.diy.theme.passcode.ui.MainActivity;

/**
 * Starts the app from its launcher entry, as Android does, and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheHomeScreen() throws Exception {
        // Gives null when the manifest declares no launcher activity, and then the next step
        // throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName resolves the launcher class from the intent, so the test holds no
        // compile-time reference to it; setup() runs create, start and resume.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash.isFinishing());
        // Gives null if the splash started nothing, which makes the next line throw.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the splash's own intent, so MainActivity sees any extras the splash put in
        // it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen reached: " + home.getClass().getSimpleName()
                + " (" + home.findViewById(R.id.switch_activate).getClass().getSimpleName() + " lock switch shown)");
    }
}
