package connection;

/** Stand-in for a GMS connection handler (a type only). */
public class ConnectionHandler {
}
