package unnamed;

/**
 * Stand-in for the Google mobile ads SDK start-up: the ad service is not rebuilt here, so there is
 * nothing to start; it only notes that the app asked.
 */
public final class AdsInitializer {
    public static volatile boolean initialized;

    public static void initialize(android.content.Context context) {
        initialized = true;
    }
}
