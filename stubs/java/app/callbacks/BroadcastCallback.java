package app.callbacks;

/** Stand-in for a library receiver callback: told that its broadcast arrived. */
public interface BroadcastCallback {
    void onBroadcast();
}
