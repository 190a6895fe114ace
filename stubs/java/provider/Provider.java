package provider;

/** Stand-in for the injection provider interface. */
public interface Provider {
    Object get();
}
