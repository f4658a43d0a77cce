// Stand-in for the Google Mobile Ads library: a small local replacement.
// No ad service is contacted.
package com.google.android.gms.ads;

/**
 * The size of an ad, in density-independent pixels.
 */
public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int widthDp, int heightDp) {
        this.width = widthDp;
        this.height = heightDp;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
