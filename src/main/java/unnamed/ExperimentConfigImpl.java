/*
 * Implements ExperimentConfig with both flags always returning false.
 */
package unnamed;

public final class ExperimentConfigImpl implements ExperimentConfig {
    @Override
    public boolean firstFlag() {
        return false;
    }

    @Override
    public boolean secondFlag() {
        return false;
    }
}
