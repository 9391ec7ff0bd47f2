/*
 * Lets the user build a sequence of ten colours from the palette returned by AppUtil.getColors,
 * optionally adds a photo picked from the gallery, then opens a lock or unlock screen. Each of the
 * ten circles holds an index into colorList, kept in the static ChooseColorList. Tapping a circle
 * makes it the target stored in click and highlights its stroke, and tapping a palette entry
 * recolours that target through setcolor. The "securityGridPosition" value decides whether lin0
 * and the photo circle show and which screen the done button opens. On done, the photo is stored
 * as Base64 in the static data and AppUtil static fields are set before the next screen starts.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.ToolbarFontStyle;
import lorrerex.master.screen.lock.diy.theme.passcode.widget.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class SetColorPattern extends AppCompatActivity {

    ColorListAdapter mAdapter;
    /**
     * Static, and reset to empty in every onCreate, so a photo from an earlier visit is not
     * carried over. It is only filled when the photo circle is visible at done.
     */
    public static String data = "";
    /**
     * Ten circles, filled by bindControl. Index i here matches index i in imgStroke and
     * ChooseColorList.
     */
    ImageView[] imgArray = new ImageView[10];
    /**
     * Index of the circle that setcolor recolours. It stays 0 until a circle is tapped, so palette
     * taps first change circle 0.
     */
    int click;
    ImageView imgDone;
    ImageView reverse;
    ImageView[] imgStroke = new ImageView[10];
    /**
     * Holds one colorList index for each circle, not a colour value. getRandomColor clears and
     * refills it, and setcolor overwrites one slot.
     */
    public static ArrayList<Integer> ChooseColorList = new ArrayList<>();
    RecyclerView searchListView;
    LinearLayoutManager mLayoutManager_Linear;

    Toolbar mToolbar;
    LinearLayout lin0;
    CircleImageView img_profile;
    private String pos;
    PINPreferences p;
    AppUtil util;
    /**
     * Palette position, as a string, of the entry that shows the check. When empty, no entry is
     * checked.
     */
    String selection = "";
    public ArrayList<Integer> colorList = new ArrayList<>();
    private int RESULT_LOAD_IMG = 1;
    private Bitmap selectedImage;
    private Bundle extras;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_color_pattern);

        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
            if (extras == null) {
                pos = "";
            } else {
                pos = extras.getString("securityGridPosition");
            }
        } else {
            pos = savedInstanceState.getString("securityGridPosition");
        }
        // Clears the static photo data before anything else can read it during this visit.
        data = "";
        // Order matters here. bindControl finds the views, initView loads colorList and the
        // adapter, and clickMethod attaches listeners. getRandomColor comes last because it draws
        // from colorList.
        bindControl();
        initView();
        clickMethod();

        // The lin0 row shows for positions "2" and "3" and stays invisible for "4" and "5",
        // keeping its space in the layout.
        if (pos.equals("2") || pos.equals("3")) {
            lin0.setVisibility(View.VISIBLE);
        } else {
            lin0.setVisibility(View.INVISIBLE);
        }

        getRandomColor();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("securityGridPosition", pos);
    }

    /**
     * Only the gallery pick is started for a result, so reqCode is not checked. A cancelled pick
     * shows the alert. A picked image is decoded into selectedImage, and its thumbnail is loaded
     * into the photo circle only if that circle is visible.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                if (img_profile.getVisibility() == View.VISIBLE) {
                    Glide.with(getApplicationContext()).load(imageUri.toString())
                            .thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.add_img).into(img_profile);
                }
            } catch (IOException e) {
                e.printStackTrace();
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
        getSupportActionBar().getThemedContext();
        mToolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.button_font_color));
        ToolbarFontStyle.applyFontForToolbarTitle(this, mToolbar);
        p = new PINPreferences(getApplicationContext());
        util = new AppUtil(getApplicationContext());

        colorList = util.getColors();
        mAdapter = new ColorListAdapter(this, colorList);
        mLayoutManager_Linear = new LinearLayoutManager(this);
        mLayoutManager_Linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchListView.setLayoutManager(mLayoutManager_Linear);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchListView.setAdapter(mAdapter);
        // The photo circle is hidden for positions "4" and "2" and shown for "3" and "5".
        if (pos.equals("4") || pos.equals("2")) {
            img_profile.setVisibility(View.GONE);
        } else {
            img_profile.setVisibility(View.VISIBLE);

        }
    }

    private void clickMethod() {
        img_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, RESULT_LOAD_IMG);
            }
        });
        // finalI copies the loop index so each listener keeps its own circle. Example: tapping
        // circle 3 whose stored index is 7 scrolls the palette to 7, sets selection to "7" so
        // entry 7 shows the check, and leaves only stroke 3 visible.
        for (int i = 0; i < imgArray.length; i++) {
            final int finalI = i;
            imgArray[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchListView.setVisibility(View.VISIBLE);
                    click = finalI;
                    searchListView.smoothScrollToPosition(ChooseColorList.get(finalI));
                    selection = String.valueOf(ChooseColorList.get(finalI));
                    mAdapter.notifyDataSetChanged();
                    for (int j = 0; j < imgStroke.length; j++) {
                        if (finalI == j) {
                            imgStroke[j].setVisibility(View.VISIBLE);
                        } else {
                            imgStroke[j].setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }

        reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRandomColor();
            }
        });

        // When the photo circle is visible, its current drawing is captured and Base64-encoded
        // into data before the next screen opens.
        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = null;
                if (img_profile.getVisibility() == View.VISIBLE) {
                    img_profile.setDrawingCacheEnabled(true);
                    Bitmap bitmap = img_profile.getDrawingCache();
                    data = AppUtil.encodeToBase64(bitmap);

                }

                // sameLockType joins pos and the stored lock type. For example, pos "3" with no
                // stored type gives "3--". For lockType "2" it is overwritten with pos alone.
                String key_type = p.getPreference("lockType", "");
                AppUtil.sameLockType = pos + "--" + key_type;

                // An existing lock type decides first: "2" opens PatternUnlockActivity, and "3",
                // "4" or "5" open PinUnlockActivity, both with getActivity set to 20. With no
                // stored type, pos "4" or "5" opens PatternLockActivity and "2" or "3" opens
                // PinLockActivity.
                if (key_type.equals("2")) {
                    AppUtil.sameLockType = pos;
                    AppUtil.getActivity = 20;
                    i = new Intent(getApplicationContext(), PatternUnlockActivity.class);
                } else if (key_type.equals("3") || key_type.equals("4") || key_type.equals("5")) {
                    AppUtil.getActivity = 20;
                    i = new Intent(getApplicationContext(), PinUnlockActivity.class);
                } else if (pos.equals("4") || pos.equals("5")) {
                    i = new Intent(getApplicationContext(), PatternLockActivity.class);
                } else if (pos.equals("2") || pos.equals("3")) {
                    i = new Intent(getApplicationContext(), PinLockActivity.class);
                }
                AppUtil.KEY_ACTIVITY = "SetColorPattern";
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * The pos parameter hides the field of the same name: it is the palette index, not the grid
     * position. Example: with click at 2, picking palette entry 5 tints circle 2 with colorList's
     * colour 5 and stores 5 in ChooseColorList slot 2.
     */
    public void setcolor(int color, int pos) {
        Drawable myIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.image_circle_small);
        imgArray[click].setImageDrawable(myIcon);
        imgArray[click].setColorFilter(color);
        ChooseColorList.set(click, pos);
    }

    /**
     * Each circle gets a palette index from 1 to colorList.size() - 1, because nextInt(size - 1)
     * returns 0 to size - 2 before the +1. Index 0 is never drawn, and colorList needs at least
     * two entries for the bound to be positive.
     */
    private void getRandomColor() {
        ChooseColorList.clear();
        Random rand = new Random();
        for (int i = 0; i < imgArray.length; i++) {
            int diceRoll = rand.nextInt(colorList.size() - 1) + 1;
            Drawable myIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.image_circle_small);
            imgArray[i].setImageDrawable(myIcon);
            imgArray[i].setColorFilter(colorList.get(diceRoll));
            ChooseColorList.add(diceRoll);
        }
    }

    /**
     * The done and shuffle buttons are looked up inside the toolbar, so bindControl must run after
     * setContentView.
     */
    private void bindControl() {
        imgArray[0] = (ImageView) findViewById(R.id.image1);
        imgArray[1] = (ImageView) findViewById(R.id.image2);
        imgArray[2] = (ImageView) findViewById(R.id.image3);
        imgArray[3] = (ImageView) findViewById(R.id.image4);
        imgArray[4] = (ImageView) findViewById(R.id.image5);
        imgArray[5] = (ImageView) findViewById(R.id.image6);
        imgArray[6] = (ImageView) findViewById(R.id.image7);
        imgArray[7] = (ImageView) findViewById(R.id.image8);
        imgArray[8] = (ImageView) findViewById(R.id.image9);
        imgArray[9] = (ImageView) findViewById(R.id.image10);
        imgStroke[0] = (ImageView) findViewById(R.id.stroke1);
        imgStroke[1] = (ImageView) findViewById(R.id.stroke2);
        imgStroke[2] = (ImageView) findViewById(R.id.stroke3);
        imgStroke[3] = (ImageView) findViewById(R.id.stroke4);
        imgStroke[4] = (ImageView) findViewById(R.id.stroke5);
        imgStroke[5] = (ImageView) findViewById(R.id.stroke6);
        imgStroke[6] = (ImageView) findViewById(R.id.stroke7);
        imgStroke[7] = (ImageView) findViewById(R.id.stroke8);
        imgStroke[8] = (ImageView) findViewById(R.id.stroke9);
        imgStroke[9] = (ImageView) findViewById(R.id.stroke10);
        img_profile = (CircleImageView) findViewById(R.id.profile_image);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        imgDone = (ImageView) mToolbar.findViewById(R.id.imgDone);
        reverse = (ImageView) mToolbar.findViewById(R.id.reverse);
        searchListView = (RecyclerView) findViewById(R.id.searchListView);
        lin0 = (LinearLayout) findViewById(R.id.lin0);
    }

    /**
     * Receives the same ArrayList object as colorList, so changes to either are seen by both.
     * getItemCount reads the outer colorList directly.
     */
    class ColorListAdapter extends RecyclerView.Adapter<ColorViewHolder> {

        private Activity mContext;
        ArrayList<Integer> list = new ArrayList<>();

        public ColorListAdapter(Activity c, ArrayList<Integer> list) {
            mContext = c;
            this.list = list;
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_item, viewGroup, false);
            return new ColorViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, final int position) {

            try {

                // Each entry's background is its palette colour. The check shows only where the
                // position equals the parsed selection.
                holder.recycleColor.setBackgroundColor(list.get(position));

                if (selection.equals("")) {
                    holder.check.setVisibility(View.GONE);

                } else {

                    if (position == Integer.parseInt(selection)) {
                        holder.check.setVisibility(View.VISIBLE);

                    } else {
                        holder.check.setVisibility(View.GONE);
                    }
                }

                // Tapping an entry makes it the selection, recolours the current target circle,
                // and rebinds everything so only this entry keeps the check.
                holder.recycleColor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selection = String.valueOf(position);
                        setcolor(list.get(position), position);
                        notifyDataSetChanged();
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            if (colorList.size() == 0) {
                return 0;
            } else {
                return colorList.size();
            }
        }

        /**
         * Returning the position gives every entry its own view type, so a holder is never rebound
         * to a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Holds the colour block and check image of one palette entry, found once when the holder is
     * created.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout recycleColor;
        ImageView check;

        public ColorViewHolder(View convertView) {
            super(convertView);
            recycleColor = (RelativeLayout) convertView.findViewById(R.id.recycleColor);
            check = (ImageView) convertView.findViewById(R.id.check);

        }
    }
}
