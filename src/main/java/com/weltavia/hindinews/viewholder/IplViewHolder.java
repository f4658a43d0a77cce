/*
 * A recycler row with no bound data; everything it shows comes from its layout.
 */
package com.weltavia.hindinews.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A fixed IPL card.
 */
public class IplViewHolder extends RecyclerView.ViewHolder {

    public IplViewHolder(View itemView) {
        super(itemView);
    }
}
