/*
 * Single-method interface making a LogEvent from a payload byte array.
 */
package unnamed;

public interface EventLogClient {
    LogEvent newEvent(byte[] payload);
}
