/*
 * Keeps the minibar editor's list in step with a drag: each move step moves the row in the item
 * adapter at once, so the drop has nothing left to do.
 */
package com.sytenia.s20launcher.activity;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.utilities.DragDropUtil;

import adapters.MinibarItem;

/** Moves a dragged minibar row as it goes, so the saved order follows the list. */
public final class MinibarDragListener implements ItemTouchCallback {
    public final FastItemAdapter<MinibarItem> adapter;

    public MinibarDragListener(FastItemAdapter<MinibarItem> adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean itemTouchOnMove(int oldPosition, int newPosition) {
        DragDropUtil.onMove(adapter.getItemAdapter(), oldPosition, newPosition);
        // Returning true tells the drag helper that the move was made.
        return true;
    }

    @Override
    public void itemTouchDropped(int oldPosition, int newPosition) {
    }
}
