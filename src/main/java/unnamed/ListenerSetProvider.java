/*
 * Supplies the set of config listeners. When the enableConfigListener flag reads true, the set
 * holds one ListenerWithExecutor wrapping the provided listener and executor; otherwise it is
 * empty. The flag is read from FlagStore on every call.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ListenerSetProvider implements ValueFactory {
    public final ValueProvider<ConfigListener> configProvider;
    public final ValueProvider<Executor> executorProvider;

    /**
     * The parameters come in executor-then-config order, the reverse of the field declarations, so
     * callers of create must pass them in that order.
     */
    public ListenerSetProvider(ValueProvider<Executor> executorProvider, ValueProvider<ConfigListener> configProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
    }

    public static ListenerSetProvider create(ValueProvider<Executor> executorProvider, ValueProvider<ConfigListener> configProvider) {
        return new ListenerSetProvider(executorProvider, configProvider);
    }

    @Override
    public final Object get() {
        // Both providers are asked even when the flag is off and the result is empty.
        Executor executor = executorProvider.get();
        ConfigListener configListener = configProvider.get();
        Set<ListenerWithExecutor<ConfigListener>> listeners;
        Flag<Boolean> flag = Flags.enableConfigListener;
        // If getValue returns null, booleanValue throws a NullPointerException.
        if(FlagStore.get().getValue(flag).booleanValue()){
            // Collections.singleton and emptySet both return immutable sets, so callers cannot add
            // listeners to the result.
            listeners = Collections.singleton(new ListenerWithExecutor<>(configListener,executor));
        }else {
            listeners = Collections.emptySet();
        }

        Checks.checkNotNull(listeners,"Cannot return null from a non-@Nullable @Provides method");
        return listeners;
    }
}
