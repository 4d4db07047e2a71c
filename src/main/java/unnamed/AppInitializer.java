package unnamed;

import android.content.Context;

/** What every screen relies on, set up once when the app starts. */
public final class AppInitializer {
    public static void init(Context context) {
        AdsInitializer.initialize(context);
    }
}
