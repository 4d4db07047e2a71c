/*
 * Holds either a package name with verified false, or a verification flag with a null name,
 * depending on which constructor is used.
 */
package unnamed;

public final class PackageInfoResult {
    public final String packageName;
    public final boolean verified;

    public PackageInfoResult(Boolean verified) {
        this.packageName = null;
        // Unboxes the Boolean, so a null argument throws NullPointerException.
        this.verified = verified;
    }

    public PackageInfoResult(String packageName) {
        this.packageName = packageName;
        this.verified = false;
    }
}
