package unnamed;

/** Stand-in for the Google mobile ads listener: the ad classes here call it. */
public class AdCallback {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
