package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google mobile ads banner view: no ad service is reached, so loadAd never fills
 * it and its listener never hears onAdLoaded.
 */
public final class AdMobBanner extends FrameLayout {
    public BannerSize adSize;
    public String adUnitId;
    public AdCallback adListener;

    public AdMobBanner(Context context) {
        super(context);
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdCallback adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
        removeAllViews();
    }
}
