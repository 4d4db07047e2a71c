/*
 * Pinch zoom for an image view. Every touch goes to a ScaleGestureDetector, whose onScale callback
 * scales a kept Matrix and applies it as the image matrix. The scale field tracks the total zoom
 * reached so far.
 */
package com.app.incroyable.horror_stories.util;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that a pinch zooms, from the fitted size up to four times that, about the fingers. */
public class TouchView extends AppCompatImageView {
    public final Matrix zoom = new Matrix();
    public float scale = 1f;
    public final ScaleGestureDetector detector;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector gesture) {
                // The first pinch copies the matrix that the current scale type produced, so
                // zooming starts from the fitted picture instead of jumping.
                if (getScaleType() != ScaleType.MATRIX) {
                    zoom.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamped to the range 1–4. For example, scale 3.5 and factor 1.5 give 5.25,
                // clamped to 4, so the step applied is 4/3.5 ≈ 1.14.
                float next = Math.max(1f, Math.min(scale * gesture.getScaleFactor(), 4f));
                zoom.postScale(next / scale, next / scale, gesture.getFocusX(), gesture.getFocusY());
                scale = next;
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true for every event, ACTION_DOWN included, keeps the rest of each gesture
        // coming to this view.
        return true;
    }
}
