/*
 * Gives static access to flags read from the ExperimentConfig behind the static instance. The
 * constructor wraps the given supplier with Providers.memoize. The no-argument constructor feeds
 * in a new ExperimentConfigImpl.
 */
package unnamed;

/**
 * Static access to the experiment flag values.
 */
public final class ExperimentFlags implements Supplier {

  public final Supplier<ExperimentConfig> provider;


  public ExperimentFlags(Supplier<ExperimentConfig> provider) {
    this.provider = Providers.memoize(provider);
  }

  public ExperimentFlags() {
    this(Providers.of(new ExperimentConfigImpl()));
  }


  public static boolean isFirstEnabled() {
    // Reads through the static instance, so reassigning instance changes what both static getters
    // report.
    return ((ExperimentConfig) instance.get()).firstFlag();
  }

  public static boolean isSecondEnabled() {
    return ((ExperimentConfig) instance.get()).secondFlag();
  }

  @Override
  public final Object get() {
    return provider.get();
  }

  public static ExperimentFlags instance = new ExperimentFlags();
}
