// Stand-in for the Google Mobile Ads library: a small local replacement.
// No ad service is contacted.
package com.google.android.gms.ads.admanager;

/**
 * An ad request. Build one with {@link Builder}.
 */
public class AdManagerAdRequest {

    private AdManagerAdRequest() {
    }

    /**
     * Builder for an ad request.
     */
    public static class Builder {

        /**
         * Builds the request.
         */
        public AdManagerAdRequest build() {
            // Always an empty request; no targeting can be added, unlike the library's builder.
            return new AdManagerAdRequest();
        }
    }
}
