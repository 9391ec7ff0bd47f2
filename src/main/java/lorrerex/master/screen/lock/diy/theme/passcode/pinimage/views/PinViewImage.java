/*
 * Builds the PIN screen as a vertical stack: a PinEntryView on top and one keyboard under it, with
 * the keyboard wired to that entry view so its key presses reach it. The keyboard type is fixed
 * once in init. setModeSetup and setModeAuthenticate only forward to the entry view.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.SetColorPattern;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

import java.util.ArrayList;

/**
 * The PIN screen's view: a PinEntryView above the keyboard of the lock. While a lock is set up
 * (AppUtil.getActivity 0) the setup screen in AppUtil.KEY_ACTIVITY picks the keyboard, otherwise
 * the stored lockType: image PIN "4", multiple-image PIN "5", colour PIN "3".
 */
public class PinViewImage extends LinearLayout {

    PinEntryView pinEntryView;
    PINPreferences prefs;

    public PinViewImage(Context context) {
        super(context);
        init();
    }

    public PinViewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        prefs = new PINPreferences(getContext());
        // Added first, so it sits above the keyboard in the vertical layout.
        pinEntryView = new PinEntryView(getContext());
        addView(pinEntryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        String type;
        if (AppUtil.getActivity == 0) {
            type = AppUtil.KEY_ACTIVITY.equals("SetImagePin") ? "4"
                    : AppUtil.KEY_ACTIVITY.equals("SetMultipleImage") ? "5" : "3";
        } else {
            type = prefs.getPreference("lockType", "");
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Only "4" gets the single-image keyboard. Every other type, including an empty lockType,
        // gets the multiple-image keyboard, which is coloured unless the type is "5".
        if (type.equals("4")) {
            PinKeyboardSingleImage keyboard = new PinKeyboardSingleImage(getContext());
            keyboard.setPinEntryView(pinEntryView);
            addView(keyboard, params);
        } else {
            PinKeyboardMultipleImage keyboard = new PinKeyboardMultipleImage(getContext());
            keyboard.setPinEntryView(pinEntryView);
            if (!type.equals("5")) {
                colorKeys(keyboard);
            }
            addView(keyboard, params);
        }
    }

    /**
     * The colour PIN: digit d's key is a circle in the d-th chosen colour; the dot and delete keys
     * keep their own faces.
     */
    private void colorKeys(PinKeyboardMultipleImage keyboard) {
        // palette maps a colour index to a colour value. chosen holds, per digit, an index into
        // palette: the setup screen's list during setup, and the saved colours otherwise.
        ArrayList<Integer> palette = new AppUtil().getColors();
        ArrayList<Integer> chosen = AppUtil.getActivity == 0 ? SetColorPattern.ChooseColorList : prefs.getColor();
        // Keys 9 and 11 are the dot and delete keys; they get their fixed faces before the digit
        // keys are coloured.
        keyboard.img[9].setImageResource(R.drawable.back_button_drawable);
        keyboard.img[11].setImageResource(R.drawable.ic_delete);
        // Stops at the shorter of ten digits and the chosen list, so a list of six colours leaves
        // digits 6 to 9 untouched.
        for (int digit = 0; digit < 10 && digit < chosen.size(); digit++) {
            // Keys 0 to 8 are digits 0 to 8; key 10 is digit 9.
            int key = digit < 9 ? digit : 10;
            keyboard.img[key].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.image_circle_small));
            // Example: if chosen.get(2) is 5, key 2 is tinted with palette.get(5).
            keyboard.img[key].setColorFilter(palette.get(chosen.get(digit)));
        }
    }

    public void setModeSetup(PinEntrySetupListener listener) {
        pinEntryView.setModeSetup(listener);
    }

    public void setModeAuthenticate(PinEntryAuthenticationListener listener) {
        pinEntryView.setModeAuthenticate(listener);
    }
}
