/*
 * Tracks request outcomes for one slot and uses them to decide when to re-fetch a remote policy
 * and whether to rewrite a URL's host to a mapped ip. After init builds a ConfigStore and gets a
 * fetcher, rewriteUrl swaps a mapped host for its target, while onResponse and onFailure count
 * failing calls by distinct path and resolved ip and, past the policy's thresholds, post a refresh
 * message. Responses may carry a header with a status and a timestamp, which applyConfig persists
 * to per-slot SharedPreferences and, for status 10000, turns into a forced refresh after a random
 * delay. Refreshes run on a main-thread handler, which ignores a new request while one is pending
 * and, unless forced, throttles fetches by the policy's cacheTtl. Per-target hit counts stop
 * rewriting a host once its target has failed three times, until a success resets it.
 */
package com.bytedance.sdk.component.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.http.client.Request;
import com.bytedance.sdk.component.http.client.Response2;
import com.bytedance.sdk.component.net.utils.Logger;
import com.bytedance.sdk.component.net.utils.NetworkUtils;

import static strings.Strings.decode;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Keyed by slot id, which names the prefs file and selects the fetcher from the registry.
 */
public class HostDegradeManager {

    private HostDegradeManager() {
    }

    private ConfigFetcher config;
    /**
     * Only stored and returned here; none of the rewrite or counting logic reads it.
     */
    private boolean enabled;
    private RequestConfig listener;
    private ConfigStore stats;

    private Context context;
    /**
     * Elapsed-realtime milliseconds of the last fetch; at 0 the first unforced refresh passes the
     * throttle once elapsed time exceeds cacheTtl seconds.
     */
    private long lastRequestTime = 0;
    private boolean initialized = false;
    /**
     * Status and timestamp last taken from a response header, loaded from prefs when active; only
     * a strictly newer timestamp replaces them.
     */
    private int lastStatus = 0;
    private long lastTimestamp = 19700101000L;
    /**
     * Counters for onFailure; map values are always 0, so each map's size is the number of
     * distinct paths or ips seen.
     */
    private int errorCount = 0;
    private HashMap<String, Integer> errorPaths = new HashMap<>();
    private HashMap<String, Integer> errorIps = new HashMap<>();
    /**
     * Same counters for onResponse codes that count as failures.
     */
    private int failureCount = 0;
    private HashMap<String, Integer> failedPaths = new HashMap<>();
    private HashMap<String, Integer> failedIps = new HashMap<>();

    private int slotId;

    public HostDegradeManager(int slotId) {
        this.slotId = slotId;
    }

    /**
     * When false, loadPrefs is skipped and onResponse, onFailure and applyConfig return at once.
     */
    private boolean active = true;
    /**
     * Keyed by mapping targets (values of the host mapping), not by the hosts being rewritten.
     */
    private Map<String, Integer> hostHitCounts = new HashMap<>();


    /**
     * Reads the two keys that applyConfig writes; the defaults match the field initializers.
     */
    private void loadPrefs() {
        SharedPreferences sp = this.context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        this.lastStatus = sp.getInt(decode("", ""), 0);
        this.lastTimestamp = sp.getLong(decode("", ""), 19700101000L);
    }

    /**
     * Clears both counter sets together, so a success or a triggered refresh restarts both
     * windows.
     */
    private void resetCounters() {
        Logger.debug(decode("", ""),
                decode("", ""));
        errorCount = 0;
        errorPaths.clear();
        errorIps.clear();

        failureCount = 0;
        failedPaths.clear();
        failedIps.clear();
    }

    public ConfigFetcher getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RequestConfig getListener() {
        return listener;
    }

    /**
     * Null until init creates the store; every caller treats null as "do nothing".
     */
    public RequestConfig2 getPolicy() {
        if (stats!= null) {
            return stats.getConfig();
        }
        return null;
    }

    /**
     * The host mapping lives in the policy's headers field, keyed by host name with the
     * replacement ip as value.
     */
    public Map<String, String> getHostMapping() {
        RequestConfig2 policy = getPolicy();
        if (policy != null) {
            return policy.headers;
        }
        return null;
    }

    /**
     * Counts a name only if it appears as a mapping value, so failures on a rewritten request
     * (whose host is now the target) accumulate, while unmapped hosts are ignored.
     */
    private void countHostHit(String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            return;
        }

        Map<String, String> dnsMaps = getHostMapping();
        if (dnsMaps != null && dnsMaps.containsValue(hostName)) {
            if (hostHitCounts.get(hostName) == null) {
                hostHitCounts.put(hostName, 1);
            } else {
                int count = hostHitCounts.get(hostName);
                hostHitCounts.put(hostName, (count + 1));
            }
        }
    }

    /**
     * Zeroes rather than removes, and only existing entries, so a success on an unmapped host adds
     * nothing.
     */
    private void resetHostHit(String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            return;
        }

        if (!hostHitCounts.containsKey(hostName)) {
            return;
        }

        hostHitCounts.put(hostName, 0);
    }

    /**
     * Looks up the host's target and blocks once that target's count reaches 3. Example: with a
     * mapped to x, three counted failures on requests to x make rewriteUrl leave a unchanged.
     */
    private boolean isHostBlocked(String hostName) {
        Map<String, String> dnsMaps = getHostMapping();
        if (dnsMaps == null) {
            return false;
        }

        String refName = dnsMaps.get(hostName);
        if (TextUtils.isEmpty(refName) || hostHitCounts.get(refName) == null) {
            return false;
        }

        int maxHit = 3;
        if (hostHitCounts.get(refName) >= maxHit) {
            Logger.debug(decode("", ""),
                    decode("", "") + hostName);
            return true;
        }
        return false;
    }

    /**
     * A fixed prefix plus the slot id, so each slot keeps its own stored status and timestamp.
     */
    public String getPrefsName() {
        return decode("", "") + this.slotId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(RequestConfig listener) {
        this.listener = listener;
    }


    /**
     * Runs only once; later calls are ignored even with a different context or active flag.
     */
    public synchronized void init(Context context, boolean active) {
        if (initialized) {
            return;
        }

        this.context = context;
        this.active = active;

        // The store is created whether or not active is set, so getPolicy works in both modes.
        this.stats = new ConfigStore(context, active, this.slotId);

        if (active) {
            loadPrefs();
        }

        Logger.debug(decode("", ""),
                decode("", "") + active +
                        decode("", "") + this.lastStatus +
                        decode("", "") + this.lastTimestamp);

        this.config = ConfigRegistry.getInstance().getFetcher(this.slotId, this.context);

        initialized = true;
    }

    private void refresh(boolean force) {
        RequestConfig2 policy = getPolicy();
        if (policy == null) {
            return;
        }

        Logger.debug(decode("", ""),
                decode("", "") + force);

        long now = SystemClock.elapsedRealtime();
        // Example: cacheTtl 60, last fetch at 100000 ms, now 150000 ms: 60000 + 100000 > 150000,
        // so the fetch is skipped.
        if (!force && policy.cacheTtl * 1000L + lastRequestTime > now) {
            Logger.debug(decode("", ""),
                    decode("", ""));
            return;
        }

        lastRequestTime = now;

        ConfigRegistry.getInstance()
                .getFetcher(this.slotId, this.context)
                .fetch();
    }

    /**
     * Returns the input unchanged when it is empty, contains any of three marker strings, does not
     * parse, uses a protocol other than the two accepted, has no host, is blocked, or has no
     * mapping.
     */
    public String rewriteUrl(String urlPath) {
        if (TextUtils.isEmpty(urlPath)) {
            return urlPath;
        }
        if (urlPath.contains(decode("", ""))) {
            return urlPath;
        }
        if (urlPath.contains(decode("", ""))) {
            return urlPath;
        }
        if (urlPath.contains(decode("", ""))) {
            return urlPath;
        }
        String proto = null;
        String host = null;
        try {
            // A parse failure leaves proto null, which the protocol check below turns into an
            // unchanged return.
            URL url = new URL(urlPath);
            proto = url.getProtocol();
            host = url.getHost();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (TextUtils.isEmpty(proto) || (!decode("", "").equals(proto) && !decode("", "").equals(proto))) {
            return urlPath;
        }
        if (TextUtils.isEmpty(host)) {
            return urlPath;
        }

        // a blocked host keeps the original url
        if (isHostBlocked(host)) {
            Logger.debug(decode("", ""),
                    decode("", "") + host);
            return urlPath;
        }

        Map<String, String> dnsMaps = getHostMapping();
        if (dnsMaps == null || !dnsMaps.containsKey(host)) {
            Logger.debug(decode("", ""),
                    decode("", "") + host);
            return urlPath;
        }

        String ip = dnsMaps.get(host);
        if (TextUtils.isEmpty(ip)) {
            return urlPath;
        }

        Logger.debug(decode("", ""),
                decode("", "") + urlPath);

        // Only when the url starts with the protocol-and-host prefix is its first occurrence
        // swapped for the protocol-and-ip prefix; replaceFirst reads its first argument as a
        // regular expression.
        String replaceName1 = proto + "" + host + "";
        String replaceName2 = proto + "" + ip + "";

        if (urlPath.startsWith(replaceName1)) {
            urlPath = urlPath.replaceFirst(replaceName1, replaceName2);
        }

        Logger.debug(decode("", ""),
                decode("", "") + urlPath);

        return urlPath;
    }


    /**
     * Returns true (meaning "do not count as a failure") for codes outside 100..999, else for
     * codes whose digits appear in the policy's url string. Example: url "500,502" and code 502
     * gives true, so it is not counted.
     */
    private boolean isCodeInList(int code) {
        if (code < 100 || code >= 1000) {
            return true;
        }
        RequestConfig2 policy = getPolicy();
        if (policy == null) {
            return false;
        }

        if (TextUtils.isEmpty(policy.url)) {
            return false;
        }
        return policy.url.contains("" + code);
    }

    /**
     * Synchronized with onFailure, so the counters and host hits change under one lock.
     */
    public synchronized void onResponse(Request request, Response2 response) {
        if (request == null || response == null) {
            return;
        }
        if (!active) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            return;
        }

        URL reqUrl = null;
        try {
            reqUrl = request.getHttpUrl().toUrl();
        } catch (Exception ignored) {

        }
        if (reqUrl == null) {
            return;
        }

        String proto = reqUrl.getProtocol();
        String host = reqUrl.getHost();
        String path = reqUrl.getPath();
        // Performs a DNS lookup on the calling thread while holding the lock; an empty result ends
        // processing below.
        String ip = resolveIp(request);
        int code = response.code();

        if (!decode("", "").equals(proto) && !decode("", "").equals(proto)) {
            return;
        }

        if (TextUtils.isEmpty(ip)) {
            return;
        }

        Logger.debug(decode("", ""),
                decode("", "") + proto + decode("", "") + host + decode("", "") + ip + decode("", "") + code);

        RequestConfig2 policy = getPolicy();
        // Header-carried config is read only when the policy enables it.
        if (policy != null && policy.cacheEnabled) {
            applyConfig(response, host);
        }

        if (policy == null) {
            return;
        }

        Logger.debug(decode("", ""),
                decode("", "") + proto + decode("", "") + host + decode("", "") + ip + decode("", "") + code + " " + errorCount + decode("", "") + errorPaths.size() + decode("", "") + errorIps.size()
                        + " "
                        + failureCount + decode("", "") + failedPaths.size() + decode("", "") + failedIps.size());

        // Non-positive codes are ignored entirely; 2xx and 3xx reset state, other codes count
        // unless isCodeInList excludes them.
        if (code > 0) {
            if (isSuccessCode(code)) {
                if (errorCount > 0 || failureCount > 0) {
                    resetCounters();
                }
                resetHostHit(host);
            } else if (!isCodeInList(code)) {
                ++failureCount;
                failedPaths.put(path, 0);
                failedIps.put(ip, 0);

                // Example: timeoutSeconds 3, priority 2, batchSize 1: three counted failures over
                // two distinct paths from one ip trigger a refresh.
                if (failureCount >= policy.timeoutSeconds
                        && failedPaths.size() >= policy.priority
                        && failedIps.size() >= policy.batchSize) {
                    Logger.debug(decode("", ""),
                            decode("", "") + proto + decode("", "") + host + decode("", "") + ip + decode("", "") + code);

                    // Unforced, so the cacheTtl throttle in refresh still applies.
                    scheduleRefresh(false, 0);

                    resetCounters();
                }
                // Only counted failures add a host hit in this method.
                countHostHit(host);
            }
        }
    }

    /**
     * Returns "" when the request has no url or the lookup throws.
     */
    private String resolveIp(Request request) {
        String ip = "";
        if (request == null || request.getHttpUrl() == null || request.getHttpUrl().toUrl() == null) {
            return ip;
        }
        try {
            InetAddress inetAddress = InetAddress.getByName(request.getHttpUrl().toUrl().getHost());
            ip = inetAddress.getHostAddress();
        } catch (Exception ignored) {

        }
        return ip;
    }

    /**
     * Counts every failure that passes the checks; unlike onResponse, an unresolved ip is not
     * rejected, so "" is recorded as one ip.
     */
    public synchronized void onFailure(Request request, Exception error) {
        if (request == null || request.getHttpUrl() == null || error == null) {
            return;
        }
        if (!this.active) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this.context)) {
            return;
        }

        URL reqUrl = null;
        try {
            reqUrl = request.getHttpUrl().toUrl();
        } catch (Exception ignored) {

        }
        if (reqUrl == null) {
            return;
        }

        String proto = reqUrl.getProtocol();
        String host = reqUrl.getHost();
        String path = reqUrl.getPath();
        String ip = resolveIp(request);

        if (!decode("", "").equals(proto) && !decode("", "").equals(proto)) {
            return;
        }

        RequestConfig2 policy = getPolicy();
        if (policy == null) {
            return;
        }

        Logger.debug(decode("", ""),
                decode("", "") + proto + decode("", "") + host + decode("", "") + ip + decode("", "") + errorCount + decode("", "") + errorPaths.size() + decode("", "") + errorIps.size()
                        + " "
                        + failureCount + decode("", "") + failedPaths.size() + decode("", "") + failedIps.size());

        ++errorCount;
        errorPaths.put(path, 0);
        errorIps.put(ip, 0);

        // Needs all three thresholds at once: total errors, distinct paths and distinct ips.
        if (errorCount >= policy.poolSize
                && errorPaths.size() >= policy.threadCount
                && errorIps.size() >= policy.retryCount) {
            Logger.debug(decode("", ""),
                    decode("", "") + proto + decode("", "") + host + decode("", "") + ip);

            scheduleRefresh(false, 0);

            resetCounters();
        }
        countHostHit(host);
    }


    /**
     * Expects a header value that splits into exactly two parts, a status and a timestamp.
     */
    private void applyConfig(Response2 response, String reportName) {
        if (response == null) {
            return;
        }
        if (!this.active) {
            return;
        }
        String configData = response.header(decode("", ""), null);
        if (TextUtils.isEmpty(configData)) {
            // no config
            Logger.debug(decode("", ""),
                    decode("", "") + reportName);
            return;
        }

        String[] dataArr = configData.split(decode("", ""));
        if (dataArr == null || dataArr.length != 2) { // data error
            Logger.debug(decode("", ""),
                    decode("", "") + reportName);
            return;
        }

        int status = 0;
        long tm = 0;

        // If parsing fails, status and tm stay 0, which the timestamp check below rejects whenever
        // the stored timestamp is zero or more.
        try {
            status = Integer.parseInt(dataArr[0]);
            tm = Long.parseLong(dataArr[1]);

        } catch (Throwable t) {
            t.printStackTrace();
            Logger.debug(decode("", ""),
                    decode("", "") + reportName);
        }

        Logger.debug(decode("", ""),
                decode("", "") + "" + this.lastStatus + "" + this.lastTimestamp + decode("", "") + status + decode("", "") + tm + " " + reportName);

        // the locally stored config is newer
        if (tm <= this.lastTimestamp) {
            return;
        }

        // Memory is updated first; apply() writes the prefs asynchronously.
        this.lastStatus = status;
        this.lastTimestamp = tm;

        SharedPreferences sp = this.context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        sp.edit().putInt(decode("", ""), status)
                .putLong(decode("", ""), tm)
                .apply();

        // Status 10000 asks for a forced refresh, spread out by a random delay.
        if (this.lastStatus == 10000) {
            RequestConfig2 policy = getPolicy();
            if (policy == null) {
                return;
            }

            long delay = 0;
            long cfgMs = System.currentTimeMillis();

            Random rnd = new Random(cfgMs);
            if (policy.refreshInterval > 0) {
                // Example: refreshInterval 30 gives a delay of 0 to 29000 ms; 0 or less posts the
                // message immediately.
                delay = rnd.nextInt(policy.refreshInterval) * 1000L;
            }

            Logger.debug(decode("", ""),
                    decode("", "") + delay + " " + reportName);

            scheduleRefresh(true, delay);
        }
    }

    /**
     * Drops the request if a refresh message is already queued, so bursts of failures cause one
     * fetch; arg1 carries the force flag.
     */
    private void scheduleRefresh(boolean selfExec, long delay) {
        if (this.handler.hasMessages(10000)) {
            return;
        }

        Message msg = this.handler.obtainMessage();
        msg.what = 10000;
        msg.arg1 = selfExec ? 1 : 0;

        if (delay > 0) {
            this.handler.sendMessageDelayed(msg, delay);
        } else {
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Runs refresh on the main looper, away from the thread that reported the request.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                boolean selfExec = (msg.arg1 != 0);
                refresh(selfExec);
            }
        }
    };

    /**
     * Treats 2xx and 3xx as success.
     */
    private boolean isSuccessCode(int code) {
        return (code >= 200 && code < 400);
    }

    /**
     * Unblocks every host at once by forgetting all target hit counts.
     */
    public void clearHostHits() {
        hostHitCounts.clear();
    }

    public ConfigStore getStats() {
        return this.stats;
    }
}
