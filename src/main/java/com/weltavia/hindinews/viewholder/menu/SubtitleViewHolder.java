/*
 * Binds one section row of the menu: the title from the model, a drag handle that shows only while
 * showSelection is true, and a tap that opens ActivitySectionSubSectionList for that section.
 */
package com.weltavia.hindinews.viewholder.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.ActivitySectionSubSectionList;
import com.weltavia.hindinews.model.MenuAndSettingModel;

/**
 * Menu row for one section. A tap opens the section's list; the drag handle shows while the
 * menu is being edited.
 */
public class SubtitleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public and not final, unlike title, so code outside the holder can reach the handle view.
     */
    public ImageView dragHandle;
    private final TextView title;

    public SubtitleViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        dragHandle = itemView.findViewById(R.id.dragHandle);
    }

    public void bind(SubtitleViewHolder holder, final MenuAndSettingModel model, final Context context,
                     boolean showSelection) {
        holder.title.setText(model.getTitle());
        holder.dragHandle.setVisibility(showSelection ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivitySectionSubSectionList.class);
                // The target screen receives the section through the extras "sectionName" and
                // "sectionUrl"; both come from the same model that supplied the row's title.
                intent.putExtra("sectionName", model.getTitle());
                intent.putExtra("sectionUrl", model.getUrl());
                context.startActivity(intent);
            }
        });
    }
}
