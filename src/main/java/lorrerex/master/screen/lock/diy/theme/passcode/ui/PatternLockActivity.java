/*
 * Captures a first drawing of the unlock pattern over a blurred background and passes it to
 * PatternUnlockActivity for confirmation. onCreate binds the views, sets the background, installs
 * the Lock9View callback and the back arrow, then shows the circular image only when
 * SetColorPattern.data holds a non-empty string. A pattern longer than three characters is
 * forwarded with identify "0" and this screen finishes. A shorter one shows the txtConnect message
 * and waits for another attempt.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.BlurEffect;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.widget.CircleImageView;
import lorrerex.master.screen.lock.diy.theme.passcode.widget.Lock9View;

public class PatternLockActivity extends AppCompatActivity {

    Bitmap bit;
    CircleImageView app;
    ImageView backgroundImage, patternBack;
    LinearLayout main;
    PINPreferences p;
    Lock9View lock9View;
    AppUtil util;
    TextView name_lock, txtConnect;
    AppUtil t;
    private Bitmap bitmap;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        this.BindControl();
        this.InitView();
        this.ClickMethod();

        // Sets the static AppUtil.getActivity field to 0 on every creation; because the field is
        // static, the value is shared across the app process.
        AppUtil.getActivity = 0;

        // SetColorPattern.data must not be null here. An empty string hides the image; any other
        // value is passed to AppUtil.decodeToBase64 and shown as a bitmap.
        if (!SetColorPattern.data.equals("")) {
            this.app.setVisibility(View.VISIBLE);
            this.bitmap = AppUtil.decodeToBase64(SetColorPattern.data);
            this.app.setImageBitmap(this.bitmap);
        } else {
            this.app.setVisibility(View.GONE);
        }

    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    private void BindControl() {
        this.lock9View = (Lock9View) findViewById(R.id.lock_9_view);
        this.name_lock = (TextView) findViewById(R.id.name_lock);
        this.txtConnect = (TextView) findViewById(R.id.txtConnect);
        this.main = (LinearLayout) findViewById(R.id.mainLayout);
        this.backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        this.app = (CircleImageView) findViewById(R.id.app);
        this.patternBack = (ImageView) findViewById(R.id.patternBack);
    }

    private void ClickMethod() {
        this.lock9View.setCallBack(new Lock9View.CallBack() {
            public void onFinish(String password) {
                // The callback receives the drawn pattern as a string. With four or more
                // characters, such as "1235", it is forwarded as confirmPassword; "123" is
                // rejected.
                if (password.length() > 3) {
                    PatternLockActivity.this.txtConnect.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putString("confirmPassword", password);
                    bundle.putString("identify", "0");
                    Intent i1 = new Intent(PatternLockActivity.this, PatternUnlockActivity.class);
                    i1.putExtras(bundle);
                    PatternLockActivity.this.startActivity(i1);
                    // finish() removes this screen, so pressing back from the confirmation step
                    // does not return here.
                    PatternLockActivity.this.finish();
                    return;
                }
                PatternLockActivity.this.txtConnect.setVisibility(View.VISIBLE);
            }
        });
        this.patternBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The on-screen back arrow behaves exactly like the system back button.
                PatternLockActivity.this.onBackPressed();
            }
        });
    }

    private void InitView() {
        this.t = new AppUtil(getApplicationContext());
        this.p = new PINPreferences(getApplicationContext());
        this.util = new AppUtil();
        // The blurred background comes from BlurEffect.bg with the application context and is set
        // once per creation.
        this.backgroundImage.setImageBitmap(BlurEffect.bg(getApplicationContext()));

    }
}
