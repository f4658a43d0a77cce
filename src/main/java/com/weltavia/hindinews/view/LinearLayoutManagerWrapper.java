/*
 * A LinearLayoutManager that catches IndexOutOfBoundsException while laying out children, logging
 * it instead of crashing, and turns off predictive item animations.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the RecyclerView "inconsistency detected" crash that can
 * happen when the list is swapped during layout.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The layout pass is abandoned after logging, so the list keeps its last drawn state
            // until the next layout.
            Log.e("LinearLayoutManager", "Inconsistency while laying out children", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Predictive animations need an extra pre-layout pass using old positions; returning false
        // skips it, leaving fewer chances for positions to disagree with the adapter.
        return false;
    }
}
