/*
 * Sends one postback request and reports the outcome to an optional listener. run() rejects an
 * invalid URL with code -900. Otherwise it hands the request to sdk.CB() when Jv() is true, or
 * calls sendPostback(); a failure on the CB() path falls back to sendPostback(). sendPostback()
 * queues a w_2 task on sdk.Cj() at the given priority. Its callbacks may apply config from a text
 * response, notify the listener and, when JE() is true, record the result through sdk.CC().
 */
package com.applovin.impl.sdk.e;

import android.text.TextUtils;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinPostbackListener;
import strings.Strings;

import org.json.JSONException;
import org.json.JSONObject;

public class PostbackTask extends d_2 {

    private final com.applovin.impl.sdk.network.i request;
    /**
     * May be null; every call on it is guarded.
     */
    private final AppLovinPostbackListener listener;
    /**
     * Used only by the w_2 task in sendPostback(); the CB() path ignores it.
     */
    private final q_2.a_2 priority;

    public PostbackTask(com.applovin.impl.sdk.network.i request, q_2.a_2 priority, n_2 sdkInstance, AppLovinPostbackListener listener) {
        super(Strings.get("", ""), sdkInstance);

        // A null request fails at construction rather than later in run().
        if (request == null) {
            throw new IllegalArgumentException(Strings.get("", ""));
        }

        this.request = request;
        this.listener = listener;
        this.priority = priority;
    }

    @Override
    public void run() {
        // An invalid URL ends the task here with -900 and no network call; the listener receives
        // that invalid value as the URL.
        if (!StringUtils.isValidString(request.Ad())) {
            if (x_2.FL()) {
                logger.g(tag, Strings.get("", ""));
            }

            if (listener != null) {
                listener.onPostbackFailure(request.Ad(), -900);
            }

            return;
        }

        // On this path, success is reported with request.Ad() rather than the url the callback
        // gets. Failure retries through sendPostback() without notifying the listener first.
        if (request.Jv()) {
            getSdk().CB().a(
                    request,
                    new AppLovinPostbackListener() {
                        @Override
                        public void onPostbackSuccess(String url) {
                            if (listener != null) {
                                listener.onPostbackSuccess(request.Ad());
                            }
                        }

                        @Override
                        public void onPostbackFailure(String url, int errorCode) {
                            retry(PostbackTask.this);
                        }
                    }
            );
        } else {
            sendPostback();
        }
    }

    private void sendPostback() {

        w_2<Object> task = new w_2<Object>(request, getSdk()) {
            // Captured once when the task object is built, so every callback below reports this
            // same URL.
            public final String url = getRequest(PostbackTask.this).Ad();

            @Override
            public void a(String endpoint, Object result, int code) {
                if (result instanceof String) {
                    // Only responses to postbacks under a configured prefix may carry config
                    for (String prefix : sdk.b(com.applovin.impl.sdk.config.SettingKey.SETTING_79)) {
                        if (url.startsWith(prefix)) {
                            String text = (String) result;

                            // Empty text, or text that fails to parse, is skipped. The first
                            // matching prefix whose text parses applies i.j(), i.i() and i.k() and
                            // ends the loop.
                            if (!TextUtils.isEmpty(text)) {
                                try {
                                    JSONObject response = new JSONObject(text);

                                    com.applovin.impl.sdk.utils.i.j(response, sdk);
                                    com.applovin.impl.sdk.utils.i.i(response, sdk);
                                    com.applovin.impl.sdk.utils.i.k(response, sdk);
                                    break;
                                } catch (JSONException ignored) {
                                }
                            }
                        }
                    }
                }

                // The listener hears success whether or not any config was applied.
                if (getListener(PostbackTask.this) != null) {
                    getListener(PostbackTask.this).onPostbackSuccess(url);
                }

                // When JE() is true, the outcome goes to sdk.CC() with the request's Jw() value.
                // The flag is true here and false in the failure callback, and only failures pass
                // the message.
                if (getRequest(PostbackTask.this).JE()) {
                    sdk.CC().a(
                            getRequest(PostbackTask.this).Jw(),
                            url,
                            code,
                            result,
                            null,
                            true
                    );
                }

            }

            @Override
            public void a(String endpoint, int code, String message, Object response) {
                if (x_2.FL()) {
                    StringBuilder builder = new StringBuilder();
                    android.support.v4.media.BuildAndLogHelper.appendBetween("", "", builder, code, "", "");
                    logger.i(tag, builder.append(url).toString());
                }

                // The code forwarded here is the one given by w_2, unlike the fixed -900 used for
                // an invalid URL.
                if (getListener(PostbackTask.this) != null) {
                    getListener(PostbackTask.this).onPostbackFailure(url, code);
                }

                if (getRequest(PostbackTask.this).JE()) {
                    sdk.CC().a(
                            getRequest(PostbackTask.this).Jw(),
                            url,
                            code,
                            response,
                            message,
                            false
                    );
                }
            }
        };

        task.a(priority);

        getSdk().Cj().b(task);
    }

    /**
     * Static accessors and a retry hook for the anonymous classes in run() and sendPostback().
     */
    public static AppLovinPostbackListener getListener(PostbackTask postbackTask) {
        return postbackTask.listener;
    }

    public static com.applovin.impl.sdk.network.i getRequest(PostbackTask postbackTask) {
        return postbackTask.request;
    }

    public static void retry(PostbackTask postbackTask) {
        postbackTask.sendPostback();
    }
}
