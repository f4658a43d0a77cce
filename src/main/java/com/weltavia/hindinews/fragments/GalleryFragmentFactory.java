/*
 * Builds gallery page fragments whose arguments carry the gallery link and referral details. Each
 * page builds its scroll list in code, then asks the hosting BaseActivity to fetch the link. The
 * listener hides the spinner, parses the response into NewsDetailModel and adds one row per non-ad
 * image. Tapping a row stores the whole image list in the application object and opens the
 * full-screen screen at that row's index. The host must be a BaseActivity, since the page uses its
 * request queue and Gson.
 */
package com.weltavia.hindinews.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.Glide.GlideImageLoader;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.newsdetailmodel.GalleryImages;
import com.weltavia.hindinews.model.newsdetailmodel.NewsDetailModel;
import com.weltavia.hindinews.photodetail.ActivitySinglePhotoDetail;

import java.util.ArrayList;

/**
 * Makes the gallery pages: each loads its link's gallery (request code 32) and lists its images
 * with their captions; a tap opens the images full screen at that one.
 */
public class GalleryFragmentFactory {

    /**
     * The page itself reads only shareLink. The other values just travel in the arguments.
     */
    public static Fragment newInstance(Context context, String shareLink, int position, String referMedium, String referOrigin, int referIndexing, String campaignId) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle arguments = new Bundle();
        arguments.putString("shareLink", shareLink);
        arguments.putInt("position", position);
        arguments.putString("refferMedium", referMedium);
        arguments.putString("refferOrigin", referOrigin);
        arguments.putInt("refferIndexing", referIndexing);
        arguments.putString("campaignId", campaignId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static class GalleryFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Views are made in code. The list starts empty and fills when the response arrives.
            ScrollView scrollView = new ScrollView(inflater.getContext());
            final LinearLayout list = new LinearLayout(inflater.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(list);
            final BaseActivity activity = (BaseActivity) requireActivity();
            // The request runs on the activity's queue, so its response can arrive after this
            // page's view is gone.
            activity.sendRequest(requireArguments().getString("shareLink"), 32, true, response -> {
                // The spinner is hidden whether or not the view still exists.
                activity.onResponseLoaded();
                // getView is null once the view is destroyed, for example after the page is swiped
                // far away. Rows are then not added to a detached list.
                if (getView() != null) {
                    NewsDetailModel gallery = activity.gson.fromJson(response.toString(), NewsDetailModel.class);
                    showImages(inflater, list, gallery.getGalleryImages());
                }
            });
            return scrollView;
        }

        private void showImages(LayoutInflater inflater, LinearLayout list, final ArrayList<GalleryImages> images) {
            // A null image list shows nothing.
            for (int i = 0; images != null && i < images.size(); i++) {
                // Ad slots show only among the full-screen images.
                if (images.get(i).isAdView()) {
                    continue;
                }
                View row = inflater.inflate(R.layout.gallery_image_row, list, false);
                GlideImageLoader.loadImage(requireContext(), images.get(i).getThumbnail_url(), (ImageView) row.findViewById(R.id.galleryImage));
                ((TextView) row.findViewById(R.id.galleryCaption)).setText(images.get(i).getContent());
                // position is the index in the full list, ads included. For example, with an ad at
                // 1, the image at 2 keeps position 2, so it indexes galleryImages, which keeps the
                // ads.
                final int position = i;
                row.setOnClickListener(v -> {
                    // Set at tap time, so this gallery's list replaces any that another page
                    // stored earlier.
                    WeltaViaApplication.getInstance().galleryImages = images;
                    startActivity(new Intent(requireContext(), ActivitySinglePhotoDetail.class).putExtra("position", position));
                });
                list.addView(row);
            }
        }
    }
}
