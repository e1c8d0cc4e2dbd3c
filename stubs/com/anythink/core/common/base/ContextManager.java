// Stand-in for the AnyThink SDK's context manager (the SDK is not served): reads the application
// context that ATSDK.init hands the SDK's context holder, and runs work on the main thread.
package com.anythink.core.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATSDK;
import com.anythink.core.common.b.p_2;

public final class ContextManager {
    private static final ContextManager instance = new ContextManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ContextManager getInstance() {
        return instance;
    }

    public Context getContext() {
        return p_2.a().f();
    }

    public Context getAppContext() {
        return getContext();
    }

    /** Whether the SDK logs for debugging; the app turns it on nowhere. */
    public boolean isDebugMode() {
        return false;
    }

    public String getAppId() {
        return ATSDK.appId;
    }

    /** The app's channel; the app names none. */
    public String getChannel() {
        return "";
    }

    public String getSubChannel() {
        return "";
    }

    /** The app's extension handler; the app hands in none. */
    public com.anythink.core.api.IExHandler getExHandler() {
        return null;
    }

    /** The store channel the app was installed through; the app names none. */
    public com.anythink.core.common.model.DownloadConfig getDownloadConfig() {
        return null;
    }

    /** Whether the app restricted the named device field; the app restricts none. */
    public boolean isRestricted(String field) {
        return false;
    }

    public void runOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }
}
