// Stand-in for the maker's ad and install-count library (not available here): its "more apps"
// screen, as a plain screen that shows no ads.
package com.dwi.lib.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A plain screen in place of the library's list of the maker's other apps.
 */
public class AppAdsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("More apps");
        setContentView(text);
    }
}
