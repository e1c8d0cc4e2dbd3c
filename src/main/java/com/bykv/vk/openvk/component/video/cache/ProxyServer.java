/*
 * Runs a single local proxy server that hands video connections to ProxyTask workers backed by the
 * cache, and rewrites video URLs to point at it. start launches one thread that binds a server
 * socket on an ephemeral port at the getHost address and registers that host and port with
 * HostProxySelector. It then checks that the socket is reachable: a PingTask on the fixed pool
 * connects while the loop thread answers that first connection itself. Only after a successful
 * ping does state move from 0 to 1, and only while it is 1 are connections accepted and does
 * buildProxyUrl return a proxy address. Running ProxyTasks are tracked per type through the
 * listener; hasConnection queries these sets and closeServer cancels them.
 */
package com.bykv.vk.openvk.component.video.cache;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import com.bykv.vk.openvk.component.video.api.util.DigestUtil;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bykv.vk.openvk.component.video.database.CacheDatabase;
import com.bykv.vk.openvk.component.video.cache2.DiskFileCache;
import com.bykv.vk.openvk.component.video.cache2.LruFileCache;
import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.PriorityTask;
import com.bytedance.sdk.component.executor.ThreadPools;
import strings.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Video proxy server returns video cache, if there is no cache, it will directly return to the original address.
 */
public class ProxyServer {
    /**
     * Lazily created by getInstance with double-checked locking; volatile so other threads never
     * see a partly built instance.
     */
    private static volatile ProxyServer instance;
    /**
     * Assigned by the loop thread once binding succeeds, then read by answerPing and closeServer.
     */
    private volatile ServerSocket serverSocket;
    /**
     * Stays 0 until the socket is bound; buildProxyUrl embeds it only once state is 1, which is
     * set after the port is read.
     */
    private volatile int port;
    /**
     * Read once per accepted connection and by buildProxyUrl; while null, new connections are
     * closed unserved and URLs fall back to the origin.
     */
    private volatile CacheDatabase videoCache;
    /**
     * Only checked by buildProxyUrl when localEndpoint is false; a null value makes it return the
     * origin URL.
     */
    private volatile LruFileCache localCache;
    private volatile DiskFileCache remoteCache;
    private volatile EventLogger primaryCallback;
    private volatile EventLogger secondaryCallback;
    // 0: idle, 1: accepting connections, 2: stopped
    private final AtomicInteger state = new AtomicInteger(0);
    /**
     * Holds one task set per connection type, keyed 0 and 1 by the constructor; every access
     * synchronizes on this array.
     */
    private final SparseArray<Set<ProxyTask>> connections = new SparseArray<>(2);
    /**
     * Keeps the per-type sets in step with running tasks. A task whose type has no set is neither
     * added nor removed.
     */
    private final ProxyTask.Listener connectionListener = new ProxyTask.Listener() {
        @Override
        public void onStart(final ProxyTask task) {
            synchronized (connections) {
                final Set<ProxyTask> set = connections.get(task.getType());
                if (set != null) {
                    set.add(task);
                }
            }
        }

        @Override
        public void onFinish(final ProxyTask task) {
            if (AdViewDialog.DEBUG) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(task);
            }
            final int type = task.getType();
            synchronized (connections) {
                final Set<ProxyTask> set = connections.get(type);
                if (set != null) {
                    set.remove(task);
                }
            }
        }
    };

    private final Runnable serverLoop = new Runnable() {
        @Override
        public void run() {
            int acceptErrorCount = 0;
            ServerSocket serverSocket;
            try {
                // Port 0 lets the system pick a free port, with a backlog of 50, bound to the
                // address resolved from getHost.
                serverSocket = new ServerSocket(0, 50, InetAddress.getByName(getHost()));
                ProxyServer.this.serverSocket = serverSocket;
            } catch (final IOException e) {
                if (AdViewDialog.DEBUG) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    Log.getStackTraceString(e);
                }

                ProxyServer.logError(StringDecoder.decode("", ""), Log.getStackTraceString(e));
                // closeServer moves state from 0 to 2, so buildProxyUrl falls back to origin URLs
                // from then on; started stays true, so start cannot retry.
                ProxyServer.this.closeServer();
                return;
            }

            port = ProxyServer.this.serverSocket.getLocalPort();
            // A bound ServerSocket reports its port, and -1 means it is unbound, so the server is
            // shut down.
            if (port == -1) {

                ProxyServer.logError(StringDecoder.decode("", ""), "");
                ProxyServer.this.closeServer();
                return;
            }
            HostProxySelector.install(getHost(), port);
            // pingServer has already closed the server when it returns false, so this thread only
            // needs to exit.
            if (!pingServer()) {
                return;
            }
            VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""), state);

            // Fails if closeServer already moved state to 2 during the ping, in which case no
            // connections are accepted.
            if (!state.compareAndSet(0, 1)) {
                return;
            }

            VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""), state);

            if (AdViewDialog.DEBUG) {
                VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            try {

                // Ends when another caller moves state away from 1 through closeServer, or after
                // repeated accept failures.
                while (state.get() == 1) {
                    Socket socket = null;
                    try {
                        socket = serverSocket.accept();
                    } catch (final IOException e) {
                        e.printStackTrace();
                        ProxyServer.logError(StringDecoder.decode("", ""), Log.getStackTraceString(e));

                        // give up after more than three failed accepts
                        if (++acceptErrorCount > 3) {
                            break;
                        }

                        continue;
                    }

                    // A local copy keeps the null check and the builder using the same cache even
                    // if setVideoCache runs concurrently.
                    final CacheDatabase cache = videoCache;
                    if (cache != null) {

                        final ProxyTask proxyTask = new ProxyTask.Builder()
                                .setSource(cache)
                                .setSocket(socket)
                                .setListener(connectionListener)
                                .build();

                        // Each connection runs on the fixed pool with priority 10, so this thread
                        // goes straight back to accept.
                        final NamedRunnable runnable = new NamedRunnable(StringDecoder.decode("", ""), 10) {
                            @Override
                            public void run() {
                                proxyTask.run();
                            }
                        };

                        ThreadPools.getFixedPool().execute(runnable);

                    } else {

                        // Without a cache the client gets no response; its socket is closed at
                        // once.
                        ProxyUtils.closeSocket(socket);

                    }
                }

            } catch (final Throwable e) {
                final String stackTrace = Log.getStackTraceString(e);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                ProxyServer.logError(StringDecoder.decode("", ""), stackTrace);
            }

            if (AdViewDialog.DEBUG) {
                VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            // Reached after a normal loop exit or an exception. closeServer's compare-and-set
            // makes a repeated shutdown a no-op.
            ProxyServer.this.closeServer();
        }
    };
    /**
     * Makes start one-shot. It is never reset, so a stopped server stays stopped.
     */
    private final AtomicBoolean started = new AtomicBoolean();

    private ProxyServer() {
        // one task set per connection type
        connections.put(0, new HashSet<>());
        connections.put(1, new HashSet<>());
    }

    /**
     * Moves state to 2 from 1 (running) or from 0 (failed during startup). If state is already 2,
     * both compare-and-sets fail, so the socket close and task cancellation happen only once.
     */
    private void closeServer() {
        final boolean closed = state.compareAndSet(1, 2) || state.compareAndSet(0, 2);
        if (closed) {
            ProxyUtils.closeServerSocket(serverSocket);
            closeConnections();
        }
    }

    /**
     * Snapshots and clears every set under the lock, then cancels outside it so the lock is not
     * held during cancellation. Later onFinish calls for these tasks then find nothing to remove.
     */
    private void closeConnections() {
        final ArrayList<ProxyTask> allTasks = new ArrayList<>();

        synchronized (connections) {
            for (int index = 0, size = connections.size(); index < size; index++) {
                final Set<ProxyTask> tasks = connections.get(connections.keyAt(index));

                if (tasks != null) {
                    allTasks.addAll(tasks);
                    tasks.clear();
                }

            }
        }

        for (final ProxyTask task : allTasks) {
            task.cancel();
        }

    }

    /**
     * The order matters: the PingTask is submitted first, and then this thread blocks in
     * answerPing accepting exactly one connection, which should be the ping's. If the ping fails
     * or throws, the server is closed and false is returned.
     */
    private boolean pingServer() {
        final Callable<Boolean> pingTask = new PingTask(getHost(), port);
        final FutureTask<Boolean> pingFuture = new PriorityTask<>(pingTask, 5, 1);

        ThreadPools.getFixedPool().submit(pingFuture);
        answerPing();

        try {
            // get has no timeout of its own. It is bounded by the 2000 ms read timeout that
            // PingTask sets on its socket.
            final boolean pinged = pingFuture.get();
            if (!pinged) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");

                ProxyServer.logEvent(StringDecoder.decode("", ""), "");

                closeServer();
                return false;
            }
            VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            if (AdViewDialog.DEBUG) {
                VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

        } catch (final Throwable e) {
            e.printStackTrace();

            ProxyServer.logEvent(StringDecoder.decode("", ""), Log.getStackTraceString(e));
            closeServer();
            return false;
        }

        return true;
    }

    /**
     * Accepts one connection and reads one line with a 2000 ms timeout. It writes the reply only
     * if the line equals the expected request; otherwise nothing is sent and the ping side reads a
     * closed stream and reports false. The socket is closed in every case.
     */
    private void answerPing() {
        Socket socket = null;
        try {
            socket = serverSocket.accept();
            socket.setSoTimeout(2000);
            final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            final String line = in.readLine();
            if (StringDecoder.decode("", "").equals(line)) {
                final OutputStream out = socket.getOutputStream();
                out.write(StringDecoder.decode("", "").getBytes(ProxyUtils.charset));
                out.flush();
            }
        } catch (final IOException e) {
            e.printStackTrace();
            ProxyServer.logEvent(StringDecoder.decode("", ""), Log.getStackTraceString(e));
        } finally {
            ProxyUtils.closeSocket(socket);
        }
        VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

    }

    /**
     * Recomputed on every call by Base64-decoding a fixed string and building a String from the
     * bytes with the platform charset.
     */
    private String getHost() {
        final byte[] bVal = Base64.decode(StringDecoder.decode("", "").getBytes(), Base64.DEFAULT);
        final String s = new String(bVal);
        return s;
    }

    public EventLogger getPrimaryCallback() {
        return primaryCallback;
    }

    public EventLogger getSecondaryCallback() {
        return secondaryCallback;
    }

    /**
     * Only the first call starts the loop thread; later calls do nothing, even after the server
     * has stopped.
     */
    public void start() {
        if (started.compareAndSet(false, true)) {
            final Thread loopThread = new Thread(serverLoop);
            loopThread.setName(StringDecoder.decode("", ""));
            loopThread.start();
        }
    }

    /**
     * Forwards to logEvent, so errors and events share one reporting path.
     */
    public static void logError(final String title, final String message) {
        ProxyServer.logEvent(title, message);
    }

    private static void logEvent(final String title, final String message) {
    }

    /**
     * Returns true if a running task of the given type has a path equal to url. A null url, or a
     * type other than 0 or 1, gives false.
     */
    public boolean hasConnection(final int connectionType, final String url) {
        if (url == null) {
            return false;
        }

        synchronized (connections) {
            final Set<ProxyTask> set = connections.get(connectionType);

            if (set != null) {
                for (final ProxyTask task : set) {
                    if (task != null && url.equals(task.path)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Acts as the client side of the startup check. It connects to the server, sends one line and
     * reports whether the expected line came back.
     */
    public static final class PingTask implements Callable<Boolean> {
        private final String host;
        private final int port;

        public PingTask(final String host, final int port) {
            this.host = host;
            this.port = port;
        }

        public Boolean ping() {
            Socket pingSocket = null;
            try {
                VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                pingSocket = new Socket(host, port);
                // Without this timeout a server that never answers would block ping, and with it
                // pingServer's future.get, indefinitely.
                pingSocket.setSoTimeout(2000);
                final OutputStream out = pingSocket.getOutputStream();
                out.write(StringDecoder.decode("", "").getBytes(ProxyUtils.charset));
                out.flush();

                final BufferedReader in = new BufferedReader(new InputStreamReader(pingSocket.getInputStream()));
                final String pingResponse = in.readLine();
                // equals on the expected constant is null-safe, so a stream closed before any line
                // arrives yields false.
                final boolean answered = StringDecoder.decode("", "").equals(pingResponse);

                return answered ? Boolean.TRUE : Boolean.FALSE;
            } catch (final Throwable e) {

                e.printStackTrace();
                VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.getMessage());

                ProxyServer.logError(StringDecoder.decode("", ""), Log.getStackTraceString(e));

            } finally {
                ProxyUtils.closeSocket(pingSocket);
            }

            // Reached only when an exception was caught above.
            return Boolean.FALSE;
        }

        @Override
        public Boolean call() throws Exception {
            return ping();
        }
    }

    public static ProxyServer getInstance() {
        if (instance == null) {
            synchronized (ProxyServer.class) {
                if (instance == null) {
                    instance = new ProxyServer();
                }
            }
        }

        return instance;
    }

    public void setVideoCache(final CacheDatabase videoCache) {
        this.videoCache = videoCache;
    }

    public void setLocalCache(final LruFileCache mlocalCache) {
        this.localCache = mlocalCache;
    }

    /**
     * @param plainUrl     whether the key is used as file name without hashing
     * @param prefix       cache key
     * @param originalUrls origin address
     * @return the proxy address, the first origin address if the proxy can't serve it, or null without origin addresses
     */
    public String buildProxyUrl(final boolean localEndpoint, final boolean plainUrl, final String prefix, final String... originalUrls) {
        // Returns the first origin URL at each check that fails: empty prefix, no cache, missing
        // storage, server not running, filtered link list null, or manifest URL null. It returns
        // null only when there are no origin URLs at all. localEndpoint picks which storage must
        // exist and the URL form to build.
        if (originalUrls == null || originalUrls.length == 0) {
            ProxyServer.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return null;
        }

        final String key;
        if (TextUtils.isEmpty(prefix)) {
            ProxyServer.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return originalUrls[0];
        } else {
            key = prefix;
        }

        if (videoCache == null) {
            ProxyServer.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return originalUrls[0];
        }

        // A local endpoint needs CacheConfig.storageDirectory; otherwise localCache must be set.
        if ((localEndpoint ? CacheConfig.storageDirectory : localCache) == null) {
            ProxyServer.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return originalUrls[0];
        }

        // This local copy shadows the field, so the check and the logged value use one snapshot.
        final int state = this.state.get();
        if (state != 1) {

            ProxyServer.logEvent(StringDecoder.decode("", ""), "" + state);

            return originalUrls[0];
        }

        final List<String> links = ProxyUtils.filterHttpUrls(originalUrls);
        if (links == null) {

            ProxyServer.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

            return originalUrls[0];
        }

        // The cache key stays prefix either way. Only the file name changes: prefix itself when
        // plainUrl is true, otherwise its hex digest.
        final String fileName = plainUrl ? prefix : DigestUtil.hexDigest(prefix);

        final String manifestUrl = Manifest.buildUrl(key, fileName, links);
        if (manifestUrl == null) {

            ProxyServer.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

            return originalUrls[0];
        }

        final String proxyUrl;
        // The local-endpoint form adds an extra segment holding the literal 1 between the port and
        // the manifest URL.
        if (localEndpoint) {
            proxyUrl = StringDecoder.decode("", "") + getHost() + port + StringDecoder.decode("", "") + 1
                    + StringDecoder.decode("", "") + manifestUrl;
        } else {
            proxyUrl = StringDecoder.decode("", "") + getHost() + port + StringDecoder.decode("", "") + manifestUrl;
        }
        // Only the first match of the pattern is removed from the finished URL; later matches are
        // kept.
        return proxyUrl.replaceFirst(StringDecoder.decode("", ""), "");
    }
}
