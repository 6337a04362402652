package com.sytenia.s20launcher.activity;

import com.launcher.galaxys20.ultra.R;

import util.AppSettings;

public final class ThemeUtils {
    /** The theme setting: "0" light, "1" dark, any other value black; "0" until one is saved. */
    public static String getThemeMode() {
        return AppSettings.get().getString(R.string.pref_key__theme, "0");
    }
}
