/*
 * A Supplier under another name; it adds no methods, so plain lambdas fit it.
 */
package unnamed;

public interface Provider<T> extends Supplier<T> {
}
