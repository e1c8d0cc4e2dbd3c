// Stand-in for the ad SDK's short-named network task (AppLovin SDK, not served): NetworkRequestTask
// under the short names its short-named callers use (the core as n_2, its logger as x_2); a(url,
// response, status) is its success and a(url, status, message, response) its failure.
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.network.c_2;
import com.applovin.impl.sdk.x_2;

public abstract class w_2<T> extends NetworkRequestTask<T> {
    public final n_2 sdk;
    public final x_2 logger;
    /** The request's attempts so far (NetworkRequestTask's retryState). */
    public final com.applovin.impl.sdk.network.NetworkService.NetworkResponseHandler aIv;

    public w_2(c_2<T> request, n_2 sdk) {
        this(request, sdk, false);
    }

    public w_2(c_2<T> request, n_2 sdk, boolean shouldRetry) {
        super(request, sdk, shouldRetry);
        this.sdk = sdk;
        this.logger = sdk.Ci();
        this.aIv = retryState;
    }

    /** The setting that keeps the primary URL, reset to its default when the request fails on it. */
    public void e(com.applovin.impl.sdk.config.SettingKey<String> key) {
        setPrimaryCache(key);
    }

    /** The same for the backup URL. */
    public void f(com.applovin.impl.sdk.config.SettingKey<String> key) {
        setFallbackCache(key);
    }

    /** The task's priority, kept by name only (as q_2 keeps it). */
    public void a(q_2.a_2 priority) {
    }

    public abstract void a(String url, T response, int statusCode);

    public abstract void a(String url, int statusCode, String message, T response);

    @Override
    public void onSuccess(String requestUrl, T response, int statusCode) {
        a(requestUrl, response, statusCode);
    }

    @Override
    public void onFailure(String requestUrl, int statusCode, String error, T fallbackResponse) {
        a(requestUrl, statusCode, error, fallbackResponse);
    }
}
