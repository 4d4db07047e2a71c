/*
 * Sets an event's code and tag, then records the event with log.
 */
package unnamed;

public interface LogEvent {
    void setEventCode(int eventCode);

    void setTag(int tag);

    void log();
}
