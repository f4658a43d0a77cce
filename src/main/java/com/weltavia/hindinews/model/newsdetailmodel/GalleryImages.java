/*
 * One gallery entry parsed from JSON; adView is false when the key is missing, so an entry counts
 * as an image unless marked, and an ad entry may have null content and thumbnail.
 */
package com.weltavia.hindinews.model.newsdetailmodel;

/**
 * One image of a photo gallery, or an ad slot among them when adView is set.
 */
public class GalleryImages {

    private boolean adView;
    private String content;
    private String thumbnail_url;

    public boolean isAdView() {
        return adView;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }
}
