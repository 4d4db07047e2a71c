/*
 * Single-method interface that receives a ClientToken.
 */
package unnamed;

public interface ClientTokenSetter {
    void setToken(ClientToken token);
}
