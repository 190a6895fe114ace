/*
 * A VpnService subclass that only holds a public tunnel descriptor field.
 */
package app.vpn;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

public final class VpnTunnelService extends VpnService {
    public ParcelFileDescriptor tunnelDescriptor;
}
