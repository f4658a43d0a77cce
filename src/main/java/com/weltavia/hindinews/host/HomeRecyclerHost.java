/*
 * Home screen, and the base of the section and favourites screens. onCreate sets up the feed list,
 * menu list and header, calls loadRows (which subclasses override), and opens a deep link's story
 * once. A code-40 response is flattened by addSection into CustomHomeModel rows. showRows
 * publishes those rows, rebuilds the shared story list and sets a new HomeAdapter, and showMenu
 * rebuilds the menu around the sections that have URLs. The header icon toggles the menu, and its
 * subtitle rows can be dragged through MenuDragCallback and onStartDrag.
 */
package com.weltavia.hindinews.host;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.ArticleSlideActivity;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.adapter.HomeAdapter;
import com.weltavia.hindinews.adapter.MenuAdapter;
import com.weltavia.hindinews.callback.MenuClickListener;
import com.weltavia.hindinews.callback.MenuDragCallback;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.model.home.CustomHomeModel;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.view.LinearLayoutManagerWrapper;
import com.weltavia.hindinews.viewholder.NativeAdViewHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen: loads the home feed (request code 40), shows its rows through HomeAdapter, and
 * holds the menu. Opened with a link, it then opens that link's story.
 */
public class HomeRecyclerHost extends BaseActivity implements MenuClickListener {

    /** View types that show their whole section in one row. */
    private static final List<Integer> LIST_CARD_TYPES = Arrays.asList(3, 5, 14, 15, 16, 21, 23);

    public RecyclerView recyclerView;
    /**
     * Replaced whole by showRows, and HomeAdapter is given this same list.
     */
    public ArrayList<CustomHomeModel> rows = new ArrayList<>();
    RecyclerView menuView;
    /**
     * Made in showMenu, so it is null until the first code-40 response.
     */
    ItemTouchHelper touchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        setupWindow();
        recyclerView = findViewById(R.id.homeRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        menuView = findViewById(R.id.menuRecyclerView);
        menuView.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false));
        View header = findViewById(R.id.header);
        ((TextView) header.findViewById(R.id.headerText)).setText(getScreenTitle());
        ImageView menuIcon = header.findViewById(R.id.leftHeaderIcon);
        menuIcon.setImageResource(R.drawable.menu_icon);
        menuIcon.setContentDescription("Menu");
        // The icon only toggles visibility. Screens that never get a code-40 response, like
        // favourites, keep an empty menu.
        menuIcon.setOnClickListener(v -> menuView.setVisibility(menuView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        // Runs after the views exist, because ActivityFav's loadRows calls showRows straight away.
        loadRows();
        String link = getIntent().getStringExtra("deeplink");
        // savedInstanceState is null only on first creation, so a recreated screen, for example
        // after rotation, does not reopen the story.
        if (savedInstanceState == null && !TextUtils.isEmpty(link)) {
            openLink(link);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every return to a home-style screen. ActivitySectionSubSectionList sets it
        // again after this call.
        WeltaViaApplication.getInstance().isSectionOverride = false;
        // The title serves as the screen name, with an empty section.
        trackScreen(AppUtils.createScreenData(getScreenTitle(), "", ""));
    }

    protected String getScreenTitle() {
        return getString(R.string.app_name);
    }

    /**
     * Home loads the home feed; the screens built on this one load other rows.
     */
    protected void loadRows() {
        sendRequest(AppConfig.getBaseUrl() + "feeds/home.json", 40, true);
    }

    @Override
    public boolean onResponse(int requestCode, String url, JSONObject response) {
        // Other codes are reported as unhandled.
        if (requestCode != 40) {
            return false;
        }
        hideProgress();
        JSONArray sections = response.optJSONArray("sections");
        ArrayList<CustomHomeModel> feedRows = new ArrayList<>();
        ArrayList<MenuAndSettingModel> sectionRows = new ArrayList<>();
        for (int i = 0; sections != null && i < sections.length(); i++) {
            JSONObject section = sections.optJSONObject(i);
            // A section without a news key parses "[]" into an empty array and so becomes one
            // story-less row.
            CommonNewsModel[] news = gson.fromJson(section.optString("news", "[]"), CommonNewsModel[].class);
            // optString gives an empty string, not null, for a missing adCode.
            addSection(feedRows, section.optString("name"), section.optInt("viewType"), new ArrayList<>(Arrays.asList(news)), section.optString("adCode"));
            // Only sections with a URL go into the menu, as type-2 rows, the only rows
            // MenuDragCallback lets move.
            if (!section.optString("url").isEmpty()) {
                sectionRows.add(new MenuAndSettingModel(2, section.optString("name"), section.optString("url"), null));
            }
        }
        showRows(feedRows);
        showMenu(sectionRows);
        return true;
    }

    /**
     * Adds a section's rows: one row for a list card or a section without stories (ads, blank,
     * IPL, marquee), else one row per story. Every row gets the section's first and last index;
     * the first row shows the section title.
     */
    protected void addSection(ArrayList<CustomHomeModel> feedRows, String name, int viewType, ArrayList<CommonNewsModel> news, String adCode) {
        // Example: rows already hold 3, and a type-1 section with stories A and B adds rows 3 and
        // 4, each marked (3, 4), with row 3 as the first. A type-3 section with A and B instead
        // adds one row 3 holding both, marked (3, 3).
        int start = feedRows.size();
        // Empty news always gives one row, so story-less sections such as ads still take a place.
        if (LIST_CARD_TYPES.contains(viewType) || news.isEmpty()) {
            feedRows.add(new CustomHomeModel(viewType, name, null, news, adCode));
        } else {
            for (CommonNewsModel story : news) {
                feedRows.add(new CustomHomeModel(viewType, name, story, null, adCode));
            }
        }
        for (int i = start; i < feedRows.size(); i++) {
            // Marked only after all the section's rows are added, so the last index is known.
            feedRows.get(i).setSection(start, feedRows.size() - 1, i == start);
        }
    }

    protected void showRows(ArrayList<CustomHomeModel> feedRows) {
        rows = feedRows;
        // A new list rather than a cleared one, so anyone holding the old list keeps its stories.
        // List-card rows carry no single story and add nothing.
        WeltaViaApplication.newsList = new ArrayList<>();
        for (CustomHomeModel row : rows) {
            if (row.getCommonNewsModel() != null) {
                WeltaViaApplication.newsList.add(row.getCommonNewsModel());
            }
        }
        // Ads are prepared on the final rows before the adapter is made.
        NativeAdViewHolder.prepareAds(rows, -1, this);
        recyclerView.setAdapter(new HomeAdapter(this, this, rows));
    }

    private void showMenu(ArrayList<MenuAndSettingModel> sectionRows) {
        ArrayList<MenuAndSettingModel> menuRows = new ArrayList<>();
        // The section rows sit between the Sections and More headings. Since only type 2 can move
        // or be dropped on, drags stay within that block.
        menuRows.add(new MenuAndSettingModel(5, null, null, null));
        menuRows.add(new MenuAndSettingModel(1, "Sections", null, null));
        menuRows.addAll(sectionRows);
        menuRows.add(new MenuAndSettingModel(3, "More", null, null));
        menuRows.add(new MenuAndSettingModel(4, "Favourites", null, "favourites"));
        menuRows.add(new MenuAndSettingModel(4, "Feedback", null, "feedback"));
        menuRows.add(new MenuAndSettingModel(6, null, null, null));
        menuRows.add(new MenuAndSettingModel(9, "Breaking news alerts", null, "breakingnotification"));
        menuRows.add(new MenuAndSettingModel(7, null, null, null));
        MenuAdapter menuAdapter = new MenuAdapter(this, this, menuRows);
        menuView.setAdapter(menuAdapter);
        // The menu adapter is also the drag callback's receiver, so it gets the swaps.
        touchHelper = new ItemTouchHelper(new MenuDragCallback(menuAdapter));
        touchHelper.attachToRecyclerView(menuView);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the menu adapter when a handle is pressed. Long-press drag is off, so this is
        // the only way a drag starts.
        touchHelper.startDrag(viewHolder);
    }

    /**
     * A story link ends with the story's id.
     */
    private void openLink(String link) {
        Intent intent = new Intent(this, ArticleSlideActivity.class);
        // Only the last path segment is kept: a link ending /news/12345 opens
        // AppConfig.getNewsUrl("12345"). A link with no path passes null.
        intent.putExtra("keyNewsDetailUrl", AppConfig.getNewsUrl(Uri.parse(link).getLastPathSegment()));
        intent.putExtra("brief", "article");
        // Unlike openNewsScreen, no story list or index goes along, so the article screen gets
        // just this one URL.
        intent.putExtra("refferOrigin", "Deeplink");
        startActivity(intent);
    }
}
