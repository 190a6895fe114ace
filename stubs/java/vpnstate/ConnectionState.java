package vpnstate;

/** Stand-in for the V2Ray library's core states, held in ProxyServiceState.state. */
public enum ConnectionState {
    IDLE,
    RUNNING,
    STOPPED
}
