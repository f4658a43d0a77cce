/*
 * Keeps a three-way radio group in step with the integer "textSize" preference, whose values are
 * the application's smallTextSize, mediumTextSize and largeTextSize. bind reads the stored size
 * and checks the matching button. It then installs a listener that saves the size of whichever
 * button the user picks.
 */
package com.weltavia.hindinews.viewholder.menu;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.preference.PreferenceHelper;

/**
 * Menu row choosing the text size (small, medium or large) stored in the "textSize" preference.
 */
public class TextSizeViewHolder extends RecyclerView.ViewHolder {

    private final RadioGroup sizeGroup;

    public TextSizeViewHolder(View itemView) {
        super(itemView);
        sizeGroup = itemView.findViewById(R.id.sizeGroup);
    }

    public void bind(TextSizeViewHolder holder, final Context context) {
        final WeltaViaApplication app = WeltaViaApplication.getInstance();
        int size = PreferenceHelper.getInt("textSize", context);
        // A stored 0 is treated as the medium size.
        if (size == 0) {
            size = app.mediumTextSize;
        }
        // Drop the listener of the previous bind so checking the current size writes nothing.
        holder.sizeGroup.setOnCheckedChangeListener(null);
        // Any stored size that equals neither smallTextSize nor largeTextSize falls through to
        // medium, so exactly one button is always checked.
        if (size == app.smallTextSize) {
            holder.sizeGroup.check(R.id.small);
        } else if (size == app.largeTextSize) {
            holder.sizeGroup.check(R.id.large);
        } else {
            holder.sizeGroup.check(R.id.medium);
        }
        holder.sizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int chosen;
                if (checkedId == R.id.small) {
                    chosen = app.smallTextSize;
                } else if (checkedId == R.id.large) {
                    chosen = app.largeTextSize;
                } else {
                    // Any other checked id, including -1 when the group is cleared, is saved as
                    // medium.
                    chosen = app.mediumTextSize;
                }
                PreferenceHelper.putInt("textSize", chosen, context);
            }
        });
    }
}
