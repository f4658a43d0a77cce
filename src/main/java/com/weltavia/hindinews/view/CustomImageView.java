/*
 * An ImageView that feeds every touch to a public GestureDetector created in init; callers add
 * behaviour by setting a double-tap listener on that detector. onTouchEvent never calls the
 * ImageView's own handling, so click listeners set on this view never fire.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that sends all touches to a public GestureDetector, so callers can attach a
 * double-tap listener (and get onSingleTapConfirmed for single taps).
 */
public class CustomImageView extends ImageView {

    public GestureDetector gestureDetector;

    public CustomImageView(Context context) {
        super(context);
        init(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's return value is ignored; returning true for every event keeps the
        // following move and up events coming to this view.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
