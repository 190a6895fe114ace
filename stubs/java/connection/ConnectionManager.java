package connection;

import result.ConnectionStatus;

/** Stand-in for a GMS connection manager: passes connection results to its callbacks. */
public class ConnectionManager {
    public final Callbacks callbacks;

    public ConnectionManager(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Receives connection results. */
    public interface Callbacks {
        void deliver(ConnectionStatus status);
    }
}
