package unnamed;

import android.content.Context;

/**
 * Stand-in for the Google mobile ads interstitial: no ad service is reached, so none is ever loaded
 * by itself. Only a test marks one loaded (setLoaded); show() then reports it closed at once.
 */
public final class AdInterstitial {
    public String adUnitId;
    public AdCallback adListener;
    public boolean loaded;

    public AdInterstitial(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }
}
