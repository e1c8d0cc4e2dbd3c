package proxy.route;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import ih.a_2;
import ih.e_2;
import ih.h0_2;
import ih.j;
import ih.q_2;
import ih.u_2;

import jh.b_2;

import strings.Strings;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ProxyRouter {
    public final a_2 address;
    public final j routeDatabase;
    public final e_2 call;
    public final q_2 eventListener;

    public List<? extends Proxy> proxies;
    public List<? extends InetSocketAddress> inetSocketAddresses;

    public final ArrayList pendingRoutes;

    public int nextProxyIndex;

    public ProxyRouter(a_2 address, j routeDatabase, e_2 call, q_2 eventListener) {
        Intrinsics.checkNotNullParameter(address, Strings.get("", ""));
        Intrinsics.checkNotNullParameter(routeDatabase, Strings.get("", ""));
        Intrinsics.checkNotNullParameter(call, Strings.get("", ""));
        Intrinsics.checkNotNullParameter(eventListener, Strings.get("", ""));
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.call = call;
        this.eventListener = eventListener;
        this.inetSocketAddresses = s_2.n;
        this.proxies = s_2.n;
        this.pendingRoutes = new ArrayList();
        u_2 httpUrl = address.i;
        Proxy proxy = address.g;
        Strings.get("", "");
        Intrinsics.checkNotNullParameter(httpUrl, Strings.get("", ""));
        // Use the configured proxy, or ask the proxy selector for this URI.
        List proxyList;
        if (proxy != null) {
            proxyList = ResultKt.Q(proxy);
        } else {
            URI uri = httpUrl.h();
            if (uri.getHost() == null) {
                proxyList = b_2.k(Proxy.NO_PROXY);
            } else {
                List<Proxy> proxiesOrNull = address.h.select(uri);
                if (proxiesOrNull == null || proxiesOrNull.isEmpty()) {
                    proxyList = b_2.k(Proxy.NO_PROXY);
                } else {
                    Intrinsics.checkNotNullExpressionValue(proxiesOrNull, Strings.get("", ""));
                    proxyList = b_2.x(proxiesOrNull);
                }
            }
        }
        this.proxies = proxyList;
        this.nextProxyIndex = 0;
        android.support.v4.media.a_2.l("", "", "",
                "", "", "");
    }

    public final boolean getHasNext() {
        return this.nextProxyIndex < this.proxies.size() || !this.pendingRoutes.isEmpty();
    }

    public static final class RouteList {
        public final List<h0_2> routes;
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
