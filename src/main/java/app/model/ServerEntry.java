/*
 * A mutable record with public fields and no methods. Every field starts null, and which fields
 * are set depends on which source built the entry, so readers must handle null.
 */
package app.model;

import java.io.Serializable;

/**
 * One VPN server: its id, labels, flag/icon names, config and mode. Entries built from the
 * server list (MainActivity.parseServerJson) fill iconName, displayName, config, mode and
 * profile; entries from a location reply (MultiActionReceiver) fill displayName, config,
 * iconName, flag and host. It is passed in intent extras, so it is Serializable.
 */
public class ServerEntry implements Serializable {
    public String id;
    public String config;
    public String flag;
    public String host;
    public String mode;
    public String profile;
    public String iconName;
    public String displayName;
}
