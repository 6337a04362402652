/*
 * Runs the launcher action for a tapped minibar row. The same list that backs the row adapter is
 * kept here and indexed directly by the row position, so both must hold the same items in the same
 * order.
 */
package com.sytenia.s20launcher.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import util.LauncherAction;

public final class AppItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeActivity activity;
    public final ArrayList<LauncherAction.ActionItem> items;

    public AppItemClickListener(HomeActivity activity, ArrayList<LauncherAction.ActionItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LauncherAction.perform(items.get(position), activity);
    }
}
