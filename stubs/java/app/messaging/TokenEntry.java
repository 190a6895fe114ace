package app.messaging;

/**
 * Stand-in for Firebase Messaging's queued topic operation: an operation and a topic, stored as
 * "operation!topic".
 */
public final class TokenEntry {
    public final String operation;
    public final String topic;
    public final String serialized;

    public TokenEntry(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.serialized = operation + "!" + topic;
    }
}
