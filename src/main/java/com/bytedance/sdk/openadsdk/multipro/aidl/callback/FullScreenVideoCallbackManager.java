/*
 * Keeps one remote listener list per callbackId for full-screen video ads, so calls that arrive
 * from another process can be passed on to the listeners. A listener is registered under its
 * callbackId first. Each later execute call with that id and a method name is relayed through
 * dispatchCallback to the matching listener method. The static map is shared by every caller, and
 * both registration and dispatch lock the singleton, so the two never run at the same time. One
 * method name removes the entry from the map before relaying and destroys its list afterwards.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callback;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.util.AppUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.IFullScreenVideoAdInteractionListener;

import java.util.Map;

/**
 * 用于装载回调信息；此处的回调跨进程接受后，统一管理。
 */
public class FullScreenVideoCallbackManager extends CallbackStub {

    /**
     * key为callbackId。
     */
    private static final Map<String, RemoteCallbackList<IFullScreenVideoAdInteractionListener>> listenerMap = AppUtils.newSynchronizedMap();
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile FullScreenVideoCallbackManager instance;

    /**
     * Lazily creates the singleton. The second null check inside the class lock stops two racing
     * threads from each building their own manager.
     */
    public static FullScreenVideoCallbackManager getInstance() {
        if (instance == null) {
            synchronized (FullScreenVideoCallbackManager.class) {
                if (instance == null) {
                    instance = new FullScreenVideoCallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a fresh RemoteCallbackList holding only this listener and puts it under callbackId. A
     * second registration with the same id replaces the earlier list, so only the newest listener
     * gets later callbacks.
     */
    @Override
    public synchronized void registerFullVideoListener(String callbackId, IFullScreenVideoAdInteractionListener fullVideoListener) throws RemoteException {
        RemoteCallbackList<IFullScreenVideoAdInteractionListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(fullVideoListener);
        listenerMap.put(callbackId, callbackList);
    }

    /**
     * Forwards the cross-process call unchanged to the synchronized dispatch, so it is serialized
     * with registrations.
     */
    @Override
    public void executeFullVideoCallback(String callbackId, String callbackMethod) throws RemoteException {
        dispatchCallback(callbackId, callbackMethod);
    }

    private synchronized void dispatchCallback(String callbackId, String callbackMethod) {
        try {
            if (listenerMap == null) {
                return;
            }
            RemoteCallbackList<IFullScreenVideoAdInteractionListener> callbackList;
            // For the method name tested here the entry is taken out of the map, so later
            // callbacks with this id find nothing. For any other name the entry stays for reuse.
            if (a2.a_2.k("", "").equals(callbackMethod)) {
                callbackList = listenerMap.remove(callbackId);
            } else {
                callbackList = listenerMap.get(callbackId);
            }
            if (callbackList == null) {
                return;
            }
            // beginBroadcast returns how many listeners are still alive and fixes that snapshot
            // until finishBroadcast. Here that count is at most one, because each list holds a
            // single registration.
            int N = callbackList.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    IFullScreenVideoAdInteractionListener listener = callbackList.getBroadcastItem(i);
                    if (listener == null) {
                        continue;
                    }
                    // Picks the listener method by comparing callbackMethod with each known name
                    // in turn. A name that matches none of them calls nothing, but the broadcast
                    // is still opened and closed.
                    if (a2.a_2.k("", "").equals(callbackMethod)) {
                        listener.onAdShow();
                    } else if (a2.a_2.k("", "").equals(callbackMethod)) {
                        listener.onAdClose();
                    } else if (a2.a_2.k("", "").equals(callbackMethod)) {
                        listener.onAdVideoBarClick();
                    } else if (a2.a_2.k("", "").equals(callbackMethod)) {
                        listener.onDestroy();
                    }
                } catch (Throwable e) {
                    Logger2.error(a2.a_2.k("", ""), a2.a_2.k("", "") + callbackMethod + a2.a_2.k("", ""), e);
                }
            }
            // Must follow every beginBroadcast. Without it the next broadcast on this list would
            // throw.
            callbackList.finishBroadcast();
            // For the method name tested here the list is killed after the broadcast, which
            // unregisters its listener for good.
            if (a2.a_2.k("", "").equals(callbackMethod)) {
                callbackList.kill();
            }
        } catch (Throwable e) {
            // Any other failure in lookup or broadcast is logged together with the method name and
            // not thrown back to the calling process.
            Logger2.error(a2.a_2.k("", ""), a2.a_2.k("", "") + callbackMethod + a2.a_2.k("", ""), e);
        }
    }
}
