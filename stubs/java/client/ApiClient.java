package client;

/** Stand-in for a GMS API client: connected until disconnected with a reason. */
public class ApiClient {
    public boolean connected = true;
    public String disconnectReason;

    public void disconnect(String reason) {
        connected = false;
        disconnectReason = reason;
    }
}
