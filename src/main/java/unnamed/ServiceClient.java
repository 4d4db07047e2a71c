package unnamed;

import android.content.Context;
import android.os.Looper;

/** A connection to a service of the device; this device has none to bind, so connecting fails. */
public final class ServiceClient {
    public final Context context;
    public final Looper looper;
    public final ConnectedCallback connectedCallback;
    public final ConnectionFailedCallback failedCallback;

    public ServiceClient(Context context, Looper looper, ConnectedCallback connectedCallback, ConnectionFailedCallback failedCallback) {
        this.context = context;
        this.looper = looper;
        this.connectedCallback = connectedCallback;
        this.failedCallback = failedCallback;
    }

    public void connect() {
        new android.os.Handler(looper).post(failedCallback::onConnectionFailed);
    }

    public void disconnect() {
    }
}
