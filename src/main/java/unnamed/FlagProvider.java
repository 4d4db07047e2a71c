/*
 * Declares three boolean checks a flag source answers: ready, available and enabled.
 */
package unnamed;

public interface FlagProvider {

  boolean isReady();

  boolean isAvailable();

  boolean isEnabled();

}
