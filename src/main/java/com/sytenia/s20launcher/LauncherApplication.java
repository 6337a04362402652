package com.sytenia.s20launcher;

import android.app.Application;

import util.AppSettings;

/** Sets up the settings before any screen starts. */
public final class LauncherApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppSettings.init(this);
    }
}
