/*
 * Builds Tasks that are already complete, that map a value, or that recover from a chosen error
 * type. Each async helper returns a new Task at once and completes it from a whenCompleteAsync
 * callback running on the given executor.
 */
package unnamed;

import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

public final class Tasks {
    public static <T> Task<T> immediate(T value) {
        Task<T> task = new Task<>();
        // Already complete, so callbacks attached later run without waiting.
        task.complete(value);
        return task;
    }

    /** Applies function to the value of task on executor; an error passes through. */
    public static <A, B> Task<B> transform(Task<A> task, Function<? super A, ? extends B> function, Executor executor) {
        Task<B> result = new Task<>();
        task.whenCompleteAsync((value, error) -> {
            try {
                if (error != null) {
                    result.completeExceptionally(error);
                } else {
                    result.complete(function.apply(value));
                }
            } catch (Throwable thrown) {
                result.completeExceptionally(thrown);
            }
        }, executor);
        return result;
    }

    /** An error of the given type is replaced by the task that fallback makes from it. */
    public static <T, X extends Throwable> Task<T> catchingAsync(Task<T> task, Class<X> type, Function<? super X, Task<T>> fallback, Executor executor) {
        Task<T> result = new Task<>();
        task.whenCompleteAsync((value, error) -> {
            // Errors may arrive wrapped in CompletionException, so the type test uses the cause:
            // an IOException wrapped that way still matches the type IOException.
            Throwable cause = error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
            if (error == null) {
                result.complete(value);
            } else if (type.isInstance(cause)) {
                // The fallback task is waited on with whenComplete, so its outcome is handled on
                // whatever thread completes it, not on executor.
                fallback.apply(type.cast(cause)).whenComplete((other, otherError) -> {
                    if (otherError != null) {
                        result.completeExceptionally(otherError);
                    } else {
                        result.complete(other);
                    }
                });
            } else {
                // Passes on the original error, still wrapped if it arrived wrapped.
                result.completeExceptionally(error);
            }
        }, executor);
        return result;
    }
}
