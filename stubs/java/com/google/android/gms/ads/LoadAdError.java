// Stand-in for the Google Mobile Ads library: a small local replacement.
// No ad service is contacted.
package com.google.android.gms.ads;

/**
 * Describes why an ad failed to load.
 */
public class LoadAdError {

    private final int code;
    private final String message;

    /**
     * Unlike the library class, this one has no getters.
     */
    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
