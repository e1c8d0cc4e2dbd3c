/*
 * Fetches SDK configuration for one instance ID by trying a list of remote URLs in order until one
 * returns an accepted JSON body, then hands that body to the instance's config store from
 * ConfigCenter. The entry points gate on the process type and on elapsed time. In the main
 * process, fetchIfDue calls fetchConfig, which runs on a shared pool, checks the network and
 * claims inFlight before startFetch walks the URLs. Handler messages 101 (success) and 102
 * (nothing usable) reach handleMessage, which clears requesting and inFlight. Other processes only
 * call restore() on the store, at most hourly.
 */
package com.bytedance.sdk.component.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import com.bytedance.sdk.component.executor.thread.HandlerThreadManager;
import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.RequestClient;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.download.log.BaseRequest;
import com.bytedance.sdk.component.net.log.FetchCheck;
import com.bytedance.sdk.component.net.request.AbstractCacheLoader;
import com.bytedance.sdk.component.net.request.UrlRequest;
import com.bytedance.sdk.component.utils.ListUtils;
import com.bytedance.sdk.component.utils.RewardCallback;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import strings.StringDecoder;

public class ConfigFetcher implements RewardCallback.MessageCallback {

    private final Context context;
    private final boolean inMainProcess;
    /**
     * Runs on a thread from HandlerThreadManager and delivers messages 101 and 102 to
     * handleMessage, with this object as the callback.
     */
    public final RewardCallback handler;
    private int instanceId;
    /**
     * When true, addCommonParams adds one extra fixed parameter to every request.
     */
    private volatile boolean useCoords = false;
    /**
     * Stays true until fetchIfDue first runs; handleMessage calls fetch() again only while it is
     * still true.
     */
    private boolean firstRun = true;
    /**
     * Set by startFetch and cleared in handleMessage; while it is set, fetchIfDue returns at once.
     */
    private boolean requesting = false;
    /**
     * Time of the last successful fetch in ms. It is loaded by loadPersisted and set on message
     * 101. fetchRemote also uses it as an hourly throttle, and fetchNow uses it as a never-ran
     * check outside the main process.
     */
    private long lastFetchTime = 0;
    /**
     * Set each time fetchConfig's task finds the network up; fetchIfDue uses it for a 2-minute
     * debounce.
     */
    private long lastAttemptTime = 0;
    private RequestClient httpClient;

    /**
     * Claimed with compareAndSet in fetchConfig's task, so only one URL walk runs at a time. It is
     * released on 101 or 102, or when retryFromCache throws in startFetch.
     */
    private AtomicBoolean inFlight = new AtomicBoolean(false);

    /**
     * Makes loadPersisted run once per instance; until it is set, fetchIfDue skips the 2-minute
     * debounce.
     */
    private volatile boolean initialized = false;

    /**
     * Process-wide switch read by refreshIfEnabled; it stays false until setEnabled(true) is
     * called.
     */
    private static boolean sEnabled = false;

    /**
     * Shared by every instance; built lazily by getExecutor or replaced through setExecutor.
     */
    private static ThreadPoolExecutor sExecutor;

    /**
     * instanceId picks the SDK config in ConfigCenter that getUrls, loadPersisted, parseConfig and
     * addCommonParams read. The main-process check is made once here and cached.
     */
    public ConfigFetcher(Context context, int instanceId) {
        this.handler = HandlerThreadManager.getInstance().obtainThread(this, StringDecoder.decode("", ""));
        this.context = context;
        this.inMainProcess = ListUtils.isMainProcess(context);
        this.instanceId = instanceId;
    }

    /**
     * 在首次运行或时间窗口命中时才真正发起拉取。
     *
     * @param force 为 true 时拉取间隔为 6 分钟, 否则为 12 小时
     */
    private void fetchIfDue(boolean force) {
        if (requesting) return;
        if (firstRun) {
            firstRun = false;
            // 首次调用时把两个时间戳都清零, 让下方 "now - last > interval" 条件成立。
            lastFetchTime = 0;
            lastAttemptTime = 0;
        }
        // force=true gives 360000 ms and false gives 43200000 ms. For example, with force=true and
        // the last fetch 10 minutes ago, 600000 > 360000 passes; the last attempt must then also
        // be more than 120000 ms ago.
        long interval = force ? 6 * 60 * 1000L : 12 * 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        // 防抖: 两次实际尝试之间至少间隔 2 分钟; 尚未加载持久化配置(initialized=false)时不防抖。
        if (now - lastFetchTime > interval
            && (now - lastAttemptTime > 2 * 60 * 1000L || !initialized)) {
            fetchConfig();
        }
    }

    /**
     * 返回用于触发配置拉取 post-task 的 fetcher 线程池(core=2, 空闲存活 20s, 允许 core 超时)。
     */
    public static ThreadPoolExecutor getExecutor() {
        // Double-checked creation under the class lock, so concurrent first callers get the same
        // pool.
        if (sExecutor == null) {
            synchronized (ConfigFetcher.class) {
                if (sExecutor == null) {
                    sExecutor = new ThreadPoolExecutor(
                        2, 2, 20L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
                    // Lets both core threads exit after 20 s idle, so no threads are kept alive
                    // between fetches.
                    sExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return sExecutor;
    }

    /**
     * 从第一个地址开始拉取。
     *
     * @return 始终 false (状态由 inFlight 与回调驱动)
     */
    private boolean retryFromCache() {
        // getUrls returns an empty array rather than null. With no URLs, posting 102 is what
        // releases inFlight and requesting through handleMessage. Otherwise the walk starts at
        // index 0, and fetchFromUrl's callbacks advance it.
        String[] urls = getUrls();
        if (urls == null || urls.length == 0) {
            sendMessage(102);
            return false;
        }
        fetchFromUrl(0);
        return false;
    }

    private RequestClient getHttpClient() {
        // One client is built lazily and reused for every URL attempt of this instance.
        if (httpClient == null) {
            httpClient = new RequestClient.Builder()
                    .setConnectTimeout(10L, TimeUnit.SECONDS)
                    .setReadTimeout(10L, TimeUnit.SECONDS)
                    .setWriteTimeout(10L, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /**
     * 发起配置拉取。
     * <p>
     * 任务提交到独立线程池执行: 先做网络检查, 无网络直接返回; 有网络时记录尝试时间并置
     * {@code inFlight=true}, 若已在拉取中则直接返回。
     *
     * @return true（始终）
     */
    public boolean fetchConfig() {
        BaseRequest.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + inFlight.get());
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // With no network, nothing is recorded and inFlight is left untouched, so a later
                // call can try again straight away.
                boolean netAvailable = FetchCheck.isNetworkAvailable(getContext(ConfigFetcher.this));
                if (netAvailable) {
                    setLastAttemptTime(ConfigFetcher.this, System.currentTimeMillis());
                    // Only the caller that flips false to true proceeds. Others return, but their
                    // attempt time has already been updated.
                    if (!getInFlight(ConfigFetcher.this).compareAndSet(false, true)) {
                        BaseRequest.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        return;
                    }
                    // netAvailable is always true at this point, so startFetch takes its direct
                    // path.
                    startFetch(netAvailable);
                }
            }
        });
        return true;
    }

    /**
     * 异步刷新。
     * <p>
     * 主线程直接 return。按进程类型分支：主进程 → 加载持久化配置；其他进程 → 触发远端拉取。
     * 外层 try/catch 吞掉所有异常, 保证调用方安全。
     */
    public void refreshAsync() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return; // 不在主线程执行
        }
        try {
            if (inMainProcess) {
                loadPersisted();
            } else {
                fetchRemote();
            }
        } catch (Throwable ignored) {
            // 异步执行, 失败静默即可
        }
    }

    /**
     * 获取远端拉取地址列表。
     *
     * @return 地址数组
     */
    public String[] getUrls() {
        String[] urls = null;
        if (ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo() != null) {
            urls = ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo().getConfigUrls();
        }
        // Missing app info and an empty URL list both come back as length 0.
        if (urls == null || urls.length <= 0) return new String[0];
        return urls;
    }

    /**
     * This and the static helpers below give the anonymous Runnable and DownloadListener2 in this
     * class access to private members of the instance.
     */
    public static Context getContext(ConfigFetcher instance) {
        return instance.context;
    }

    /**
     * Loads persisted state first, so that lastFetchTime and the store's cache are ready, then
     * marks requesting. With direct=true it walks the URLs from index 0. With false it posts 102,
     * which ends the attempt through handleMessage.
     */
    public void startFetch(boolean direct) {
        BaseRequest.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        loadPersisted();
        requesting = true;
        if (direct) {
            try {
                retryFromCache();
            } catch (Exception e) {
                inFlight.set(false);
            }
        } else {
            handler.sendEmptyMessage(102);
        }
    }

    public static void sendMessage(ConfigFetcher instance, int what) {
        instance.sendMessage(what);
    }

    public static void requestUrlAt(ConfigFetcher instance, int index) {
        instance.fetchFromUrl(index);
    }

    public static long setLastAttemptTime(ConfigFetcher instance, long time) {
        instance.lastAttemptTime = time;
        return time;
    }

    public static AtomicBoolean getInFlight(ConfigFetcher instance) {
        return instance.inFlight;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean parseResponse(ConfigFetcher instance, Object response) throws Exception {
        return instance.parseConfig(response);
    }

    /**
     * Fetch remote.
     */
    public synchronized void fetchRemote() {
        // Allows one restore per hour (3600000 ms). lastFetchTime is updated before restore(), so
        // a restore that throws still waits the full hour.
        if (System.currentTimeMillis() - lastFetchTime > 3600000L) {
            lastFetchTime = System.currentTimeMillis();
            try {
                if (ConfigCenter.getInstance().getSdkConfig(instanceId).getConfigStore() != null) {
                    ConfigCenter.getInstance().getSdkConfig(instanceId).getConfigStore().restore();
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * Fetch.
     */
    public void fetch() {
        // The non-forced form of fetchNow: a 12-hour interval in the main process, and the
        // one-time restore elsewhere.
        fetchNow(false);
    }

    /**
     * Fetch now.
     *
     * @param forceReportEvenFetched 主进程中为 true 时使用较短的拉取间隔(6 分钟), 否则为 12 小时。
     */
    public synchronized void fetchNow(boolean forceReportEvenFetched) {
        // The main process takes the timed URL fetch. Other processes only post fetchRemote to the
        // pool, and only while lastFetchTime is still 0 or less.
        if (inMainProcess) {
            fetchIfDue(forceReportEvenFetched);
        } else if (lastFetchTime <= 0) {
            try {
                // execute can throw RejectedExecutionException, for example when a pool set
                // through setExecutor has been shut down; the catch swallows it.
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        fetchRemote();
                    }
                });
            } catch (Throwable ignored) {
                // 异步执行, 失败静默即可
            }
        }
    }

    private void sendMessage(int msgId) {
        if (handler != null) {
            handler.sendEmptyMessage(msgId);
        }
    }

    /**
     * 从本地持久化缓存加载配置。
     * <p>
     * {@code synchronized + initialized} 保证每个实例只执行一次: 先从SharedPreferences取
     * 最后拉取时间, 再通知配置存储读取持久化配置。
     */
    public synchronized void loadPersisted() {
        if (initialized) return;
        initialized = true;

        SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
        long lastTime = sp.getLong(StringDecoder.decode("", ""), 0);
        long nowTime = System.currentTimeMillis();
        // A saved time from the future is clamped to now, so the interval counts from now instead
        // of blocking until the clock catches up. For example, saved 5000 and now 3000 gives
        // lastFetchTime 3000.
        if (lastTime > nowTime) lastTime = nowTime;
        lastFetchTime = lastTime;
        try {
            if (ConfigCenter.getInstance().getSdkConfig(instanceId).getConfigStore() != null) {
                ConfigCenter.getInstance().getSdkConfig(instanceId).getConfigStore().loadCache();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * 公共入口: 开关门控 + 间隔门控触发拉取。
     *
     * @param instanceId 目标实例 ID
     * 门控关闭 → 静默返回  |  取不到实例 → 静默返回
     */
    public static void refreshIfEnabled(Context context, int instanceId) {
        if (!sEnabled) return;
        ConfigFetcher fetcher = ConfigCenter.getInstance().getFetcher(instanceId, context);
        if (fetcher == null) return;

        // The main process uses the forced 6-minute interval; other processes go through fetch().
        boolean isMainProcess = ListUtils.isMainProcess(context);
        if (isMainProcess) {
            fetcher.fetchNow(true);
        } else {
            fetcher.fetch();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Success: lastFetchTime becomes now, so the next fetchIfDue waits a full interval.
            case 101:
                requesting = false;
                lastFetchTime = System.currentTimeMillis();
                BaseRequest.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // fetch() runs before inFlight is released, so a fetchConfig task it triggers may
                // still find inFlight claimed.
                if (firstRun) {
                    fetch();
                }
                inFlight.set(false);
                break;
            // No usable response: lastFetchTime is unchanged, so the next due check can retry once
            // the 2-minute debounce has passed.
            case 102:
                requesting = false;
                if (firstRun) {
                    fetch();
                }
                BaseRequest.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                inFlight.set(false);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts a String, which is parsed and rejected unless its code field matches, or a
     * JSONObject, which is taken as already checked. Any other type returns false. A missing
     * nested object throws JSONException to the caller. On success the fetch time is saved for
     * loadPersisted, and the nested object goes to the config store.
     */
    private boolean parseConfig(Object response) throws Exception {
        JSONObject resultObj = null;
        if (response instanceof String) {
            String jsStr = (String) response;
            if (android.text.TextUtils.isEmpty(jsStr)) {
                return false;
            }
            JSONObject jsonObject = new JSONObject(jsStr);

            String code = jsonObject.getString(StringDecoder.decode("", ""));
            if (!StringDecoder.decode("", "").equals(code)) return false;
            resultObj = jsonObject;
        } else if (response instanceof JSONObject) {
            resultObj = (JSONObject) response;
        }

        if (resultObj == null) return false;
        resultObj = resultObj.getJSONObject(StringDecoder.decode("", ""));

        // Locked on this instance so the write is serialised with loadPersisted's read; apply()
        // stores the value asynchronously.
        synchronized (this) {
            SharedPreferences sp = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(StringDecoder.decode("", ""), System.currentTimeMillis());
            editor.apply();
        }

        if (ConfigCenter.getInstance().getSdkConfig(instanceId).getConfigStore() != null) {
            ConfigCenter.getInstance().getSdkConfig(instanceId).getConfigStore().applyResponse(resultObj);
        }

        return true;
    }

    /**
     * Each failure at an index moves on to index+1: a bad status, an unparsable body, a wrong
     * code, parseResponse returning false, or an I/O failure. Running past the end posts 102. For
     * example, with three URLs where only the last works, indexes 0 and 1 fail, 2 succeeds, and
     * 101 is posted.
     */
    private void fetchFromUrl(final int index) {
        String[] urls = getUrls();
        if (urls == null || urls.length <= index) {
            sendMessage(102);
            return;
        }
        String url = urls[index];
        if (android.text.TextUtils.isEmpty(url)) {
            sendMessage(102);
            return;
        }

        try {
            String fullUrl = buildUrl(url);
            if (TextUtils.isEmpty(fullUrl)) {
                sendMessage(102);
                return;
            }

            RequestClient client = getHttpClient();
            UrlRequest request = client.newUrlRequest();
            request.setUrl(fullUrl);
            addCommonParams(request);

            // enqueue is asynchronous, so this method returns before any outcome, and the next
            // index is requested from the callback thread.
            request.enqueue(new DownloadListener2() {
                @Override
                public void onResponse(AbstractCacheLoader response, HttpResponse httpResponse) {
                    if(httpResponse == null || !httpResponse.isSuccess()){
                        requestUrlAt(ConfigFetcher.this, index + 1);
                        return;
                    }
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(httpResponse.getBody());
                    } catch (Exception e) {
                        // ignored
                    }
                    if(jo == null){
                        requestUrlAt(ConfigFetcher.this, index + 1);
                        return;
                    }

                    String code = null;
                    try {
                        code = jo.getString(StringDecoder.decode("", ""));
                    } catch (Exception e) {
                        // ignored
                    }
                    if (!StringDecoder.decode("", "").equals(code)) {
                        requestUrlAt(ConfigFetcher.this, index + 1);
                        return;
                    }

                    try {
                        if (parseResponse(ConfigFetcher.this, jo)) {
                            sendMessage(ConfigFetcher.this, 101); // MSG_SUCCESS
                        } else {
                            requestUrlAt(ConfigFetcher.this, index + 1);
                        }
                    } catch (Exception e) {
                        // ignored
                    }
                }

                @Override
                public void onFailure(AbstractCacheLoader baseRequest, IOException e) {
                    requestUrlAt(ConfigFetcher.this, index + 1);
                }
            });

        } catch (Throwable e) {
            BaseRequest.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
        }
    }

    private String buildUrl(String baseUrl) {
        // A null result makes fetchFromUrl post 102.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        return ResourceHelper.buildBetween("", "", new StringBuilder(), baseUrl, "", "");
    }

    private void addCommonParams(UrlRequest request) {
        if (request == null) {
            return;
        }

        Address address = null;
        if (ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo() != null) {
            address = ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo().getLocation(context);
        }
        // Latitude and longitude are added only when both are present. The locality is URI-encoded
        // and added only alongside them.
        if(address != null){
            if (address.hasLatitude() && address.hasLongitude()) {
                request.putParam(StringDecoder.decode("", ""), "" + address.getLatitude());
                request.putParam(StringDecoder.decode("", ""), "" + address.getLongitude());

                String locality = address.getLocality();

                if (!TextUtils.isEmpty(locality)) {
                    request.putParam(StringDecoder.decode("", ""), Uri.encode(locality));
                }
            }
        }

        if(useCoords){
            request.putParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        try {
            // The catch also covers devices where SUPPORTED_ABIS is missing (it needs API 21) and
            // an empty array.
            final String CPU_ABI = Build.SUPPORTED_ABIS[0];
            request.putParam(StringDecoder.decode("", ""), CPU_ABI);
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // The numeric app id and version code become strings by concatenation with an empty
        // string.
        if (ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo() != null) {
            request.putParam(StringDecoder.decode("", ""), "" + ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo().getAppId());
            request.putParam(StringDecoder.decode("", ""), ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo().getChannel());
            request.putParam(StringDecoder.decode("", ""), ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo().getAppName());
            request.putParam(StringDecoder.decode("", ""), "" + ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo().getVersionCode());
            request.putParam(StringDecoder.decode("", ""), ConfigCenter.getInstance().getSdkConfig(instanceId).getAppInfo().getVersionName());
        }
    }

    /**
     * 注入自定义线程池。
     *
     * @param executor 自定义线程池
     */
    public static void setExecutor(ThreadPoolExecutor executor) {
        // Replaces the pool for every instance. Passing null makes getExecutor build a fresh
        // default pool on its next call.
        sExecutor = executor;
    }
}
