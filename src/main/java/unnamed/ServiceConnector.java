/*
 * Manages one connection to a remote service. connect builds a ServiceClient on the Services
 * looper, with callbacks wired to a StreamFuture, starts it under the lock and returns that
 * future. disconnect tears the client down under the same lock. The static accessors expose the
 * lock, the bound flag and the connection to outside code, and by the GuardedBy annotations bound
 * and connection should be touched only while holding lock.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.io.InputStream;
import java.util.concurrent.Future;

import javax.annotation.concurrent.GuardedBy;

public final class ServiceConnector {
    @GuardedBy("lock")
    public boolean bound;
    public final Context context;
    @GuardedBy("lock")
    public ServiceClient connection;

    public final Object lock = new Object();

    public ServiceConnector(Context context) {
        this.context = context;
    }

    public static void release(ServiceConnector connector) {
        connector.disconnect();
    }

    public static boolean markBound(ServiceConnector connector, boolean value) {
        connector.bound = true;
        return true;
    }

    public static Object getLock(ServiceConnector connector) {
        return connector.lock;
    }

    public static boolean isBound(ServiceConnector connector) {
        return connector.bound;
    }

    public static ServiceClient getConnection(ServiceConnector connector) {
        return connector.connection;
    }

    /**
     * Setting connection to null makes a repeated disconnect a no-op. flushPendingCommands pushes
     * this thread's queued Binder commands to the kernel right away.
     */
    public final void disconnect() {
        synchronized (lock) {
            if(connection!=null){
                connection.disconnect();
                connection = null;
                Binder.flushPendingCommands();
            }
        }
    }

    /**
     * The future and both callbacks are created outside the lock. Only assigning the client and
     * starting it happen under the lock, so disconnect never sees a client that has not been
     * started.
     */
    public final Future<InputStream> connect(ServiceRequest request) {
        StreamFuture future = new StreamFuture(this);
        ConnectedCallback connectedCallback = new ConnectedCallback(this, request, future);
        ConnectionFailedCallback failedCallback = new ConnectionFailedCallback(this, future);
        synchronized (lock) {
            connection = new ServiceClient(context, Services.instance().looper(), connectedCallback, failedCallback);
            connection.connect();
        }

        return future;
    }
}
