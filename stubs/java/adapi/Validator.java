package adapi;

/** Stand-in for a component factory interface (the UMP/GMS component registry's instance creator). */
public interface Validator {
    Object createInstance();
}
