/*
 * Sends each URL as an HTTP request on the configured network executor and keeps unfinished
 * requests in a TaskStore so they can be retried later. dispatchAll wraps each URL in a new
 * StoredTask with a retry budget of 5. scheduleLoad reads the whole store on a background task and
 * re-submits each entry, and both paths end in DispatchTask.run. run stores a new task, expands
 * URL placeholders and sends the request. It then deletes the stored task on success or on code
 * 8848, or lowers its budget by one and deletes it once the budget reaches 0.
 */
package com.bytedance.sdk.component.ipc.provider.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.ComponentConfig;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.net.HttpConnection;
import com.bytedance.sdk.component.ipc.provider.net.HttpResponse;
import com.bytedance.sdk.component.ipc.provider.net.PriorityTask;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.utils.Logger2;

import strings.StringDecoder;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class RequestDispatcher implements Dispatcher {
    private final Context context;
    private final TaskStore queue;

    public RequestDispatcher(Context context, TaskStore queue) {
        this.context = context;
        this.queue = queue;
    }

    /**
     * Falls back to the SDK-wide context when none was passed in; run relies on this for its
     * network check.
     */
    public Context getContext() {
        return context != null ? context : SdkContext.getInstance().getContext();
    }

    /**
     * Each URL gets its own id built from a random UUID, a fixed string and the current time, so
     * two URLs sent in the same millisecond still differ. The same header map goes to every task.
     */
    @Override
    public void dispatchAll(String key, List<String> urls, boolean withBusinessParam, Map<String, String> pn) {
        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config == null || SdkContext.getInstance().getContext() == null || config.getNetExecutor() == null ) {
            return;
        }
        if (!config.isEnabled()) {
            return;
        }
        if (urls == null || urls.size() == 0) {
            return;
        }

        for (String url : urls) {
            String id = UUID.randomUUID().toString() + StringDecoder.decode("", "") + System.currentTimeMillis();
            // A retry count of 5 marks the task as new; run stores a task only when it sees
            // exactly this value.
            StoredTask task= new StoredTask(id, url, withBusinessParam, 5);
            DispatchTask dispatchTask = new DispatchTask(task, key, pn);
            config.getNetExecutor().execute(dispatchTask);
        }
    }

    /**
     * Loads the stored tasks off the calling thread by running the load inside a PriorityTask on
     * the network executor. That task then submits each entry with no header map.
     */
    @Override
    public void scheduleLoad(String key) {

        ComponentConfig config = SdkContext.getInstance().getConfig();
        if (config == null || SdkContext.getInstance().getContext() == null) {
            return;
        }
        if (!config.isEnabled()) {
            return;
        }
        PriorityTask task = new PriorityTask(StringDecoder.decode("", "")) {
            @Override
            public void run() {
                List<StoredTask> list = getQueue(RequestDispatcher.this).loadAll();
                dispatchList(list, key);
            }
        };
        // Priority 1 is below the default of 5 that each DispatchTask keeps.
        task.setPriority(1);
        if (config.getNetExecutor() != null) {
            config.getNetExecutor().execute(task);
        }
    }

    private void dispatchList(List<StoredTask> list, String key) {
        if (list == null || list.size() == 0) {
            return;
        }
        ComponentConfig config = SdkContext.getInstance().getConfig();
        for (StoredTask item : list) {
            // Checked for each item, so a missing executor skips every entry instead of failing.
            if (config == null || config.getNetExecutor() == null) {
                continue;
            }
            DispatchTask dispatchTask = new DispatchTask(item, key, null);
            config.getNetExecutor().execute(dispatchTask);
        }
    }

    /**
     * Static entry to the private dispatchList. It takes a raw list, whose elements must be
     * StoredTask.
     */
    public static void dispatchListFor(RequestDispatcher requestDispatcher, List list, String key) {
        requestDispatcher.dispatchList(list, key);
    }

    @SuppressLint("StaticFieldLeak")
    public class DispatchTask extends PriorityTask {
        private final StoredTask item;
        private final String key;
        private final Map<String, String> pm;

        private DispatchTask(StoredTask item, String key, Map<String, String> pm) {
            super(StringDecoder.decode("", ""));
            this.item = item;
            this.key = key;
            this.pm = pm;
        }

        /**
         * Accepts only non-empty strings that start with one of two fixed prefixes.
         */
        public boolean isHttpUrl(String urlStr) {
            return !TextUtils.isEmpty(urlStr) && (urlStr.startsWith(StringDecoder.decode("", "")) || urlStr.startsWith(StringDecoder.decode("", "")));
        }

        @Override
        public void run() {
            ComponentConfig config = SdkContext.getInstance().getConfig();
            if (config == null || SdkContext.getInstance().getContext() == null ) {
                return;
            }
            if (!config.isEnabled()) {
                return;
            }
            // Such tasks return before any store call, so a stored task with a non-matching URL is
            // neither sent nor removed.
            if (!isHttpUrl(this.item.getUrl())) {
                return;
            }

            // A stored task whose budget is already spent is removed without sending a request.
            if (this.item.getRetryCount() == 0) {
                RequestDispatcher.getQueue(RequestDispatcher.this).deleteTask(this.item);
                return;
            }

            try {
                config.resetDebugMode();
                // A task with the full retry count is new and gets stored first
                if (this.item.getRetryCount() == 5) {
                    // Stored before the network check, so a request skipped for lack of network
                    // stays in the store for scheduleLoad.
                    RequestDispatcher.getQueue(RequestDispatcher.this).insertTask(this.item);
                }
                if (!config.isNetworkAvailable(RequestDispatcher.this.getContext())) {
                    return;
                }

                // Taken after the network check, so the reported duration covers placeholder
                // expansion and the request.
                long startTimeStamp = System.currentTimeMillis();

                String url = this.item.getUrl();
                // URL rewriting happens only in url mode 0; any other mode sends the stored URL
                // unchanged.
                if (config.getUrlMode() == 0) {
                    url = applyPlaceholders(this.item.getUrl());
                    if (this.item.isWithParams()) {
                        url = fillRandomAndTimestamp(url);
                    }
                }

                HttpConnection connection = config.createCacheStrategy();
                // Without a connection no attempt is made, and the stored task keeps its current
                // budget.
                if (connection == null) {
                    return;
                }
                connection.addHeader(StringDecoder.decode("", ""), config.getUserAgent());
                connection.addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

                // The header map is sent as one JSON object in a single header. put throws on a
                // null key; the outer catch absorbs this and ends the attempt before any request.
                if (pm != null) {
                    JSONObject jsonObject = new JSONObject();
                    for (Map.Entry<String, String> entry : pm.entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                    connection.addHeader(StringDecoder.decode("", ""), jsonObject.toString());
                }
                connection.setUrl(url);

                HttpResponse response = null;
                try {
                    // An exception from execute leaves response null, skips setEnabled and falls
                    // through to the failure branch.
                    response = connection.execute();
                    config.setEnabled(response.isSuccess());
                } catch (Throwable e) {
                }

                try {
                    if (response != null && response.isSuccess()) {
                        RequestDispatcher.getQueue(RequestDispatcher.this).deleteTask(this.item);
                        ReportHelper.reportPair(StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + this.item.getUrl());
                        // Success always reports code 200 and no message, whatever code the
                        // response carried.
                        config.reportLog(true, 200, null, url, System.currentTimeMillis() - startTimeStamp);
                    }else {
                       // Code 8848 drops the task without retrying
                       if (response != null && response.getCode() == 8848) {
                            Logger2.log(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "") + response.getMessage());
                            RequestDispatcher.getQueue(RequestDispatcher.this).deleteTask(this.item);
                        } else {
                            ReportHelper.reportPair(StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "") + this.item.getUrl());
                            StoredTask storedTask = this.item;
                            // Budget trace: a new task at 5 drops to 4 after its first failure and
                            // is updated in the store. The fifth failure brings it to 0, so it is
                            // deleted, which allows at most five attempts.
                            storedTask.setRetryCount(storedTask.getRetryCount() - 1);
                            if (this.item.getRetryCount() == 0) {
                               RequestDispatcher.getQueue(RequestDispatcher.this).deleteTask(this.item);
                                ReportHelper.reportPair(StringDecoder.decode("", ""),
                                        StringDecoder.decode("", "") + this.item.getUrl());
                            } else {
                               RequestDispatcher.getQueue(RequestDispatcher.this).updateTask(this.item);
                            }
                        }
                        // Every non-success path, including 8848, logs the failure; a missing
                        // response is reported as code 0.
                        if (response != null) {
                            config.reportLog(false, response.getCode(), response.getMessage(), url, System.currentTimeMillis() - startTimeStamp);
                        }else {
                            config.reportLog(false, 0, null, url, System.currentTimeMillis() - startTimeStamp);
                        }
                    }
                } catch (Throwable e) {
                }

            } catch (Throwable th) {
            }

        }

        /**
         * Replaces two time markers with one shared current time, then two key markers with the
         * dispatch key. With an empty key, the key markers stay in the URL.
         */
        private String applyPlaceholders(String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(StringDecoder.decode("", "")) || url.contains(StringDecoder.decode("", ""))) {
                    long currentTime = System.currentTimeMillis();
                    url = url.replace(StringDecoder.decode("", ""), String.valueOf(currentTime)).replace(StringDecoder.decode("", ""), String.valueOf(currentTime));
                }

                if (url.contains(StringDecoder.decode("", "")) || url.contains(StringDecoder.decode("", ""))) {
                    if (!TextUtils.isEmpty(this.key)) {
                        url = url.replace(StringDecoder.decode("", ""), this.key).replace(StringDecoder.decode("", ""), this.key);
                    }
                }
            }
            return url;
        }

        /**
         * Runs only for tasks that carry params. It fills one marker with a random long, which may
         * be negative, and another with the current time. If an exception occurs it is printed,
         * and the URL is returned with whatever was replaced so far.
         */
        public String fillRandomAndTimestamp(String url) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    Random rand = RequestDispatcher.createRandom();
                    url = url.replace(StringDecoder.decode("", ""), String.valueOf(rand.nextLong()));
                    url = url.replace(StringDecoder.decode("", ""), String.valueOf(System.currentTimeMillis()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return url;
        }
    }

    public static TaskStore getQueue(RequestDispatcher requestDispatcher) {
        return requestDispatcher.queue;
    }


    public static Random createRandom() {
        return createSecureRandom();
    }

    /**
     * On API 26 and later, tries the platform's strong SecureRandom and falls back to a default
     * SecureRandom if that throws. Older versions use the default directly.
     */
    private static Random createSecureRandom() {
        Random random = null;
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                random = SecureRandom.getInstanceStrong();
            } catch (Throwable e) {
                random = new SecureRandom();
            }
        } else {
            random = new SecureRandom();
        }

        return (Random) random;
    }
}
