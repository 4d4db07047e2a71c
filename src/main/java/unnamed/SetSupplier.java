/*
 * Single get method returning a T, separate from Supplier.
 */
package unnamed;

public interface SetSupplier<T> {
    T get();
}
