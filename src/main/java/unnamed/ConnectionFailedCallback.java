/*
 * Holds a connector and the future waiting on it, for use on the failure path.
 */
package unnamed;

/** Ends the stream with an error and releases the connection. */
public final class ConnectionFailedCallback {
    public final ServiceConnector connector;
    public final StreamFuture future;

    public ConnectionFailedCallback(ServiceConnector connector, StreamFuture future) {
        this.connector = connector;
        this.future = future;
    }

    public void onConnectionFailed() {
        // The future fails first, so waiters see the IOException before the connector is released.
        future.completeExceptionally(new java.io.IOException("Service connection failed"));
        ServiceConnector.release(connector);
    }
}
