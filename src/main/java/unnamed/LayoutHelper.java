/*
 * Abstract hook that places a view at the given left, top, right and bottom edges.
 */
package unnamed;

import android.view.View;

public abstract class LayoutHelper {
    public abstract void setFrame(View view, int left, int top, int right, int bottom);
}
