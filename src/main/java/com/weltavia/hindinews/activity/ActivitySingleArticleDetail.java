/*
 * Shows the story that an earlier screen stored in the application object's selectedNews: its
 * title as text and its thumbnail through GlideImageLoader. Nothing comes through the intent, so
 * the screen shows whichever story was stored last.
 */
package com.weltavia.hindinews.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.Glide.GlideImageLoader;
import com.weltavia.hindinews.model.CommonNewsModel;

/**
 * The selected story's image full size, with its title.
 */
public class ActivitySingleArticleDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_article_detail);
        CommonNewsModel news = WeltaViaApplication.getInstance().selectedNews;
        // selectedNews is null until some screen sets it, for example after the process restarts.
        // The views then keep their layout defaults.
        if (news != null) {
            ((TextView) findViewById(R.id.singleArticleTitle)).setText(news.getTitle());
            GlideImageLoader.loadImage(this, news.getThumbnail_url(), (ImageView) findViewById(R.id.singleArticleImage));
        }
    }
}
