/*
 * Builds the detail view of one news article and appends it to a caller-supplied LinearLayout. The
 * row shows the thumbnail, title, author or source, and timestamp. The HTML body is rendered in a
 * WebView at the "textSize" preference, and delayed highlight bullets are added. Bookmark and
 * font-size icons are wired up. The ArticleDetailItem holder receives references to the image,
 * WebView and ad view for later use. The builder keeps no per-article state, so one lazily created
 * shared instance serves every row.
 */
package com.weltavia.hindinews.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.Glide.GlideImageLoader;
import com.weltavia.hindinews.activity.ActivitySingleArticleDetail;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.item.ArticleDetailItem;
import com.weltavia.hindinews.item.DetailItem;
import com.weltavia.hindinews.preference.FontManager;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.newsdetailmodel.NewsDetailModel;
import com.weltavia.hindinews.analytics.AnalyticsTracker;
import com.weltavia.hindinews.bookmark.BookmarkManager;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.webclient.ProgressWebViewClient;
import com.weltavia.hindinews.view.CustomImageView;
import com.weltavia.hindinews.view.WeltaViaTextView;

public class NewsDetailBuilder {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static NewsDetailBuilder instance;

    public static NewsDetailBuilder getInstance() {
        if (instance == null) {
            instance = new NewsDetailBuilder();
        }
        return instance;
    }

    /**
     * Nothing is added when the model has no news detail.
     */
    public void bindNewsDetail(final BaseActivity activity, DetailItem item, NewsDetailModel newsDetailModel, LinearLayout mLinearLayout) {
        if (newsDetailModel.getNewsDetail() != null) {
            addNewsDetailRow(activity, item, newsDetailModel.getNewsDetail(), mLinearLayout);

            // Only the first detail model bound to an article item is kept.
            if (item instanceof ArticleDetailItem && ((ArticleDetailItem) item).newsDetail == null) {
                ((ArticleDetailItem)item).newsDetail = newsDetailModel.getNewsDetail();
            }
        }

    }

    /**
     * Only ArticleDetailItem holders get a row; any other item type returns without touching the
     * layout.
     */
    private void addNewsDetailRow(final BaseActivity activity, final DetailItem item, final CommonNewsModel model, final LinearLayout mLinearLayout) {
        if (!(item instanceof ArticleDetailItem)) return;
        ArticleDetailItem holder = (ArticleDetailItem) item;
        // Inflated with no parent, so the row joins the screen only through the final addView.
        View rowView = LayoutInflater.from(activity).inflate(R.layout.article_news_detail_row, null);
        LinearLayout topLayout = rowView.findViewById(R.id.topLayout);
        ImageView secondSummaryDividerIcon = rowView.findViewById(R.id.secondSummaryDividerIcon);
        ProgressBar progressBarWebView = rowView.findViewById(R.id.progressBarWebView);
        LinearLayout cardLayout = rowView.findViewById(R.id.cardLayout);
        holder.atfAdsView = rowView.findViewById(R.id.articleAtfAdsView);


        final LinearLayout articleSummaylayout = rowView.findViewById(R.id.articleSummaylayout);

        // The bullets are posted to the activity's handler with a 100 ms delay rather than added
        // inline. When highlights are null or empty, the summary layout and second divider keep
        // their layout defaults.
        if (model.getHighlights_app() != null && model.getHighlights_app().length > 0) {
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addHighlightBullets(articleSummaylayout, model.getHighlights_app(), activity, secondSummaryDividerIcon);
                }
            },100);

        }

        CustomImageView articleImageView = rowView.findViewById(R.id.articleImage);
        holder.articleImageView = articleImageView;
        AppUtils.configureImageView(articleImageView, false);

        WeltaViaTextView articleTitle = rowView.findViewById(R.id.articleTitle);
        WeltaViaTextView mediaName = rowView.findViewById(R.id.mediaName);
        WeltaViaTextView articleTime = rowView.findViewById(R.id.articleTime);
        ImageView bookMarkIcon = rowView.findViewById(R.id.bookMarkIcon);
        ImageView textSizeIcon = rowView.findViewById(R.id.textSizeIcon);
        WeltaViaTextView advertisementText = rowView.findViewById(R.id.advertisementText);
        LinearLayout favLayout = rowView.findViewById(R.id.favLayout);

        // The click handler is attached first, then the icon is set to match the current bookmark
        // state.
        bindBookmarkButton(activity, model, bookMarkIcon);
        updateBookmarkIcon(model, activity, bookMarkIcon);
        ImageView dividerImage = rowView.findViewById(R.id.dividerImage);
        WebView webView = rowView.findViewById(R.id.webView);
        holder.webView = webView;
        GlideImageLoader.loadImage(activity, model.getThumbnail_url(), articleImageView);
        // A single tap opens the full article screen. The model is handed over through the
        // application's selectedNews field, not an intent extra. Double taps are consumed and only
        // logged, so they never open the article.
        articleImageView.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d("TAG", "onDoubleTap");
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                Log.d("TAG", "onDoubleTapEvent");
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d("TAG", "onSingleTapConfirmed");
                Intent articleDetailIntent = new Intent(activity, ActivitySingleArticleDetail.class);
                if (WeltaViaApplication.getInstance() != null) {
                    WeltaViaApplication.getInstance().selectedNews = model;
                }
                activity.startActivity(articleDetailIntent);
                return true;
            }
        });

        articleTitle.setStyledText(model.getTitle(), FontManager.getFonts(activity).titleFont, FontManager.getFonts(activity).textColor, 1);
        // Author takes precedence over source. The divider is hidden only when both are empty.
        if (!TextUtils.isEmpty(model.getAuthor())) {
            mediaName.setStyledText(model.getAuthor(), FontManager.getFonts(activity).authorFont, FontManager.getFonts(activity).textColor, 0);
        } else if (!TextUtils.isEmpty(model.getSource())) {
            mediaName.setStyledText(model.getSource(), FontManager.getFonts(activity).authorFont, FontManager.getFonts(activity).textColor, 0);
        }
        if (TextUtils.isEmpty(model.getAuthor()) && TextUtils.isEmpty(model.getSource())) {
            dividerImage.setVisibility(View.GONE);
        }
        articleTime.setText(model.getTimestamp());

        // get text size preference
        int textSize = PreferenceHelper.getInt("textSize", activity);
        if (textSize == 0) {
            textSize = WeltaViaApplication.getInstance().mediumTextSize;
            PreferenceHelper.putInt("textSize", WeltaViaApplication.getInstance().mediumTextSize, activity);
        }
        Resources r = activity.getResources();
        float px = r.getDimension(R.dimen.news_detail_line_height);
        // Converts the dimension from pixels back to dp, truncating. For example, a 24dp line
        // height on a 2.0 density screen gives 48 px, and 48 / 2 = 24.
        int lineSpace = (int) (px / r.getDisplayMetrics().density);
        // The body is loaded only when content is non-empty, which also keeps a null out of
        // stripAutoplay.
        if (!TextUtils.isEmpty(model.getContent())) {
            AppUtils.loadHtmlContent(true, webView, stripAutoplay(model.getContent()), textSize, lineSpace, FontManager.getFonts(activity).bodyFont, FontManager.getFonts(activity).textColor);
        }

        webView.setWebViewClient(new ProgressWebViewClient(progressBarWebView));

        // Opens the font size dialog. Its OK handler stores the new size for later renders.
        textSizeIcon.setOnClickListener(new FontSizeClickListener(this, activity, model));

        // Each call appends another row below any already in the layout.
        mLinearLayout.addView(rowView);
    }

    /**
     * Replaces every "autoplay;" occurrence with a single space. For example, allow="autoplay;
     * fullscreen" becomes allow="  fullscreen".
     */
    private String stripAutoplay(String content) {
        if (content.contains("autoplay;")) {
            content = content.replace("autoplay;", " ");
        }
        return content;
    }

    private void addHighlightBullets(LinearLayout articleSummaylayout, final String[] highlights_app, Context context, ImageView secondSummaryDividerIcon) {
        // Cleared first so that running this again does not duplicate the bullets.
        articleSummaylayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < highlights_app.length; i++) {
            String summaryItem = highlights_app[i].trim();
            // Items that are blank or a single character after trimming are skipped.
            if (summaryItem == null || TextUtils.isEmpty(summaryItem) || summaryItem.length() <= 1) {
                continue;
            }
            View bulletPointView = LayoutInflater.from(context).inflate(R.layout.article_detail_bullet_point, null);
            WeltaViaTextView mTextView = bulletPointView.findViewById(R.id.summaryTextArticle);
            ImageView redDotImageView = bulletPointView.findViewById(R.id.redDotImageView);
            // Read directly with no default applied, unlike the body text size.
            int textSize = PreferenceHelper.getInt("textSize", context);
            mTextView.setBulletText(summaryItem, FontManager.getFonts(context).titleFont, FontManager.getFonts(context).textColor, textSize, 1);
            // One params object is shared by all bullets, giving each an 18dp top margin.
            params.setMargins(0, (int) AppUtils.dpToPx(18, context), 0, 0);
            bulletPointView.setLayoutParams(params);

            // Checks the text as set on the view; a result of one character or less is dropped
            // without being added.
            if (mTextView.getText().length() <= 1) {
                continue;
            }

            mTextView.setBulletText(summaryItem, FontManager.getFonts(context).titleFont, FontManager.getFonts(context).textColor, textSize, 1);
            mTextView.setLineSpacing(1, 1.2f);
            redDotImageView.setVisibility(View.VISIBLE);
            articleSummaylayout.addView(bulletPointView);
            // The second divider shows only once at least one bullet has been added.
            secondSummaryDividerIcon.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Toggles the bookmark from the preference flag. Adding sets the flag, logs the bookmark,
     * updates the icon, shows a toast and tracks analytics event 5. Removing shows a toast,
     * removes the entry from BookmarkManager, clears the flag and updates the icon. Analytics is
     * tracked only on add.
     */
    private void bindBookmarkButton(final BaseActivity activity, final CommonNewsModel model, final ImageView bookMarkIcon) {
        bookMarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!PreferenceHelper.isBookmarked(model.getId(), activity)) {
                    PreferenceHelper.setBookmarked(model.getId(), true, activity);
                    AppUtils.logBookmarkAdded(model);
                    updateBookmarkIcon(model, activity, bookMarkIcon);
                    AppUtils.showBookmarkAddedToast(activity);
                    AnalyticsTracker.trackEvent(activity, 5);
                } else {
                    AppUtils.showBookmarkRemovedToast(activity);
                    BookmarkManager.getInstance().removeBookmark(model.getId());
                    PreferenceHelper.setBookmarked(model.getId(), false, activity);
                    updateBookmarkIcon(model, activity, bookMarkIcon);
                }
            }
        });
    }

    private void updateBookmarkIcon(CommonNewsModel model, Context context, ImageView bookMarkIcon) {
        try {
            // The filled icon marks a bookmarked article. Any exception is printed and leaves the
            // icon as it was.
            if (PreferenceHelper.isBookmarked(model.getId(), context)) {
                bookMarkIcon.setImageResource(R.drawable.fav_blue_fill);
            } else {
                bookMarkIcon.setImageResource(R.drawable.fav_blue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
