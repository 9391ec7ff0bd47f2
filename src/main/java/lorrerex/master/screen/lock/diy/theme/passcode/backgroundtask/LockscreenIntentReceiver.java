/*
 * Reacts to screen-on and boot-completed broadcasts by opening SplashActivity as a lock screen,
 * but only while the activateLock preference reads "1", which is also its value when the
 * preference is unset. onReceive filters the action and hands off to start_lockscreen, which reads
 * the preferences again on every call. When the manufacturer string is exactly "Xiaomi", it also
 * stops LockscreenService before the activity launch and starts it again afterwards.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import lorrerex.master.screen.lock.diy.theme.passcode.ui.SplashActivity;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

public class LockscreenIntentReceiver extends BroadcastReceiver
{
   PINPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals(
                Intent.ACTION_SCREEN_ON)  ||intent.getAction().equals(
                Intent.ACTION_BOOT_COMPLETED))
        {
            start_lockscreen(context);
        }
    }

    private void start_lockscreen(Context context)
    {
        prefs = new PINPreferences(context);

        if (prefs.getPreference("activateLock", "1").equals("1"))
        {

            if (Build.MANUFACTURER.equals("Xiaomi"))
            {   Intent intent = new Intent(context, LockscreenService.class);
                context.stopService(intent);
                Intent mIntent = new Intent(context,SplashActivity.class);
                // NEW_TASK is needed because a receiver's Context is not an Activity, and
                // EXCLUDE_FROM_RECENTS keeps the lock screen out of the recents list.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mIntent.putExtra("From_Receiver", "1");
                context.startActivity(mIntent);
                // The service is started again only after startActivity has been issued, so the
                // activity launch happens while the service is stopped.
                context.startService(intent);

            }else
            {
                Intent mIntent = new Intent(context,SplashActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mIntent.putExtra("From_Receiver", "1");
                context.startActivity(mIntent);
            }

        }
    }
}
