/*
 * One check-box row of the minibar editor, built on FastAdapter's AbstractItem. Binding copies the
 * action's label and the enabled flag into the CheckBox, and a listener copies later ticks back,
 * so enabled tracks the row's check state.
 */
package adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher.galaxys20.ultra.R;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import util.LauncherAction;

/** A row of the minibar editor: the action's label with a check box bound to enabled. */
public final class MinibarItem extends AbstractItem<MinibarItem, MinibarItem.ViewHolder> {
    public final LauncherAction.ActionItem actionItem;
    public boolean enabled;

    public MinibarItem(LauncherAction.ActionItem actionItem, boolean enabled) {
        this.actionItem = actionItem;
        this.enabled = enabled;
    }

    @Override
    public int getType() {
        // A resource id serves as the view type, so all minibar rows share one type and one
        // recycling pool.
        return R.id.checkBox;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_minibar;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        CheckBox checkBox = (CheckBox) holder.itemView;
        // Cleared first because a recycled box may still carry another item's listener, which
        // setChecked below would fire, writing this item's state into that one.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(actionItem.label);
        checkBox.setChecked(enabled);
        checkBox.setOnCheckedChangeListener((button, isChecked) -> enabled = isChecked);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
