/*
 * Starts a load and returns a Task that later completes with a T value.
 */
package unnamed;

public interface Loader<T> {
    Task<T> load();
}
