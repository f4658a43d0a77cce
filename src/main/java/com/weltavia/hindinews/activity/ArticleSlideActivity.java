/*
 * Shows a swipeable pager of news article pages. The first page is the article whose URL arrives
 * in the intent, followed by articles from either the list passed in the intent or the app-wide
 * news list. onCreate reads the extras and registers the page listener, then setupSlider loads a
 * first batch of up to ten models, turns them into slide URLs and attaches the adapter. As the
 * user nears the last three slides, the page listener loads another batch and appends only the new
 * URLs, each time followed by notifyDataSetChanged. A one-time coach mark hint appears after four
 * seconds unless a swipe has already been recorded in preferences.
 */
package com.weltavia.hindinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zee24ghanta.news.R;
import com.weltavia.hindinews.adapter.ArticlePagerAdapter;
import com.weltavia.hindinews.database.NewsDatabaseHelper;
import com.weltavia.hindinews.entity.NewsCacheEntity;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.newsdetail.SharedViewHolder;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppMemoryCache;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.view.CoachMarkNewsView;
import com.weltavia.hindinews.view.SharedView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ArticleSlideActivity extends BaseActivity {
    ViewPager pager;
    ArticlePagerAdapter adapter;
    /**
     * Page URLs the adapter renders in order; index 0 is the opened article and later entries are
     * only appended.
     */
    ArrayList<String> slideUrls = new ArrayList<>();
    ArrayList<CommonNewsModel> nextNewsList = new ArrayList<>();
    /**
     * Stays -1 unless the intent carries a different article index.
     */
    Integer itemIndex = -1;
    public String newsDetailUrl;
    /**
     * Models taken from the source list so far, grown by loadNextBatch; its size is the start
     * index of the next batch.
     */
    ArrayList<CommonNewsModel> loadedNews = new ArrayList<>();
    public boolean slidingEnabled = true;
    public String sliderType;
    public String title;

    CoachMarkNewsView coachMarkView;

    @Override
    public boolean onResponse(int reqCode, String reqUrl, JSONObject responseObj) {

        // Only request code 31 with a non-null body triggers onResponseLoaded; exceptions from it
        // are printed, and every call returns true.
        if (reqCode == 31) {
            if (responseObj !=null){
                try {
                    onResponseLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    private void readIntentExtras(Intent intent) {
        intent.getStringExtra("refferMedium");
        intent.getStringExtra("refferOrigin");
        intent.getIntExtra("refferIndexing", -1);
        intent.getStringExtra("campaignId");
        newsDetailUrl = intent.getStringExtra("keyNewsDetailUrl");
        // Replaced only when the extra is present, so otherwise the field keeps its empty list and
        // loops over it add nothing.
        if (getIntent().getSerializableExtra("keyArticleNextList") != null) {
            nextNewsList = (ArrayList<CommonNewsModel>) getIntent().getSerializableExtra("keyArticleNextList");
        }

        if (getIntent().getIntExtra("keyArticleItemIndex", -1) != -1) {
            itemIndex = getIntent().getIntExtra("keyArticleItemIndex", -1);

            AppLogger.log("ArticleSlideActivity->>", "setSliderNews: slideNewsUrl list -->>POSITION " + itemIndex);

        }


        sliderType = intent.getStringExtra("brief");
        title = intent.getStringExtra("keyTitle");


        pager = findViewById(R.id.articleSlidePager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(final int position) {
                // Any page change counts as the first swipe, which makes a pending coach mark
                // timer skip showing the hint.
                PreferenceHelper.putBoolean("KEY_FIRST_SWIPE", true, ArticleSlideActivity.this);
                if (coachMarkView != null) {
                    coachMarkView.setVisibility(View.GONE);
                }

                AppLogger.log("ArticleSlideActivity->>", "setSliderNews: slideNewsUrl list -->>addMorenews tempSIZE::>>" + loadedNews.size() + "POS" + position);

                // Load the next batch when the user gets within three slides of the end
                if (position >= slideUrls.size() - 3) {
                    // This must run before addNewsFromIndex so the new items exist. With 10
                    // loaded, it loads items 10..19, then addNewsFromIndex starts at 10, turning
                    // only the new items into slides.
                    int loaded = loadedNews.size();
                    loadNextBatch(loaded);
                    // When the source list is exhausted, both calls add nothing, so triggering
                    // again on the last pages leaves the slides unchanged.
                    addNewsFromIndex(loadedNews, newsDetailUrl, loaded, false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        coachMarkView = findViewById(R.id.mCoachMarkNewsView);

        if (newsDetailUrl != null) {
            // The opened article always becomes the first slide; addUniqueNews later skips it so
            // it does not appear twice.
            slideUrls.add(newsDetailUrl);

        }

    }

    private void setupSlider() {
        AppLogger.log("ArticleSlideActivity->>", "setSliderNews: slideNewsUrlList list SIZE -->> " + slideUrls.size());
        // The first batch starts at index 0: with 25 source items, loadedNews ends holding items
        // 0..9.
        loadNextBatch(0);
        addUniqueNews(loadedNews, newsDetailUrl, itemIndex);


        // The adapter is built over slideUrls and nextNewsList; later code appends to slideUrls
        // and calls only notifyDataSetChanged.
        adapter = new ArticlePagerAdapter(getSupportFragmentManager(), slideUrls, nextNewsList, ArticleSlideActivity.this, sliderType);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        updateOffscreenLimit();

    }

    // Adds news from the given index until the loaded list reaches the next multiple of 10
    private void loadNextBatch(int batchIndex) {
        // sliderType comes from the "brief" extra; "article" in any case draws from the intent
        // list, and any other value draws from the application's newsList.
        if (sliderType.equalsIgnoreCase("article")) {
            for (int i = batchIndex; i < nextNewsList.size(); i++) {
                loadedNews.add(nextNewsList.get(i));
                if (nextNewsList.get(i).getId() == null) {
                    // Models without an id are counted in a static counter on the application
                    // class.
                    WeltaViaApplication.nullIdNewsCount++;
                }
                // The size check runs after each add, so from size 10 the loop keeps adding until
                // size 20. A source that runs out first ends the loop with a partial batch.
                if (loadedNews.size() % 10 == 0) {
                    return;
                }
            }
            return;
        }

        for (int i = batchIndex; i < WeltaViaApplication.newsList.size(); i++) {
            loadedNews.add(WeltaViaApplication.newsList.get(i));
            if (WeltaViaApplication.newsList.get(i).getId() == null) {
                WeltaViaApplication.nullIdNewsCount++;
            }
            if (loadedNews.size() % 10 == 0) {
                return;
            }
        }
    }


    private void showCoachMark() {
        if (coachMarkView != null) {
            coachMarkView.setVisibility(View.VISIBLE);
            coachMarkView.startCoachAnimation();

        }
    }

    private void updateOffscreenLimit() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After a one-second delay, keeps three pages on each side of the current one
                // alive, or a limit equal to the slide count when there are three or fewer.
                if (slideUrls != null && slideUrls.size() > 3 && pager != null) {
                    pager.setOffscreenPageLimit(3);
                } else if (slideUrls != null && pager != null) {
                    pager.setOffscreenPageLimit(slideUrls.size());
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 1000);
    }


    public void addUniqueNews(ArrayList<CommonNewsModel> commonNewsModels, String articleToBeRemove, Integer index) {
        ArrayList<CommonNewsModel> uniqueList = new ArrayList<>();
        // When caching is on, the whole model list is stored as JSON under the opened article's
        // URL.
        if (AppUtils.isCacheEnabled(ArticleSlideActivity.this)) {
            Type type = new TypeToken<List<CommonNewsModel>>() {
            }.getType();
            String str = new Gson().toJson(commonNewsModels, type);
            NewsCacheEntity entity = new NewsCacheEntity();
            entity.setUrl(articleToBeRemove);
            entity.setData(str);
            NewsDatabaseHelper.getInstance().insertNews(entity);
        }

        AppLogger.log("ArticleSlideActivity->>", "setSliderNews: slideNewsUrl list -->>addMorenews SIZE::" + slideUrls.size());
        for (int i = 0; i < commonNewsModels.size(); i++) {
            CommonNewsModel model = commonNewsModels.get(i);

            // Models without a URL fall back to a URL built from their id.
            String url = model.getUrl() == null ? AppConfig.getNewsUrl(model.getId()) : model.getUrl();


            // Compared case-insensitively with the opened article, which is already slide 0.
            if (!newsDetailUrl.equalsIgnoreCase(url)) {

                uniqueList.add(model);

                // Only non-empty URLs of models whose news_type is "news" in any case become
                // slides; other types are skipped.
                if (!TextUtils.isEmpty(url))
                    if (model.getNews_type().equalsIgnoreCase("news")) {
                        slideUrls.add(url);
                    }
            }
        }
    }


    public void scheduleCoachMark() {
        // Skips scheduling entirely once a swipe or an earlier hint has set the flag.
        if (PreferenceHelper.getBoolean("KEY_FIRST_SWIPE", ArticleSlideActivity.this))
            return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again after four seconds because a swipe during the wait sets the same
                // flag; setting it here means the hint appears at most once.
                if (!PreferenceHelper.getBoolean("KEY_FIRST_SWIPE", ArticleSlideActivity.this)) {
                    PreferenceHelper.putBoolean("KEY_FIRST_SWIPE", true, ArticleSlideActivity.this);
                    showCoachMark();
                }
            }
        }, 4000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Runtime.getRuntime().freeMemory();

        Runtime.getRuntime().gc();
        // Clear cache
        AppMemoryCache.getInstance().cache.clear();

        setContentView(R.layout.article_slide_activity);
        CardView articledetailCardFloatingBtn = findViewById(R.id.articledetailCardFloatingBtn);
        TextView articledetailCardFloatingTV = findViewById(R.id.articledetailCardFloatingTV);
        // Must run before setupSlider, because it finds the pager and fills newsDetailUrl and
        // sliderType, which the slider setup reads.
        readIntentExtras(getIntent());
        setupSlider();
        setupFloatingButton(articledetailCardFloatingBtn, articledetailCardFloatingTV);
        scheduleCoachMark();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedView sharedView = SharedViewHolder.getInstance().sharedView;
    }


    @Override
    protected void onResume() {
        super.onResume();
        trackScreen(AppUtils.createScreenData("Article Slide", "", ""));
    }


    public void refreshSlider() {
        try {
            // setAdapter resets the pager to its first page, so the current position is saved here
            // and restored afterwards.
            int currentPage = pager.getCurrentItem();
            adapter = new ArticlePagerAdapter(getSupportFragmentManager(), slideUrls, nextNewsList, ArticleSlideActivity.this, sliderType);
            pager.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            pager.setCurrentItem(currentPage);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void addNewsFromIndex(ArrayList<CommonNewsModel> models, String itemToRemove, int index, boolean adv) {
        ArrayList<String> slideNewsUrlList = new ArrayList<>();
        if (AppUtils.isCacheEnabled(ArticleSlideActivity.this)) {
            Type type = new TypeToken<List<CommonNewsModel>>() {
            }.getType();
            String str = new Gson().toJson(models, type);
            NewsCacheEntity entity = new NewsCacheEntity();
            entity.setUrl(itemToRemove);
            entity.setData(str);
            NewsDatabaseHelper.getInstance().insertNews(entity);


        }

        // Unlike addUniqueNews, URLs here come from story_s3_url with the same id fallback, and
        // there is no check against the opened article.
        for (int i = index; i < models.size(); i++) {
            CommonNewsModel model = models.get(i);
            String url = model.getStory_s3_url() == null ? AppConfig.getNewsUrl(model.getId()) : model.getStory_s3_url();

            if (!TextUtils.isEmpty(url))
                if (model.getNews_type().equalsIgnoreCase("news"))
                    slideUrls.add(url);
        }
        AppLogger.log("ArticleSlideActivity->>", "setSliderNews: slideNewsUrl list -->>addMorenews SIZE::" + slideUrls.size());
        Log.d("RANDOM", "-------------------------------------------");


        // Notified right away so the new pages can be swiped to, then again after the delayed
        // offscreen-limit update.
        adapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Above three slides the limit is left as it was; otherwise it grows to cover
                // every slide.
                if (slideUrls != null && slideUrls.size() > 3 && pager != null) {
                    Log.d("ArticleSlideActivity->>", "slideNewsUrl != null && slideNewsUrl.size() > 3 && articleSlidePager != null");

                } else if (slideUrls != null && pager != null) {
                    pager.setOffscreenPageLimit(slideUrls.size());
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 1000);


    }
}
