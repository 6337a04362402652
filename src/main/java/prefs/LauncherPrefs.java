package prefs;

import util.AppSettings;

/** The settings as the home screen reads them; hands on to AppSettings. */
public final class LauncherPrefs {
    private static final LauncherPrefs instance = new LauncherPrefs();

    public static LauncherPrefs getInstance() {
        return instance;
    }

    public boolean getBool(int key, boolean defaultValue) {
        return AppSettings.get().getBool(key, defaultValue);
    }
}
