/*
 * Delivers dislike-closed notifications across processes to the listener registered under a string
 * key. Each registration stores a fresh one-listener RemoteCallbackList in a public static
 * concurrent map, and unregistering removes the key. Dispatch broadcasts over the stored list and
 * calls onItemClickClosed only when the log string matches a decoded constant. Dispatch never
 * removes or kills the list, so a key keeps receiving events until it is unregistered or replaced.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callback;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.IDislikeClosedListener;
import strings.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

public class DislikeCallbackDispatcher extends CallbackStub {
    private static volatile DislikeCallbackDispatcher instance = null;
    /**
     * ConcurrentHashMap rejects null keys, so a register or dispatch with a null key throws
     * NullPointerException; in dispatch the outer catch logs it.
     */
    public static ConcurrentHashMap<String, RemoteCallbackList<IDislikeClosedListener>> listeners = new ConcurrentHashMap<>();

    public static DislikeCallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (DislikeCallbackDispatcher.class) {
                if (instance == null) {
                    instance = new DislikeCallbackDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void registerDisLikeClosedListener(String key, final IDislikeClosedListener listener) throws RemoteException {
        // Registering under an existing key replaces the earlier listener.
        RemoteCallbackList<IDislikeClosedListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(listener);
        listeners.put(key, callbackList);
    }

    @Override
    public void unregisterDisLikeClosedListener(String pangleAdId) throws RemoteException {
        // Null or empty ids are ignored, which also keeps a null key away from the map.
        if (!TextUtils.isEmpty(pangleAdId)) {
            // The list is dropped without kill; its listener just stops receiving events.
            listeners.remove(pangleAdId);
        }
    }

    private synchronized void dispatchClosedEvent(String pangleAdId, String log) {
        try {
            if (listeners != null) {
                RemoteCallbackList<IDislikeClosedListener> callBacks = listeners.get(pangleAdId);
                if (callBacks != null) {
                    // Paired with the finishBroadcast below; the synchronized method keeps
                    // broadcasts on one list from overlapping.
                    int N = callBacks.beginBroadcast();
                    for (int i = 0; i < N; i++) {
                        try {
                            IDislikeClosedListener listener = callBacks.getBroadcastItem(i);
                            if (listener != null) {
                                // Any other log value reaches the listener but triggers no call.
                                if (StringDecoder.decode("", "").equals(log)) {
                                    listener.onItemClickClosed();
                                }
                            }
                        } catch (Throwable t) {
                            Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + log + StringDecoder.decode("", ""), t);
                        }
                    }
                    callBacks.finishBroadcast();
                }
            }
        } catch (Throwable t2) {
            Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + log + StringDecoder.decode("", ""), t2);
        }
    }

    @Override
    public void executeDisLikeClosedCallback(String pangleAdId, String log) throws RemoteException {
        dispatchClosedEvent(pangleAdId, log);
    }
}
