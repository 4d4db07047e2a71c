/*
 * Puts the held list under the "android_permissions" key of the Bundle passed to apply; any
 * argument other than a Bundle fails the cast.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class PermissionsBundleWriter implements BundleWriter {
    public final ArrayList permissions;

    public PermissionsBundleWriter(ArrayList permissions) {
        this.permissions = permissions;
    }

    @Override
    public final void apply(Object obj) {
        ((Bundle) obj).putStringArrayList("android_permissions", this.permissions);
    }
}
