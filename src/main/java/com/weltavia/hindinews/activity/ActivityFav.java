/*
 * Shows the saved bookmarks as one home-style section. It reuses HomeRecyclerHost's layout and
 * header, but requests no feed: it builds the rows from BookmarkManager and passes them straight
 * to showRows.
 */
package com.weltavia.hindinews.activity;

import com.weltavia.hindinews.bookmark.BookmarkManager;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.CustomHomeModel;

import java.util.ArrayList;

/**
 * Favourites: the bookmarked stories as news cards.
 */
public class ActivityFav extends HomeRecyclerHost {

    @Override
    protected String getScreenTitle() {
        return "Favourites";
    }

    @Override
    protected void loadRows() {
        ArrayList<CustomHomeModel> feedRows = new ArrayList<>();
        ArrayList<CommonNewsModel> bookmarks = BookmarkManager.getInstance().getBookmarks();
        // Skipping the empty case matters, since addSection would otherwise add one story-less
        // row. View type 1 is not a list-card type, so each bookmark gets its own row.
        if (!bookmarks.isEmpty()) {
            addSection(feedRows, "Favourites", 1, bookmarks, null);
        }
        showRows(feedRows);
    }
}
