/*
 * Keeps a screen-on receiver alive for as long as the service runs. onCreate builds and registers
 * a LockscreenIntentReceiver, onStartCommand asks the system to restart the service after it is
 * killed, and onDestroy unregisters that same instance.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

/**
 * Keeps a LockscreenIntentReceiver registered for screen-on while it runs; screen-on is only
 * delivered to receivers registered at run time, not to the manifest.
 */
public class LockscreenService extends Service {

    /**
     * The one instance registered in onCreate; onDestroy must unregister this same object.
     */
    private LockscreenIntentReceiver lockscreenIntentReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        lockscreenIntentReceiver = new LockscreenIntentReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // Screen-on is sent by the system, so the receiver has to be exported on 33+.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(lockscreenIntentReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(lockscreenIntentReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Restarted by the system after being killed, so the receiver comes back.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Releases the registration made in onCreate before the service ends. A receiver still
        // registered when a service is destroyed is reported as leaked.
        unregisterReceiver(lockscreenIntentReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
