/*
 * A Scheduler holding a worker array, a clock and a task executor, all set once; it keeps the
 * array it is given without copying it.
 */
package unnamed;

public final class SchedulerPool implements Scheduler {
    public final Worker[] workers;
    public final Clock clock;
    public final TaskExecutor taskExecutor;

    public SchedulerPool(Worker[] workers, Clock clock, TaskExecutor taskExecutor) {
        this.workers = workers;
        this.clock = clock;
        this.taskExecutor = taskExecutor;
    }
}
