/*
 * Hosts the home screen: a switch that turns the lock screen service on or off, entries into the
 * security, style, settings and wallpaper screens, and a slide-up drawer with rate, more-apps,
 * help and privacy actions. onCreate writes two ad keys to shared preferences. bindControl then
 * finds the views, loads the drawer animations and may send an install report. initView reads the
 * saved "activateLock" flag to start the service and set the switch, and clickMethod wires the
 * listeners. The install report is sent only when no install marker is stored and a connection is
 * available.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dwi.lib.models.AppCount;
import com.dwi.lib.ui.AppAdsActivity;
import com.dwi.lib.utils.ApiClient;
import com.dwi.lib.utils.ApiInterface;
import com.dwi.lib.utils.DWIConst;
import com.facebook.ads.NativeAd;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.backgroundtask.LockscreenService;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.ConnectionDetector;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.Const;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

import java.io.ByteArrayOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    LinearLayout layoutSecurity;
    SwitchCompat switchActivate;
    LinearLayout layoutStyle, drawerLayout, layoutWallpaper;
    PINPreferences p;
    LinearLayout layoutSetting;
    private NativeAd nativeAd;
    private LinearLayout nativeAdContainer, adView;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    Animation slide_up,slide_down;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pref = getSharedPreferences(Const.PRFS_NAME, MODE_PRIVATE);
        edit = pref.edit();
        // Each ad key is stored with its own name as its value and is rewritten on every launch;
        // commit() writes synchronously before the views are bound.
        edit.putString(Const.PRFS_ADS1, Const.PRFS_ADS1);
        edit.putString(Const.PRFS_ADS2, Const.PRFS_ADS2);
        edit.commit();
        // bindControl reads pref for the install marker, so pref must be assigned first.
        // clickMethod runs after initView so the change listener is not attached yet when initView
        // calls setChecked; otherwise that call would save the flag and start or stop the service
        // again.
        this.bindControl();
        this.initView();
        this.clickMethod();


    }

    /**
     * The empty body ignores results from started activities and does not call the base
     * implementation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void initView() {
        this.p = new PINPreferences(getApplicationContext());
        // A missing flag counts as "1", so on first launch the service starts and the switch shows
        // as on.
        if (this.p.getPreference("activateLock", "1").equals("1")) {
            startService(new Intent(getApplicationContext(), LockscreenService.class));
            this.switchActivate.setChecked(true);
        } else {
            this.switchActivate.setChecked(false);
        }


    }

    private void bindControl() {
        this.layoutSecurity = (LinearLayout) findViewById(R.id.layoutSecurity);
        this.layoutStyle = (LinearLayout) findViewById(R.id.layoutStyle);
        this.layoutSetting = (LinearLayout) findViewById(R.id.layoutSetting);
        this.layoutWallpaper = (LinearLayout) findViewById(R.id.layoutWallpaper);
        this.switchActivate = (SwitchCompat) findViewById(R.id.switch_activate);
        drawerLayout = (LinearLayout) findViewById(R.id.drawerLayout);

        // load drawer menu slide animation
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);

        // An empty value means no install report has been recorded. The request is skipped while
        // offline, and because nothing is stored, a later launch checks again.
        if (pref.getString(DWIConst.PRFS_INSTALL_COUNT, "").equals("")) {
            ConnectionDetector connectionDetector = new ConnectionDetector(this);
            if (connectionDetector.isConnectingToInternet()) {
                postAppInstallCount();
            }
        }
    }

    private void clickMethod() {

        drawerLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the open drawer slides it closed. Returning false leaves the touch
                // unconsumed, so the drawer's normal touch handling still runs.
                if (drawerLayout.getVisibility() == View.VISIBLE) {
                    drawerLayout.startAnimation(slide_down);
                    drawerLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });

        this.switchActivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked saves "1" and starts the service, and the early return skips the stop
                // path. Unchecked saves "0" and stops the service. initView reads this same flag
                // on the next launch.
                if (b) {
                    MainActivity.this.p.setPrefrence("activateLock", "1");
                    Intent i1 = new Intent(MainActivity.this.getApplicationContext(), LockscreenService.class);
                    MainActivity.this.startService(i1);


                    return;
                }
                MainActivity.this.p.setPrefrence("activateLock", "0");
                Intent intent = new Intent(MainActivity.this.getApplicationContext(), LockscreenService.class);
                MainActivity.this.stopService(intent);
            }
        });
        this.layoutSecurity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this.getApplicationContext(), SecurityActivity.class);
                // The same SecurityActivity opens here with "id" "10" and from the style entry
                // with "20"; that value is the only difference between the two intents.
                i.putExtra("id", "10");
                MainActivity.this.startActivity(i);
            }
        });
        this.layoutStyle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this.getApplicationContext(), SecurityActivity.class);
                i.putExtra("id", "20");
                MainActivity.this.startActivity(i);
            }
        });
        this.layoutSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), SettingActivity.class));
            }
        });
        this.layoutWallpaper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MainActivity.this.startActivity(new Intent(MainActivity.this.getApplicationContext(), WallpaperActivity.class));
            }
        });
    }

    public void menuRate(View view) {
        // Tries the store app's market: URI first; if no activity can handle it, the catch opens
        // the web listing for the same package instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW,
                uri);
        // These flags keep the store screen out of the history once the user leaves it and open it
        // as a separate document task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" +
                            getPackageName())));
        }
    }

    public void menuMore(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
    }

    public void menuPolicy(View view) {
        Intent intent = new Intent(this, About_Us.class);
        // About_Us shows the privacy page for any id other than "1" or "2", so "3" lands there.
        intent.putExtra("id", "3");
        startActivity(intent);
    }

    public void menuHelp(View view) {
        Intent intent = new Intent(this, About_Us.class);
        // The value "2" selects the help page in About_Us.
        intent.putExtra("id", "2");
        startActivity(intent);
    }

    public void imgMenu(View view) {
        // Toggles the drawer: it plays slide_up when showing and slide_down when hiding, starting
        // the animation before the visibility change.
        if (drawerLayout.getVisibility() == View.GONE) {
            drawerLayout.startAnimation(slide_up);
            drawerLayout.setVisibility(View.VISIBLE);

        } else
            if (drawerLayout.getVisibility() == View.VISIBLE) {
            drawerLayout.startAnimation(slide_down);
            drawerLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // hidden.
        if(drawerLayout.getVisibility() == View.VISIBLE){
            drawerLayout.startAnimation(slide_down);
            drawerLayout.setVisibility(View.GONE);
        }else
        super.onBackPressed();

    }

    public void imgMore(View view) {
        Intent intent = new Intent(MainActivity.this, AppAdsActivity.class);
        startActivity(intent);
    }


    private void postAppInstallCount() {

        ApiInterface apiService =
                ApiClient.getSkylightClient().create(ApiInterface.class);

        // Sends the app name, the Base64 launcher icon, the package name and a library constant;
        // enqueue runs the call asynchronously, and the callback handles the result.
        Call<AppCount> call = apiService.postApplicationCount(getResources().getString(R.string.app_name), getAppIcon(),
                getApplicationContext().getPackageName(), DWIConst.STR_ACC_EVOCATIVE);
        call.enqueue(new Callback<AppCount>() {
            @Override
            public void onResponse(Call<AppCount> call, Response<AppCount> response) {
                // The marker is saved only for HTTP 200 with a non-null body whose status equals
                // the success constant. Any other reply stores nothing.
                if (response.code() == 200) {
                    if (response.body() != null && response.body().getStatus().equals(DWIConst.SUCEESS)) {
                        Log.d("Response", "App Install  : " + response.body().getMessage());
                        // pref and edit are reassigned here to the DWIConst preferences file,
                        // replacing the handles set in onCreate.
                        pref = getSharedPreferences(DWIConst.PRFS_NAME, MODE_PRIVATE);
                        edit = pref.edit();
                        edit.putString(DWIConst.PRFS_INSTALL_COUNT, DWIConst.PRFS_INSTALLED);
                        edit.commit();
                    }
                }

            }

            @Override
            public void onFailure(Call<AppCount> call, Throwable t) {
            }
        });
    }

    public String getAppIcon() {
        // Decodes the launcher icon, compresses it as JPEG at quality 60, and returns it as
        // Base64. JPEG drops any transparency, and Base64.DEFAULT wraps the output with line
        // breaks.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();

        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
        return encodedImage;
    }
}
