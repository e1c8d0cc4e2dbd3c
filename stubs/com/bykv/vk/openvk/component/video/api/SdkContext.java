// Stand-in for the video SDK's global context: the playback mode the host SDK sets (2: the system player plays the
// cached file from API 26 on; 0 until set), the application context the host SDK hands in, and the HTTP client the cache copies fetch with (the ad SDK's client stand-in).
package com.bykv.vk.openvk.component.video.api;

import android.content.Context;

import com.bytedance.sdk.component.http.client.ClientConfig;

public final class SdkContext {
    private static volatile int mode;
    private static volatile Context context;
    private static volatile ClientConfig httpClient = new ClientConfig.Builder().build();

    private SdkContext() {}

    public static int getMode() {
        return mode;
    }

    public static void setMode(int value) {
        mode = value;
    }

    public static ClientConfig getHttpClient() {
        return httpClient;
    }

    public static void setHttpClient(ClientConfig client) {
        httpClient = client;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }
}
