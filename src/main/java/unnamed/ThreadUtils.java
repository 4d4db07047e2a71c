/*
 * Tells whether the calling thread is the main thread by comparing its Looper with the main one; a
 * thread with no Looper gets null and so returns false.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ThreadUtils {
    
    public ThreadUtils(Context context) {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
