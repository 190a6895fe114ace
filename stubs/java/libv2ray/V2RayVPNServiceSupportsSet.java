package libv2ray;

/** Stand-in for libv2ray's callback set that the core calls on its host service. */
public interface V2RayVPNServiceSupportsSet {
    long onEmitStatus(long code, String message);

    long prepare();

    boolean protect(long fd);

    long setup(String param);

    long shutdown();
}
