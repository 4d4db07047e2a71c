package unnamed;

public class Clock {
    public long now() {
        return System.currentTimeMillis();
    }

    /** A wall clock holds nothing back, so there is nothing to flush. */
    public static void flush(Clock clock) {
    }
}
