/*
 * Replaces the process-wide default proxy selector with one that connects to a single host and
 * port without any proxy. Every other URI, and every connection failure report, goes to the
 * selector that was the default when this one was built, so each install call wraps whatever
 * default is current at that moment.
 */
package com.bykv.vk.openvk.component.video.cache;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import strings.Strings;

class HostProxySelector extends ProxySelector {
    /**
     * One shared immutable list is returned for every matching URI.
     */
    private static final List<Proxy> lowPriorityProxies = Collections.singletonList(Proxy.NO_PROXY);
    private final String host;
    private final int port;
    private final ProxySelector defaultSelector;

    private HostProxySelector(String host, int port) {
        this.defaultSelector = ProxySelector.getDefault();
        this.host = host;
        this.port = port;
    }

    @Override
    public List<Proxy> select(URI uri) {
        if (uri == null) {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }
        // The host matches case-insensitively but the port must be equal, so a URI with no
        // explicit port, for which getPort returns -1, goes to the previous selector.
        if (!host.equalsIgnoreCase(uri.getHost()) || port != uri.getPort()) {
            return defaultSelector.select(uri);
        }
        return lowPriorityProxies;
    }

    public static void install(String host, int port) {
        ProxySelector.setDefault(new HostProxySelector(host, port));
    }

    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        defaultSelector.connectFailed(uri, sa, ioe);
    }
}
