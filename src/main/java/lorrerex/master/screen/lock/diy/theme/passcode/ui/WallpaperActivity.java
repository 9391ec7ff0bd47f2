package lorrerex.master.screen.lock.diy.theme.passcode.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.GridView;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.adapter.WallpaperAdapter;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.ToolbarFontStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of the built-in wallpapers; a tap opens DisplayWallpaper, and the check mark follows the
 * saved one.
 */
public class WallpaperActivity extends AppCompatActivity implements DisplayWallpaper.WallpaperSelectionListener {

    /**
     * Read by DisplayWallpaper in its onCreate, so it is set here before any cell can open it.
     */
    public static DisplayWallpaper.WallpaperSelectionListener wallpaperSelectionListener;

    Toolbar toolbar;
    GridView gridWallpaper;
    private WallpaperAdapter wallpaperAdapter;
    private List<String> wallpaperList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        wallpaperSelectionListener = this;
        bindControl();
        initView();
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

    /**
     * Called by DisplayWallpaper after it saved the "wallpaper   " preference; redraws the check
     * marks.
     */
    @Override
    public void onWallpaperSet() {
        wallpaperAdapter.notifyDataSetChanged();
    }

    private void bindControl() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        gridWallpaper = (GridView) findViewById(R.id.gridWallpaper);
    }

    private void initView() {
        //Setting toolbar modification
        Drawable upArrow = ContextCompat.getDrawable(getApplicationContext(), R.drawable.back_button_drawable);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Wallpaper");
        toolbar.setTitleTextColor(ContextCompat.getColor(getApplicationContext(), R.color.button_font_color));
        ToolbarFontStyle.applyFontForToolbarTitle(this, toolbar);

        // One "assets://" URI per thumbnail, sorted by name so wall_1.jpg comes first.
        wallpaperList = new ArrayList<>();
        try {
            String[] files = getAssets().list("New_wallpaper_thumbnail");
            Arrays.sort(files);
            for (String file : files) {
                wallpaperList.add("assets://New_wallpaper_thumbnail/" + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        wallpaperAdapter = new WallpaperAdapter(this, wallpaperList);
        gridWallpaper.setAdapter(wallpaperAdapter);
    }
}
