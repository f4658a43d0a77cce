/*
 * Supplies one fragment per news item for a ViewPager, each made by GalleryFragmentFactory from a
 * share link, the page position and the referral values passed in at construction. The
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT mode lets only the visible fragment reach the resumed
 * state, while the others stop at started. The list is held by reference, so the count follows the
 * caller's list.
 */
package com.weltavia.hindinews.photodetail;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.weltavia.hindinews.fragments.GalleryFragmentFactory;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppUtils;

import java.util.ArrayList;

public class PhotoFragmentPagerAdapter extends FragmentPagerAdapter {

    ArrayList<CommonNewsModel> newsList;
    String referMedium;
    String campaignId;
    String referOrigin;
    Context context;
    int referIndexing;

    public PhotoFragmentPagerAdapter(Context context, FragmentManager fm, ArrayList<CommonNewsModel> newsList, String referMedium, String referOrigin, int referIndexing, String campaignId) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.newsList = newsList;
        this.context = context;
        this.campaignId = campaignId;
        this.referMedium = referMedium;
        this.referOrigin = referOrigin;
        this.referIndexing = referIndexing;
    }

    @Override
    public int getCount() {
        // The page count is the current size of the list reference held by the adapter.
        return newsList.size();
    }

    @Override
    public Fragment getItem(int position) {
        CommonNewsModel commonNewsModel = newsList.get(position);
        String shareLink = AppUtils.getNewsUrl(commonNewsModel);
        // An empty link, or the literal text "null" in any letter case, is replaced by the link
        // AppConfig builds from the item id; for example, a returned "NULL" falls back to
        // AppConfig.getNewsUrl(id).
        if(TextUtils.isEmpty(shareLink) || "null".equalsIgnoreCase(shareLink)){
            shareLink = AppConfig.getNewsUrl(commonNewsModel.getId());
        }
        // The position is passed through, so each fragment knows its index in the list.
        return GalleryFragmentFactory.newInstance(context, shareLink, position, referMedium, referOrigin, referIndexing, campaignId);
    }
}
