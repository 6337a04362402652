/*
 * Lists the minibar's actions and runs them. Each Action constant carries a label resource.
 * getActions wraps every constant, in declaration order, with its resolved text, and AppSettings
 * matches saved names against those items by enum name. perform dispatches on the constant for the
 * home activity.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.launcher.galaxys20.ultra.R;
import com.sytenia.s20launcher.activity.HomeActivity;
import com.sytenia.s20launcher.activity.MinibarEditActivity;

import java.util.ArrayList;
import java.util.List;

/** The launcher actions that the minibar lists and runs. */
public final class LauncherAction {
    public enum Action {
        /**
         * Saved lists store these constant names, so renaming one drops it from lists that were
         * saved earlier.
         */
        EditMinibar(R.string.edit_minibar),
        AppPanel(R.string.app_panel);

        public final int label;

        Action(int label) {
            this.label = label;
        }
    }

    /** An action with its label. Two items are equal when their actions are. */
    public static final class ActionItem {
        public final Action action;
        public final String label;

        public ActionItem(Action action, String label) {
            this.action = action;
            this.label = label;
        }

        @Override
        public boolean equals(Object other) {
            // Labels are ignored, so items from separate getActions calls still match.
            return other instanceof ActionItem && ((ActionItem) other).action == action;
        }

        @Override
        public int hashCode() {
            return action.hashCode();
        }

        @Override
        public String toString() {
            // List rows show this text; the tests compare it with the app_panel string.
            return label;
        }
    }

    public static List<ActionItem> getActions(Context context) {
        ArrayList<ActionItem> items = new ArrayList<>();
        for (Action action : Action.values()) {
            items.add(new ActionItem(action, context.getString(action.label)));
        }
        return items;
    }

    public static void perform(ActionItem item, HomeActivity activity) {
        switch (item.action) {
            case EditMinibar:
                activity.startActivity(new Intent(activity, MinibarEditActivity.class));
                break;
            case AppPanel:
                // Resets the panel title to home before making w()'s view visible.
                activity.homeView.showHome();
                activity.w().setVisibility(View.VISIBLE);
                break;
        }
    }
}
