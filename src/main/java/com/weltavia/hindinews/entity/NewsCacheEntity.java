/*
 * Plain holder for one cache row, handed to NewsDatabaseHelper.insertNews. Both fields stay null
 * until set.
 */
package com.weltavia.hindinews.entity;

/**
 * One cached story list: the opened story's URL and the list as JSON.
 */
public class NewsCacheEntity {

    private String url;
    private String data;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
