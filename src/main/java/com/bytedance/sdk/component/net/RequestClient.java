/*
 * Builds one shared HTTP client configuration from the Builder's settings and gives it to every
 * request object this client creates. Builder holds timeouts, interceptors and a debug flag, and
 * the private constructor turns them into a ClientConfig once. configure must run before warmUp,
 * because it stores the config id that warmUp uses to look up the fetcher in ConfigRegistry.
 * configure also passes that id to the debug interceptor. warmUp then decides, for the current
 * process, whether to refresh and fetch remote config.
 */
package com.bytedance.sdk.component.net;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.BuilderHelper;
import android.support.v4.media.ResourceHelper;

import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Failures;
import com.bytedance.sdk.component.config.ConfigFetcher;
import com.bytedance.sdk.component.config.ConfigRegistry;
import com.bytedance.sdk.component.config.RequestConfig;
import com.bytedance.sdk.component.config.RetryPolicy;
import com.bytedance.sdk.component.download.log.BaseRequest;
import com.bytedance.sdk.component.net.request.PostRequest;
import com.bytedance.sdk.component.net.request.ResumableFileLoader;
import com.bytedance.sdk.component.net.request.UrlRequest;
import com.bytedance.sdk.component.utils.ListUtils;

import strings.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RequestClient {
    private RetryPolicy logInterceptor;
    private ClientConfig client;
    private int configId;

    /**
     * Timeouts here are already in milliseconds, either the Builder defaults or values checked by
     * checkTimeout. Interceptors are added with the debug RetryPolicy first, then the Builder's
     * list in its own order.
     */
    private RequestClient(Builder builder) {
        ClientConfig.Builder okBuilder = new ClientConfig.Builder();
        okBuilder.connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);
        // debug defaults to true. The RetryPolicy is kept in a field only in that case, and
        // configure skips handing it the config id when the field is null.
        if (builder.debug) {
            logInterceptor = new RetryPolicy();
            okBuilder.addInterceptor(logInterceptor);
        }
        if (builder.interceptors != null && builder.interceptors.size() > 0) {
            for (Failures interceptor : builder.interceptors) {
                okBuilder.addInterceptor(interceptor);
            }
        }
        // Extras are forwarded only when set, while tags are passed on even when null.
        if (Builder.getExtras(builder) != null) {
            okBuilder.extras(Builder.getExtras(builder));
        }
        okBuilder.tags(Builder.getTags(builder));
        client = okBuilder.build();
    }

    /**
     * Both arguments are required, and a null one throws IllegalArgumentException before any state
     * changes. The id read from config keys every later ConfigRegistry lookup in this class,
     * including those in warmUp.
     */
    public void configure(Context context, boolean isPatchMode, RequestConfig config) {
        if (context == null) {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }
        if (config == null) {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }
        configId = config.getId();
        if (logInterceptor != null) {
            logInterceptor.setConfigId(configId);
        }
        // Patch mode and the request config are written to the settings before init runs, and init
        // is told whether the current process is the main one.
        ConfigRegistry.getInstance().getSettings(configId).setPatchMode(isPatchMode);
        ConfigRegistry.getInstance().getSettings(configId).setRequestConfig(config);
        ConfigRegistry.getInstance().getSettings(configId).init(context, ListUtils.isMainProcess(context));
    }

    /**
     * Uses the id stored by configure, so if configure has not run, configId is still 0. In the
     * main process it always refreshes and fetches. In another process it does so only when the
     * process name ends with one of the two suffixes checked by isSpecialProcess, or when
     * isTtNetInit is true. For example, a plain background process with isTtNetInit false returns
     * without fetching.
     */
    public void warmUp(Context context, boolean isTtNetInit) {
        ConfigFetcher.setEnabled(true);
        if (isSpecialProcess(context) || (!ListUtils.isMainProcess(context) && isTtNetInit)) {
            ConfigRegistry.getInstance().getFetcher(configId, context).refreshAsync();
            ConfigRegistry.getInstance().getFetcher(configId, context).fetchConfig();
        }
        if (!ListUtils.isMainProcess(context)) {
            return;
        }
        ConfigRegistry.getInstance().getFetcher(configId, context).refreshAsync();
        ConfigRegistry.getInstance().getFetcher(configId, context).fetchConfig();
    }

    public static void enableDebug() {
        BaseRequest.setLogLevel(BaseRequest.LogLevel.DEBUG);
    }

    /**
     * A null process name counts as not special.
     */
    private static boolean isSpecialProcess(Context context) {
        String processName = ListUtils.getProcessName(context);
        if (processName != null) {
            return processName.endsWith(Strings.decode("", ""))
                    || processName.endsWith(Strings.decode("", ""));
        }
        return false;
    }

    /**
     * Each factory call returns a new request object, but all of them share the one client built
     * in the constructor.
     */
    public PostRequest newClientRequest() {
        return new PostRequest(client);
    }

    public UrlRequest newUrlRequest() {
        return new UrlRequest(client);
    }

    public ResumableFileLoader newRequestBody() {
        return new ResumableFileLoader(client);
    }

    public ClientConfig getClient() {
        return client;
    }

    /**
     * The fields are public, so assigning them directly skips the checks done by the timeout
     * setters.
     */
    public static final class Builder {
        public boolean debug = true;
        public final List<Failures> interceptors = new ArrayList<>();
        /**
         * Each default is 10000 ms, matching the 10 seconds stated in the setter docs.
         */
        public int connectTimeout = 10000;
        public int readTimeout = 10000;
        public int writeTimeout = 10000;

        private Bundle extras;

        private Set<String> tags;

        public static Bundle getExtras(Builder builder) {
            return builder.extras;
        }

        public static Set getTags(Builder builder) {
            return builder.tags;
        }

        /**
         * Sets the connect timeout. The value must not be negative and must be at most
         * {@link Integer#MAX_VALUE} when converted to milliseconds.
         *
         * <p>Default value is 10 seconds.
         */
        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            connectTimeout = checkTimeout(Strings.decode("", "")
                    , timeout, unit);
            return this;
        }

        /**
         * Sets the read timeout. The value must not be negative and must be at most
         * {@link Integer#MAX_VALUE} when converted to milliseconds.
         *
         * <p>Default value is 10 seconds.
         */
        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            readTimeout = checkTimeout(Strings.decode("", "")
                    , timeout, unit);
            return this;
        }

        /**
         * Sets the write timeout. The value must not be negative and must be at most
         * {@link Integer#MAX_VALUE} when converted to milliseconds.
         *
         * <p>Default value is 10 seconds.
         */
        public Builder setWriteTimeout(long timeout, TimeUnit unit) {
            writeTimeout = checkTimeout(Strings.decode("", "")
                    , timeout, unit);
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Returns the timeout in milliseconds or throws, and name only labels the error message.
         * Negative values are rejected before the unit is checked. For example, 5 SECONDS gives
         * 5000 and 0 in any unit gives 0. 25 DAYS is 2,160,000,000 ms, which exceeds
         * Integer.MAX_VALUE, so it throws. 500 MICROSECONDS rounds to 0 ms while being positive,
         * so it throws rather than silently becoming zero.
         */
        private static int checkTimeout(String name, long timeout, TimeUnit unit) {
            if (timeout < 0) throw new IllegalArgumentException(ResourceHelper.buildWithSuffix("", "", BuilderHelper.newBuilder(name)));
            if (unit == null) throw new NullPointerException(Strings.decode("", ""));
            long millis = unit.toMillis(timeout);
            if (millis > Integer.MAX_VALUE)
                throw new IllegalArgumentException(ResourceHelper.buildWithSuffix("", "", BuilderHelper.newBuilder(name)));
            if (millis == 0 && timeout > 0)
                throw new IllegalArgumentException(ResourceHelper.buildWithSuffix("", "", BuilderHelper.newBuilder(name)));
            return (int) millis;
        }

        /**
         * Each build call creates a separate RequestClient with its own ClientConfig.
         */
        public RequestClient build() {
            return new RequestClient(this);
        }
    }

}
