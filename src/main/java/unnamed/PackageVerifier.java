/*
 * Checks a package by name and info, answering later with a Boolean Task.
 */
package unnamed;

import android.content.pm.PackageInfo;

public interface PackageVerifier {
    Task<Boolean> verify(String packageName, PackageInfo packageInfo);
}
