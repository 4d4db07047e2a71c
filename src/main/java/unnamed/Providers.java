/*
 * Makes Providers from a fixed value or from another provider's get, and wraps a Supplier so it is
 * asked only once.
 */
package unnamed;

public final class Providers {
    public static <T> Provider<T> of(final T value) {
        return () -> value;
    }

    /** Asks the given supplier once, on the first get, and keeps its answer. */
    public static <T> Supplier<T> memoize(final Supplier<T> supplier) {
        return new Supplier<T>() {
            public boolean done;
            public T value;

            @Override
            public synchronized T get() {
                // The done flag, not a null test, marks the stored answer, so a null result is
                // cached too. If supplier throws, done stays false and the next get asks again.
                if (!done) {
                    value = supplier.get();
                    done = true;
                }
                return value;
            }
        };
    }

    public static <T> Provider<T> wrap(Provider<T> provider) {
        return provider::get;
    }
}
