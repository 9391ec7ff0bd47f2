package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher: opens the lock screen when started by LockscreenIntentReceiver (extra "From_Receiver"
 * is "1"), the home screen otherwise, and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fromReceiver = getIntent().getStringExtra("From_Receiver");
        Intent intent;
        if ("1".equals(fromReceiver)) {
            intent = new Intent(getApplicationContext(), LockScreenActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
