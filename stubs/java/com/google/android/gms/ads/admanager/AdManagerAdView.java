// Stand-in for the Google Mobile Ads library: a small local replacement.
// No ad service is contacted; a load shows a placeholder block.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/**
 * A banner ad view. Loading fills it with a placeholder of the first ad size.
 */
public class AdManagerAdView extends FrameLayout {

    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... sizes) {
        adSizes = sizes != null ? sizes.clone() : new AdSize[0];
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * Loads an ad. The result is reported later on the main thread, so a
     * listener set right after this call still receives it.
     */
    public void loadAd(AdManagerAdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finishLoad();
            }
        });
    }

    private void finishLoad() {
        AdListener listener = adListener;
        // A missing unit id gives onAdFailedToLoad with code 1 here; the library instead throws
        // IllegalStateException from loadAd.
        if (adUnitId == null || adUnitId.isEmpty()) {
            if (listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(1, "Missing ad unit id"));
            }
            return;
        }
        showPlaceholder();
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    private void showPlaceholder() {
        removeAllViews();
        int width = LayoutParams.WRAP_CONTENT;
        int height = LayoutParams.WRAP_CONTENT;
        // With no sizes set, the placeholder wraps its label, where the library would refuse the
        // load.
        if (adSizes.length > 0) {
            width = dp(adSizes[0].getWidth());
            height = dp(adSizes[0].getHeight());
        }

        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));

        addView(label, new LayoutParams(width, height, Gravity.CENTER));
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
