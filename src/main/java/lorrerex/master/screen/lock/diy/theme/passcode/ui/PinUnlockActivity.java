/*
 * Shows a PinViewImage in authenticate mode. A correct PIN leads to a lock-setup screen chosen by
 * the static AppUtil.getActivity and util.sameLockType; a wrong PIN shows an alert. onCreate shows
 * the saved "singalImage" only when lockType is "2" or "3", as PatternUnlockActivity does, and
 * places a blurred background behind the keypad. The back key resets getActivity to 0, while the
 * three on-screen back controls only finish.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views.PinEntryAuthenticationListener;
import lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views.PinViewImage;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.BlurEffect;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.widget.CircleImageView;

public class PinUnlockActivity extends AppCompatActivity implements PinEntryAuthenticationListener {
    PINPreferences pinPrefs;
    PinViewImage pinview;
    LinearLayout linearLayout;
    ImageView backgroundImage, pinBack, pinBackImage, pinKey10;
    CircleImageView app;
    private Bitmap bitmap;
    AppUtil util;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);
        BindControl();
        // BindControl has already registered this activity as listener. onPinCorrect and
        // onPinWrong use util, so they depend on no callback firing before this point.
        pinPrefs = new PINPreferences(getApplicationContext());
        util = new AppUtil(getApplicationContext());
        String img = pinPrefs.getPreference("singalImage", "");
        String type = pinPrefs.getPreference("lockType", "");

        if (!img.equals("")) {
            if (type.equals("2") || type.equals("3"))
            {
                app.setVisibility(View.VISIBLE);
                bitmap = util.decodeToBase64(img);
                app.setImageBitmap(bitmap);
            } else {
                app.setVisibility(View.GONE);
            }
        } else {
            app.setVisibility(View.GONE);
        }

        backgroundImage.setImageBitmap(BlurEffect.bg(getApplicationContext()));
    }

    @Override
    public void onBackPressed() {
        util.getActivity = 0;
        super.onBackPressed();

    }

    private void BindControl() {
        app = (CircleImageView) this.findViewById(R.id.app);
        // Starts visible; onCreate then hides it unless an image and a matching lock type are
        // stored.
        app.setVisibility(View.VISIBLE);
        pinview = (PinViewImage) this.findViewById(R.id.pinView1);
        pinview.setModeAuthenticate(this);
        linearLayout = (LinearLayout) this.findViewById(R.id.mainLinear);
        backgroundImage = (ImageView) this.findViewById(R.id.backgroundImage);
        pinBackImage = (ImageView) this.findViewById(R.id.pinBackImage);
        pinKey10 = (ImageView) this.findViewById(R.id.pinKey10);
        pinBack = (ImageView) this.findViewById(R.id.pinBack);
        pinBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pinKey10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pinBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onPinCorrect() {
        // 20 means the current PIN was checked before a new lock is set up.
        if (AppUtil.getActivity == 20) {
            AppUtil.getActivity = 0;
            if (!util.sameLockType.equals("")) {
                        // Only the part before the first "--" counts. For example, "4--x" gives
                        // "4" and opens PatternLockActivity. "3--x", or a value without a
                        // separator such as "2", opens PinLockActivity. This differs from
                        // PatternUnlockActivity, which compares the whole value.
                        final String type[] = util.sameLockType.split("--");
                        if (type[0].equals("4") || type[0].equals("5")) {
                            //pattern
                            util.sameLockType = "";
                            Intent in = new Intent(getApplicationContext(), PatternLockActivity.class);
                            startActivity(in);
                            finish();


                        } else {
                            // pin lock
                            util.sameLockType = "";
                            Intent in = new Intent(getApplicationContext(), PinLockActivity.class);
                            startActivity(in);
                            finish();

                        }

            } else {
                Intent in = new Intent(getApplicationContext(), PinLockActivity.class);
                startActivity(in);
                finish();
            }
        } else if (AppUtil.getActivity == 30) {
            Intent in = new Intent(getApplicationContext(), PinLockActivity.class);
            startActivity(in);

            finish();
        }
    }

    @Override
    public void onPinWrong() {
        // A wrong PIN keeps the screen open for another try.
        util.alert("PIN doesn't match,try again.");
    }
}
