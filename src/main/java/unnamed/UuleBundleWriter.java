/*
 * Packs the held location into a nested "uule" Bundle of scaled numbers under the passed Bundle; a
 * null location writes nothing.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import javax.annotation.Nullable;

public final class UuleBundleWriter implements BundleWriter {

    public final @Nullable
    Location location;

    public UuleBundleWriter(@Nullable Location location) {
        this.location = location;
    }

    @Override
    public final void apply(Object bundle) {
        if (location != null) {
            Bundle uuleBundle = new Bundle();
            float radius = location.getAccuracy() * 1000F;
            long timestamp = location.getTime() * 1000L;
            // Degrees are scaled by ten million and truncated toward zero, so a latitude of 12.5
            // is stored as 125000000; accuracy and time are each scaled by a thousand.
            long latitude = (long)(location.getLatitude() * 10000000D);
            long longitude = (long)(location.getLongitude() * 10000000D);
            uuleBundle.putFloat("radius", radius);
            uuleBundle.putLong("lat", latitude);
            uuleBundle.putLong("long", longitude);
            uuleBundle.putLong("time", timestamp);
            ((Bundle)bundle).putBundle("uule", uuleBundle);
        }
    }
}
