package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

/**
 *
 * Guarded version of {@link android.view.View#setLeftTopRightBottom(int, int, int, int)}
 */
public class SafeLayoutHelper extends LayoutHelper {

    /**
     * Cleared once the method turns out to be missing on this device.
     */
    public static boolean useLeftTopRightBottom = true;

    @Override
    @SuppressLint("NewApi")
    public void setFrame(View view, int left, int top, int right, int bottom) {
        // Once the flag is cleared, setFrame leaves the view unchanged.
        if (useLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // Static flag, so after one failure no later call tries the method again.
                useLeftTopRightBottom = false;
            }
        }
    }
}
