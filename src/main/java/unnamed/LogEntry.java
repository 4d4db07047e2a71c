/*
 * A log record whose string fields start empty and whose time is in milliseconds. A Builder fills
 * it, and toByteArray flattens it to UTF-8 text. dynamicMethod answers no call kind and throws for
 * every one.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** One log record; its bytes are the set fields, one per line. */
public final class LogEntry extends ProtoMessage<LogEntry, LogEntry.Builder> {
    /**
     * Text fields start as empty strings rather than null, so a field that is never set adds
     * nothing to toByteArray's text instead of the word null.
     */
    public String packageName = "";
    public long timeMs;
    public String message = "";
    public String stackTrace = "";
    public String exceptionClass = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        // The order is package, time, message, exception class, then stack trace; with the trace
        // last, its own line breaks only extend the tail. Example: all defaults with time 5 give
        // "\n5\n\n\n".
        String text = packageName + "\n" + timeMs + "\n" + message + "\n" + exceptionClass + "\n" + stackTrace;
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Every call kind ends here, so this message can't be built or parsed through
        // dynamicMethod.
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends ProtoMessage.MessageBuilder<LogEntry, Builder> {
        /**
         * Setters write into this entry, not the instance passed to super. build returns this same
         * object, so a setter called after build changes the entry already returned.
         */
        public final LogEntry entry = new LogEntry();

        public Builder() {
            super(new LogEntry());
        }

        public void setPackageName(String packageName) {
            entry.packageName = packageName;
        }

        public void setTimeMs(long timeMs) {
            entry.timeMs = timeMs;
        }

        public void setMessage(String message) {
            entry.message = message;
        }

        public void setStackTrace(String stackTrace) {
            entry.stackTrace = stackTrace;
        }

        public void setExceptionClass(String exceptionClass) {
            entry.exceptionClass = exceptionClass;
        }

        public LogEntry build() {
            return entry;
        }
    }
}
