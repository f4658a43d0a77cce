/*
 * Feeds a view pager with one ArticleDetailItem fragment per URL in the caller's list.
 * FragmentStatePagerAdapter keeps only saved state for pages off screen.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page being shown.
 */
package com.weltavia.hindinews.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.item.ArticleDetailItem;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

/**
 * One article page per slide URL. The list is read live, so URLs added later become pages after
 * notifyDataSetChanged.
 */
public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<String> urls;

    public ArticlePagerAdapter(FragmentManager fm, ArrayList<String> urls, ArrayList<CommonNewsModel> nextList, BaseActivity activity, String sliderType) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is held by reference. Changing it without notifyDataSetChanged leaves getCount
        // and the pager out of step.
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each page is a new fragment built from its URL alone. The pager restores saved state
        // into pages it recreates.
        return ArticleDetailItem.newInstance(urls.get(position));
    }
}
