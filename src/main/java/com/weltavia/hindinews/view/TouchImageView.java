/*
 * Pinch-zooms an image by feeding every touch to a ScaleGestureDetector, whose listener keeps the
 * running zoom in the scale field. Above 1x the view switches to the MATRIX scale type, and
 * zoomMatrix collects each step's factor around the pinch focus. Dropping back to 1x returns the
 * view to FIT_CENTER, and the next zoom starts the matrix again from the fit-centre image matrix.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom between 1x and 4x. At 1x it shows the image fit-centred.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector scaleDetector;
    private final Matrix zoomMatrix = new Matrix();
    private float scale = MIN_SCALE;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is clamped first, and the step is then taken from the clamped
                // value, so the matrix never goes past the limits: at scale 2 a pinch factor of 3
                // gives min(4, 6) = 4 and a step of 2; already at 4, any larger pinch gives a step
                // of 1.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                if (scale <= MIN_SCALE) {
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                if (getScaleType() != ScaleType.MATRIX) {
                    // Start from the fit-centre matrix so zooming does not jump.
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    /** True while the image is zoomed in beyond 1x. */
    public boolean isZoomed() {
        return scale > MIN_SCALE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event before the normal dispatch, and the result of the normal
        // dispatch is what gets returned.
        scaleDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
