/*
 * Drives the app panel. The constructor hands an AppListAdapter to the content's list, sets the
 * home title and loads the apps. refresh rebuilds the adapter's items from the activities that the
 * package manager resolves for the launcher category. showHome and closeMoreApps both only reset
 * the title, and the two menu fields start null.
 */
package views;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.launcher.galaxys20.ultra.R;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.sytenia.s20launcher.AppObject;

import adapters.AppListAdapter;

import databinding.ContentHomeBinding;

/** The app panel: the installed apps that have a launcher entry, under the page's title. */
public final class HomeView {
    public final AppListAdapter appAdapter = new AppListAdapter();
    public AbstractPowerMenu sortMenu;
    public AbstractPowerMenu optionsMenu;
    public final TextView titleView;

    public HomeView(ContentHomeBinding content) {
        titleView = content.appTitle;
        content.appList.setAdapter(appAdapter);
        showHome();
        refresh();
    }

    public void refresh() {
        PackageManager packageManager = titleView.getContext().getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Cleared first, so a refresh replaces the items rather than appending to them; a package
        // with two launcher activities gets two items.
        appAdapter.items.clear();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            appAdapter.items.add(new AppObject(info.loadLabel(packageManager).toString(), info.activityInfo.packageName));
        }
        appAdapter.notifyDataSetChanged();
    }

    public void showHome() {
        titleView.setText(R.string.home);
    }

    public void closeMoreApps() {
        showHome();
    }
}
