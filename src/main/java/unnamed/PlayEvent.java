/*
 * Marker interface with no methods, used as the element type of event providers.
 */
package unnamed;

public interface PlayEvent {
}
