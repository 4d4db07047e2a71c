/*
 * Hands the stored ClientToken to each ClientTokenSetter passed to accept; any other argument type
 * fails the cast.
 */
package unnamed;

public final class TokenConsumer implements Consumer {
    public final ClientToken value;

    public TokenConsumer(ClientToken value) {
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        ((ClientTokenSetter) obj).setToken(value);
    }
}
