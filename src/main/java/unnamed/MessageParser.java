/*
 * Marker interface, typed by message, that declares no methods.
 */
package unnamed;

public interface MessageParser<M> {
}
