/*
 * Factory that builds a new ListenerWithExecutor on every get, pairing the listener from one
 * provider with the executor from another. Both providers are asked on each call.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutingProvider implements ValueFactory {
    public final ValueProvider<SourceListener> sourceProvider;
    public final ValueProvider<Executor> executorProvider;

    public ExecutingProvider(ValueProvider<SourceListener> sourceProvider, ValueProvider<Executor> executorProvider) {
        this.sourceProvider = sourceProvider;
        this.executorProvider = executorProvider;
    }

    public static ExecutingProvider create(ValueProvider<SourceListener> sourceProvider, ValueProvider<Executor> executorProvider) {
        return new ExecutingProvider(sourceProvider, executorProvider);
    }

    @Override
    public final Object get() {
        SourceListener source = sourceProvider.get();
        Executor executor = executorProvider.get();
        ListenerWithExecutor<SourceListener> result = new ListenerWithExecutor<>(source, executor);
        // A new expression can never yield null, so this check only keeps the shape of a non-null
        // provider method.
        Checks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
