/*
 * Lets a recycler row show an ad view that lives on the row's CustomHomeModel rather than in the
 * holder. prepareAds creates and starts loading these views ahead of time and stores each one on
 * its model. bind then moves the stored view into the row's container, so scrolling a row away and
 * back reuses the same ad view.
 */
package com.weltavia.hindinews.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.home.CustomHomeModel;

import java.util.ArrayList;

/**
 * A row showing the ad view stored on its model. The ads are created ahead of time by
 * {@link #prepareAds}, so they are loading before their rows come into view.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {

    private final FrameLayout container;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.native_ad_container);
    }

    public void bind(NativeAdViewHolder holder, AdManagerAdView adView, BaseActivity activity) {
        container.removeAllViews();
        if (adView != null) {
            // A recycled row may still hold this ad view.
            ViewGroup oldParent = (ViewGroup) adView.getParent();
            if (oldParent != null) {
                oldParent.removeView(adView);
            }
            container.addView(adView);
        }
    }

    /**
     * Starts loading an ad for every native ad row (type 24) after position that has none yet.
     */
    public static void prepareAds(ArrayList<CustomHomeModel> items, int position, BaseActivity activity) {
        // The loop starts after position, so the row at position itself is skipped: with position
        // 3 and ad rows at 3, 5 and 9, only 5 and 9 get ads. Rows that already hold a view are
        // left alone, so repeated calls create no duplicates.
        for (int i = position + 1; i < items.size(); i++) {
            CustomHomeModel row = items.get(i);
            if (row.getViewType() == 24 && row.getUnifiedNativeAd() == null) {
                AdManagerAdView adView = new AdManagerAdView(activity);
                adView.setAdSizes(new AdSize(300, 250));
                adView.setAdUnitId(row.getHomeBannerAdsModel());
                adView.loadAd(new AdManagerAdRequest.Builder().build());
                row.setUnifiedNativeAd(adView);
            }
        }
    }
}
