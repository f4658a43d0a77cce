/*
 * Shows the home feed's lead story as a large image with its title and reports taps through
 * TopNewsListener. bind sets the title, loads the thumbnail URL into the large image with
 * GlideImageLoader, and installs a click listener.
 */
package com.weltavia.hindinews.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.Glide.GlideImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

/**
 * The lead story of the home feed: a big image with the title below it.
 */
public class TopNewsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives taps on the top story.
     */
    public interface TopNewsListener {
        void onTopNewsClick(String newsType, TopNewsViewHolder holder, CommonNewsModel commonNewsModel, int position, ArrayList<CommonNewsModel> sectionNews);
    }

    private final ImageView image;
    private final WeltaViaTextView title;

    public TopNewsViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.top_news_image);
        title = itemView.findViewById(R.id.top_news_title);
    }

    public void bind(String newsType, BaseActivity activity, TopNewsViewHolder holder, int position, CommonNewsModel model, TopNewsListener listener, ArrayList<CommonNewsModel> sectionNews) {
        title.setText(model.getTitle());
        GlideImageLoader.loadImage(activity, model.getThumbnail_url(), image);
        // The listener receives the full sectionNews list together with the tapped model and the
        // position captured at bind time; a later rebind replaces this listener.
        itemView.setOnClickListener(v -> listener.onTopNewsClick(newsType, holder, model, position, sectionNews));
    }
}
