package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the fragment transition-end task data: container `a`, view `b`, end signal `c`. */
public class d {
    public final ViewGroup a;
    public final View b;
    public final Signal c;

    public d(ViewGroup container, View view, Signal signal) {
        this.a = container;
        this.b = view;
        this.c = signal;
    }

    /** Told when the transition has ended. */
    public interface Signal {
        void d();
    }
}
