/*
 * Robolectric tests that open the home feed against the TestBackend stubs, then check the rows,
 * the view holder each row gets and the intents that taps on the feed start. openHome builds the
 * host activity, waits until the adapter is set, drains the main looper and then forces one tall
 * layout so every row has a bound holder. The tests depend on findViewHolderForAdapterPosition
 * returning a holder for any position. nextList and ids turn the article intent's serialized story
 * list into a space-separated id string, so one assertion can check the order.
 */
package com.weltavia.hindinews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.activity.ArticleSlideActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.photodetail.ActivityMultiplePhotoDetail;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.viewholder.BannerAdViewHolder;
import com.weltavia.hindinews.viewholder.BlankViewHolder;
import com.weltavia.hindinews.viewholder.BreakingNewsViewHolder;
import com.weltavia.hindinews.viewholder.IplViewHolder;
import com.weltavia.hindinews.viewholder.MarqueeViewHolderRow;
import com.weltavia.hindinews.viewholder.MultiViewHolder;
import com.weltavia.hindinews.viewholder.NativeAdViewHolder;
import com.weltavia.hindinews.viewholder.NewsCardViewHolder;
import com.weltavia.hindinews.viewholder.TopNewsViewHolder;
import com.weltavia.hindinews.viewholder.VideoViewHolder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Public and annotated so JUnit applies it around each test; openHome's waitFor then polls
     * until the feed from this backend has reached the adapter.
     */
    @Rule
    public final TestBackend backend = new TestBackend();

    /** Opens home, waits for the feed and lays out every row. */
    static HomeRecyclerHost openHome() {
        HomeRecyclerHost home = Robolectric.buildActivity(HomeRecyclerHost.class).setup().get();
        RecyclerView list = home.recyclerView;
        TestBackend.waitFor(() -> list.getAdapter() != null);
        // Runs the main-thread work still queued, such as posted adapter updates, before the
        // forced layout.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 40000 pixel spec makes the list tall enough for the whole stub feed, so
        // RecyclerView binds every row instead of only those in a phone-sized window; without it,
        // off-screen positions return a null holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return home;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<CommonNewsModel> nextList(Intent intent) {
        // getSerializableExtra returns a plain Serializable, hence the unchecked cast to the list
        // stored under "keyArticleNextList".
        return (ArrayList<CommonNewsModel>) intent.getSerializableExtra("keyArticleNextList");
    }

    private static String ids(ArrayList<CommonNewsModel> news) {
        StringBuilder ids = new StringBuilder();
        for (CommonNewsModel model : news) {
            ids.append(model.getId()).append(' ');
        }
        // trim drops the trailing space, so three ids give "104 105 103" and an empty list gives
        // an empty string.
        return ids.toString().trim();
    }

    @Test
    public void homeShowsTheFeedAndACardOpensItsSectionFromTheTappedStory() {
        HomeRecyclerHost home = openHome();
        // "Latest" holds 103, 104 and 105 as default news cards; tap 104.
        int tapped = -1;
        // Keeps the last matching index; if no row matches, tapped stays -1, the lookup below
        // returns null and the test fails at the cast.
        for (int i = 0; i < home.rows.size(); i++) {
            if (home.rows.get(i).getViewType() == 1 && "104".equals(home.rows.get(i).getCommonNewsModel().getId())) {
                tapped = i;
            }
        }
        RecyclerView.ViewHolder card = home.recyclerView.findViewHolderForAdapterPosition(tapped);
        assertEquals("Schools add a second language", ((TextView) card.itemView.findViewById(com.zee24ghanta.news.R.id.news_title)).getText().toString());
        card.itemView.performClick();

        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleSlideActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(AppConfig.getNewsUrl("104"), article.getStringExtra("keyNewsDetailUrl"));
        // The list starts at the tapped story and wraps round the section: 104, then 105, then 103
        // from the section's start.
        assertEquals("104 105 103", ids(nextList(article)));
        assertEquals("Home", article.getStringExtra("refferOrigin"));
        assertEquals("article", article.getStringExtra("brief"));
        // The size of the application-wide newsList is asserted as 8 once the tap has run.
        assertEquals(8, WeltaViaApplication.newsList.size());
    }

    @Test
    public void everyViewTypeGetsItsHolder() {
        HomeRecyclerHost home = openHome();
        // Expected holder class per view type; several types share a holder, for example 3 and 5
        // both map to VideoViewHolder.
        Map<Integer, Class<?>> holders = new HashMap<>();
        holders.put(1, NewsCardViewHolder.class);
        holders.put(2, TopNewsViewHolder.class);
        holders.put(3, VideoViewHolder.class);
        holders.put(5, VideoViewHolder.class);
        holders.put(14, MultiViewHolder.class);
        holders.put(15, MultiViewHolder.class);
        holders.put(16, MultiViewHolder.class);
        holders.put(17, NewsCardViewHolder.class);
        holders.put(18, NewsCardViewHolder.class);
        holders.put(20, NewsCardViewHolder.class);
        holders.put(21, BreakingNewsViewHolder.class);
        holders.put(22, BannerAdViewHolder.class);
        holders.put(23, MultiViewHolder.class);
        holders.put(24, NativeAdViewHolder.class);
        holders.put(28, BlankViewHolder.class);
        holders.put(29, IplViewHolder.class);
        holders.put(30, MarqueeViewHolderRow.class);
        // Comparing the key set with the set of types in the feed fails when the stub feed lacks a
        // mapped type or carries an unmapped one, before the per-row check runs.
        assertEquals(holders.keySet(), home.rows.stream().map(r -> r.getViewType()).collect(java.util.stream.Collectors.toSet()));
        for (int i = 0; i < home.rows.size(); i++) {
            // getClass is an exact match, so a subclass of the expected holder would fail here.
            assertEquals(holders.get(home.rows.get(i).getViewType()), home.recyclerView.findViewHolderForAdapterPosition(i).getClass());
        }
    }

    @Test
    public void topNewsWrapsRoundItsSectionAndGalleriesOpenTheGalleryScreen() {
        HomeRecyclerHost home = openHome();
        // Top Stories: 101 at row 0, 102 at row 1; a tap on 102 lists 102 then 101.
        home.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The section holds only two stories, so the list starting at 102 wraps straight back to
        // 101.
        assertEquals("102 101", ids(nextList(shadowOf(home).getNextStartedActivity())));

        // The second gallery of the photo row opens the gallery screen with that gallery first.
        int photos = 0;
        // Scans for the first row of view type 5; if none exists, rows.get throws once the index
        // runs past the end.
        while (home.rows.get(photos).getViewType() != 5) {
            photos++;
        }
        VideoViewHolder row = (VideoViewHolder) home.recyclerView.findViewHolderForAdapterPosition(photos);
        android.view.ViewGroup cards = row.itemView.findViewById(com.zee24ghanta.news.R.id.card_container);
        cards.getChildAt(1).performClick();
        assertEquals(ActivityMultiplePhotoDetail.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The application's photoNewsList is reordered to start with the tapped gallery, 302,
        // followed by 301.
        assertEquals("302 301", ids(WeltaViaApplication.getInstance().photoNewsList));
    }
}
