/*
 * Wraps TextView setters so a caller can style and fill a text view in one call; both helpers
 * apply typeface and colour before the text and show an empty string for null.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView with helpers that set typeface, style, colour and text in one call.
 */
public class WeltaViaTextView extends TextView {

    public WeltaViaTextView(Context context) {
        super(context);
    }

    public WeltaViaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text with the given typeface, colour and style (Typeface.BOLD or
     * Typeface.NORMAL). A null text shows empty.
     */
    public void setStyledText(String text, Typeface typeface, int textColor, int style) {
        setTypeface(typeface, style);
        setTextColor(textColor);
        setText(text == null ? "" : text);
    }

    /**
     * Like setStyledText, but the text is parsed as HTML and the size is set in sp.
     */
    public void setBulletText(String text, Typeface typeface, int textColor, int textSize, int style) {
        setTypeface(typeface, style);
        setTextColor(textColor);
        // COMPLEX_UNIT_SP scales with the user's font setting, so a textSize of 16 means 16 sp,
        // not 16 pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // FROM_HTML_MODE_LEGACY turns the markup into styled spans instead of showing the tags as
        // text.
        setText(text == null ? "" : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
    }
}
