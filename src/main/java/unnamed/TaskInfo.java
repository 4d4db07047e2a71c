package unnamed;

/** The value a task produced. */
public final class TaskInfo {
    public interface TaskListener {
    }

    public Long value;

    public void setValue(Long value) {
        this.value = value;
    }
}
