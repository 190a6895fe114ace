package volley;

/** Stand-in for Volley's request error. */
public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
