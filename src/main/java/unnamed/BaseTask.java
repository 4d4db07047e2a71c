package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Runs a static method, found by name, and keeps what it returns in task. */
public abstract class BaseTask {
    public final TaskContext context;
    public final TaskInfo.TaskListener listener;
    public final TaskInfo task = new TaskInfo();
    public final Method method;

    public BaseTask(TaskContext context, String className, String methodName, TaskInfo.TaskListener listener, int apiVersion, int apiState) {
        this.context = context;
        this.listener = listener;
        this.method = Signals.findMethod(className, methodName);
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
