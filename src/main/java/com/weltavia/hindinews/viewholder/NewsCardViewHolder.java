/*
 * Binds one row of the home feed, either as a story card or as a banner ad row, depending on which
 * layout the holder was inflated from. The three story binders differ only in which section title
 * they show and which listener interface they call. All three share showNews for the visible
 * content and set a click listener that reports the bound type, holder, model and position. bindAd
 * ignores the model and loads the application's home 300x250 ad code into adContainer.
 */
package com.weltavia.hindinews.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.Glide.GlideImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.photodetail.PhotoPagerAdapter;
import com.weltavia.hindinews.view.WeltaViaTextView;

/**
 * One story card (thumbnail, title, time, optional section title), or a 300x250 ad row when
 * inflated from the ad layout.
 */
public class NewsCardViewHolder extends RecyclerView.ViewHolder {

    /**
     * Click callbacks for the default card.
     */
    public interface NewsCardListener {
        void onSectionNewsClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position);

        void onSkipClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position);
    }

    /**
     * Click callbacks for the simple card.
     */
    public interface NewsCardSectionListener {
        void onSimpleNewsClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position);

        void onSimpleNewsSkipClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position);
    }

    /**
     * Click callbacks for the custom card.
     */
    public interface NewsCardCallback {
        void onCustomNewsClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position);

        void onCustomNewsSkipClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position);
    }

    // The news views are null in the ad layout, and the ad container is null in the news layouts.
    private final TextView sectionTitle;
    private final ImageView thumbnail;
    private final WeltaViaTextView title;
    private final WeltaViaTextView time;
    private final LinearLayout adContainer;

    /**
     * Every lookup runs for every layout; findViewById returns null for any id the inflated layout
     * lacks, which is how the ad layout and the story layouts can share this holder.
     */
    public NewsCardViewHolder(View itemView) {
        super(itemView);
        sectionTitle = itemView.findViewById(R.id.section_title);
        thumbnail = itemView.findViewById(R.id.news_thumbnail);
        title = itemView.findViewById(R.id.news_title);
        time = itemView.findViewById(R.id.news_time);
        adContainer = itemView.findViewById(R.id.ad_container);
    }

    /**
     * The title comes from the model's own section, so the card shows whichever section the story
     * belongs to when setSectionTitle is true.
     */
    public void bindNews(String newsType, BaseActivity activity, NewsCardViewHolder holder, int position, CommonNewsModel model, boolean setSectionTitle, NewsCardListener listener) {
        showNews(activity, model, model.getSection(), setSectionTitle);
        // The lambda captures position at bind time; if rows are inserted before this one without
        // a rebind, the listener still reports the old position.
        itemView.setOnClickListener(v -> listener.onSectionNewsClick(newsType, holder, model, position));
    }

    public void bindSimpleNews(String newsType, BaseActivity activity, NewsCardViewHolder holder, int position, CommonNewsModel model, NewsCardSectionListener listener) {
        // A null section name does no harm here because the title is hidden.
        showNews(activity, model, null, false);
        itemView.setOnClickListener(v -> listener.onSimpleNewsClick(newsType, holder, model, position));
    }

    public void bindCustomNews(String newsType, BaseActivity activity, NewsCardViewHolder holder, int position, CommonNewsModel model, String sectionName, boolean setSectionTitle, NewsCardCallback listener) {
        showNews(activity, model, sectionName, setSectionTitle);
        itemView.setOnClickListener(v -> listener.onCustomNewsClick(newsType, holder, model, position));
    }

    public void bindAd(HomeRecyclerHost host, String newsType, BaseActivity activity, NewsCardViewHolder holder, int position, CommonNewsModel model) {
        // Valid only on a holder from the ad layout, since adContainer is null in a story layout;
        // likewise the story binders need a story layout, because showNews writes to sectionTitle,
        // title, time and thumbnail.
        PhotoPagerAdapter.loadBannerAd(WeltaViaApplication.getInstance().adConfig.getHome300x250(), adContainer, activity);
    }

    private void showNews(BaseActivity activity, CommonNewsModel model, String sectionName, boolean setSectionTitle) {
        // Set even when hidden, so a recycled holder never keeps an earlier card's section name.
        sectionTitle.setText(sectionName);
        sectionTitle.setVisibility(setSectionTitle ? View.VISIBLE : View.GONE);
        title.setText(model.getTitle());
        time.setText(model.getTimestamp());
        GlideImageLoader.loadImage(activity, model.getThumbnail_url(), thumbnail);
    }
}
