/*
 * Shows a grid of thumbnails for choosing either a lock type or a lock screen layout, and marks
 * the current choice stored in PINPreferences with a check image. It also shows a full-screen
 * interstitial ad. onCreate reads the "id" value, then calls bindControl before initView, because
 * initView styles the toolbar that bindControl finds. onResume builds a new adapter on every
 * return to this screen, so the check marks match preferences changed by the screens the grid
 * opens. onResume also starts an ad load; when a load succeeds, displayIntertatialAds shows a
 * one-second progress dialog and then the ad.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.Const;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.ToolbarFontStyle;

public class SecurityActivity extends AppCompatActivity {

    Toolbar toolbar;
    GridView gridSecurity;
    PINPreferences prefs;
    private GridAdapterSecurity gridAdapter;
    /**
     * Holds the screen id that picks the grid contents. "10" selects the security thumbnails and
     * the "Security" title, and any other value gives the "Style" title and count. The adapter
     * only sets thumbnail images for "10" and "20".
     */
    private String fromMainActivity;
    private Bundle extras;

    /**
     * A new ad object is created on every load, so this field always points at the latest request.
     */
    private InterstitialAd mFacebookAds;
    /**
     * Set to true just before the first ad is shown and never cleared, so later successful loads
     * on this screen are not shown.
     */
    private boolean adShown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        // Extras are read only when savedInstanceState is null; a recreated screen takes the id
        // back from its saved state. An intent without extras gives an empty id, which selects the
        // style title and count.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
            if (extras == null) {
                fromMainActivity = "";
            } else {
                fromMainActivity = extras.getString("id");
            }
        } else {
            fromMainActivity = savedInstanceState.getString("id");
        }
        bindControl();
        initView();
    }

    /**
     * The adapter is rebuilt here and not in onCreate, so that getView re-reads lockType,
     * singalImage and layout after a screen started from the grid changes them.
     */
    @Override
    protected void onResume() {
        loadInterstitialAd();
        gridAdapter = new GridAdapterSecurity(getApplicationContext(), fromMainActivity);
        gridSecurity.setAdapter(gridAdapter);
        super.onResume();
    }

    /**
     * The saved id is what onCreate falls back to when the screen is recreated and the intent is
     * not read again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", fromMainActivity);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * The toolbar's up arrow only finishes this screen, returning to whatever started it.
     */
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


    /**
     * Needs bindControl to have run first, since it uses the toolbar field. The title comes from
     * the id. For example, "10" gives "Security", while "20" or an empty id gives "Style".
     */
    private void initView() {
        //Setting toolbar modification
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.back_button_drawable);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().getThemedContext();
        toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.button_font_color));
        ToolbarFontStyle.applyFontForToolbarTitle(this, toolbar);
        if (fromMainActivity.equals("10")) {
            getSupportActionBar().setTitle("Security");
        } else {
            getSupportActionBar().setTitle("Style");
        }
        prefs = new PINPreferences(getApplicationContext());
    }


    private void bindControl() {
        gridSecurity = (GridView) findViewById(R.id.gridSecurity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Seven security thumbnails. Their grid positions drive the click handler: 0 opens
     * SetMultipleImage, 1 opens SetImagesPin, 2 to 5 open SetColorPattern, and 6 clears the stored
     * lock type.
     */
    public int[] security_thumbnail = new int[]{R.drawable.security_thumb_1, R.drawable.security_thumb_2, R.drawable.security_thumb_3, R.drawable.security_thumb_4,
            R.drawable.security_thumb_5, R.drawable.security_thumb_6,
            R.drawable.security_thumb_7};

    /**
     * Five style thumbnails. A tapped position is saved as the "layout" preference.
     */
    public int[] style_thumbnail = new int[]{R.drawable.style_thumb_1, R.drawable.style_thumb_2, R.drawable.style_thumb_3, R.drawable.style_thumb_4, R.drawable.style_thumb_5};

    /**
     * Each instance keeps its own id and PINPreferences and reads the outer thumbnail arrays. That
     * is why onResume can swap in a fresh instance.
     */
    public class GridAdapterSecurity extends BaseAdapter {

        private LayoutInflater inflater = null;
        private Context context;
        PINPreferences prefs;
        String id;
        AppUtil util;
        public int res;

        public GridAdapterSecurity(Context context, String id) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            prefs = new PINPreferences(context);
            this.id = id;
           util = new AppUtil(context);
        }

        @Override
        public int getCount() {
            // Gives 7 cells for id "10" and 5 for any other id, matching the two thumbnail arrays.
            return (id.equals("10")) ? security_thumbnail.length : style_thumbnail.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the ViewHolder stored in a recycled cell's tag. Because cells are reused, every
         * branch below sets the check image's visibility explicitly; otherwise a check from
         * another position would stay visible.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.security_grid_item, parent, false);
                viewHolder.info = (ImageView) convertView.findViewById(R.id.myImageView);
                viewHolder.checked = (ImageView) convertView.findViewById(R.id.checked);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (id.equals("10")) {
                viewHolder.info.setImageResource(security_thumbnail[position]);
            } else {
                if (id.equals("20")) {
                    viewHolder.info.setImageResource(style_thumbnail[position]);
                }
            }

            // Maps the stored lockType to the checked cell: empty checks 6, "5" checks 0, "4"
            // checks 1, "3" checks 2 or 3, and "2" checks 4 or 5. For the paired cases, an empty
            // singalImage picks the first cell of the pair. For example, with lockType "3" and a
            // non-empty singalImage, only position 3 shows the check.
            if (id.equals("10")) {
                if (prefs.getPreference("lockType", "").equals("") && position == 6) {
                    viewHolder.checked.setVisibility(View.VISIBLE);
                } else if ((
                        prefs.getPreference("lockType", "").equals("2"))
                        && ((position == 4) || (position == 5))) {

                    if (prefs.getPreference("singalImage", "").equals("") && position == 4) {
                        viewHolder.checked.setVisibility(View.VISIBLE);
                    } else if (!prefs.getPreference("singalImage", "").equals("") && position == 5) {
                        viewHolder.checked.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.checked.setVisibility(View.GONE);
                    }

                } else if (prefs.getPreference("lockType", "").equals("5") && position == 0) {
                    viewHolder.checked.setVisibility(View.VISIBLE);
                } else if (prefs.getPreference("lockType", "").equals("4") && position == 1) {
                    viewHolder.checked.setVisibility(View.VISIBLE);
                } else if (prefs.getPreference("lockType", "").equals("3") && ((position == 2) || (position == 3))) {
                    if (prefs.getPreference("singalImage", "").equals("") && position == 2) {
                        viewHolder.checked.setVisibility(View.VISIBLE);
                    } else if (!prefs.getPreference("singalImage", "").equals("") && position == 3) {
                        viewHolder.checked.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.checked.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.checked.setVisibility(View.GONE);
                }
            } else if (id.equals("20")) {

                // The stored layout is compared as a string with the position. For example, layout
                // "2" checks cell 2, and an empty layout checks cell 0 as the default.
                if (prefs.getPreference("layout", "").equals(String.valueOf(position))) {
                    viewHolder.checked.setVisibility(View.VISIBLE);
                } else if (prefs.getPreference("layout", "").equals("") && position == 0) {
                    viewHolder.checked.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checked.setVisibility(View.GONE);
                }
            }


            // A new listener is attached on each bind, capturing this cell's final position.
            viewHolder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i;
                    // Asks the grid to redraw so check marks are recomputed from the preferences.
                    notifyDataSetChanged();
                    if (id.equals("10")) {
                        // Each started screen receives the position as the string extra
                        // "securityGridPosition". SetColorPattern reads it to choose between pin
                        // and pattern and whether to show its photo circle.
                        if (position == 2 || position == 3 || position == 4 || position == 5) {
                            i = new Intent(context, SetColorPattern.class);
                            i.putExtra("securityGridPosition", String.valueOf(position));
                            startActivity(i);
                        } else if (position == 1) {
                            i = new Intent(context, SetImagesPin.class);
                            i.putExtra("securityGridPosition", String.valueOf(position));
                            startActivity(i);
                        } else if(position == 0){
                            i = new Intent(context, SetMultipleImage.class);
                            i.putExtra("securityGridPosition", String.valueOf(position));
                            startActivity(i);
                        }else if (position == 6) {
                            // Writing empty lockType and singalImage is the state that getView
                            // shows as position 6 checked.
                            prefs.setPrefrence("lockType", "");
                            prefs.setPrefrence("singalImage", "");
                        }
                    } else if (id.equals("20")) {
                        // The layout preference is written before LockScreenActivity starts, so
                        // the check moves to this cell when the grid is rebuilt.
                        i = new Intent(context, LockScreenActivity.class);
                        prefs.setPrefrence("layout",String.valueOf(position));
                        i.putExtra("securityGridPosition", String.valueOf(position));
                        startActivity(i);
                    }
                }
            });

            return convertView;
        }

        public class ViewHolder {
            public ImageView info, checked;
        }
    }

    /**
     * Builds a fresh interstitial from the placement id in the string resources and starts loading
     * it. Any exception during setup is only printed, so the screen works without ads.
     */
    private void loadInterstitialAd() {
        Const.setFacebookTest();
        Log.d("load", "function");
        try {
            mFacebookAds = new InterstitialAd(this, getResources().getString(R.string.fb_intertatials_ads2));
            mFacebookAds.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("Erro load", adError.getErrorMessage());
                    Log.d("Erro Code", adError.getErrorCode() + "");
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Showing the ad is left to displayIntertatialAds once loading succeeds; after
                    // one ad has been shown, later loads are kept and not shown.
                    if (!adShown) displayIntertatialAds();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    mFacebookAds.show();
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            mFacebookAds.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Does nothing unless an ad has finished loading. Otherwise it shows a full-screen progress
     * dialog and, after 1000 ms on the main thread's Handler, shows the ad.
     */
    public void displayIntertatialAds() {
        if (mFacebookAds != null && mFacebookAds.isAdLoaded()) {
            final ProgressDialog progressDialog = new ProgressDialog(SecurityActivity.this);
            progressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            progressDialog.setMessage("Loading Ads");
            progressDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the dialog is no longer showing when the delay ends, for example because
                    // the user dismissed it, the ad is skipped.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // adShown is set before show and before the reload, so the next onAdLoaded
                        // does not start another display.
                        adShown = true;
                        mFacebookAds.show();
                        loadInterstitialAd();
                    }
                }
            }, 1000);


        }
    }

}
