package com.sytenia.s20launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sytenia.s20launcher.activity.HomeActivity;

import model.Item;

/** Queues each shortcut that another app asks to install, for the home screen to place. */
public final class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Item item = new Item(intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME),
                intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT));
        synchronized (HomeActivity.lock) {
            HomeActivity.pendingItems.add(item);
        }
    }
}
