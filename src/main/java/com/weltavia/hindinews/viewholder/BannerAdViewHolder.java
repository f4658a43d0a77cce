/*
 * A recycler row holding one banner ad: the constructor finds the row's ad container, and bind
 * passes that container, the ad code and the activity to PhotoPagerAdapter.loadBannerAd.
 */
package com.weltavia.hindinews.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.photodetail.PhotoPagerAdapter;

/**
 * A row holding one 300x250 banner ad.
 */
public class BannerAdViewHolder extends RecyclerView.ViewHolder {

    private final LinearLayout container;

    public BannerAdViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.ad_container);
    }

    public void bind(BannerAdViewHolder holder, String adCode, BaseActivity activity) {
        PhotoPagerAdapter.loadBannerAd(adCode, container, activity);
    }
}
