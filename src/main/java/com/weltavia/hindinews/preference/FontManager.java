/*
 * Builds the article fonts once, on the first getFonts call, from the application's typeface: bold
 * for titles, italic for authors and the plain face for body text. The text colour comes from the
 * context passed on that first call; later calls ignore their context and return the same
 * instance, so a colour change needs the cached instance cleared.
 */
package com.weltavia.hindinews.preference;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.WeltaViaApplication;

/**
 * The fonts and text colour of the article pages, built once from the application's typeface.
 */
public class FontManager {

    private static FontManager fonts;

    public Typeface titleFont;
    public Typeface authorFont;
    public Typeface bodyFont;
    public int textColor;

    public static FontManager getFonts(Context context) {
        if (fonts == null) {
            Typeface base = WeltaViaApplication.getInstance().typeface;
            fonts = new FontManager();
            fonts.titleFont = Typeface.create(base, Typeface.BOLD);
            fonts.authorFont = Typeface.create(base, Typeface.ITALIC);
            fonts.bodyFont = base;
            fonts.textColor = ContextCompat.getColor(context, R.color.black);
        }
        return fonts;
    }
}
