package unnamed;

/** Turns the logger on and lets the events waiting for it through. */
public final class LoggerInitTask implements Runnable {
    public final EventLogger eventLogger;

    public LoggerInitTask(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    @Override
    public final void run() {
        eventLogger.enabled = Boolean.TRUE;
        EventLogger.getInitialized().open();
    }
}
