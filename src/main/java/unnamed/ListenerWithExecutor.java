/*
 * Pairs a listener with an Executor; both are final and set only by the constructor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerWithExecutor<T> {
    public final T listener;
    public final Executor executor;

    public ListenerWithExecutor(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
