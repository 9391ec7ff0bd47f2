package lorrerex.master.screen.lock.diy.theme.passcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock's settings: plain string values, and the chosen colours and key images as lists kept
 * in order under numbered keys.
 */
public class PINPreferences {
    private static final String PREFS_NAME = "PINPreferences";
    private SharedPreferences prefs;

    public PINPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getPreference(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setPrefrence(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Stores the chosen palette indexes (indexes into AppUtil.getColors), in order.
     */
    public void addColor(List<Integer> colors) {
        List<String> list = new ArrayList<>();
        for (Integer color : colors) {
            list.add(String.valueOf(color));
        }
        putList("color", list);
    }

    public ArrayList<Integer> getColor() {
        ArrayList<Integer> colors = new ArrayList<>();
        for (String color : getList("color")) {
            colors.add(Integer.parseInt(color));
        }
        return colors;
    }

    /**
     * Stores the Base64 key images, in key order.
     */
    public void addMultipleImage(List<String> images) {
        putList("image", images);
    }

    public List<String> getMultipleImg() {
        return getList("image");
    }

    private void putList(String name, List<String> list) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name + "_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(name + "_" + i, list.get(i));
        }
        editor.commit();
    }

    private List<String> getList(String name) {
        List<String> list = new ArrayList<>();
        int size = prefs.getInt(name + "_size", 0);
        for (int i = 0; i < size; i++) {
            list.add(prefs.getString(name + "_" + i, ""));
        }
        return list;
    }
}
