/*
 * Binds a menu title row in one of two forms. bind shows the button, labels it "Done" while the
 * adapter's showSelection flag is on and "Edit" otherwise, and a tap flips that flag. bindSimple
 * shows only the title.
 */
package com.weltavia.hindinews.viewholder.menu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.adapter.MenuAdapter;
import com.weltavia.hindinews.model.MenuAndSettingModel;

/**
 * Menu title row. The editable variant has a button that switches the subtitle rows' drag
 * handles on and off.
 */
public class TitleViewHolder extends RecyclerView.ViewHolder {

    private final TextView title;
    private final TextView button;

    public TitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        button = itemView.findViewById(R.id.button);
    }

    public void bind(TitleViewHolder holder, MenuAndSettingModel model, Context context, final MenuAdapter adapter) {
        holder.title.setText(model.getTitle());
        holder.button.setVisibility(View.VISIBLE);
        holder.button.setText(adapter.showSelection ? "Done" : "Edit");
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.showSelection = !adapter.showSelection;
                // Rebinding every row lets the subtitle rows show or hide their drag handles and
                // lets this button relabel itself from the new flag.
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void bindSimple(TitleViewHolder holder, MenuAndSettingModel model) {
        holder.title.setText(model.getTitle());
        // Set explicitly because a recycled holder may still show the button from an earlier bind.
        holder.button.setVisibility(View.GONE);
    }
}
