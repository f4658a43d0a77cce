/*
 * Builds one article page as a fragment: it wraps a vertical LinearLayout in a NestedScrollView,
 * asks the hosting BaseActivity to fetch the detail at the page's url argument, then parses the
 * reply with the activity's Gson into a NewsDetailModel that NewsDetailBuilder binds into that
 * layout. The public view fields start null here and are left for the builder or other callers to
 * fill. The host must be a BaseActivity, or the cast in onCreateView throws ClassCastException.
 */
package com.weltavia.hindinews.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.newsdetailmodel.NewsDetailModel;
import com.weltavia.hindinews.newsdetail.NewsDetailBuilder;
import com.weltavia.hindinews.view.CustomImageView;

/**
 * One article page: loads its URL's news detail (request code 31) and builds its row with
 * NewsDetailBuilder.
 */
public class ArticleDetailItem extends DetailItem {

    public CommonNewsModel newsDetail;
    public View atfAdsView;
    public CustomImageView articleImageView;
    public WebView webView;

    /**
     * The URL travels in the fragment arguments rather than a field, so it is still there when the
     * system recreates the fragment.
     */
    public static ArticleDetailItem newInstance(String url) {
        ArticleDetailItem item = new ArticleDetailItem();
        item.setArguments(urlArguments(url));
        return item;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NestedScrollView scrollView = new NestedScrollView(inflater.getContext());
        final LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // NestedScrollView takes a single direct child, so every detail row must go into content,
        // never into scrollView itself.
        scrollView.addView(content);
        final BaseActivity activity = (BaseActivity) requireActivity();
        activity.sendRequest(getUrl(), 31, true, response -> {
            // The page may have been closed while the detail loaded.
            if (getView() != null) {
                // The response is turned back into a string so that Gson can map it onto
                // NewsDetailModel by field name.
                NewsDetailModel model = activity.gson.fromJson(response.toString(), NewsDetailModel.class);
                NewsDetailBuilder.getInstance().bindNewsDetail(activity, this, model, content);
            }
        });
        return scrollView;
    }
}
