/*
 * Callbacks for each step of setting a new PIN: entry, confirmation, success or mismatch.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views;

public interface PinEntrySetupListener
{
    public void onPinEntered(String mPin);

    public void onPinConfirmed(String pin);

    public void onPinSet(String pin);

    public void onPinMismatch();
}
