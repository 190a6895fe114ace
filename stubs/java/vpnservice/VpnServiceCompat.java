package vpnservice;

/** Stand-in for the V2Ray library's service interface that the core drives. */
public interface VpnServiceCompat {
    boolean protect(int fd);

    void start();

    void stop();
}
