package app.messaging;

/** Stand-in for Firebase Messaging's RPC client (a type only). */
public class SyncHandler {
}
