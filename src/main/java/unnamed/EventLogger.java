/*
 * Sends event records through a shared static EventLogClient. The constructor queues a
 * LoggerInitTask on the app's executor, and every log call blocks on the static initialized
 * condition before it reads enabled and logger. Each record is a LogEntry holding the package
 * name, a time, and an optional message and exception details. It is serialized into a LogEvent
 * that gets an event code and an optional tag. Any exception raised while logging is swallowed, so
 * callers never see a logging failure.
 */
package unnamed;

import android.os.Build;
import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class EventLogger {
    /**
     * ConditionVariable.block waits until the condition is opened, so every log call stalls until
     * something opens this one.
     */
    public final static ConditionVariable initialized = new ConditionVariable();
    public static volatile Random random;
    /**
     * While this is still null, unboxing it in logEventInternal throws, and the catch drops the
     * event.
     */
    public volatile Boolean enabled;
    public TaskContext app;
    public static volatile EventLogClient logger;

    public EventLogger(TaskContext app){
        this.app = app;
        app.getExecutor().execute(new LoggerInitTask(this));
    }

    public static TaskContext getApp(EventLogger eventLogger){
        return eventLogger.app;
    }

    public static ConditionVariable getInitialized(){
        return initialized;
    }

    /**
     * Uses ThreadLocalRandom on API 21 and above; on older releases, or if that call throws a
     * RuntimeException, it falls back to the shared lazily created Random.
     */
    public static int nextRandomInt(){
        try {
            if(Build.VERSION.SDK_INT>=21){
                return ThreadLocalRandom.current().nextInt();
            }else {
                return getRandom().nextInt();
            }
        }catch (RuntimeException e){
            return getRandom().nextInt();
        }
    }

    /**
     * Checks twice, the second time under the class lock, so racing threads create only one
     * Random; the field is volatile so other threads see the assigned instance.
     */
    public static Random getRandom(){
        if(random==null){
            synchronized (EventLogger.class){
                if(random ==null){
                    random = new Random();
                }
            }
        }
        return random;
    }

    public final void logEvent(int eventCode, int tag, long requestTimeMs) {
        logEventInternal(eventCode, tag, requestTimeMs, null, null);
    }

    public final void logEventWithMessage(int eventCode, int tag, long millis, String error) {
        logEventInternal(eventCode, tag, millis, error, null);
    }

    /**
     * The exception's stack trace is printed into a string and stored with its class name. A null
     * message or exception leaves the matching fields unset.
     */
    public final void logEventInternal(int eventCode, int tag, long requestTimeMs, String message, Exception exception) {
        try {
            initialized.block();
            if(enabled.booleanValue() && logger!=null){
                LogEntry.Builder builder = LogEntry.newBuilder();
                builder.setPackageName(app.context.getPackageName());
                builder.setTimeMs(requestTimeMs);
                if(message!=null){
                    builder.setMessage(message);
                }

                if(exception!=null){
                    StringWriter sink = new StringWriter();
                    ThrowableUtils.printStackTrace(exception, new PrintWriter(sink));
                    builder.setStackTrace(sink.toString());
                    builder.setExceptionClass(exception.getClass().getName());
                }

                LogEvent event = logger.newEvent(((LogEntry)((ProtoMessage)builder.build())).toByteArray());
                event.setEventCode(eventCode);
                // A tag of -1 means no tag, so setTag is skipped.
                if(tag!=-1){
                    event.setTag(tag);
                }

                event.log();
            }
        } catch (Exception e) {}
    }
}
