/*
 * ItemTouchHelper callback for the menu list. Only rows of view type 2 move, only vertically and
 * only over other type-2 rows, and drags start only through startDrag. Each move is split into
 * single-step swaps sent to the MenuItemTouchHelperCallback, and the end of a drag reports the
 * row's final position.
 */
package com.weltavia.hindinews.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets subtitle rows (type 2) be dragged up and down among themselves and hands each move to
 * the callback. A drag starts from the handle only; swiping is off.
 */
public class MenuDragCallback extends ItemTouchHelper.Callback {

    private static final int SUBTITLE_TYPE = 2;

    private final MenuItemTouchHelperCallback callback;

    public MenuDragCallback(MenuItemTouchHelperCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero movement flags keep every other row, such as headings, fixed.
        if (viewHolder.getItemViewType() != SUBTITLE_TYPE) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current,
                               @NonNull RecyclerView.ViewHolder target) {
        // Stops a dragged subtitle crossing into a row of any other type.
        return target.getItemViewType() == SUBTITLE_TYPE;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A jump becomes adjacent swaps. For example, 2 to 5 calls (2,3), (3,4), (4,5), and 5 to 2
        // calls (5,4), (4,3), (3,2). Equal positions call nothing.
        int step = from < to ? 1 : -1;
        for (int i = from; i != to; i += step) {
            callback.onItemMove(i, i + step);
        }
        // Returning true tells ItemTouchHelper the move happened, whatever the callback returned.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is off.
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs when the drag and its settle animation end. The position is NO_POSITION, -1, if the
        // row has left the adapter.
        callback.onItemClear(viewHolder.getAdapterPosition());
    }
}
