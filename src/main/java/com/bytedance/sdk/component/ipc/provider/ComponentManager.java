/*
 * Static facade over ComponentDispatcher.INSTANCE: each method forwards to it, and init and
 * release also report through ReportHelper. init must come first, because the dispatcher ignores
 * calls until SdkContext holds a config and context, which is exactly what isNotReady tests.
 */
package com.bytedance.sdk.component.ipc.provider;

import android.content.Context;

import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;

public class ComponentManager {
    /**
     * Created empty in the static initializer; getListeners hands out this same list, not a copy,
     * so callers share and mutate it.
     */
    private static volatile List<Listener> listeners;
    static {
        listeners = new ArrayList<>();
    }
    public static void init(RequestParams params, Context context) {
        ComponentDispatcher.INSTANCE.init(params, context);
        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
    }
    public static boolean isNotReady() {
        return SdkContext.getInstance().getConfig() == null || SdkContext.getInstance().getContext() == null;
    }
    /**
     * Disables the SDK before calling resume, so SdkContext already holds the disabled flag when
     * resume routes.
     */
    public static void release() {
        ReportHelper.reportPrimary(StringDecoder.decode("", ""));
        setEnabled(false);
        ComponentDispatcher.INSTANCE.resume();
    }
    public static void setEnabled(boolean enabled) {
        ComponentDispatcher.INSTANCE.setEnabled(enabled);
    }
    public static List<Listener> getListeners() {
        return listeners;
    }
    public static void removeKey(String key) {
        ComponentDispatcher.INSTANCE.removeKey(key);
    }
    /**
     * Same as uploadDataWithParams with no extra metadata.
     */
    public static void uploadData(String type, List<String> data, boolean b) {
        uploadDataWithParams(type, data, b, null);
    }
    public static void uploadDataWithParams(String type, List<String> data, boolean b, Map<String, String> extMetaData) {
        ComponentDispatcher.INSTANCE.uploadData(type, data, b, extMetaData);
    }
    public static void enqueue(Request request) {
        ComponentDispatcher.INSTANCE.enqueue(request);
    }
    public static void flushPending() {
        ComponentDispatcher.INSTANCE.flush();
    }
    public static void clearPending() {
        ComponentDispatcher.INSTANCE.clear();
    }
}
