/*
 * Shows one section's feed with the home layout. The title and URL come from the intent, and the
 * feed is requested under code 40, so HomeRecyclerHost.onResponse parses it exactly as it parses
 * the home feed, menu included.
 */
package com.weltavia.hindinews.activity;

import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.utillity.AppConfig;

/**
 * One section's feed, opened from the menu with the extras "sectionName" and "sectionUrl".
 */
public class ActivitySectionSubSectionList extends HomeRecyclerHost {

    @Override
    protected String getScreenTitle() {
        return getIntent().getStringExtra("sectionName");
    }

    @Override
    protected void loadRows() {
        // The sectionUrl extra is a path appended to the base URL.
        sendRequest(AppConfig.getBaseUrl() + getIntent().getStringExtra("sectionUrl"), 40, true);
    }

    @Override
    protected void onResume() {
        // The parent's onResume clears the override flag. Setting it after super is what makes
        // this screen's value stick.
        super.onResume();
        // Screens opened from here report this section.
        WeltaViaApplication.getInstance().isSectionOverride = true;
        WeltaViaApplication.getInstance().overrideSection = getScreenTitle();
    }
}
