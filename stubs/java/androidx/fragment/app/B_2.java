package androidx.fragment.app;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the fragment manager: pending permission requests `w`, active fragments by id `c`,
 * and queued actions that w(boolean) runs.
 */
public class B_2 {
    public final ArrayDeque w = new ArrayDeque();
    public final Store c = new Store();
    public final ArrayList<Runnable> pendingActions = new ArrayList<>();

    /** Runs the queued actions in order; returns whether there were any. */
    public boolean w(boolean allowStateLoss) {
        ArrayList<Runnable> actions;
        synchronized (pendingActions) {
            actions = new ArrayList<>(pendingActions);
            pendingActions.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
        return !actions.isEmpty();
    }

    /** Active fragments by their id. */
    public static class Store {
        public final HashMap<String, Object> active = new HashMap<>();

        public Object s(String who) {
            return active.get(who);
        }
    }
}
