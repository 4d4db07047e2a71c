/*
 * Exposes four feature flags as static methods that read the FeatureConfig behind the static
 * instance. The supplier given to the constructor is wrapped with Providers.memoize, and the
 * default constructor uses a new FeatureConfigImpl.
 */
package unnamed;

/**
 * Static access to the feature flag values.
 */
public final class FeatureFlags implements Supplier {

  public final Supplier<FeatureConfig> provider;


  public FeatureFlags(Supplier<FeatureConfig> provider) {
    this.provider = Providers.memoize(provider);
  }

  public FeatureFlags() {
    this(Providers.of(new FeatureConfigImpl()));
  }


  public static boolean isFirstEnabled() {
    return ((FeatureConfig) instance.get()).firstFlag();
  }

  public static boolean isSecondEnabled() {
    return ((FeatureConfig) instance.get()).secondFlag();
  }

  public static boolean isThirdEnabled() {
    return ((FeatureConfig) instance.get()).thirdFlag();
  }

  public static boolean isFourthEnabled() {
    return ((FeatureConfig) instance.get()).fourthFlag();
  }


  @Override
  public final Object get() {
    return provider.get();
  }

  /**
   * Declared after the methods but assigned during class initialization, so it is set before any
   * static getter can run.
   */
  public static FeatureFlags instance = new FeatureFlags();
}
