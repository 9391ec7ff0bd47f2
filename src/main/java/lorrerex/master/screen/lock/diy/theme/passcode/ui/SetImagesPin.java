/*
 * Lets the user pick one picture for the single-image PIN keyboard and cuts it into key faces.
 * Tapping the preview opens the system picker. onActivityResult decodes the result, fills the
 * static img list through cutImage and shows the picture. Done refuses to go on until img is
 * filled, then sets AppUtil.KEY_ACTIVITY and starts the screen returned by pinSetupScreen, which
 * also sets AppUtil's routing fields.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.ToolbarFontStyle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one image and cuts it into the twelve key faces of PinKeyboardSingleImage, then hands off
 * to the unlock or PIN setup screen chosen from the stored lockType.
 */
public class SetImagesPin extends AppCompatActivity {

    /**
     * Static, so PinKeyboardSingleImage and PinLockActivity read it. Twelve Base64 tiles in
     * reading order (3 columns x 4 rows); entry i is the face of the keyboard's imgArray[i].
     */
    public static List<String> img = new ArrayList<>();

    Toolbar mToolbar;
    ImageView imgDone;
    ImageView imgPicked;
    /**
     * Style cell passed in by the caller. It is "" when the intent has no extras, and null when
     * the extras lack the key.
     */
    private String pos;
    AppUtil util;
    /**
     * Request code for the picker. onActivityResult does not check it, since this is the only
     * request made.
     */
    private int RESULT_LOAD_IMG = 1;
    private Bitmap selectedImage;
    private Bundle extras;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_images_pin);

        extras = getIntent().getExtras();
        if (extras == null) {
            pos = "";
        } else {
            pos = extras.getString("securityGridPosition");
        }
        // Cleared on every creation so tiles from an earlier visit are not passed on.
        img.clear();
        bindControl();
        initView();
        clickMethod();
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled picker, or one that returns no intent, shows the "not picked" alert.
        if (resultCode == RESULT_OK && data != null) {
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                // Each new pick replaces all twelve tiles, because cutImage clears img first.
                cutImage(selectedImage);
                imgPicked.setImageBitmap(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException from opening or closing the stream shows this alert. If it comes
                // before cutImage, img keeps what it held.
                util.alert("Something went wrong,Try again!");
            }
        } else {
            util.alert("You haven't picked Image");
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

    /**
     * Tile i is column i % 3, row i / 3 of the source, so the keys in reading order show the
     * whole picture. Any remainder pixels at the right and bottom edges are dropped.
     */
    private void cutImage(Bitmap src) {
        // Example: a 900 x 1000 picture gives tiles of 300 x 250. Tile 7 is column 1, row 2, cut
        // at (300, 500).
        int w = src.getWidth() / 3;
        int h = src.getHeight() / 4;
        // Cleared here as well, so a second pick replaces the tiles instead of appending twelve
        // more.
        img.clear();
        for (int i = 0; i < 12; i++) {
            Bitmap tile = Bitmap.createBitmap(src, (i % 3) * w, (i / 3) * h, w, h);
            img.add(AppUtil.encodeToBase64(tile));
        }
    }

    private void initView() {
        //Setting toolbar modification
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.back_button_drawable);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Security Settings");
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.button_font_color));
        ToolbarFontStyle.applyFontForToolbarTitle(this, mToolbar);
        util = new AppUtil(getApplicationContext());
    }

    private void clickMethod() {
        imgPicked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, RESULT_LOAD_IMG);
            }
        });

        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is handed on until an image has been cut into key faces.
                if (img.isEmpty()) {
                    util.alert("You haven't picked Image");
                    return;
                }
                Intent i = pinSetupScreen(getApplicationContext(), pos);
                // "SetImagePin" makes PinViewImage choose the single-image keyboard when it is
                // built during setup.
                AppUtil.KEY_ACTIVITY = "SetImagePin";
                startActivity(i);
                // Finishing removes this screen, so back from the next screen does not return
                // here.
                finish();
            }
        });
    }

    /**
     * Where done leads from this screen and SetMultipleImage, routed as SetColorPattern's done: a
     * stored lock is asked for first (lockType "2" through PatternUnlockActivity with sameLockType
     * = pos, "3"/"4"/"5" through PinUnlockActivity with "pos--lockType"); both go on to
     * PinLockActivity for pos "0" and "1". Without a stored lock, PIN setup opens directly.
     */
    static Intent pinSetupScreen(Context context, String pos) {
        // The default "" means no lock is stored yet, which takes the direct path to
        // PinLockActivity.
        String key_type = new PINPreferences(context).getPreference("lockType", "");
        // Example: pos "1" with lockType "4" gives "1--4"; for a pattern lock it is overwritten
        // with pos alone.
        AppUtil.sameLockType = pos + "--" + key_type;

        if (key_type.equals("2")) {
            AppUtil.sameLockType = pos;
            // getActivity is set to 20 only on the two verify-first paths; the direct path leaves
            // it unchanged.
            AppUtil.getActivity = 20;
            return new Intent(context, PatternUnlockActivity.class);
        } else if (key_type.equals("3") || key_type.equals("4") || key_type.equals("5")) {
            AppUtil.getActivity = 20;
            return new Intent(context, PinUnlockActivity.class);
        }
        return new Intent(context, PinLockActivity.class);
    }

    private void bindControl() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // imgDone is looked up inside the toolbar.
        imgDone = (ImageView) mToolbar.findViewById(R.id.imgDone);
        imgPicked = (ImageView) findViewById(R.id.imgPicked);
    }
}
