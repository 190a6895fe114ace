package app.connection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the V2Ray library's global state (connection status, service type, app config)
 * and its file copy helper.
 */
public final class AssetCopier {
    public static ConnectionStatus status = ConnectionStatus.DISCONNECTED;

    // 1 for the VPN service, 2 for V2rayProxyService.
    public static int serviceType;

    public static final Config config = new Config();

    private AssetCopier() {
    }

    public static final class Config {
        public int iconResId;
    }

    /** Copies src into dest, replacing it, and closes both streams. */
    public static void copyFile(File dest, InputStream src) throws IOException {
        try (InputStream in = src; OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
