/*
 * Builds the page views for ActivitySinglePhotoDetail's pager from a list of GalleryImages. An
 * item flagged as an ad becomes a 300x250 banner page, and any other item becomes a zoomable image
 * with an HTML caption. The host activity is cast to ActivitySinglePhotoDetail, so captions follow
 * its contentVisible flag and taps are sent back to its setContentVisibility. Each page view is
 * tagged with its position, which the activity uses to find the current page.
 */
package com.weltavia.hindinews.photodetail;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.zee24ghanta.news.R;
import com.weltavia.hindinews.Glide.GlideImageLoader;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.newsdetailmodel.GalleryImages;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.view.TouchImageView;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private Activity activity;

    private ArrayList<GalleryImages> images;
    /**
     * A single params object is shared by every page and changed in place in applyLandscapeLayout,
     * so all landscape pages get the same instance.
     */
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    public PhotoPagerAdapter(Activity activity, ArrayList<GalleryImages> images) {
        this.images = images;
        this.activity = activity;
    }

    /**
     * The layout receives the ad view only in onAdLoaded, which replaces whatever the layout
     * held. A failed load empties the layout, and any exception here leaves it unchanged.
     */
    public static void loadBannerAd(String adCode, final LinearLayout layout, final Activity activity) {
        try {
            final AdManagerAdView adView = new AdManagerAdView(activity);

            // The size is fixed at 300x250, matching the ad unit read from getPhotoDetail300x250.
            adView.setAdSizes(new AdSize(300, 250));
            adView.setAdUnitId(adCode);
            Log.d("ADCODE : ", adCode);
            AdManagerAdRequest.Builder adRequest = new AdManagerAdRequest.Builder();
            adView.loadAd(adRequest.build());
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                    super.onAdLoaded();
                    layout.removeAllViews();
                    layout.addView(adView);
                }

                @Override
                public void onAdOpened() {

                    super.onAdOpened();
                }

                @Override
                public void onAdClosed() {

                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {

                    super.onAdFailedToLoad(error);
                    if (layout != null) {
                        layout.removeAllViews();
                    }
                }

            });
        } catch (Exception e) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }
    }

   private void applyLandscapeLayout(WeltaViaTextView imageText, ScrollView descriptionScroll) {
        int orientation = activity.getResources().getConfiguration().orientation;
        int deviceFormat = WeltaViaApplication.getInstance().deviceFormat;
        // Applies only in landscape with deviceFormat 0; in that case the caption is set to 15 sp
        // and the description scroll to 270 px high, pinned to the bottom.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && deviceFormat == 0) {
            imageText.setTextSize(15f);
            layoutParams.height = 270;
            layoutParams.gravity = Gravity.BOTTOM;
            descriptionScroll.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = null;
        final GalleryImages galleryImage = images.get(position);
        if (!galleryImage.isAdView()) {
            view = LayoutInflater.from(activity).inflate(R.layout.photo_detail_zoomable_row, null);
            final TouchImageView imageView = view.findViewById(R.id.zoomabeImagel);
            FrameLayout topLayout = view.findViewById(R.id.topLayout);
            final WeltaViaTextView imageText = view.findViewById(R.id.imageContent);
            ScrollView descriptionScroll = view.findViewById(R.id.scrollView);

            // Because setContentVisibility rebuilds every page, this read applies the activity's
            // latest flag to all pages at once.
            if (((ActivitySinglePhotoDetail) activity).contentVisible) {
                imageText.setVisibility(View.VISIBLE);
            } else {
                imageText.setVisibility(View.GONE);
            }
            imageText.setText(Html.fromHtml(AppUtils.formatHtml(galleryImage.getContent())));
            applyLandscapeLayout(imageText, descriptionScroll);
            GlideImageLoader.loadImage(activity, galleryImage.getThumbnail_url(), imageView);

            imageView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {

                    // A finger lift on an image that is not zoomed toggles the caption and
                    // rebuilds the pages with the new flag; when the image is zoomed, a lift does
                    // nothing here.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (!imageView.isZoomed()) {
                            if (imageText.getVisibility() != View.VISIBLE) {
                                imageText.setVisibility(View.VISIBLE);
                                ((ActivitySinglePhotoDetail) activity).setContentVisibility(true, position);
                            } else {
                                imageText.setVisibility(View.GONE);
                                ((ActivitySinglePhotoDetail) activity).setContentVisibility(false, position);
                            }
                            return true;
                        }
                    } else if(event.getAction() == 22) {
                        // Custom reset event sent by the activity after the pager is set up
                        if(position == 0)
                            ((ActivitySinglePhotoDetail) activity).setContentVisibility(false, -1);
                        else
                            ((ActivitySinglePhotoDetail) activity).setContentVisibility(false, position);
                        return true;
                    }
                    // Every action returns true, so the listener consumes all touches on the
                    // image.
                    return true;
                }
            });
            container.addView(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.single_photo_detail_banner_ad_layout, null);
            LinearLayout bannerView = view.findViewById(R.id.publisherLinearLayout);
            // The ad unit comes from the application's ad configuration; the loaded ad replaces
            // the contents of bannerView.
            loadBannerAd(WeltaViaApplication.getInstance().adConfig.getPhotoDetail300x250(), bannerView, activity);

            container.addView(view);
        }
        // The activity's delayed reset finds the current page through this tag.
        view.setTag(position);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are identified by identity, since instantiateItem returns the page view itself as
        // the key object.
        return view == object;
    }

}
