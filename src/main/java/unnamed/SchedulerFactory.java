/*
 * Builds a SchedulerPool from the given workers, clock and task executor.
 */
package unnamed;

public final class SchedulerFactory {
    public static Scheduler create(Worker[] workers, Clock clock, TaskExecutor taskExecutor) {
        return new SchedulerPool(workers, clock, taskExecutor);
    }
}
