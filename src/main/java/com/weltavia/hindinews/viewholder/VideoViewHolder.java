/*
 * Shows a titled strip of cards for either videos or photo galleries, one card per item, each with
 * a title and a thumbnail. Both public binders go through bindCards, which rebuilds the
 * container's children on every bind. Tapping a card opens the news screen through the activity,
 * with the whole list and that card's index.
 */
package com.weltavia.hindinews.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.Glide.GlideImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

/**
 * A titled, horizontally scrolling strip of small cards, used for videos and photo galleries.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {

    private final TextView sectionTitle;
    private final LinearLayout container;

    public VideoViewHolder(View itemView) {
        super(itemView);
        sectionTitle = itemView.findViewById(R.id.section_title);
        container = itemView.findViewById(R.id.card_container);
    }

    public void bindVideos(BaseActivity activity, VideoViewHolder holder, int position, String sectionName, ArrayList<CommonNewsModel> videos) {
        bindCards(activity, sectionName, videos);
    }

    public void bindPhotoGallery(BaseActivity activity, VideoViewHolder holder, int position, String sectionName, ArrayList<CommonNewsModel> galleries) {
        bindCards(activity, sectionName, galleries);
    }

    // The activity opens a photo gallery on the gallery screen and anything else as a story.
    private void bindCards(BaseActivity activity, String sectionName, ArrayList<CommonNewsModel> list) {
        sectionTitle.setText(sectionName);
        // Removing the old cards first stops a recycled strip from growing on each bind; a null
        // list leaves the strip empty, with only the title set.
        container.removeAllViews();
        if (list == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < list.size(); i++) {
            final int index = i;
            final CommonNewsModel item = list.get(i);
            // home_video_card must contain video_card_title as a TextView and video_card_image as
            // an ImageView, or the casts below fail; the index is copied into a final local so
            // each card's lambda keeps its own position.
            View card = inflater.inflate(R.layout.home_video_card, container, false);
            ((TextView) card.findViewById(R.id.video_card_title)).setText(item.getTitle());
            GlideImageLoader.loadImage(activity, item.getThumbnail_url(), (ImageView) card.findViewById(R.id.video_card_image));
            card.setOnClickListener(v -> activity.openNewsScreen(activity, item, "Home", list, index, "Home", item.getSection(), index, list));
            container.addView(card);
        }
    }
}
