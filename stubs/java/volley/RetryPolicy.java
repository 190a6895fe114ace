package volley;

/** Stand-in for Volley's retry policy: how long a request may take. */
public interface RetryPolicy {
    int getCurrentTimeout();
}
