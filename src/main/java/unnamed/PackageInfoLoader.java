/*
 * Loads a PackageInfoResult for one package: the verifier's task result is turned into a
 * PackageInfoResult on the executor, and any Throwable from that chain is replaced by a result
 * built from the package name alone, so load hands back a fallback value rather than a failure.
 */
package unnamed;

import android.content.pm.PackageInfo;

import java.util.concurrent.Executor;

public final class PackageInfoLoader implements Loader<PackageInfoResult> {
  public final PackageVerifier packageVerifier;
  public final Executor executor;
  public final String packageName;
  public final PackageInfo packageInfo;

  public PackageInfoLoader(
      PackageVerifier packageVerifier,
      Executor executor,
      String packageName,
      PackageInfo packageInfo) {
    this.packageVerifier = packageVerifier;
    this.executor = executor;
    this.packageName = packageName;
    this.packageInfo = packageInfo;
  }

  @Override
  public final Task<PackageInfoResult> load() {
    return Tasks.catchingAsync(
        Tasks.transform(
            packageVerifier.verify(packageName, packageInfo),
            PackageInfoResult::new,
            executor),
        Throwable.class,
        throwable -> Tasks.immediate(new PackageInfoResult(packageName)),
        executor);
  }
}
