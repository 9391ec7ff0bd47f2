/*
 * Callbacks for the result of checking an entered PIN.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views;

public interface PinEntryAuthenticationListener
{
    public void onPinCorrect();

    public void onPinWrong();
}
