package result;

/** Stand-in for the GMS connection result: a status code. */
public class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
