// Stand-in for the Google Mobile Ads library: a small local replacement.
// No ad service is contacted.
package com.google.android.gms.ads.w;

/**
 * An ad request. Build one with {@link a_2}.
 */
public class a {

    private a() {
    }

    /**
     * Builder for an ad request.
     */
    public static class a_2 {

        /**
         * Builds the request.
         */
        public a c() {
            return new a();
        }
    }
}
