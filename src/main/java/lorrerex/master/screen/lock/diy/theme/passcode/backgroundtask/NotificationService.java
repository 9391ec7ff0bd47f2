/*
 * An accessibility service that records each notification it sees in the local notification table
 * and rebroadcasts it inside the app. On connection it asks for notification-state events only.
 * For each such event whose parcelable data is a Notification and whose text list is non-empty, it
 * looks up the first text by title in DBHelper. It then raises the count of the row for the same
 * package, or adds a new row with count "1". The package name and text then go out as a broadcast
 * limited to this app, using the keys in Constants. isAccessibilitySettingsOn lets callers check
 * whether the user has switched this service on.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import lorrerex.master.screen.lock.diy.theme.passcode.model.DBHelper;
import lorrerex.master.screen.lock.diy.theme.passcode.model.NotificationInfo;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationService extends AccessibilityService {
    /**
     * A single info object, filled and applied in onServiceConnected to set the event filter.
     */
    private final AccessibilityServiceInfo info = new AccessibilityServiceInfo();
    private static final String TAG = "MyAccessibilityService";
    DBHelper dbHelper ;

    public NotificationService() {}


    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
         // The DBHelper is built on the first event and kept for the later ones.
         if (dbHelper == null) dbHelper= new DBHelper(getApplicationContext());
        final int eventType = event.getEventType();

            if(eventType == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
                // The package name is both half of the row key (with the title) and the package
                // extra of the broadcast.
                final String sourcePackageName = (String) event.getPackageName();

                Parcelable parcel = event.getParcelableData();

                if(parcel instanceof Notification) {
                    final Notification notification = (Notification) parcel;
                    Log.v(TAG, "Captured message [" + notification.tickerText + "] for source [" + sourcePackageName + "]"+notification.bigContentView);
                    Log.v(TAG, "Broadcasting for " + notification.contentIntent+ "--"+notification.when+"--"+notification.toString());

                    final List<CharSequence> message = event.getText();

                    if(message.size() > 0) {
                        // Styled text is taken as its plain characters.
                        String msg = message.get(0).toString();
                        Log.v(TAG, "Captured notification message [" + msg + "] for source [" + sourcePackageName + "]");
                        Log.v(TAG, "Broadcasting for " + Constants.ACTION_CATCH_NOTIFICATION);

                       // Returns every stored row whose title equals the text, whatever its
                       // package; an empty list means no package has sent this text before.
                       List<NotificationInfo>d= dbHelper.getNotificationSelectedData(msg);
                        // The same title from another package is another message.
                        NotificationInfo known = null;
                        // If several rows match the package, the last one in cursor order is kept.
                        for (NotificationInfo n : d) {
                            if (TextUtils.equals(n.getPacName(), sourcePackageName)) known = n;
                        }
                        // Known message: bump its counter, otherwise store it with count 1
                        if (known != null)
                        {
                            // Counts are stored as TEXT, so the value is parsed here: a row
                            // holding "3" is written back as "4".
                            int cnt = Integer.parseInt(known.getCount());
                            cnt = cnt + 1;
                            // updateCount matches on package and title, so every row with that
                            // pair gets the new count, not only the one held in known.
                            dbHelper.updateCount(sourcePackageName, msg, String.valueOf(cnt));
                        }
                        else
                        {
                            // The new row starts with count "1"; the two empty strings fill the
                            // other NotificationInfo fields.
                            NotificationInfo nInfo= new NotificationInfo(sourcePackageName,"",msg,"","1");
                            dbHelper.addNotificationInfo(nInfo);
                        }

                        // A failure while broadcasting is printed and swallowed, so the database
                        // change made above stands either way.
                        try {
                            Intent newIntent = new Intent(Constants.ACTION_CATCH_NOTIFICATION);
                            // setPackage limits delivery to receivers inside this app.
                            newIntent.setPackage(getApplicationContext().getPackageName());
                            newIntent.putExtra(Constants.EXTRA_PACKAGE, sourcePackageName);
                            newIntent.putExtra(Constants.EXTRA_MESSAGE, msg);
                            getApplicationContext().sendBroadcast(newIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    // Reached only when the parcelable data is not a Notification; a Notification
                    // with an empty text list is skipped without a log.
                    Log.e(TAG, "Notification Message is empty. Can not broadcast");
                }
            }

            else if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                final String sourcePackageName = (String) event.getPackageName();

            }

            else {
                Log.v(TAG, "Got un-handled Event");
            }

        }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onServiceConnected() {
        // Only notification-state changes are requested here; the click and fallback branches
        // below handle types this filter does not ask for.
        info.eventTypes = AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        } else {
            info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        }
        // Events of the same type are delivered at most once per 100 ms.
        info.notificationTimeout = 100;
        this.setServiceInfo(info);
    }

    /**
     * Action and extra keys shared by the broadcast sent above and any receiver of it;
     * ACTION_CATCH_TOAST is not sent anywhere in this class.
     */
    public static final class Constants {
        public static final String ACTION_CATCH_NOTIFICATION = "com.mytest.accessibility.CATCH_NOTIFICATION";
        public static final String ACTION_CATCH_TOAST = "com.mytest.accessibility.CATCH_TOAST";
        public static final String EXTRA_PACKAGE = "extra_package";
        public static final String EXTRA_MESSAGE = "extra_message";
    }
    /**
     * Returns true only when the global accessibility switch reads 1 and the colon-separated list
     * of enabled services contains this service's component name. If ACCESSIBILITY_ENABLED is
     * missing, the exception is printed and the value stays 0, which leads to the disabled branch.
     */
    public static boolean isAccessibilitySettingsOn(Context mContext) {
        int accessibilityEnabled = 0;
        boolean accessibilityFound = false;
        try {
            accessibilityEnabled = Settings.Secure.getInt(mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        }
        catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        Log.v(TAG, "accessibilityEnabled = " + accessibilityEnabled);

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.v(TAG, "***ACCESSIBILIY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                // For example, "com.a/com.a.X:pkg/pkg.backgroundtask.NotificationService" splits
                // into two entries, and the second one returns true.
                while (mStringColonSplitter.hasNext()) {
                    String accessabilityService = mStringColonSplitter.next();

                    Log.v(TAG, "-------------- > accessabilityService :: " + accessabilityService);
                    // Case-insensitive match against this app's own service,
                    // "<package>/<package>.backgroundtask.NotificationService".
                    if (accessabilityService.equalsIgnoreCase(mContext.getPackageName() + "/" + NotificationService.class.getName())) {
                        Log.v(TAG, "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        }

        else {
            Log.v(TAG, "***ACCESSIBILIY IS DISABLED***");
        }

        // accessibilityFound is never set to true, so reaching this line always yields false.
        return accessibilityFound;
    }
}
