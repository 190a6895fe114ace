package app.presence;

/** Stand-in for Google Mobile Ads' screen/user-present tracker. */
public final class UserPresenceTracker {
    public boolean userPresent;
}
