/*
 * Holds the state for stepping through the proxies that an OkHttp connection attempt may use for
 * one Address. The constructor builds the proxy list at once. It uses the configured proxy if
 * there is one, otherwise whatever the address's ProxySelector returns for the URL. It falls back
 * to a single NO_PROXY entry when the URI has no host or the selector returns null or an empty
 * list. nextProxyIndex and pendingRoutes then track progress, and RouteList is a cursor over one
 * batch of routes.
 */
package proxy.route;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RouteDatabase;

import strings.Strings;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ProxyRouter {
    public final Address address;
    public final RouteDatabase routeDatabase;
    public final Call call;
    public final EventListener eventListener;

    public List<? extends Proxy> proxies;
    public List<? extends InetSocketAddress> inetSocketAddresses;

    /**
     * Extra routes that getHasNext still counts after the proxy list runs out; the list starts
     * empty.
     */
    public final ArrayList pendingRoutes;

    public int nextProxyIndex;

    public ProxyRouter(Address address, RouteDatabase routeDatabase, Call call, EventListener eventListener) {
        Intrinsics.checkNotNullParameter(address, Strings.get("", ""));
        Intrinsics.checkNotNullParameter(routeDatabase, Strings.get("", ""));
        Intrinsics.checkNotNullParameter(call, Strings.get("", ""));
        Intrinsics.checkNotNullParameter(eventListener, Strings.get("", ""));
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        // Both lists start empty, so neither is null before the proxy list is computed below.
        this.inetSocketAddresses = EmptyList.INSTANCE;
        this.proxies = EmptyList.INSTANCE;
        this.pendingRoutes = new ArrayList();
        HttpUrl httpUrl = address.url();
        Proxy proxy = address.proxy();
        Strings.get("", "");
        Intrinsics.checkNotNullParameter(httpUrl, Strings.get("", ""));
        // Use the configured proxy, or ask the proxy selector for this URI.
        List proxyList;
        if (proxy != null) {
            proxyList = CollectionsKt.listOf(proxy);
        } else {
            URI uri = httpUrl.uri();
            if (uri.getHost() == null) {
                // A URI without a host skips the selector and yields only a direct connection.
                proxyList = Util.immutableListOf(Proxy.NO_PROXY);
            } else {
                List<Proxy> proxiesOrNull = address.proxySelector().select(uri);
                if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
                    proxyList = Util.immutableListOf(Proxy.NO_PROXY);
                } else {
                    Intrinsics.checkNotNullExpressionValue(proxiesOrNull, Strings.get("", ""));
                    proxyList = Util.toImmutableList(proxiesOrNull);
                }
            }
        }
        this.proxies = proxyList;
        this.nextProxyIndex = 0;
        android.support.v4.media.AppendHelper.logDebug("", "", "",
                "", "", "");
    }

    public final boolean getHasNext() {
        // For example, with two proxies and nextProxyIndex at 2, this is true only if
        // pendingRoutes holds something.
        return this.nextProxyIndex < this.proxies.size() || !this.pendingRoutes.isEmpty();
    }

    public static final class RouteList {
        public final List<Route> routes;
        /**
         * Starts at 0; getHasNext turns false once it reaches routes.size(), for example 3 of 3.
         */
        public int nextRouteIndex;

        public RouteList(ArrayList routes) {
            Strings.get("", "");
            this.routes = routes;
        }

        public final boolean getHasNext() {
            return this.nextRouteIndex < this.routes.size();
        }
    }
}
