package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * A specialized {@link BaseTask} that wraps a reflected long value getter method, fetching it only
 * once in a thread-safe manner.
 */
public final class ReflectiveLongTask extends BaseTask {

  public static final Object lock = new Object();

  /**
   * Static, so a single fetched value is shared by every instance.
   */
  public static volatile Long cachedId;

  public ReflectiveLongTask(
      TaskContext context,
      String taskId,
      String packageName,
      TaskInfo.TaskListener listener,
      int apiVersion,
      int apiState) {
    super(context, taskId, packageName, listener, apiVersion, 33);
  }

  @Override
  public final void execute() throws IllegalAccessException, InvocationTargetException {
    // Double-checked locking: volatile makes the stored value visible to all threads, and the lock
    // makes the getter run at most once. If the getter returns null, the next call tries again.
    if (cachedId == null) {
      synchronized (lock) {
        if (cachedId == null) {
          // Invoked with a null receiver, so the reflected method must be static.
          cachedId = (Long) method.invoke(null);
        }
      }
    }
    // Writes to task are serialised on the task object itself.
    synchronized (task) {
      task.setValue(cachedId);
    }
  }
}
