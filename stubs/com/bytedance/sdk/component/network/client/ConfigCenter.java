// Stand-in for the ad SDK's URL parser (com.bytedance.sdk.component.network.client.ConfigCenter): an http or https
// URL with a host parses, anything else gives null (pangle-core).
package com.bytedance.sdk.component.network.client;

import java.net.URI;

public class ConfigCenter {
    public final URI uri;

    private ConfigCenter(URI uri) {
        this.uri = uri;
    }

    public static ConfigCenter parse(String url) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            boolean web = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            return web && uri.getHost() != null ? new ConfigCenter(uri) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
