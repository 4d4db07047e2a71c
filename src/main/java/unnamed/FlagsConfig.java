/*
 * Two boolean queries, enabled and available, answered by each implementation.
 */
package unnamed;

public interface FlagsConfig {
    boolean isEnabled();

    boolean isAvailable();
}
