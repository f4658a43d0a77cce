/*
 * A recycler row with no bound data; its layout alone provides the spacing.
 */
package com.weltavia.hindinews.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An empty spacer row.
 */
public class BlankViewHolder extends RecyclerView.ViewHolder {

    public BlankViewHolder(View itemView) {
        super(itemView);
    }
}
