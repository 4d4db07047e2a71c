/*
 * Interface exposing two boolean flags, firstFlag and secondFlag.
 */
package unnamed;

public interface ExperimentConfig {
    boolean firstFlag();

    boolean secondFlag();
}
