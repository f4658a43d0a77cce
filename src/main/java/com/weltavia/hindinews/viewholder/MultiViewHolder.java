/*
 * Shows a titled section of stories as a vertical list of title rows. All four public bind methods
 * go through bindCards, which sets the section title, shows or hides it, and rebuilds the rows.
 * addTitleRows is package-visible, so BreakingNewsViewHolder builds its rows the same way. Tapping
 * a row opens the news screen through the activity, with the whole list and that row's index.
 */
package com.weltavia.hindinews.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

/**
 * A section of cards (cricket, opinion, election or special) shown as a list of titles.
 */
public class MultiViewHolder extends RecyclerView.ViewHolder {

    private final TextView sectionTitle;
    private final LinearLayout container;

    public MultiViewHolder(View itemView) {
        super(itemView);
        sectionTitle = itemView.findViewById(R.id.section_title);
        container = itemView.findViewById(R.id.card_container);
    }

    public void bindCricketCard(BaseActivity activity, MultiViewHolder holder, int position, String sectionName, ArrayList<CommonNewsModel> cards, boolean setSectionTitle) {
        bindCards(activity, sectionName, cards, setSectionTitle);
    }

    public void bindOpinionCard(BaseActivity activity, MultiViewHolder holder, int position, String sectionName, ArrayList<CommonNewsModel> cards, boolean setSectionTitle) {
        bindCards(activity, sectionName, cards, setSectionTitle);
    }

    public void bindElectionCard(BaseActivity activity, MultiViewHolder holder, int position, String sectionName, ArrayList<CommonNewsModel> cards, boolean setSectionTitle) {
        bindCards(activity, sectionName, cards, setSectionTitle);
    }

    public void bindSpecialCards(BaseActivity activity, MultiViewHolder holder, int position, String sectionName, ArrayList<CommonNewsModel> cards, boolean setSectionTitle) {
        bindCards(activity, sectionName, cards, setSectionTitle);
    }

    private void bindCards(BaseActivity activity, String sectionName, ArrayList<CommonNewsModel> cards, boolean setSectionTitle) {
        sectionTitle.setText(sectionName);
        // GONE rather than INVISIBLE, so a hidden title takes no space; setting it on every bind
        // also clears whatever visibility the holder's previous use left behind.
        sectionTitle.setVisibility(setSectionTitle ? View.VISIBLE : View.GONE);
        addTitleRows(activity, container, cards);
    }

    /**
     * Replaces the container's children with one title row per item; a tap opens that item.
     */
    static void addTitleRows(BaseActivity activity, LinearLayout container, ArrayList<CommonNewsModel> list) {
        // Clearing first stops a recycled container from keeping rows from an earlier list; with a
        // null list the container therefore stays empty.
        container.removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            final CommonNewsModel item = list.get(i);
            // The row layout's root must be a TextView for this cast to work; passing the
            // container with false gives the row the container's layout params without attaching
            // it before addView does.
            TextView row = (TextView) inflater.inflate(R.layout.multi_card_row, container, false);
            row.setText(item.getTitle());
            row.setOnClickListener(v -> activity.openNewsScreen(activity, item, "Home", list, index, "Home", item.getSection(), index, list));
            container.addView(row);
        }
    }
}
