/*
 * Implements FlagsConfig with both queries fixed at false and no state.
 */
package unnamed;

public final class FlagsConfigImpl implements FlagsConfig {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}
