/*
 * Serves the items list to a ListView: count and lookups read the list directly, ids are
 * positions, and each row is the platform's one-line text row showing the app's label. Whoever
 * changes items must call notifyDataSetChanged afterwards.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytenia.s20launcher.AppObject;

import java.util.ArrayList;

/** The app panel's rows: one labelled row per app. */
public final class AppListAdapter extends BaseAdapter {
    public final ArrayList<AppObject> items = new ArrayList<>();
    public boolean selectionMode;
    public boolean allSelected;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; the cast holds because the root of
        // simple_list_item_1 is a TextView.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(items.get(position).label);
        return view;
    }
}
