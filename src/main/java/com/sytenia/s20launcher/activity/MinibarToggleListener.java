/*
 * Applies the minibar on/off switch: it updates the label, stores the setting, and, if the home
 * activity is alive, rebuilds its minibar and sets the drawer lock to match.
 */
package com.sytenia.s20launcher.activity;

import android.widget.CompoundButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.launcher.galaxys20.ultra.R;

import desktop.DesktopState;

import util.AppSettings;

public final class MinibarToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setText(isChecked ? R.string.on : R.string.off);
        AppSettings.get().setBool(R.string.pref_key__minibar_enable, isChecked);
        DesktopState state = HomeActivity.desktopState;
        HomeActivity instance = HomeActivity.instance;
        if (instance != null) {
            instance.n();
            // n() has just set the lock from the value stored above, so this call applies the same
            // mode again.
            HomeActivity.instance.binding.drawerLayout.setDrawerLockMode(isChecked ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
}
