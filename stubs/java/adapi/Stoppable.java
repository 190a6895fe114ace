package adapi;

/** Stand-in for a Google Mobile Ads internal resource that can be closed. */
public interface Stoppable {
    void close();
}
