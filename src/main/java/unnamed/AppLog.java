/*
 * Writes error and debug messages to the Android log under the tag "Ads".
 */
package unnamed;

import android.util.Log;

public final class AppLog {
    public static void error(String message) {
        Log.e("Ads", message);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
