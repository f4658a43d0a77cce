/*
 * Keeps the bookmark list as one JSON string under the BOOKMARKS preference. Every call reads and
 * parses it whole, changes the list, and writes it back, so nothing is cached in memory and the
 * singleton holds no state.
 */
package com.weltavia.hindinews.bookmark;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.preference.PreferenceHelper;

import java.util.ArrayList;

/**
 * The bookmarked stories, newest first, kept in preferences as JSON for the Favourites screen.
 */
public class BookmarkManager {

    private static BookmarkManager instance;

    public static BookmarkManager getInstance() {
        if (instance == null) {
            instance = new BookmarkManager();
        }
        return instance;
    }

    public ArrayList<CommonNewsModel> getBookmarks() {
        String json = PreferenceHelper.getString("BOOKMARKS", WeltaViaApplication.getInstance());
        // No saved string, or saved JSON null, gives an empty list, so callers never get null.
        ArrayList<CommonNewsModel> bookmarks = json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<CommonNewsModel>>() {
                }.getType());
        return bookmarks == null ? new ArrayList<>() : bookmarks;
    }

    public void addBookmark(CommonNewsModel model) {
        // Removing first keeps ids unique and moves a re-added story to the front. For example,
        // [A, B] with B added again becomes [B, A]. A story with a null id is never matched, so
        // adding it twice keeps both.
        removeBookmark(model.getId());
        ArrayList<CommonNewsModel> bookmarks = getBookmarks();
        bookmarks.add(0, model);
        save(bookmarks);
    }

    public void removeBookmark(String id) {
        ArrayList<CommonNewsModel> bookmarks = getBookmarks();
        // Walks backwards, so removing an entry does not shift the next one past the loop. Every
        // match is removed.
        for (int i = bookmarks.size() - 1; i >= 0; i--) {
            if (bookmarks.get(i).getId() != null && bookmarks.get(i).getId().equals(id)) {
                bookmarks.remove(i);
            }
        }
        // Saves even when nothing matched.
        save(bookmarks);
    }

    private void save(ArrayList<CommonNewsModel> bookmarks) {
        PreferenceHelper.putString("BOOKMARKS", new Gson().toJson(bookmarks), WeltaViaApplication.getInstance());
    }
}
