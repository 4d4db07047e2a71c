/*
 * Keeps a connector, its request and the future for its result together as three fields, each set
 * once in the constructor.
 */
package unnamed;

public final class ConnectedCallback {
    public final ServiceConnector connector;
    public final ServiceRequest request;
    public final StreamFuture future;

    public ConnectedCallback(ServiceConnector connector, ServiceRequest request, StreamFuture future) {
        this.connector = connector;
        this.request = request;
        this.future = future;
    }
}
