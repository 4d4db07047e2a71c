/*
 * Pairs an Android Context with an Executor; both fields are fixed at construction, and
 * getExecutor returns the stored executor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public class TaskContext {
    public final Context context;
    public final Executor executor;

    public TaskContext(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
