/*
 * Menu row built in code through the constructor rather than parsed, with all four values fixed
 * once set.
 */
package com.weltavia.hindinews.model;

/**
 * One row of the menu: its row type (1 to 7 and 9, see MenuAdapter), the text it shows, the feed
 * a section row opens and the preference a model toggle writes.
 */
public class MenuAndSettingModel {

    /**
     * Selects the row's layout and behaviour; rows that need no feed or preference can pass null
     * for url and key, since the constructor checks nothing.
     */
    private final int rowType;
    private final String title;
    private final String url;
    private final String key;

    public MenuAndSettingModel(int rowType, String title, String url, String key) {
        this.rowType = rowType;
        this.title = title;
        this.url = url;
        this.key = key;
    }

    public int getRowType() {
        return rowType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getKey() {
        return key;
    }
}
