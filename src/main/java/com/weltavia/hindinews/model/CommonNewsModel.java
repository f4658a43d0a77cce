/*
 * Holds one story's fields with getters only; the values are set by field-name JSON parsing such
 * as the Gson call in ArticleDetailItem, so the field names, underscores included, must match the
 * JSON keys. Being Serializable lets a story be put into a Bundle or Intent.
 */
package com.weltavia.hindinews.model;

import java.io.Serializable;

/**
 * One story as the backend lists it in a feed, and as a news detail document holds it.
 */
public class CommonNewsModel implements Serializable {

    private String id;
    private String url;
    private String news_type;
    private String story_s3_url;
    private String section;
    /**
     * Null when the JSON has no highlights_app key; the getter returns this same array, so callers
     * that change it change the story.
     */
    private String[] highlights_app;
    private String thumbnail_url;
    private String title;
    private String author;
    private String source;
    private String timestamp;
    private String content;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getStory_s3_url() {
        return story_s3_url;
    }

    public String getSection() {
        return section;
    }

    public String[] getHighlights_app() {
        return highlights_app;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSource() {
        return source;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }
}
