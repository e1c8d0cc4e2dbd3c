// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: the limit of calls that run at once.
package com.bytedance.sdk.component.http.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestDispatcher {
    final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public RequestDispatcher() {
        executor.allowCoreThreadTimeOut(true);
    }

    public void setMaxRequests(int max) {
        if (max > 0) {
            executor.setMaximumPoolSize(Math.max(max, executor.getCorePoolSize()));
            executor.setCorePoolSize(max);
            executor.setMaximumPoolSize(max);
        }
    }

    ExecutorService executor() {
        return executor;
    }
}
