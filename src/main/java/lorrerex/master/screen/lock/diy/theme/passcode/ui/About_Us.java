/*
 * Shows one of three screens in a single activity, chosen by the string extra "id": "1" shows a
 * static about panel with the installed version name, "2" loads the help page into the WebView,
 * and any other value loads the privacy page. onCreate inflates the layout, BindControl looks up
 * the views, and InitView then sets up the toolbar, the WebView settings and the chosen content.
 * BindControl must run first, or every view field is still null when InitView uses it.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lorrerex.master.screen.lock.diy.theme.passcode.R;

public class About_Us extends AppCompatActivity {
    private Toolbar mToolbar;
    /**
     * Content containers that InitView shows or hides so only one panel is visible; nothing here
     * ever shows linSetting or linFeedback.
     */
    LinearLayout linWebview, linSetting, linFeedback, llAboutUs;
    private String id;
    private WebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        BindControl();
        InitView();


    }

    private void InitView() {
        // The web panel is the default, and the "1" branch swaps it for the about panel.
        linWebview.setVisibility(View.VISIBLE);
        linSetting.setVisibility(View.GONE);
        linFeedback.setVisibility(View.GONE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getTitle());

        getSupportActionBar().setTitle(getResources().getString(R.string.about_us));

        webview.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webview.getSettings();

        // A wide viewport with overview mode fits the loaded page to the screen width, and the
        // built-in controls keep pinch zoom available.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        // The intent must carry an "id" string extra. MainActivity passes "2" for help and "3",
        // which reaches the final branch, for privacy.
        id = getIntent().getExtras().getString("id");
        if (id.equals("1")) {
            getSupportActionBar().setTitle(getResources().getString(R.string.about_us));
            linWebview.setVisibility(View.GONE);
            llAboutUs.setVisibility(View.VISIBLE);

            try {
                // Concatenating with an empty string turns a null versionName into the text
                // "null". With versionName "1.4", the label reads "V 1.4".
                String versionName = "" + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
                TextView txtAppVersion = (TextView) findViewById(R.id.txtAppVersion);
                txtAppVersion.setText("V " + versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id.equals("2")) {
            getSupportActionBar().setTitle(getResources().getString(R.string.help));
            webview.loadUrl(getResources().getString(R.string.help_url));

        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.privacy));
            webview.loadUrl(getResources().getString(R.string.privacy_url));
        }
    }


    private void BindControl() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        linSetting = (LinearLayout) findViewById(R.id.linSetting);
        linWebview = (LinearLayout) findViewById(R.id.linWebview);
        linFeedback = (LinearLayout) findViewById(R.id.linFeedback);
        llAboutUs = (LinearLayout) findViewById(R.id.linAboutUs);
        webview = (WebView) findViewById(R.id.webview);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The toolbar's up arrow, enabled in InitView, arrives as android.R.id.home and closes
        // this screen; other items get the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
