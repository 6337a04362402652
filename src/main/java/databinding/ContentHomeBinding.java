/*
 * Holds the home content's views, each found by id under the view it is given. ActivityHomeBinding
 * builds it from its homeContent view, and HomeView takes the title and the app list from it.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.launcher.galaxys20.ultra.R;
import com.sytenia.s20launcher.widget.DesktopOptionView;

/** View binding of res/layout/content_home.xml, written as the generator writes one. */
public final class ContentHomeBinding {
    public final DesktopOptionView desktopOption;
    public final RelativeLayout appPanel;
    public final TextView appTitle;
    public final ListView appList;
    public final FrameLayout loadingLayout;

    /**
     * Package-private, so only code in this package builds it; an id missing under root leaves
     * that field null.
     */
    ContentHomeBinding(View root) {
        desktopOption = root.findViewById(R.id.desktopOption);
        appPanel = root.findViewById(R.id.appPanel);
        appTitle = root.findViewById(R.id.appTitle);
        appList = root.findViewById(R.id.appList);
        loadingLayout = root.findViewById(R.id.loadingLayout);
    }
}
