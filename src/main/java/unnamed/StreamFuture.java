/*
 * A CompletableFuture of an InputStream that also keeps the ServiceConnector it was created with;
 * nothing here completes it.
 */
package unnamed;

import java.io.InputStream;
import java.util.concurrent.CompletableFuture;

/** The stream a service connection delivers. */
public final class StreamFuture extends CompletableFuture<InputStream> {
    public final ServiceConnector connector;

    public StreamFuture(ServiceConnector connector) {
        this.connector = connector;
    }
}
