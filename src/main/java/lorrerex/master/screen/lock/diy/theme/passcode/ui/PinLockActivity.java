/*
 * Hosts a PinViewImage in setup mode so the user can choose a PIN. On onPinSet it records which
 * kind of lock was configured. The static AppUtil.KEY_ACTIVITY names the screen that started setup
 * and picks both the preview image and the stored lockType: "3" for SetColorPattern, "4" for
 * SetImagePin and "5" for SetMultipleImage. Each copies colours or images from that screen's
 * static fields. onCreate sets AppUtil.getActivity to 0, so the branch in onPinSet for 30 runs
 * only if something changes it after creation.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views.PinEntrySetupListener;
import lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views.PinViewImage;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.BlurEffect;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.widget.CircleImageView;

public class PinLockActivity extends AppCompatActivity implements PinEntrySetupListener {

    ImageView pinBack,backgroundImage,pinBackImage,pinKey10;
    private Bitmap bitmap;
    CircleImageView app;
    PINPreferences pinPrefs;
    PinViewImage pinview;
    AppUtil util;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pinPrefs is created before the layout and the listener, so it exists whenever onPinSet
        // fires.
        pinPrefs = new PINPreferences(getApplicationContext());
        setContentView(R.layout.activity_pin);

        this.BindControl();
        // Registers this activity as the setup listener. Of the four callbacks, only onPinSet
        // acts; the others are empty.
        pinview.setModeSetup(this);
        util = new AppUtil();
        // Clearing getActivity here means the unlock screens that open this activity with 20 or 30
        // do not carry that mode into later screens.
        AppUtil.getActivity = 0;
        // Only a SetColorPattern setup shows the chosen image; every other KEY_ACTIVITY hides it.
        if (AppUtil.KEY_ACTIVITY.equals("SetColorPattern")) {
            if (!SetColorPattern.data.equals("")) {
                app.setVisibility(View.VISIBLE);
                bitmap = AppUtil.decodeToBase64(SetColorPattern.data);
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
        super.onBackPressed();
    }

    /**
     * All three back controls (pinBack, pinKey10 and pinBackImage) just finish, storing nothing.
     */
    public void BindControl() {
        pinview = (PinViewImage) this.findViewById(R.id.pinView1);
        app = (CircleImageView) this.findViewById(R.id.app);
        this.backgroundImage = (ImageView) this.findViewById(R.id.backgroundImage);
        this.pinBackImage = (ImageView) this.findViewById(R.id.pinBackImage);
        this.pinKey10 = (ImageView) this.findViewById(R.id.pinKey10);
        this.pinBack = (ImageView) this.findViewById(R.id.pinBack);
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
    public void onPinEntered(String pinentry) {

    }

    @Override
    public void onPinConfirmed(String pinentry) {
    }

    @Override
    public void onPinMismatch() {

    }

    @Override
    public void onPinSet(String pinentry) {
        // In mode 30 the screen closes without writing any lock preferences, and getActivity goes
        // back to 0.
        if (AppUtil.getActivity == 30) {
            AppUtil.getActivity = 0;
            finish();
        } else {
            if (AppUtil.KEY_ACTIVITY.equals("SetColorPattern")) {
                pinPrefs.setPrefrence("lockType", "3");
                pinPrefs.addColor(SetColorPattern.ChooseColorList);
            } else if (AppUtil.KEY_ACTIVITY.equals("SetImagePin")) {
                pinPrefs.setPrefrence("lockType", "4");
                pinPrefs.addMultipleImage(SetImagesPin.img);
            } else if (AppUtil.KEY_ACTIVITY.equals("SetMultipleImage")) {
                pinPrefs.setPrefrence("lockType", "5");
                pinPrefs.addMultipleImage(SetMultipleImage.img1);

            }
            // "singalImage" is written from SetColorPattern.data for every KEY_ACTIVITY. For an
            // unmatched name, lockType keeps its previous value.
            pinPrefs.setPrefrence("singalImage", SetColorPattern.data);


            finish();

        }

    }


}
