/*
 * A TextView that takes document settings through its inner params class and fades its alpha from
 * 0 to 1 when attached with a positive duration and a tween. The alignment argument is ignored:
 * API 26 and up always justify between words, and older levels keep default alignment.
 * setDebugging does nothing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.widget.TextView;

/**
 * Stand-in for the justified-text library view: a TextView that applies the document settings
 * (colour, typeface, size, justification, insets, spacing) and fades its text in when shown.
 */
public class DocumentView extends TextView {
    public interface FadeInTween {
        float ease(float t, float b, float c, float d);
    }

    public final DocumentLayoutParams layoutParams = new DocumentLayoutParams();
    public int fadeInDuration;
    public int fadeInStepDelay;
    public FadeInTween fadeInTween;

    public DocumentView(Context context, int type) {
        super(context);
    }

    public DocumentLayoutParams getDocumentLayoutParams() {
        return layoutParams;
    }

    public void setFadeInDuration(int duration) {
        fadeInDuration = duration;
    }

    public void setFadeInAnimationStepDelay(int delay) {
        fadeInStepDelay = delay;
    }

    public void setFadeInTween(FadeInTween tween) {
        fadeInTween = tween;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fadeInDuration > 0 && fadeInTween != null) {
            final float duration = fadeInDuration;
            ValueAnimator fade = ValueAnimator.ofFloat(0f, duration);
            fade.setDuration(fadeInDuration);
            fade.setStartDelay(fadeInStepDelay);
            fade.addUpdateListener(animation -> setAlpha(fadeInTween.ease((Float) animation.getAnimatedValue(), 0f, 1f, duration)));
            setAlpha(0f);
            fade.start();
        }
    }

    public class DocumentLayoutParams {
        public void setTextColor(int color) {
            DocumentView.this.setTextColor(color);
        }

        public void setTextTypeface(Typeface typeface) {
            setTypeface(typeface);
        }

        public void setTextSize(int unit, float size) {
            DocumentView.this.setTextSize(unit, size);
        }

        public void setTextAlignment(unnamed.TextAlignment alignment) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
        }

        public void setInsetPaddingLeft(float left) {
            setPadding((int) left, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }

        public void setInsetPaddingTop(float top) {
            setPadding(getPaddingLeft(), (int) top, getPaddingRight(), getPaddingBottom());
        }

        public void setInsetPaddingRight(float right) {
            setPadding(getPaddingLeft(), getPaddingTop(), (int) right, getPaddingBottom());
        }

        public void setInsetPaddingBottom(float bottom) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), (int) bottom);
        }

        public void setTextSpacing(float spacing) {
            setLineSpacing(spacing, 1f);
        }

        public void setTextClickable(boolean clickable) {
            setClickable(clickable);
        }

        public void setDebugging(boolean debugging) {
        }
    }
}
