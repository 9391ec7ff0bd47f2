/*
 * Callback that receives each key press on a PIN keyboard.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.pinimage.views;

public interface PinKeyboardListener
{
    public void onButtonClick(PinButtons button);
}
