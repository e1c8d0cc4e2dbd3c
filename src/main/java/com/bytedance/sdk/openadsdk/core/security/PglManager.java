/*
 * Wraps the PglSSManager singleton behind one lazily created instance that initializes it with an
 * app id, device id and token. Each public method first passes through checkReady, which retries
 * init until it succeeds or until a failed class probe turns retries off. When not ready, calls do
 * nothing or return an empty string or map. Exceptions thrown by PglSSManager are caught and
 * either logged or turned into those empty results. setDeviceId moves its work off the main
 * thread.
 */
package com.bytedance.sdk.openadsdk.core.security;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.com.bytedance.overseas.sdk.token.TokenStore;
import com.pgl.ssdk.ces.out.PglSSConfig;
import com.pgl.ssdk.ces.out.PglSSManager;

import java.util.HashMap;
import java.util.Map;
import strings.StringDecoder;

class PglManager {

    /**
     * Set after a successful init, or lazily by ensureManager; it stays null until then.
     */
    private PglSSManager manager;
    /**
     * Starts true so that checkReady will try init. Only probeClass clears it, after init has
     * thrown, and from then on checkReady stops retrying.
     */
    private volatile boolean enabled = true;
    /**
     * Becomes true only as the last step of a successful init.
     */
    private volatile boolean initialized;
    private static volatile PglManager instance;

    /**
     * Double-checked locking on a volatile field. The constructor already runs init, so the first
     * caller may block while initialization happens.
     */
    public static PglManager getInstance() {
        if (instance == null) {
            synchronized (PglManager.class) {
                if (instance == null) {
                    instance = new PglManager();
                }
            }
        }
        return instance;
    }

    public PglManager() {
        init();
    }

    /**
     * Returns true at once when initialized. When not initialized and retries are still enabled,
     * it re-runs the synchronized init and reports the outcome. For example, if the first init
     * found no app id, initialized is false and enabled is still true, so a later call tries init
     * again.
     */
    private boolean checkReady() {
        if (initialized) {
            return true;
        }

        if (!enabled) {
            return false;
        }

        init();

        return initialized;
    }

    public boolean isInitialized() {
        return initialized;
    }

    private void ensureManager() {
        if (manager == null) {
            manager = PglSSManager.getInstance();
        }
    }

    /**
     * Runs only after init has thrown. Whether the class named by the decoded string can be loaded
     * decides whether later checkReady calls keep retrying. Its return value is not used.
     */
    private Class probeClass() {
        Class cls = null;
        try {
            cls = Class.forName(StringDecoder.decode("", ""));
            enabled = true;
            Logger2.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } catch (Throwable unused) {
            Logger2.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            enabled = false;
        }
        return cls;
    }

    /**
     * Synchronized so that concurrent retries cannot run PglSSManager.init twice. An empty app id
     * from both config and cache returns early without disabling retries.
     */
    public synchronized void init() {
        if (!initialized) {
            try {
                Context context = AppContext.getContext();
                String appId = AdSdkConfig.getInstance().getAppId();
                if (TextUtils.isEmpty(appId)) {
                    // Fallback when the configured app id is empty: a cached string read with
                    // Long.MAX_VALUE as its second argument.
                    appId = AdSdkConfig.getCachedString(StringDecoder.decode("", ""), Long.MAX_VALUE);
                }
                if (TextUtils.isEmpty(appId)) {
                    return;
                }
                String deviceId = DeviceIdHelper.getDeviceId(context);
                String oaid = TokenStore.getInstance().getToken();
                PglSSManager.init(context,
                        PglSSConfig.builder().setAppId(appId).setOVRegionType(0).setAdsdkVersionCode(5703).build(),
                        null, null, deviceId, oaid);
                ensureManager();
                Logger2.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // Set last, so a throw at any earlier step leaves it false.
                initialized = true;
            } catch (Throwable tr) {
                Logger2.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                Logger2.logException(StringDecoder.decode("", ""), StringDecoder.decode("", ""), tr);
                probeClass();
                initialized = false;
            }
        }
    }

    /**
     * Ignored until ready. A failure inside PglSSManager is logged, not rethrown.
     */
    public void setGaid(String gaid) {
        if (!checkReady()) {
            return;
        }

        ensureManager();

        if (manager != null) {
            try {
                manager.setGaid(gaid);
            } catch (Throwable tr) {
                Logger2.logError(StringDecoder.decode("", ""), tr.getMessage());
            }
        }
    }

    public void setDeviceId(String deviceId) {
        if (!checkReady()) {
            return;
        }

        ensureManager();

        if (manager != null) {
            // On the main thread, the device id is applied later on a worker thread through
            // ThreadUtils.executeAsync, so this method returns before it takes effect. Any other
            // thread applies it directly.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadUtils.executeAsync(new NamedRunnable(StringDecoder.decode("", "")) {
                    @Override
                    public void run() {
                        applyDeviceId(deviceId);
                    }
                });
            } else {
                applyDeviceId(deviceId);
            }
        }
    }

    private void applyDeviceId(String deviceId) {
        try {
            if (manager != null) {
                manager.setDeviceId(deviceId);
            }
        } catch (Throwable tr) {
            Logger2.logError(StringDecoder.decode("", ""), tr.getMessage());
        }
    }

    /**
     * Returns an empty string when not ready, when the manager is null, or when the call throws.
     * Otherwise it returns the manager's value as is.
     */
    public String getToken() {
        if (!checkReady()) {
            return "";
        }

        ensureManager();

        if (manager != null) {
            try {
                return manager.getToken();
            } catch (Throwable tr) {
                return "";
            }
        }

        return "";
    }

    /**
     * Returns a new empty HashMap when not ready, when the call throws, or when the manager
     * returns null. Otherwise it returns the manager's map itself.
     */
    public Map<String, String> getFeatureHash(String type, byte[] bytes) {
        if (!checkReady()) {
            return new HashMap();
        }

        ensureManager();

        if (manager != null) {
            Map hash = null;
            try {
                hash = manager.getFeatureHash(type, bytes);
            } catch (Throwable tr) {
                return new HashMap();
            }
            if (hash != null) {
                return hash;
            }
        }

        return new HashMap();
    }

    /**
     * Hands the event name to reportNow. It is dropped until ready, and a failure is logged.
     */
    public void reportEvent(String event) {
        if (!checkReady()) {
            return;
        }

        ensureManager();

        if (manager != null) {
            try {
                manager.reportNow(event);
            } catch (Throwable tr) {
                Logger2.logError(StringDecoder.decode("", ""), tr.getMessage());
            }
        }
    }
}
