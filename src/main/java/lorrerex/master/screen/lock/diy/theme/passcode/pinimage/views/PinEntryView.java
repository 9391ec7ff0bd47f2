/*
 * Turns key presses into a four-digit PIN and acts once the PIN is full. sendKey edits the entry
 * and redraws the dots. On the fourth digit it clears the entry and hands the PIN to whichever
 * mode is set. Setup needs two equal entries in a row before storing the PIN under "pin" in
 * PINPreferences, and authenticate compares against that stored value. Each set-mode method nulls
 * the other listener, so only one mode is ever active.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

/**
 * Collects the keys of a PIN keyboard and shows one dot per entered digit. In setup mode a PIN is
 * entered twice and stored; in authenticate mode it is checked against the stored one.
 */
public class PinEntryView extends TextView {

    public static final int PIN_LENGTH = 4;

    /**
     * Digits typed so far, never longer than PIN_LENGTH; it is emptied as soon as it reaches that
     * length.
     */
    private StringBuilder entry = new StringBuilder();
    /**
     * First of the two setup entries; null when the next full entry counts as a first one.
     */
    private String firstPin;
    private PinEntrySetupListener setupListener;
    private PinEntryAuthenticationListener authenticationListener;
    PINPreferences prefs;

    public PinEntryView(Context context) {
        super(context);
        init();
    }

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        prefs = new PINPreferences(getContext());
        setGravity(Gravity.CENTER);
        setTextSize(28);
        setTextColor(Color.WHITE);
        showEntry();
    }

    public void setModeSetup(PinEntrySetupListener listener) {
        setupListener = listener;
        authenticationListener = null;
        firstPin = null;
        clear();
    }

    public void setModeAuthenticate(PinEntryAuthenticationListener listener) {
        authenticationListener = listener;
        setupListener = null;
        clear();
    }

    /**
     * Digits add to the entry and delete removes the last one; the dot key adds nothing.
     */
    public void sendKey(PinButtons button) {
        if (button == PinButtons.BUTTON_DELETE) {
            if (entry.length() > 0) {
                entry.deleteCharAt(entry.length() - 1);
            }
        } else if (button != PinButtons.BUTTON_DOT && entry.length() < PIN_LENGTH) {
            // The key's ordinal in PinButtons is appended as its digit.
            entry.append(button.ordinal());
        }
        showEntry();
        if (entry.length() == PIN_LENGTH) {
            String pin = entry.toString();
            // Cleared before the listeners run, so a listener sees empty dots and the next key
            // starts a new entry.
            clear();
            if (setupListener != null) {
                onSetupEntry(pin);
            } else if (authenticationListener != null) {
                // Compared with the value saved under "pin" in setup mode. With nothing saved, the
                // default "" never equals a four-digit entry.
                if (pin.equals(prefs.getPreference("pin", ""))) {
                    authenticationListener.onPinCorrect();
                } else {
                    authenticationListener.onPinWrong();
                }
            }
        }
    }

    private void onSetupEntry(String pin) {
        if (firstPin == null) {
            firstPin = pin;
            setupListener.onPinEntered(pin);
        } else if (firstPin.equals(pin)) {
            // Reset before storing, so a later setup round starts from a first entry again.
            firstPin = null;
            prefs.setPrefrence("pin", pin);
            setupListener.onPinConfirmed(pin);
            setupListener.onPinSet(pin);
        } else {
            // A mismatch drops the first entry as well, so setup restarts from the beginning
            // instead of asking only for the confirmation.
            firstPin = null;
            setupListener.onPinMismatch();
        }
    }

    private void clear() {
        entry.setLength(0);
        showEntry();
    }

    private void showEntry() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < PIN_LENGTH; i++) {
            // One filled dot per entered digit and an open circle for each remaining place; two
            // digits show as two filled and two open.
            dots.append(i < entry.length() ? "\u25CF" : "\u25CB");
        }
        setText(dots);
    }
}
