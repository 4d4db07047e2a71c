/*
 * Exposes one shared FlagsConfig: the default instance wraps a FlagsConfigImpl, get hands it out,
 * and the static isEnabled and isAvailable read through whatever INSTANCE currently holds, so
 * replacing INSTANCE changes what they report.
 */
package unnamed;

/**
 * Shared provider for the global {@link FlagsConfig}.
 */
public final class FlagsProvider implements Provider {
  public static FlagsProvider INSTANCE = new FlagsProvider();

  public final Provider<FlagsConfig> flagsProvider;

  public static boolean isEnabled() {
    return ((FlagsConfig) INSTANCE.get()).isEnabled();
  }

  public static boolean isAvailable() {
    return ((FlagsConfig) INSTANCE.get()).isAvailable();
  }

  public FlagsProvider(Provider<FlagsConfig> flagsProvider) {
    this.flagsProvider = Providers.wrap(flagsProvider);
  }

  @Override
  public final Object get() {
    return flagsProvider.get();
  }

  public FlagsProvider() {
    this(Providers.of(new FlagsConfigImpl()));
  }
}
