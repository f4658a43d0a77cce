/*
 * Full-size overlay with a tinted background and one centred line of white hint text, built in
 * code by both constructors through init. startCoachAnimation animates that text view, so it works
 * only after init has created it, which both constructors ensure. The overlay never hides or
 * removes itself, so its owner must take it away.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Overlay that hints the user to swipe left for the next story.
 */
public class CoachMarkNewsView extends FrameLayout {

    private TextView hintText;

    public CoachMarkNewsView(Context context) {
        super(context);
        init(context);
    }

    public CoachMarkNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.parseColor("#B3000000"));
        hintText = new TextView(context);
        hintText.setText("Swipe left for the next story");
        hintText.setTextColor(Color.WHITE);
        // Size in sp, so the hint follows the user's font-size setting.
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Slides the hint text to the left and back a few times. */
    public void startCoachAnimation() {
        // 60 dp turned into pixels for this screen, so the slide covers the same physical distance
        // on every density.
        float distance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        TranslateAnimation slide = new TranslateAnimation(0, -distance, 0, 0);
        slide.setDuration(600);
        slide.setRepeatMode(Animation.REVERSE);
        // A repeat count of 5 gives six runs of 600 ms, 3.6 s in all; with REVERSE they alternate
        // out and back, so the sixth run ends with the text where it started.
        slide.setRepeatCount(5);
        hintText.startAnimation(slide);
    }
}
