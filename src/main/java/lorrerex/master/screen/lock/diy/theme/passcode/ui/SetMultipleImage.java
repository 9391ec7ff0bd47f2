/*
 * Lets the user give each of the twelve keys of the multiple-image PIN keyboard its own picture.
 * Tapping a cell stores its index in click and opens the system picker. onActivityResult decodes
 * the result, stores it in img1 at that index and shows it in the same cell. Done goes on once any
 * image is stored: it sets KEY_ACTIVITY and starts the screen from SetImagesPin.pinSetupScreen.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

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
import lorrerex.master.screen.lock.diy.theme.passcode.utils.ToolbarFontStyle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one image per key of PinKeyboardMultipleImage, then hands off to the unlock or PIN setup
 * screen chosen from the stored lockType.
 */
public class SetMultipleImage extends AppCompatActivity {

    /**
     * Static, so PinKeyboardMultipleImage and PinLockActivity read it. Empty until the first pick,
     * then twelve Base64 entries ("" for a key not picked); entry j is the face of the keyboard's
     * img[j]: 0..8 digits 0..8, 9 the dot key, 10 digit 9, 11 delete.
     */
    public static List<String> img1 = new ArrayList<>();

    /**
     * Index j is the cell for key j, in the same order as img1.
     */
    ImageView[] imgArray = new ImageView[12];
    /**
     * Index of the last tapped cell, 0 to 11. It is set before each picker launch and read when
     * that picker's result arrives.
     */
    int click;
    Toolbar mToolbar;
    ImageView imgDone;
    /**
     * Style cell from the caller, passed on to pinSetupScreen; "" when the intent has no extras.
     */
    private String pos;
    AppUtil util;
    private int RESULT_LOAD_IMG = 1;
    private Bitmap selectedImage;
    private Bundle extras;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_multiple_image);

        extras = getIntent().getExtras();
        if (extras == null) {
            pos = "";
        } else {
            pos = extras.getString("securityGridPosition");
        }
        // Cleared on every creation so images from an earlier visit are not passed on.
        img1.clear();
        bindControl();
        initView();
        clickMethod();
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled picker, or one that returns no intent, shows the "not picked" alert. The
        // picked image goes to the cell last tapped.
        if (resultCode == RESULT_OK && data != null) {
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                // The whole picture is decoded at full size and stored Base64-encoded, not cut
                // into tiles.
                selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                // Padded to twelve on the first pick, so any key index can be set.
                if (img1.isEmpty()) {
                    // Example: picking for cell 4 first gives twelve entries with only entry 4
                    // filled; the rest stay "" until picked.
                    for (int j = 0; j < imgArray.length; j++) {
                        img1.add("");
                    }
                }
                // A second pick for the same cell replaces its entry.
                img1.set(click, AppUtil.encodeToBase64(selectedImage));
                imgArray[click].setImageBitmap(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException from opening or closing the stream shows this alert and leaves
                // img1 and the cell unchanged.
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
        // Tapping cell j makes it the target of the next picked image.
        for (int j = 0; j < imgArray.length; j++) {
            // Copied into a final local because the anonymous listener can only capture an
            // effectively final value, and j changes on every pass.
            final int finalJ = j;
            imgArray[j].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click = finalJ;
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(photoPickerIntent, RESULT_LOAD_IMG);
                }
            });
        }

        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is handed on until at least one key has an image.
                if (img1.isEmpty()) {
                    util.alert("You haven't picked Image");
                    return;
                }
                Intent i = SetImagesPin.pinSetupScreen(getApplicationContext(), pos);
                // "SetMultipleImage" makes PinViewImage build the uncoloured multiple-image
                // keyboard during setup.
                AppUtil.KEY_ACTIVITY = "SetMultipleImage";
                startActivity(i);
                // Finishing removes this screen, so back from the next screen does not return
                // here.
                finish();
            }
        });
    }

    private void bindControl() {
        // imgKey0..imgKey11 fill slots 0..11, matching img1 and the keyboard's img order.
        imgArray[0] = (ImageView) findViewById(R.id.imgKey0);
        imgArray[1] = (ImageView) findViewById(R.id.imgKey1);
        imgArray[2] = (ImageView) findViewById(R.id.imgKey2);
        imgArray[3] = (ImageView) findViewById(R.id.imgKey3);
        imgArray[4] = (ImageView) findViewById(R.id.imgKey4);
        imgArray[5] = (ImageView) findViewById(R.id.imgKey5);
        imgArray[6] = (ImageView) findViewById(R.id.imgKey6);
        imgArray[7] = (ImageView) findViewById(R.id.imgKey7);
        imgArray[8] = (ImageView) findViewById(R.id.imgKey8);
        imgArray[9] = (ImageView) findViewById(R.id.imgKey9);
        imgArray[10] = (ImageView) findViewById(R.id.imgKey10);
        imgArray[11] = (ImageView) findViewById(R.id.imgKey11);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // imgDone is looked up inside the toolbar.
        imgDone = (ImageView) mToolbar.findViewById(R.id.imgDone);
    }
}
