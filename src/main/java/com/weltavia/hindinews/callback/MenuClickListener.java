/*
 * Called from the menu's drag handle. HomeRecyclerHost answers by passing the row to
 * ItemTouchHelper.startDrag.
 */
package com.weltavia.hindinews.callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told by the menu when a drag handle is pressed, so the screen can start the drag.
 */
public interface MenuClickListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
