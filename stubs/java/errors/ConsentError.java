package errors;

/** Stand-in for UMP's form error. */
public class ConsentError {
    public final String message;

    public ConsentError(String message) {
        this.message = message;
    }
}
