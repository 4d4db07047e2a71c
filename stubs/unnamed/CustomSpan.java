package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Stand-in for the justified-text library span that marks text for its own layout; a TextView lays
 * the text out itself, so the mark changes nothing in how it is drawn.
 */
public class CustomSpan extends CharacterStyle {
    @Override
    public void updateDrawState(TextPaint paint) {
    }
}
