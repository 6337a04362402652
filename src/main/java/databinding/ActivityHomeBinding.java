/*
 * Finds the home screen's views once in the inflated activity_home layout and keeps them in final
 * fields, nesting a ContentHomeBinding for the homeContent view. getRoot returns the DrawerLayout
 * that inflate made.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.launcher.galaxys20.ultra.R;

/** View binding of res/layout/activity_home.xml, written as the generator writes one. */
public final class ActivityHomeBinding {
    public final DrawerLayout drawerLayout;
    public final ContentHomeBinding homeContent;
    public final ListView minibar;

    private ActivityHomeBinding(DrawerLayout root) {
        drawerLayout = root;
        homeContent = new ContentHomeBinding(root.findViewById(R.id.homeContent));
        minibar = root.findViewById(R.id.minibar);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // No parent is passed, and the cast needs the layout's root to be a DrawerLayout.
        return new ActivityHomeBinding((DrawerLayout) inflater.inflate(R.layout.activity_home, null, false));
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
