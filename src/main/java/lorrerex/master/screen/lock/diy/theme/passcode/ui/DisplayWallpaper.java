/*
 * Previews one asset image by name and, when the button is pressed, stores that name as the chosen
 * wallpaper, notifies the listener and closes. The listener is copied from a static field on
 * WallpaperActivity at creation. That field must be set before this activity starts, because
 * onWallpaperSet is called without a null check before finish().
 */
package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.flaviofaria.kenburnsview.KenBurnsView;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.AppUtil;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

/**
 * Displays an image to set as the lock screen wallpaper
 */
public class DisplayWallpaper extends AppCompatActivity {
    private Bitmap bit;
    private Button btnWallpaper;
    KenBurnsView img;
    private String name;
    PINPreferences p;
    AppUtil util;
    public WallpaperSelectionListener wallpaperSelectionListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_wallpaper);
        wallpaperSelectionListener = WallpaperActivity.wallpaperSelectionListener;
        img = (KenBurnsView) findViewById(R.id.image_ken);
        btnWallpaper = (Button) findViewById(R.id.setWallpaper);
        // The extra key includes trailing spaces and must match the sender's key character for
        // character. The same key is used for the preference saved in the click handler.
        this.name = getIntent().getExtras().getString("wallpaper   ");
        this.p = new PINPreferences(getApplicationContext());
        this.util = new AppUtil(getApplicationContext());
        this.bit = this.util.getImageFromAssest(this.name);
        this.img.setImageBitmap(this.bit);
        this.btnWallpaper.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DisplayWallpaper.this.p.setPrefrence("wallpaper   ", DisplayWallpaper.this.name);
                DisplayWallpaper.this.wallpaperSelectionListener.onWallpaperSet();
                DisplayWallpaper.this.finish();
            }
        });
    }

    /**
     * Called after the selected name has been written to preferences and before this screen
     * finishes.
     */
    public interface WallpaperSelectionListener {
        void onWallpaperSet();
    }
}
