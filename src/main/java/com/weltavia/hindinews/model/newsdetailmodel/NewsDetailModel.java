/*
 * Top-level shape of a news detail reply as parsed by Gson in ArticleDetailItem; galleryImages is
 * null, not empty, when the reply has no such key, so callers must check it before iterating.
 */
package com.weltavia.hindinews.model.newsdetailmodel;

import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

/**
 * A news detail document: the story, and the images when the story is a photo gallery.
 */
public class NewsDetailModel {

    private CommonNewsModel newsDetail;
    private ArrayList<GalleryImages> galleryImages;

    public CommonNewsModel getNewsDetail() {
        return newsDetail;
    }

    public ArrayList<GalleryImages> getGalleryImages() {
        return galleryImages;
    }
}
