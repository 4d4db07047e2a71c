package unnamed;

import android.content.Context;

/** Stand-in for the Google mobile ads banner size: the width asked for, 50 dp high. */
public final class BannerSize {
    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new BannerSize(width, 50);
    }
}
