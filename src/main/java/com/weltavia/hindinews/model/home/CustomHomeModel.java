/*
 * Describes one feed row: its view type, section name, either a single story or a list of cards,
 * and an ad code, all fixed at construction. setSection fills in the section bounds and the title
 * flag afterwards, and an ad view is attached later through setUnifiedNativeAd. Every card-list
 * getter returns the same cards list, so the getter a caller picks only names the row's purpose.
 * The class does not check that the view type and the filled fields agree.
 */
package com.weltavia.hindinews.model.home;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

/**
 * One row of a feed screen. News-card rows hold one story; list-card rows (videos, galleries and
 * the special cards) hold their whole section in cards. Every row knows its section's first and
 * last row index.
 */
public class CustomHomeModel {

    private final int viewType;
    private final String sectionName;
    private final CommonNewsModel commonNewsModel;
    private final ArrayList<CommonNewsModel> cards;
    private final String adCode;
    /**
     * Both bounds stay 0 until setSection runs, so rows read before then all seem to belong to a
     * section at row 0.
     */
    private int sectionIndexStart;
    private int sectionIndexEnd;
    private boolean setSectionTitle;
    /**
     * Stays null until setUnifiedNativeAd attaches a view.
     */
    private AdManagerAdView unifiedNativeAd;

    public CustomHomeModel(int viewType, String sectionName, CommonNewsModel commonNewsModel, ArrayList<CommonNewsModel> cards, String adCode) {
        this.viewType = viewType;
        this.sectionName = sectionName;
        this.commonNewsModel = commonNewsModel;
        this.cards = cards;
        this.adCode = adCode;
    }

    /**
     * Call it once the whole section is known, since the end index is only known after its last
     * row; for a section spanning rows 4 to 7, each of its four rows gets setSection(4, 7, flag),
     * and the flag tells whether this row shows the section title.
     */
    public void setSection(int start, int end, boolean setSectionTitle) {
        this.sectionIndexStart = start;
        this.sectionIndexEnd = end;
        this.setSectionTitle = setSectionTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public String getNewsType() {
        // Null for list-card rows built without a single story, and also when the story has no
        // news_type.
        return commonNewsModel == null ? null : commonNewsModel.getNews_type();
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getSectionIndexStart() {
        return sectionIndexStart;
    }

    public int getSectionIndexEnd() {
        return sectionIndexEnd;
    }

    public boolean isSetSectionTitle() {
        return setSectionTitle;
    }

    public CommonNewsModel getCommonNewsModel() {
        return commonNewsModel;
    }

    public ArrayList<CommonNewsModel> getArrListVideoCard() {
        // One shared list object, null when the row was built without cards; a change made through
        // any of these getters shows through all of them.
        return cards;
    }

    public ArrayList<CommonNewsModel> getArrListPhotoGalleryCard() {
        return cards;
    }

    public ArrayList<CommonNewsModel> getCricketCard() {
        return cards;
    }

    public ArrayList<CommonNewsModel> getOpinionCard() {
        return cards;
    }

    public ArrayList<CommonNewsModel> getArrElectionCard() {
        return cards;
    }

    public ArrayList<CommonNewsModel> getBreakingNewsModelArrayList() {
        return cards;
    }

    public ArrayList<CommonNewsModel> getSpecialCardArrayList() {
        return cards;
    }

    public String getHomeBannerAdsModel() {
        return adCode;
    }

    public AdManagerAdView getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(AdManagerAdView unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
