package app.connection;

/** Stand-in for the V2Ray library's connection states, sent as CONNECTION_STATE_EXTRA. */
public enum ConnectionStatus {
    CONNECTED,
    CONNECTING,
    DISCONNECTED
}
