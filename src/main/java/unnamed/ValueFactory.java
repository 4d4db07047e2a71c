/*
 * A ValueProvider subtype that adds no methods of its own.
 */
package unnamed;

public interface ValueFactory<T> extends ValueProvider<T> {
}
