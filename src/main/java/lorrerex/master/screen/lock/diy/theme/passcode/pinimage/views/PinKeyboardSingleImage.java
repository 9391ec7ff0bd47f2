/*
 * A twelve-key PIN keypad whose keys show images instead of digits. Each constructor calls init,
 * which inflates the layout and collects the twelve ImageViews into imgArray. It then attaches the
 * click listeners, loads a list of encoded images and decodes one onto each key. A tap plays an
 * alpha animation, vibrates if that is enabled, and forwards a PinButtons value to the
 * PinEntryView given through setPinEntryView; taps before that call are dropped.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.SetImagesPin;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

import java.util.ArrayList;
import java.util.List;

public class PinKeyboardSingleImage extends LinearLayout {
    private PinEntryView pinEntryView;
    /**
     * Slots 0–9 hold the layout keys pinKey1 to pinKey10, slot 10 holds pinKey0 and slot 11 holds
     * the delete key. setupButtons fills the slots, and both the image loop and the listeners
     * index by slot.
     */
    ImageView[] imgArray = new ImageView[12];
    /**
     * Encoded key images, one per slot, in the same order as imgArray.
     */
    private List<String> imgList = new ArrayList<>();
    PINPreferences prefs;
    AppUtil util;

    public PinKeyboardSingleImage(Context context) {
        super(context);
        init();
    }

    public PinKeyboardSingleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinKeyboardSingleImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * setupButtons must run before setupListeners and before the image loop, because both read
     * imgArray. prefs is created after the listeners are attached, which works because the
     * listeners read it only at click time.
     */
    private void init() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The view is inflated with no parent so that the explicit layout params can be applied at
        // addView below, making the keypad fill the width and wrap its height.
        View view = inflate(getContext(), R.layout.activity_keyboard_full_img, null);
        view.setVisibility(VISIBLE);
        setupButtons(view);
        setupListeners();
        prefs = new PINPreferences(getContext());
        util = new AppUtil();
        imgList.clear();
        // A nonzero AppUtil.getActivity selects the images saved in preferences; zero selects the
        // static list held by SetImagesPin.
        if (AppUtil.getActivity != 0){
            imgList = prefs.getMultipleImg();
        }else {
            imgList = SetImagesPin.img;
        }
        // An empty list leaves the keys with their layout images. A non-empty list must hold at
        // least twelve entries, since the loop reads index i for every one of the twelve slots.
        // Entry i is decoded and shown on slot i; for example, entry 11 goes on the delete key.
        if (imgList.size() > 0){
            for (int i = 0; i< imgArray.length;i++)
            {
                String ig =imgList.get(i);
                Bitmap bm = AppUtil.decodeToBase64(ig);
                imgArray[i].setImageBitmap(bm);
            }
        }
        addView(view, layoutParams);
    }

    private void setupButtons(View v) {
        imgArray[0] = (ImageView)v.findViewById(R.id.pinKey1);
        imgArray[1] = (ImageView)v.findViewById(R.id.pinKey2);
        imgArray[2] = (ImageView)v.findViewById(R.id.pinKey3);
        imgArray[3] = (ImageView)v.findViewById(R.id.pinKey4);
        imgArray[4] = (ImageView)v.findViewById(R.id.pinKey5);
        imgArray[5] = (ImageView)v.findViewById(R.id.pinKey6);
        imgArray[6] = (ImageView)v.findViewById(R.id.pinKey7);
        imgArray[7] = (ImageView)v.findViewById(R.id.pinKey8);
        imgArray[8] = (ImageView)v.findViewById(R.id.pinKey9);
        imgArray[9] = (ImageView)v.findViewById(R.id.pinKey10);
        imgArray[10] = (ImageView)v.findViewById(R.id.pinKey0);
        imgArray[11] = (ImageView)v.findViewById(R.id.pinKeyDelete);
    }


    /**
     * The value a key sends follows its slot, not its layout id. Slots 1 to 9 send BUTTON_0 to
     * BUTTON_8 (slot i sends BUTTON_(i-1)), slot 0 sends BUTTON_9, slot 10 sends BUTTON_DOT and
     * slot 11 sends BUTTON_DELETE. Every handler runs the same three steps: an alpha animation on
     * the tapped view, an optional vibration, then forwarding.
     */
    private void setupListeners() {
        imgArray[1].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_0);
            }
        });
        imgArray[2].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_1);
            }
        });
        imgArray[3].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_2);
            }
        });
        imgArray[4].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_3);
            }
        });
        imgArray[5].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_4);
            }
        });
        imgArray[6].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_5);
            }
        });
        imgArray[7].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_6);
            }
        });
        imgArray[8].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_7);
            }
        });
        imgArray[9].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_8);
            }
        });
        imgArray[0].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_9);
            }
        });
        imgArray[11].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_DELETE);
            }
        });
        imgArray[10].setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation myAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha);
                view.startAnimation(myAnim);
                getVibrate();
                setListener(PinButtons.BUTTON_DOT);
            }
        });
    }
    /**
     * Vibrates for 20 ms only when the "switch_vibrate" preference reads "1". A missing value
     * defaults to "0", so vibration stays off until that preference is set.
     */
    public void getVibrate() {
        if (prefs.getPreference("switch_vibrate", "0").equals("1")) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(20);
        }
    }

    /**
     * Keys pressed before setPinEntryView are ignored. Any exception thrown by sendKey is printed
     * and swallowed, so it never propagates out of the click handler.
     */
    private void setListener(PinButtons button) {
        try {
            if (pinEntryView != null) {
                pinEntryView.sendKey(button);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Taps have no effect until this is called. It may be called again to replace the target, and
     * passing null stops forwarding.
     */
    public void setPinEntryView(PinEntryView pinEntryView) {
        this.pinEntryView = pinEntryView;
    }

}
