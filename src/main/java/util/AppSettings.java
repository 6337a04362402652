package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.launcher.galaxys20.ultra.R;

import java.util.ArrayList;
import java.util.List;

/** The launcher's settings, in the app's default preferences under string-resource keys. */
public final class AppSettings {
    private static AppSettings instance;
    public final Context context;
    public final SharedPreferences prefs;

    private AppSettings(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Called once at start, by the application. */
    public static void init(Context context) {
        instance = new AppSettings(context);
    }

    public static AppSettings get() {
        return instance;
    }

    public boolean getBool(int key, boolean defaultValue) {
        return prefs.getBoolean(context.getString(key), defaultValue);
    }

    public void setBool(int key, boolean value) {
        prefs.edit().putBoolean(context.getString(key), value).apply();
    }

    public String getString(int key, String defaultValue) {
        return prefs.getString(context.getString(key), defaultValue);
    }

    /** Stores the values in their order. */
    public void setStringList(int key, ArrayList<String> values) {
        prefs.edit().putString(context.getString(key), TextUtils.join(",", values)).apply();
    }

    /** The saved minibar actions in saved order, unknown names skipped; every action until a list is saved. */
    public ArrayList<LauncherAction.ActionItem> getMinibarItems() {
        List<LauncherAction.ActionItem> actions = LauncherAction.getActions(context);
        String saved = getString(R.string.pref_key__minibar_items, null);
        if (saved == null) return new ArrayList<>(actions);
        ArrayList<LauncherAction.ActionItem> items = new ArrayList<>();
        for (String name : TextUtils.split(saved, ",")) {
            for (LauncherAction.ActionItem item : actions) {
                if (item.action.name().equals(name)) items.add(item);
            }
        }
        return items;
    }
}
