/*
 * One shared instance whose looper method always returns the main thread's Looper.
 */
package unnamed;

import android.os.Looper;

public final class Services {
    public static final Services instance = new Services();

    public static Services instance() {
        return instance;
    }

    public Looper looper() {
        return Looper.getMainLooper();
    }
}
