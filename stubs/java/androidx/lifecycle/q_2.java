package androidx.lifecycle;

/** Stand-in for androidx's lifecycle observer marker interface. */
public interface q_2 {
}
