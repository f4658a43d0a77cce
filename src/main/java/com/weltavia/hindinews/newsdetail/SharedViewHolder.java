/*
 * One holder for the whole process, created on the first getInstance call; sharedView stays null
 * until some caller sets it, and every caller reads and writes the same field.
 */
package com.weltavia.hindinews.newsdetail;

import com.weltavia.hindinews.view.SharedView;

/**
 * Holds the view shared between article pages, if any.
 */
public class SharedViewHolder {

    private static SharedViewHolder instance;

    public SharedView sharedView;

    public static SharedViewHolder getInstance() {
        if (instance == null) {
            instance = new SharedViewHolder();
        }
        return instance;
    }
}
