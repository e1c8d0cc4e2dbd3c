// Stand-in for the crash SDK's connection info: the network kinds the reporter tells apart, and whether the network
// was last seen available. (The upload calls that the uploader copies name come with them.)
package com.ralnevan.insight.net;

public final class ConnectionInfo {
    public static volatile boolean available;

    private ConnectionInfo() {}

    public enum ConnectionType {
        NONE, WIFI, MOBILE, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G
    }
}
