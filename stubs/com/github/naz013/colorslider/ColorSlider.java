/*
 * A colour strip drawn as equal cells, one per step. setGradient fills the steps by blending the
 * given colours linearly, and setSelection clamps to a valid step. A touch picks the cell under
 * the finger but tells the listener only when the finger lifts.
 */
package com.github.naz013.colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour slider library: a strip of the given colours blended over a number of
 * steps; a touch picks a step, marks it and tells the listener its position and colour.
 */
public class ColorSlider extends View {
    public interface OnColorSelectedListener {
        void onColorChanged(int position, int color);
    }

    public final Paint paint = new Paint();
    public int[] steps = {Color.BLACK};
    public int selection;
    public OnColorSelectedListener listener;

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Blends the colours evenly over the given number of steps. */
    public void setGradient(int[] colors, int count) {
        steps = new int[count];
        for (int i = 0; i < count; i++) {
            float at = count == 1 ? 0 : i * (colors.length - 1f) / (count - 1);
            int from = (int) Math.floor(at);
            int to = Math.min(from + 1, colors.length - 1);
            float mix = at - from;
            steps[i] = Color.rgb(
                    Math.round(Color.red(colors[from]) * (1 - mix) + Color.red(colors[to]) * mix),
                    Math.round(Color.green(colors[from]) * (1 - mix) + Color.green(colors[to]) * mix),
                    Math.round(Color.blue(colors[from]) * (1 - mix) + Color.blue(colors[to]) * mix));
        }
        invalidate();
    }

    public void setSelection(int position) {
        selection = Math.max(0, Math.min(position, steps.length - 1));
        invalidate();
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = (int) (event.getX() * steps.length / Math.max(1, getWidth()));
        setSelection(position);
        if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            listener.onColorChanged(selection, steps[selection]);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) getWidth() / steps.length;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < steps.length; i++) {
            paint.setColor(steps[i]);
            canvas.drawRect(i * width, 0, (i + 1) * width, getHeight(), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GRAY);
        canvas.drawRect(selection * width, 0, (selection + 1) * width, getHeight(), paint);
    }
}
