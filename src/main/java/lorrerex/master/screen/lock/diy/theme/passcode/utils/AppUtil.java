package lorrerex.master.screen.lock.diy.theme.passcode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shared state of the lock flows and small helpers: Base64 images, toasts, the colour palette and
 * images from assets.
 */
public class AppUtil {

    /**
     * Which flow a screen serves: 0 setup, 10 the lock screen, 20 asking for the old lock before a
     * new one is set, 30 a check only.
     */
    public static int getActivity = 0;
    /**
     * The setup screen that leads to PinLockActivity: "SetColorPattern", "SetImagePin" or
     * "SetMultipleImage".
     */
    public static String KEY_ACTIVITY = "";
    /**
     * The next setup screen after the old lock is given, as SetColorPattern's done writes it.
     */
    public static String sameLockType = "";

    private Context context;

    public AppUtil() {
    }

    public AppUtil(Context context) {
        this.context = context;
    }

    public static Bitmap decodeToBase64(String input) {
        byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    public static String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    public void alert(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public ArrayList<Integer> getColors() {
        return Colors.fetchColors();
    }

    /**
     * The chosen wallpaper (preference "wallpaper   "); "500", no choice yet, is the first
     * built-in one.
     */
    public Bitmap getWallpaper() {
        String name = new PINPreferences(context).getPreference("wallpaper   ", "500");
        if (name.equals("500")) {
            name = "assets://New_wallpaper_thumbnail/wall_1.jpg";
        }
        return getImageFromAssest(name);
    }

    /**
     * Opens an "assets://folder/file" name from the app's assets; null when it can't be read.
     */
    public Bitmap getImageFromAssest(String name) {
        try {
            InputStream in = context.getAssets().open(name.replace("assets://", ""));
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
