/*
 * Shows the breaking news block by setting the section name and filling the card container with
 * one tappable title row per story. The rows are built by MultiViewHolder.addTitleRows, which
 * clears the container first, so rebinding a recycled holder replaces the old rows instead of
 * adding to them.
 */
package com.weltavia.hindinews.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

/**
 * The breaking news block: a label, the section name and one headline per story.
 */
public class BreakingNewsViewHolder extends RecyclerView.ViewHolder {

    private final TextView sectionTitle;
    private final LinearLayout container;

    public BreakingNewsViewHolder(View itemView) {
        super(itemView);
        sectionTitle = itemView.findViewById(R.id.section_title);
        container = itemView.findViewById(R.id.card_container);
    }

    public void bind(BaseActivity activity, BreakingNewsViewHolder holder, int position, String sectionName, ArrayList<CommonNewsModel> news) {
        sectionTitle.setText(sectionName);
        MultiViewHolder.addTitleRows(activity, container, news);
    }
}
