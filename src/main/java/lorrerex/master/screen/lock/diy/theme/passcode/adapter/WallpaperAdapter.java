/*
 * Supplies grid cells for a list of wallpaper image URIs. Each cell shows its image through the
 * Universal Image Loader singleton, plus a check mark when its URI matches the wallpaper saved in
 * PINPreferences. Tapping an image starts DisplayWallpaper with that URI. The adapter itself
 * writes no preference, so the check marks change only when getView runs again.
 */
package lorrerex.master.screen.lock.diy.theme.passcode.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import lorrerex.master.screen.lock.diy.theme.passcode.R;
import lorrerex.master.screen.lock.diy.theme.passcode.ui.DisplayWallpaper;
import lorrerex.master.screen.lock.diy.theme.passcode.utils.PINPreferences;

import java.util.List;

public class WallpaperAdapter extends BaseAdapter
{

    public int res;
    /**
     * The context.
     */
    private Context context;

    /**
     * The wallpaper image URIs.
     */
    private List<String> list;

    PackageManager packageManager;

    private LayoutInflater inflater = null;
    PINPreferences preferences;
    /**
     * Holds the two ImageViews of one cell, kept in the cell's tag so recycled cells skip
     * findViewById.
     */
    public class ViewHolder {
        public ImageView info;
        public ImageView checked;

    }
    /**
     * Instantiates a new wallpaper adapter.
     *
     * @param c the context
     * @param list the wallpaper image URIs
     */
    public WallpaperAdapter(Context c, List<String> list) {
        context = c;
        this.list = list;
        packageManager = c.getPackageManager();
        // A single PINPreferences instance is created here and read on every getView call.
        preferences = new PINPreferences(c);
        inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    public int getCount() {
        return list.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    public Object getItem(int position) {
        // Returns the position itself, not the URI, so callers needing the URI must index the
        // list.
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    int index;

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh cell must be inflated; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.security_grid_item,parent,false);
            holder.info = (ImageView) convertView.findViewById(R.id.myImageView);
            holder.info.setDrawingCacheEnabled(true);
            holder.checked = (ImageView) convertView.findViewById(R.id.checked);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // "500" means no wallpaper chosen yet: the first built-in wallpaper is the default
        if (preferences.getPreference("wallpaper   ", "500").equals("500")) {
            if (list.get(position).equals("assets://New_wallpaper_thumbnail/wall_1.jpg"))
            {
                holder.checked.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.checked.setVisibility(View.GONE);
            }
        }
        else {
            if (list.get(position).equals(preferences.getPreference("wallpaper   ", "500")))
            {
                holder.checked.setVisibility(View.VISIBLE);
            }
            else
            {
                // Hiding the mark explicitly matters because a recycled cell keeps the visibility
                // set for its previous position.
                holder.checked.setVisibility(View.GONE);
            }
        }



        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        imageLoader.displayImage(list.get(position), holder.info);



        holder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DisplayWallpaper.class);
                intent.putExtra("wallpaper   ", list.get(position));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context given to the
                // constructor is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);


            }
        });

        return convertView;
    }

}
