/*
 * Lets the user draw a pattern on a Lock9View and then does one of two things, chosen by the
 * shared static AppUtil.getActivity. With getActivity 0 it confirms a pattern being set, matching
 * it against the "confirmPassword" intent extra. A match stores lockType "2", the pattern,
 * SetColorPattern.data and its colour list in PINPreferences, then closes the screen. With any
 * other value it checks the drawn pattern against the saved "password" preference. On success,
 * getActivity 20 or 30 picks the setup screen that opens next.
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
import lorrerex.master.screen.lock.diy.theme.passcode.widget.Lock9View;

public class PatternUnlockActivity extends AppCompatActivity {

    /**
     * Expected pattern in confirm mode only. While it stays empty, the confirm branch accepts no
     * pattern.
     */
    private String pass = "";
    Lock9View lock9View;
    LinearLayout main;
    /**
     * alerter shows the toast-style messages; util, a separate AppUtil instance, is only read for
     * sameLockType.
     */
    AppUtil alerter;
    PINPreferences pinPrefs;

    private TextView name_lock, txtConnect;
    ImageView app;
    ImageView backgroundImage, patternBack;
    AppUtil util;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);

        // Order matters: InitView sets an image on backgroundImage, which BindControl looks up,
        // and the listeners added by ClickMethod use the pinPrefs and alerter that InitView
        // creates.
        this.BindControl();
        this.InitView();
        this.ClickMethod();
        // get the variables
        Bundle bundle = getIntent().getExtras();
        name_lock.setText("Please confirm your Lock Pattern");

        // 0 means a new pattern is being confirmed; any other value means the saved pattern is
        // being checked.
        if (AppUtil.getActivity == 0) {
            pass = bundle.getString("confirmPassword");
            // The preview image shows only when SetColorPattern.data holds an encoded image; an
            // empty string hides it.
            if (!SetColorPattern.data.equals("")) {
                app.setVisibility(View.VISIBLE);
                bitmap = AppUtil.decodeToBase64(SetColorPattern.data);
                app.setImageBitmap(bitmap);
            } else {
                app.setVisibility(View.GONE);
            }
        } else {
            // Only lock types "2" and "3" show the saved image; for example, type "4" with a
            // non-empty image still hides it.
            String img = pinPrefs.getPreference("singalImage", "");
            String type = pinPrefs.getPreference("lockType", "");


            if (!img.equals("")) {
                if (type.equals("2") || type.equals("3")) {
                    app.setVisibility(View.VISIBLE);
                    bitmap = AppUtil.decodeToBase64(img);
                    app.setImageBitmap(bitmap);
                } else {
                    app.setVisibility(View.GONE);
                }
            } else {
                app.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public void onBackPressed() {
        // While getActivity is 10, back is ignored, so the screen can't be left without drawing.
        // The patternBack arrow calls this method too, so it is blocked as well.
        if (AppUtil.getActivity != 10) {
            super.onBackPressed();
        }

    }

    private void BindControl() {
        this.lock9View = (Lock9View) this.findViewById(R.id.lock_9_view);
        this.main = (LinearLayout) this.findViewById(R.id.mainLayout);
        this.app = (ImageView) this.findViewById(R.id.app);
        this.patternBack = (ImageView) this.findViewById(R.id.patternBack);
        this.name_lock = (TextView) this.findViewById(R.id.name_lock);
        this.txtConnect = (TextView) this.findViewById(R.id.txtConnect);
        this.backgroundImage = (ImageView) this.findViewById(R.id.backgroundImage);

    }

    private void ClickMethod() {
        patternBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PatternUnlockActivity.this.onBackPressed();
            }
        });
        lock9View.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                // Patterns of fewer than four cells (a length of 3 or less, such as "123") are not
                // checked; txtConnect is shown instead.
                if (password.length() > 3) {
                    txtConnect.setVisibility(View.GONE);
                    if (AppUtil.getActivity == 0) {

                        // If no "confirmPassword" extra came in, pass is empty and the drawn
                        // pattern is ignored.
                        if (!pass.equals("")) {
                            if (pass.equals(password)) {
                                pinPrefs.setPrefrence("lockType", "2");
                                pinPrefs.setPrefrence("password", password);
                                pinPrefs.setPrefrence("singalImage", SetColorPattern.data);
                                pinPrefs.addColor(SetColorPattern.ChooseColorList);
                                alerter.alert("Lock Set");
                                finish();
                            } else {
                                alerter.alert("Pattern doesn't match,try again.");
                            }
                        }
                    } else {
                        // This local shadows the field pass and holds the saved pattern, or an
                        // empty string if none is saved.
                        String pass = pinPrefs.getPreference("password", "");
                        if (password.equals(pass)) {

                            // 20 means the current lock was checked before a new lock is set up.
                            // Its kind comes from sameLockType.
                            if (AppUtil.getActivity == 20) {
                                AppUtil.getActivity = 0;
                                // With an empty sameLockType nothing opens and the screen stays,
                                // although getActivity has already been reset to 0.
                                if (!util.sameLockType.equals("")) {
                                    // The values "0" to "3" open PinLockActivity; any other
                                    // non-empty value opens PatternLockActivity. Either way,
                                    // sameLockType is cleared before leaving.
                                    if (util.sameLockType.equals("0")
                                            || util.sameLockType.equals("1") || util.sameLockType.equals("2") || util.sameLockType.equals("3")) {
                                        util.sameLockType = "";
                                        Intent in = new Intent(getApplicationContext(), PinLockActivity.class);
                                        startActivity(in);
                                        finish();

                                    } else {
                                        util.sameLockType = "";
                                        Intent in = new Intent(getApplicationContext(), PatternLockActivity.class);
                                        startActivity(in);
                                        finish();
                                    }
                                }
                            } else if (AppUtil.getActivity == 30) {
                                Intent in = new Intent(getApplicationContext(), PatternLockActivity.class);
                                startActivity(in);

                                finish();
                            }
                        } else {
                            // A wrong pattern keeps the screen open for another try.
                            alerter.alert("Pattern doesn't match,try again.");
                        }
                    }


                } else {
                    txtConnect.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void InitView() {
        // These objects must exist before any Lock9View callback, because the callbacks read and
        // write through them.
        pinPrefs = new PINPreferences(getApplicationContext());
        alerter = new AppUtil(getApplicationContext());
        util = new AppUtil(getApplicationContext());
        backgroundImage.setImageBitmap(BlurEffect.bg(getApplicationContext()));

    }

}
