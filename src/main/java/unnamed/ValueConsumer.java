/*
 * Passes the stored CurrencyValue to each SignalSink given to accept.
 */
package unnamed;

public final class ValueConsumer implements ValueReceiver {
  public final CurrencyValue value;

  public ValueConsumer(CurrencyValue value) {
    this.value = value;
  }

  @Override
  public final void accept(Object obj) {
    ((SignalSink) obj).receive(value);
  }
}
