/*
 * Accepts a CurrencyValue through its single receive method.
 */
package unnamed;

public interface SignalSink {
    void receive(CurrencyValue value);
}
