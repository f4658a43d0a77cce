/*
 * The menu adapter implements this. onItemMove gets one adjacent swap per step, and onItemClear
 * gets the final position when the drag ends.
 */
package com.weltavia.hindinews.callback;

/**
 * Receives the moves of a menu drag and its end.
 */
public interface MenuItemTouchHelperCallback {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemClear(int position);
}
