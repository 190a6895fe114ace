package workdata;

/** Stand-in for a GMS callback wrapper: the object it acts on. */
public class CallbackHolder {
    public final Object target;

    public CallbackHolder(Object target) {
        this.target = target;
    }
}
