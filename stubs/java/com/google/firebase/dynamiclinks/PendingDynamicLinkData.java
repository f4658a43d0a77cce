// Stand-in for the Firebase Dynamic Links library: a small local replacement.
// No link service is contacted.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Holds the deep link that was passed to the app.
 */
public class PendingDynamicLinkData {

    private final Uri link;

    public PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    /**
     * Returns the deep link, or null if there is none.
     */
    public Uri getLink() {
        return link;
    }
}
