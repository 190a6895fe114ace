package app.messaging;

/** Stand-in for Firebase Messaging's app metadata holder (a type only). */
public class RequestStore {
}
