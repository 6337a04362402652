/*
 * Lets the user choose and reorder minibar actions and switch the minibar on or off. onCreate
 * themes the toolbar by theme mode, fills a draggable list with each action that getActions
 * returns, checking those already stored, and wires up the switch. onPause saves the checked
 * actions in their current row order. onStop then asks the live home activity to rebuild its
 * minibar, which picks up the list just saved.
 */
package com.sytenia.s20launcher.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.MinibarItem;

import com.launcher.galaxys20.ultra.R;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback;

import desktop.DesktopState;

import helper.NavigationClickListener;

import java.util.ArrayList;
import java.util.List;

import util.AppSettings;
import util.LauncherAction;

public class MinibarEditActivity extends ColorActivity {
    public static final int defaultMode = 0;
    /**
     * Holds the rows; their order after any drags is the order that onPause saves.
     */
    public FastItemAdapter<MinibarItem> adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_minibar_edit);

        Toolbar toolbar = findViewById(R.id.toolbar);
        SwitchCompat enableSwitch = findViewById(R.id.enableSwitch);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(R.string.minibar);

        enableSwitch.setVisibility(View.VISIBLE);

        Window window = getWindow();

        // Theme mode "0" gets a white toolbar with dark text and a dark back icon, plus dark
        // status-bar icons. "1" uses the Dark_Background colour, and any other value gets a black
        // toolbar. Colours are ARGB, so 0xFFFFFFFF is opaque white.
        if (ThemeUtils.getThemeMode().equals("0")) {
            Resources resources = getResources();
            toolbar.setNavigationIcon(resources.getDrawable(R.drawable.ic_arrow_back_black, null));
            toolbar.setBackgroundColor(0xFFFFFFFF);
            toolbar.setTitleTextColor(0xFF000000);
            enableSwitch.setTextColor(0xFF000000);
            View decorView = window.getDecorView();
            SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
            int sdkInt = Build.VERSION.SDK_INT;
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(true);
        } else if (ThemeUtils.getThemeMode().equals("1")) {
            Resources resources = getResources();
            toolbar.setNavigationIcon(resources.getDrawable(R.drawable.ic_arrow_back_white, null));
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.Dark_Background));
            toolbar.setTitleTextColor(0xFFFFFFFF);
            enableSwitch.setTextColor(0xFFFFFFFF);
            View decorView = window.getDecorView();
            SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
            int sdkInt = Build.VERSION.SDK_INT;
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        } else {
            Resources resources = getResources();
            toolbar.setNavigationIcon(resources.getDrawable(R.drawable.ic_arrow_back_white, null));
            toolbar.setBackgroundColor(0xFF000000);
            toolbar.setTitleTextColor(0xFFFFFFFF);
            enableSwitch.setTextColor(0xFFFFFFFF);
            View decorView = window.getDecorView();
            SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
            int sdkInt = Build.VERSION.SDK_INT;
            new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(false);
        }

        adapter = new FastItemAdapter<>();
        // Drag events go to MinibarDragListener, which holds this same adapter, so a move reorders
        // these rows.
        SimpleDragCallback touchCallback = new SimpleDragCallback(new MinibarDragListener(adapter));
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);
        // Attaches the touch helper to the list, detaching it from any previous list first.
        touchHelper.attachToRecyclerView(recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, rows change position without any animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // contains() relies on ActionItem equality, so a row is checked only if its item equals a
        // stored entry.
        ArrayList<LauncherAction.ActionItem> currentItems =
                AppSettings.get().getMinibarItems();
        List<LauncherAction.ActionItem> minibarItems = LauncherAction.getActions(this);

        // Rows follow the order of getActions, not the stored order. For example, with stored [B]
        // and actions [A, B, C], the rows are A off, B on, C off, and saving gives just B.
        for (LauncherAction.ActionItem item : minibarItems) {
            adapter.add(new MinibarItem(item, currentItems.contains(item)));
        }

        boolean isEnabled = AppSettings.get()
                .getBool(R.string.pref_key__minibar_enable, true);
        // The state is set before the listener is attached, so this first call does not write the
        // preference back.
        enableSwitch.setChecked(isEnabled);
        enableSwitch.setText(isEnabled ? R.string.on : R.string.off);
        enableSwitch.setOnCheckedChangeListener(
                new MinibarToggleListener());

        // RESULT_OK is set up front, so the caller receives it whatever the user changes.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public final void onPause() {
        // Collects only enabled rows, as action.toString() values, in row order; after dragging C
        // above B with both on, C is saved before B. onPause runs before onStop, so the rebuild in
        // onStop reads this list.
        ArrayList<String> tags = new ArrayList<>();
        for (MinibarItem item : adapter.getAdapterItems()) {
            if (item.enabled) {
                tags.add(item.actionItem.action.toString());
            }
        }
        AppSettings.get()
                .setStringList(R.string.pref_key__minibar_items,
                                tags);
        super.onPause();
    }

    @Override
    public final void onStop() {
        DesktopState state = HomeActivity.desktopState;
        HomeActivity home = HomeActivity.instance;
        // If the home activity has been destroyed, instance is null and nothing is rebuilt.
        if (home != null) {
            home.C();
        }
        super.onStop();
    }
}
