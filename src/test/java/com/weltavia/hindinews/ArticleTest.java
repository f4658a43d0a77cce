/*
 * Robolectric tests of the swipeable article screen, ArticleSlideActivity: opening a story from
 * the home feed, loading more stories as the user nears the end, toggling a bookmark, and changing
 * the text size through the font dialog. The TestBackend rule applies to every test. openArticle,
 * pager and page give the tests access to the activity's ViewPager and to the view of any page's
 * fragment. The tests drive time on the main looper with idle and idleFor, so posted and delayed
 * work runs before the assertions.
 */
package com.weltavia.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.weltavia.hindinews.activity.ActivitySingleArticleDetail;
import com.weltavia.hindinews.activity.ArticleSlideActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.bookmark.BookmarkManager;
import com.weltavia.hindinews.database.NewsDatabaseHelper;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.item.DetailItem;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.newsdetailmodel.NewsDetailModel;
import com.weltavia.hindinews.newsdetail.NewsDetailBuilder;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.utillity.AppConfig;
import com.zee24ghanta.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.IntFunction;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    private static ArticleSlideActivity openArticle(Intent intent) {
        ArticleSlideActivity activity = Robolectric.buildActivity(ArticleSlideActivity.class, intent).setup().get();
        // Setup alone is not enough, because the first page's content appears later; the helper
        // waits until that page has an article title before returning.
        TestBackend.waitFor(() -> page(activity, 0).findViewById(R.id.articleTitle) != null);
        return activity;
    }

    private static ViewPager pager(ArticleSlideActivity activity) {
        return activity.findViewById(R.id.articleSlidePager);
    }

    private static View page(ArticleSlideActivity activity, int position) {
        // instantiateItem returns the fragment for the position; getView is null until that
        // fragment has created its view.
        return ((Fragment) pager(activity).getAdapter().instantiateItem(pager(activity), position)).getView();
    }

    /** The story 104 as home opens it. */
    private ArticleSlideActivity openFromHome() {
        HomeRecyclerHost home = HomeFeedTest.openHome();
        // Clicks the card of view type 1 whose story id is "104"; if there is no such row, nothing
        // is clicked and the next started activity is null.
        for (int i = 0; i < home.rows.size(); i++) {
            if (home.rows.get(i).getViewType() == 1 && "104".equals(home.rows.get(i).getCommonNewsModel().getId())) {
                home.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // The intent the click started is replayed into a fresh ArticleSlideActivity.
        return openArticle(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void homeTapShowsTheStoryPage() {
        ArticleSlideActivity activity = openFromHome();
        View page = page(activity, 0);
        // Runs any work posted within the next 200 ms before the page's views are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        assertEquals(3, pager(activity).getAdapter().getCount());
        assertEquals("Schools add a second language", ((TextView) page.findViewById(R.id.articleTitle)).getText().toString());
        assertEquals("Staff Reporter", ((TextView) page.findViewById(R.id.mediaName)).getText().toString());
        String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        // The page's HTML must carry the 17px font size and the story's first paragraph.
        assertTrue(html.contains("font-size:17px") && html.contains("This is the story's first paragraph."));
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.articleSummaylayout)).getChildCount());
        try (android.database.Cursor cached = NewsDatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery("SELECT data FROM news_cache WHERE url = ?", new String[]{AppConfig.getNewsUrl("104")})) {
            // Loading the story must leave its JSON in the news_cache table under the story URL,
            // and that cached data must include "105".
            assertTrue(cached.moveToFirst() && cached.getString(0).contains("\"105\""));
        }

        // First visit: the swipe hint shows after 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mCoachMarkNewsView).getVisibility());

        // A single tap on the image opens it on its own.
        View image = page.findViewById(R.id.articleImage);
        // A down at time 0 and an up at 50 ms at the same point make a single tap; idling 500 ms
        // afterwards lets any delayed tap handling finish before the started activity is checked.
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(ActivitySingleArticleDetail.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tapped story must also be left in the application's selectedNews.
        assertEquals("104", WeltaViaApplication.getInstance().selectedNews.getId());

        // A detail item that is not an article item gets no row.
        LinearLayout rows = new LinearLayout(activity);
        // A bare DetailItem, bound with a model whose detail holds only the id "104".
        NewsDetailBuilder.getInstance().bindNewsDetail(activity, new DetailItem(), new Gson().fromJson("{\"newsDetail\":{\"id\":\"104\"}}", NewsDetailModel.class), rows);
        assertEquals(0, rows.getChildCount());
    }

    /** Opens story 101 with 25 more stories (ids 90..924) of the given types after it. */
    private static ViewPager openStories(IntFunction<String> type) {
        ArrayList<CommonNewsModel> stories = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // "9" + i gives ids 90 to 99 for i below 10 and 910 to 924 after that; the function
            // supplies each story's news_type.
            stories.add(new Gson().fromJson("{\"id\":\"9" + i + "\",\"news_type\":\"" + type.apply(i) + "\"}", CommonNewsModel.class));
        }
        // The first story is loaded from its URL with brief set to "article", and the 25 others
        // travel in the keyArticleNextList extra.
        Intent intent = new Intent().putExtra("keyNewsDetailUrl", AppConfig.getNewsUrl("101"))
                .putExtra("brief", "article").putExtra("keyArticleNextList", stories);
        return pager(openArticle(intent));
    }

    @Test
    public void storiesComeInBatchesOfTenNearTheEnd() {
        ViewPager pager = openStories(i -> "news");
        // The opened story plus the first 10 of the 25 gives 11 pages.
        assertEquals(11, pager.getAdapter().getCount());
        pager.setCurrentItem(7);
        assertEquals(11, pager.getAdapter().getCount());
        // Reaching index 8, which is 11 minus 3, appends the next ten stories for 21 pages; index
        // 7 did not trigger this.
        pager.setCurrentItem(8);
        assertEquals(21, pager.getAdapter().getCount());
        // For 21 pages the trigger is index 18, so index 9 adds no second batch.
        pager.setCurrentItem(9);
        assertEquals(21, pager.getAdapter().getCount());
        // Index 18 is 21 minus 3, but only 5 stories remain, giving 26 pages: the opened story
        // plus all 25.
        pager.setCurrentItem(18);
        assertEquals(26, pager.getAdapter().getCount());

        // Videos make no slides: three pages from the end still loads the next ten.
        pager = openStories(i -> i % 2 == 0 ? "news" : "videos");
        // Only even i are news: of the first ten stories, i = 0, 2, 4, 6 and 8 make slides, so 1 +
        // 5 = 6 pages.
        assertEquals(6, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Index 3 is 6 minus 3, so the next ten stories (i = 10 to 19) add their five news slides,
        // giving 11.
        assertEquals(11, pager.getAdapter().getCount());
    }

    @Test
    public void bookmarkIconTogglesTheStoredStory() {
        ArticleSlideActivity activity = openFromHome();
        View icon = page(activity, 0).findViewById(R.id.bookMarkIcon);
        // A click on a story that is not bookmarked must store it in two places, the preference
        // flag and BookmarkManager, and both are checked below.
        icon.performClick();
        assertTrue(PreferenceHelper.isBookmarked("104", activity));
        assertEquals("104", BookmarkManager.getInstance().getBookmarks().get(0).getId());
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("event 5")));

        // The second click must undo both stores and show the removal toast.
        icon.performClick();
        assertFalse(PreferenceHelper.isBookmarked("104", activity));
        assertTrue(BookmarkManager.getInstance().getBookmarks().isEmpty());
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontDialogSavesOnOkAndKeepsOnCancel() {
        ArticleSlideActivity activity = openFromHome();
        // The large size is read from the application, so the test does not depend on its concrete
        // value.
        int large = WeltaViaApplication.getInstance().largeTextSize;
        View sizeIcon = page(activity, 0).findViewById(R.id.textSizeIcon);

        sizeIcon.performClick();
        // Item 2 is the dialog's third choice, expected to be the large size; nothing is saved
        // until the positive button is pressed.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(large, PreferenceHelper.getInt("textSize", activity));
        // The pager was rebuilt, so the page shows the new size.
        TestBackend.waitFor(() -> page(activity, 0).findViewById(R.id.webView) != null);
        String html = shadowOf((WebView) page(activity, 0).findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("font-size:" + large + "px"));

        page(activity, 0).findViewById(R.id.textSizeIcon).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 0 and then cancelling must leave the saved large size unchanged.
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(large, PreferenceHelper.getInt("textSize", activity));
    }
}
