package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask.NotificationService;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.ToolbarFontStyle;

/**
 * Settings: key vibration, the notification capture (accessibility) state, and About.
 */
public class SettingActivity extends AppCompatActivity {

    Toolbar toolbar;
    SwitchCompat switchVibrate;
    LinearLayout layoutNotification, layoutAbout;
    TextView txtNotificationState;
    PINPreferences prefs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindControl();
        initView();
        clickMethod();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the state is current after returning from the system's
        // accessibility settings.
        if (NotificationService.isAccessibilitySettingsOn(this)) {
            txtNotificationState.setText("On");
        } else {
            txtNotificationState.setText("Off");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindControl() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        switchVibrate = (SwitchCompat) findViewById(R.id.switchVibrate);
        layoutNotification = (LinearLayout) findViewById(R.id.layoutNotification);
        layoutAbout = (LinearLayout) findViewById(R.id.layoutAbout);
        txtNotificationState = (TextView) findViewById(R.id.txtNotificationState);
    }

    private void initView() {
        //Setting toolbar modification
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.back_button_drawable);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Setting");
        toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.button_font_color));
        ToolbarFontStyle.applyFontForToolbarTitle(this, toolbar);

        prefs = new PINPreferences(getApplicationContext());
        // Set before clickMethod attaches the listener, so showing the stored state writes nothing.
        switchVibrate.setChecked(prefs.getPreference("switch_vibrate", "0").equals("1"));
    }

    private void clickMethod() {
        switchVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The keyboards vibrate only when the value is "1".
                prefs.setPrefrence("switch_vibrate", b ? "1" : "0");
            }
        });
        layoutNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NotificationService is turned on by the user in the system's accessibility list.
                startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
            }
        });
        layoutAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SettingActivity.this, About_Us.class);
                i.putExtra("id", "1");
                startActivity(i);
            }
        });
    }
}
