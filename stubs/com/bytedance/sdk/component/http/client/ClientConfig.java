// Stand-in for the ad SDK's HTTP client (not published), over java.net.HttpURLConnection: the client: timeouts, interceptors, dispatcher; makes calls.
package com.bytedance.sdk.component.http.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ClientConfig {
    final long connectTimeoutMs;
    final long readTimeoutMs;
    final long writeTimeoutMs;
    final List<Failures> interceptors;
    final RequestDispatcher dispatcher = new RequestDispatcher();
    final Bundle extras;
    final Set<String> tags;

    private ClientConfig(Builder builder) {
        this.connectTimeoutMs = builder.connectTimeoutMs;
        this.readTimeoutMs = builder.readTimeoutMs;
        this.writeTimeoutMs = builder.writeTimeoutMs;
        this.interceptors = Collections.unmodifiableList(new ArrayList<>(builder.interceptors));
        this.extras = builder.extras;
        this.tags = builder.tags;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.connectTimeoutMs = connectTimeoutMs;
        builder.readTimeoutMs = readTimeoutMs;
        builder.writeTimeoutMs = writeTimeoutMs;
        builder.interceptors.addAll(interceptors);
        builder.extras = extras;
        builder.tags = tags;
        return builder;
    }

    public Call newCall(Request request) {
        return new Call(this, request);
    }

    public RequestDispatcher getDispatcher() {
        return dispatcher;
    }

    public static class Builder {
        private long connectTimeoutMs = 10_000;
        private long readTimeoutMs = 10_000;
        private long writeTimeoutMs = 10_000;
        private final List<Failures> interceptors = new ArrayList<>();
        private Bundle extras;
        private Set<String> tags;

        public Builder() {
        }

        /** The name the copies give the client; the stand-in keeps none. */
        public Builder(String name) {
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder addInterceptor(Failures interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder extras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder tags(Set<String> tags) {
            this.tags = tags;
            return this;
        }

        public ClientConfig build() {
            return new ClientConfig(this);
        }
    }
}
