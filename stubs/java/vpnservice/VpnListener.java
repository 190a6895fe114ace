package vpnservice;

import app.connection.ConnectionStatus;

import vpnstate.ConnectionState;

/** Stand-in for the V2Ray library's state listener of a running service. */
public interface VpnListener {
    ConnectionStatus getTrafficStats();

    ConnectionState getConnectionState();

    long getDownlinkTotal();

    long getUplinkTotal();
}
