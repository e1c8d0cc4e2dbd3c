/*
 * Holds a ConnectivityManager obtained lazily from ContextManager's context and shared through a
 * static field; the private constructor prevents instances.
 */
package com.anythink.expressad.foundation.util;

import android.net.ConnectivityManager;

import com.anythink.core.common.base.ContextManager;

import strings.Strings;

public final class NetManager {

    private static final String logTag =
            Strings.StringDecoder.decode("", "");
    private static ConnectivityManager connectivityManager = null;

    /**
     * 获取网络连接管理器
     *
     * @return 获取系统网络连接管理器，获取失败返回null
     */
    private static synchronized ConnectivityManager getConnectivityManager() {
        try {
            // Synchronisation creates the manager at most once. While the context is missing, the
            // field stays null and the next call tries again; exceptions are swallowed and the
            // current field value is returned.
            if (connectivityManager == null && ContextManager.getInstance().getContext() != null) {
                connectivityManager =
                        (ConnectivityManager) ContextManager.getInstance()
                                .getContext()
                                .getSystemService(Strings.StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return connectivityManager;
    }

    private NetManager() {
    }

}
