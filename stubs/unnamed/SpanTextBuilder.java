package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** Stand-in for the justified-text library text builder: appends text that carries the given spans. */
public class SpanTextBuilder extends SpannableStringBuilder {
    public SpanTextBuilder appendWithSpans(CharSequence text, boolean newLine, Object... spans) {
        int start = length();
        append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (newLine) {
            append("\n");
        }
        return this;
    }
}
