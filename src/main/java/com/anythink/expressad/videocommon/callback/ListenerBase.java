/*
 * For a non-empty key, marks the shared context map and registers a timeout with TimeoutManager.
 * If that timeout fires for the same key before a result, it marks the context again and reports a
 * failed result. The onResult defined here takes effect only on its first call, through the
 * handled flag.
 */
package com.anythink.expressad.videocommon.callback;

import android.text.TextUtils;

import com.anythink.core.common.timeout.TimeoutManager;

import java.util.Map;

public abstract class ListenerBase implements EventListener {
    private final String key;
    /**
     * Volatile so that a result recorded on one thread is seen by the timeout check running on
     * another.
     */
    private volatile boolean handled = false;

    public ListenerBase(Map<String, Object> ctx, String key) {
        this.key = key;
        // An empty key leaves ctx untouched and registers no timeout.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (ctx != null) {
            ctx.put(a2.a_2.k("", ""), 4);
        }
        // 启动超时处理 / Start timeout processing
        TimeoutManager.getInstance().register(this.key, new TimeoutManager.TimeoutCallback() {
            @Override
            public final void onTimeout(String key) {
                if (ListenerBase.this.key.equals(key)) {
                    if (!handled) {
                        if (ctx != null) {
                            ctx.put(a2.a_2.k("", ""), 3);
                        }
                        onResult(false, "", 0.0f);
                    }
                }
            }
        });
    }

    @Override
    public void onResult(boolean success, String code, float effectTime) {
        if (handled) {
            return;
        }
        handled = true;
    }
}
