package lorrerex.master.screen.lock.diy.theme.passcode.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The chosen wallpaper, blurred, as the background of the PIN and pattern screens.
 */
public class BlurEffect {
    private static final int SCALE = 8;

    public static Bitmap bg(Context context) {
        Bitmap wallpaper = new AppUtil(context).getWallpaper();
        if (wallpaper == null) {
            return null;
        }
        // Shrinking then stretching back with filtering smooths the picture into a blur.
        Bitmap small = Bitmap.createScaledBitmap(wallpaper, Math.max(1, wallpaper.getWidth() / SCALE),
                Math.max(1, wallpaper.getHeight() / SCALE), true);
        return Bitmap.createScaledBitmap(small, wallpaper.getWidth(), wallpaper.getHeight(), true);
    }
}
