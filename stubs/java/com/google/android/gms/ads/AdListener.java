// Stand-in for the Google Mobile Ads library: a small local replacement.
// No ad service is contacted.
package com.google.android.gms.ads;

/**
 * Receives ad events. All methods do nothing by default; override the ones you need.
 */
public class AdListener {

    /**
     * Called when an ad has loaded.
     */
    public void onAdLoaded() {
    }

    /**
     * Called when an ad has opened.
     */
    public void onAdOpened() {
    }

    /**
     * Called when an ad has closed.
     */
    public void onAdClosed() {
    }

    /**
     * Called when an ad could not be loaded.
     */
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
