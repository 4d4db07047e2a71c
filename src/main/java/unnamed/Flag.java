/*
 * A typed flag that holds only its default value, fixed at construction.
 */
package unnamed;

public final class Flag<T> {
    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
