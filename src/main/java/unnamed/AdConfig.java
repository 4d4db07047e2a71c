/*
 * Static helpers over one private preferences file named AdConfig. Ad settings are read with
 * caller-given defaults, and clickCount counts taps.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Ad settings and the count of taps that open a screen, kept in SharedPreferences. */
public final class AdConfig {
    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("AdConfig", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static int getClickCount(Context context) {
        return preferences(context).getInt("clickCount", 0);
    }

    public static void saveClick(Context context) {
        // Reads, adds one and writes back; apply saves in the background. A missing count reads as
        // 0, so the first save stores 1.
        preferences(context).edit().putInt("clickCount", getClickCount(context) + 1).apply();
    }
}
