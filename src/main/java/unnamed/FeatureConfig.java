/*
 * Four boolean switches that a caller can query; each implementation decides their values.
 */
package unnamed;

public interface FeatureConfig {
    boolean firstFlag();

    boolean secondFlag();

    boolean thirdFlag();

    boolean fourthFlag();
}
