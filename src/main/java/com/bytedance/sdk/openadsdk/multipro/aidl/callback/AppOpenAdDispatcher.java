/*
 * Routes app-open ad interaction events, keyed by a string id, to the cross-process listener
 * registered under that id. Registering wraps one listener in its own RemoteCallbackList and
 * stores it in a shared static synchronized map. Dispatching looks that list up, broadcasts over
 * it, and calls the listener method whose decoded constant matches the event string. For one event
 * value the entry is removed from the map first and the list is killed afterwards, so later events
 * for that id reach nobody.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callback;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.util.AppUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.IAppOpenAdInteractionListener;
import strings.StringDecoder;

import java.util.Map;

public class AppOpenAdDispatcher extends CallbackStub {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile AppOpenAdDispatcher instance = null;
    private static final Map<String, RemoteCallbackList<IAppOpenAdInteractionListener>> appOpenListeners = AppUtils.newSynchronizedMap();

    public static AppOpenAdDispatcher getInstance() {
        if (instance == null) {
            synchronized (AppOpenAdDispatcher.class) {
                if (instance == null) {
                    instance = new AppOpenAdDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void registerAppOpenAdListener(String key, final IAppOpenAdInteractionListener listener) throws RemoteException {
        // A fresh list per call means registering again under an existing key replaces that key's
        // listener instead of adding a second one.
        RemoteCallbackList<IAppOpenAdInteractionListener> callBackList = new RemoteCallbackList<>();
        callBackList.register(listener);
        appOpenListeners.put(key, callBackList);
    }

    private synchronized void dispatchEvent(String pangleAdId, String event) {
        try {
            if (appOpenListeners != null) {
                RemoteCallbackList<IAppOpenAdInteractionListener> remoteCallbackList;
                // For this event the entry leaves the map, making this the last delivery for the
                // key; any later event finds null and does nothing.
                if (StringDecoder.decode("", "").equals(event)) {
                    remoteCallbackList = appOpenListeners.remove(pangleAdId);
                } else {
                    remoteCallbackList = appOpenListeners.get(pangleAdId);
                }
                if (remoteCallbackList != null) {
                    // Every beginBroadcast must be matched by finishBroadcast; the synchronized
                    // method keeps a second broadcast on the same list from starting meanwhile.
                    int N = remoteCallbackList.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        // Catching per listener lets a failing or dead remote be logged without
                        // stopping the loop, so finishBroadcast is still reached.
                        try {
                            IAppOpenAdInteractionListener listener = remoteCallbackList.getBroadcastItem(i);
                            if (listener != null) {
                                // An event string matching none of the constants calls nothing.
                                if (StringDecoder.decode("", "").equals(event)) {
                                    listener.onAdShow();
                                } else if (StringDecoder.decode("", "").equals(event)) {
                                    listener.onAdClicked();
                                } else if (StringDecoder.decode("", "").equals(event)) {
                                    listener.onAdSkip();
                                } else if (StringDecoder.decode("", "").equals(event)) {
                                    listener.onAdTimeOver();
                                } else if (StringDecoder.decode("", "").equals(event)) {
                                    listener.onDestroy();
                                }
                            }
                        } catch (Throwable e) {
                            Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + event + StringDecoder.decode("", ""), e);
                        }
                    }
                    remoteCallbackList.finishBroadcast();
                    if (StringDecoder.decode("", "").equals(event)) {
                        // Unregisters the listener and rejects further registration on this list,
                        // which is already out of the map.
                        remoteCallbackList.kill();
                    }
                }
            }
        } catch (Throwable e2) {
            Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + event + StringDecoder.decode("", ""), e2);
        }
    }

    @Override
    public void executeAppOpenAdCallback(String pangleAdId, String event) throws RemoteException {
        // Binder threads can call in concurrently; the synchronized dispatch delivers their events
        // one at a time.
        dispatchEvent(pangleAdId, event);
    }
}
