/*
 * Shows the lock screen over the keyguard and lets the user through only with the stored unlock.
 * onCreate sets the window flags, sets AppUtil.getActivity to 10 and inflates the layout. It then
 * binds the views, applies the clock style and shows the one unlock control. onResume refreshes
 * the time and notifications and registers for the in-app notification broadcast, which onPause
 * unregisters. Every successful unlock goes through unlock(), which resets getActivity to 0,
 * deletes the stored notifications and finishes.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask.NotificationService;
import lorrerex.master.screen.lock.diy.theme.passcode.model.DBHelper;
import lorrerex.master.screen.lock.diy.theme.passcode.model.NotificationInfo;
import lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views.PinEntryAuthenticationListener;
import lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views.PinViewImage;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.widget.Lock9View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The lock screen: wallpaper, time and date in the chosen style, the captured notifications, and
 * the unlock that lockType asks for ("" plain, "2" pattern, "3"/"4"/"5" PIN).
 */
public class LockScreenActivity extends AppCompatActivity implements PinEntryAuthenticationListener {

    ImageView imgWallpaper;
    LinearLayout layoutClock;
    TextView txtTime, txtDate;
    ListView listNotification;
    Button btnUnlock;
    Lock9View lock9View;
    PinViewImage pinview;
    PINPreferences pinPrefs;
    AppUtil util;
    DBHelper dbHelper;
    /**
     * Read once in InitView; it decides which unlock control is visible.
     */
    private String lockType;
    /**
     * Set by applyStyle and used by setTime, so applyStyle must run before the first setTime;
     * onCreate's InitView does this before onResume.
     */
    private String timeFormat, dateFormat;

    /**
     * Reloads the list whenever NotificationService stores a notification.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadNotification();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the activity show above the keyguard, dismiss the keyguard, wake the screen and
        // keep it on while visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Must be 10 before the layout is inflated: the PIN keyboards then load the saved key
        // images instead of the setup screens' lists.
        AppUtil.getActivity = 10;
        setContentView(R.layout.activity_lock_screen);
        pinPrefs = new PINPreferences(getApplicationContext());
        util = new AppUtil(getApplicationContext());
        dbHelper = new DBHelper(getApplicationContext());
        // Views must be bound before InitView and ClickMethod use them.
        this.BindControl();
        this.InitView();
        this.ClickMethod();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clock text is set here on each resume and nowhere else in this class.
        setTime();
        // Reloaded on resume to pick up notifications stored while the receiver was unregistered.
        loadNotification();
        IntentFilter filter = new IntentFilter(NotificationService.Constants.ACTION_CATCH_NOTIFICATION);
        // The broadcast comes from inside the app, so the receiver is not exported on 33+.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(notificationReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so the receiver is only active while the
        // activity is in front.
        unregisterReceiver(notificationReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the lock screen.
    }

    private void BindControl() {
        imgWallpaper = (ImageView) findViewById(R.id.imgWallpaper);
        layoutClock = (LinearLayout) findViewById(R.id.layoutClock);
        txtTime = (TextView) findViewById(R.id.txtTime);
        txtDate = (TextView) findViewById(R.id.txtDate);
        listNotification = (ListView) findViewById(R.id.listNotification);
        btnUnlock = (Button) findViewById(R.id.btnUnlock);
        lock9View = (Lock9View) findViewById(R.id.lock_9_view);
        pinview = (PinViewImage) findViewById(R.id.pinView1);
    }

    private void InitView() {
        imgWallpaper.setImageBitmap(util.getWallpaper());

        // The style grid's preview passes its cell; otherwise the saved style, "" meaning "0".
        String style = getIntent().getStringExtra("securityGridPosition");
        if (style == null) {
            style = pinPrefs.getPreference("layout", "");
        }
        if (style.equals("")) {
            style = "0";
        }
        // The stored or passed value must be numeric text, because parseInt throws
        // NumberFormatException otherwise; numbers outside 1 to 4 fall to style 0.
        applyStyle(Integer.parseInt(style));

        // Only the unlock that lockType asks for is shown; the layout keeps all three GONE.
        lockType = pinPrefs.getPreference("lockType", "");
        if (lockType.equals("2")) {
            lock9View.setVisibility(View.VISIBLE);
        } else if (lockType.equals("3") || lockType.equals("4") || lockType.equals("5")) {
            pinview.setVisibility(View.VISIBLE);
            // This activity is the PIN listener, so onPinCorrect and onPinWrong below receive the
            // result.
            pinview.setModeAuthenticate(this);
        } else {
            // Any other lockType, including none stored, gets a plain unlock button.
            btnUnlock.setVisibility(View.VISIBLE);
        }
    }

    private void ClickMethod() {
        // Both listeners are set whatever lockType is; a hidden control simply receives no input.
        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlock();
            }
        });
        lock9View.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                // The drawn pattern is compared with the string saved under "password". A wrong
                // pattern only shows an alert and leaves the screen locked.
                if (password.equals(pinPrefs.getPreference("password", ""))) {
                    unlock();
                } else {
                    util.alert("Pattern doesn't match,try again.");
                }
            }
        });
    }

    /**
     * Position, text size, colour and time/date formats of the five styles (0..4); any other
     * value gets style 0.
     */
    private void applyStyle(int style) {
        int gravity, color;
        float timeSize, dateSize;
        switch (style) {
            case 1:
                gravity = Gravity.LEFT;
                color = Color.WHITE;
                timeSize = 48;
                dateSize = 16;
                timeFormat = "hh:mm a";
                dateFormat = "dd/MM/yyyy";
                break;
            case 2:
                gravity = Gravity.RIGHT;
                color = Color.parseColor("#FFEB3B");
                timeSize = 56;
                dateSize = 16;
                timeFormat = "HH:mm";
                dateFormat = "EEE, MMM d";
                break;
            case 3:
                gravity = Gravity.CENTER_HORIZONTAL;
                color = Color.parseColor("#80DEEA");
                timeSize = 80;
                dateSize = 20;
                timeFormat = "hh:mm";
                dateFormat = "d MMMM yyyy";
                break;
            case 4:
                gravity = Gravity.LEFT;
                color = Color.parseColor("#F48FB1");
                timeSize = 40;
                dateSize = 22;
                timeFormat = "HH.mm";
                dateFormat = "dd.MM.yyyy, EEEE";
                break;
            default:
                gravity = Gravity.CENTER_HORIZONTAL;
                color = Color.WHITE;
                timeSize = 64;
                dateSize = 18;
                timeFormat = "HH:mm";
                dateFormat = "EEEE, d MMMM";
                break;
        }
        // The container and both text views take the same gravity, so the block and its two lines
        // align to the same side.
        layoutClock.setGravity(gravity);
        txtTime.setGravity(gravity);
        txtDate.setGravity(gravity);
        txtTime.setTextColor(color);
        txtDate.setTextColor(color);
        txtTime.setTextSize(timeSize);
        txtDate.setTextSize(dateSize);
    }

    private void setTime() {
        Date now = new Date();
        // A new formatter is built on each call. Locale.getDefault() decides the language of day
        // and month names in the EEE, EEEE and MMMM patterns.
        txtTime.setText(new SimpleDateFormat(timeFormat, Locale.getDefault()).format(now));
        txtDate.setText(new SimpleDateFormat(dateFormat, Locale.getDefault()).format(now));
    }

    private void loadNotification() {
        // A fresh adapter over the whole stored list replaces the old one, so each reload shows
        // the table as it is now.
        listNotification.setAdapter(new NotificationAdapter(this, dbHelper.getNotificationData()));
    }

    /**
     * Leaves the lock screen and clears the captured notifications.
     */
    private void unlock() {
        // Reset to 0 so a PinViewImage built afterwards takes the setup branch again.
        AppUtil.getActivity = 0;
        // Deleted before finishing, so the list starts empty on the next lock.
        dbHelper.deleteNotification();
        finish();
    }

    @Override
    public void onPinCorrect() {
        unlock();
    }

    @Override
    public void onPinWrong() {
        // The entry view has already cleared the dots, so the user can retry at once.
        util.alert("Wrong PIN, try again.");
    }

    /**
     * One row per stored notification: its title and how many times it came.
     */
    private class NotificationAdapter extends ArrayAdapter<NotificationInfo> {

        NotificationAdapter(Context context, List<NotificationInfo> list) {
            super(context, R.layout.notification_item, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; otherwise the old row's
            // text views are reused and overwritten.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.notification_item, parent, false);
            }
            NotificationInfo info = getItem(position);
            ((TextView) convertView.findViewById(R.id.txtNotificationTitle)).setText(info.getTitle());
            ((TextView) convertView.findViewById(R.id.txtNotificationCount)).setText(info.getCount());
            return convertView;
        }
    }
}
