/*
 * Shows the model's title and installs a click listener that reads the model's key at tap time,
 * compares it with "favourites" and "feedback", and starts ActivityFav or Feedback from the given
 * context.
 */
package com.weltavia.hindinews.viewholder.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.activity.Feedback;
import com.weltavia.hindinews.model.MenuAndSettingModel;

/**
 * Menu row of plain text that opens Favourites or Feedback, chosen by the model's key.
 */
public class SimpleTextViewHolder extends RecyclerView.ViewHolder {

    private final TextView text;

    public SimpleTextViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
    }

    public void bind(SimpleTextViewHolder holder, final MenuAndSettingModel model, final Context context) {
        holder.text.setText(model.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The constant comes first so a null key simply compares unequal; any key other
                // than these two makes the tap do nothing.
                if ("favourites".equals(model.getKey())) {
                    context.startActivity(new Intent(context, ActivityFav.class));
                } else if ("feedback".equals(model.getKey())) {
                    context.startActivity(new Intent(context, Feedback.class));
                }
            }
        });
    }
}
