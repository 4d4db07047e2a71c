/*
 * Single-method supplier interface returning one value of type T.
 */
package unnamed;

public interface ElementProvider<T> {
    T get();
}
