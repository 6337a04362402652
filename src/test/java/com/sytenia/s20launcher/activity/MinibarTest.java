/*
 * Robolectric tests of the minibar: the home drawer's action list, the editor that picks and
 * orders actions, the editor's on/off switch and its themed toolbar. A home activity is set up
 * before each test so that editor changes can be checked against a running home screen. Saved
 * state is read back through AppSettings.
 */
package com.sytenia.s20launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.galaxys20.ultra.R;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import util.AppSettings;
import util.LauncherAction.Action;

@RunWith(RobolectricTestRunner.class)
public class MinibarTest {
    private HomeActivity home;

    @Before
    public void start() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static ActivityController<MinibarEditActivity> editor() {
        return Robolectric.buildActivity(MinibarEditActivity.class).setup();
    }

    private static String saved() {
        return AppSettings.get().getString(R.string.pref_key__minibar_items, null);
    }

    @Test
    public void drawerClickRunsItsActionAndTheEditOpens() {
        // Position 0 is EditMinibar in the default order, so the click must start the editor.
        home.binding.minibar.performItemClick(null, 0, 0);
        assertEquals(MinibarEditActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void minibarOffAtStartLocksTheDrawerClosed() {
        // Saved before the build, so the new home activity reads the minibar as off during setup.
        AppSettings.get().setBool(R.string.pref_key__minibar_enable, false);
        HomeActivity locked = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, locked.binding.drawerLayout.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void editorListsEveryActionCheckedAsSavedAndSavesCheckedOnesInListOrder() {
        // Saves one known name and one that no action has. The editor must still list every action
        // in enum order, with only AppPanel, the second row, checked.
        AppSettings.get().setStringList(R.string.pref_key__minibar_items, new ArrayList<>(Arrays.asList("AppPanel", "Gone")));
        ActivityController<MinibarEditActivity> controller = editor();
        MinibarEditActivity edit = controller.get();
        assertEquals(Action.values().length, edit.adapter.getAdapterItemCount());
        assertFalse(edit.adapter.getAdapterItem(0).enabled);
        assertTrue(edit.adapter.getAdapterItem(1).enabled);

        // Ticking the real CheckBox exercises MinibarItem's listener rather than setting enabled
        // directly.
        RecyclerView list = edit.findViewById(R.id.recyclerView);
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        // Moves AppPanel above EditMinibar, as one drag step does.
        new MinibarDragListener(edit.adapter).itemTouchOnMove(1, 0);
        // Pause saves the checked items in list order; the name that matches no action is dropped.
        controller.pause();
        assertEquals("AppPanel,EditMinibar", saved());

        controller.resume();
        // Row 0 is now AppPanel; unticking it on the model alone must leave only EditMinibar saved
        // at the next pause.
        edit.adapter.getAdapterItem(0).enabled = false;
        controller.pause();
        assertEquals("EditMinibar", saved());
    }

    @Test
    public void switchShowsStoresAndLocksTheRunningHomeDrawer() {
        // With nothing saved, the switch is expected to start on.
        SwitchCompat enableSwitch = editor().get().findViewById(R.id.enableSwitch);
        assertTrue(enableSwitch.isChecked());
        enableSwitch.setChecked(false);
        assertEquals("Off", enableSwitch.getText().toString());
        assertFalse(AppSettings.get().getBool(R.string.pref_key__minibar_enable, true));
        // The home activity from start must be locked closed at once, and unlocked again when the
        // switch goes back on.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.binding.drawerLayout.getDrawerLockMode(GravityCompat.START));
        enableSwitch.setChecked(true);
        assertEquals("On", enableSwitch.getText().toString());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, home.binding.drawerLayout.getDrawerLockMode(GravityCompat.START));
    }

    @Test
    public void stopReloadsTheHomeMinibar() {
        ActivityController<MinibarEditActivity> controller = editor();
        // Unchecks EditMinibar; stopping the editor must save and make home reload, leaving only
        // the app_panel action.
        controller.get().adapter.getAdapterItem(0).enabled = false;
        controller.pause().stop();
        assertEquals(1, home.binding.minibar.getCount());
        assertEquals(home.getString(R.string.app_panel), home.binding.minibar.getItemAtPosition(0).toString());
    }

    @Test
    public void themeModesColourTheToolbarAndTheArrowLeaves() {
        // Expected toolbar colours for theme values 0, 1 and 2 are white, Dark_Background and
        // black; only value 0 wants light status bar icons.
        int[] colours = {0xFFFFFFFF, ContextCompat.getColor(home, R.color.Dark_Background), 0xFF000000};
        for (int mode = 0; mode < 3; mode++) {
            // The value is stored as a string, the form that ThemeUtils reads.
            AppSettings.get().prefs.edit().putString(home.getString(R.string.pref_key__theme), "" + mode).commit();
            MinibarEditActivity edit = editor().get();
            Toolbar toolbar = edit.findViewById(R.id.toolbar);
            assertEquals(colours[mode], ((ColorDrawable) toolbar.getBackground()).getColor());
            assertEquals(mode == 0, new WindowInsetsControllerCompat(edit.getWindow(), edit.getWindow().getDecorView())
                    .isAppearanceLightStatusBars());
            // Clicks the toolbar's second child, which is expected to be the arrow, and that click
            // must finish the editor.
            toolbar.getChildAt(1).performClick();
            assertTrue(edit.isFinishing());
        }
    }
}
