package androidx.fragment.app;

/** Stand-in for the fragment manager's record of a launched request: the fragment's id `s`. */
public class y_2 {
    public final String s;

    public y_2(String who) {
        this.s = who;
    }
}
