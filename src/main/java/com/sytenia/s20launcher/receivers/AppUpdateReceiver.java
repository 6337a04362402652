package com.sytenia.s20launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sytenia.s20launcher.activity.HomeActivity;

/** Refreshes the app panel when a package is added, removed or changed. */
public final class AppUpdateReceiver extends BroadcastReceiver {
    public final HomeActivity activity;

    public AppUpdateReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.homeView.refresh();
    }
}
