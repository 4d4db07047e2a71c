/*
 * Implements FeatureConfig with all four switches fixed at false. It has no state, so every
 * instance gives the same answers.
 */
package unnamed;

public final class FeatureConfigImpl implements FeatureConfig {
    @Override
    public boolean firstFlag() {
        return false;
    }

    @Override
    public boolean secondFlag() {
        return false;
    }

    @Override
    public boolean thirdFlag() {
        return false;
    }

    @Override
    public boolean fourthFlag() {
        return false;
    }
}
