/*
 * Relays the result of a permission request to the listener registered under a permission id,
 * across processes. Registering stores a one-listener RemoteCallbackList per id. Broadcasting
 * removes that entry, reports granted when the message is null or denied with the message
 * otherwise, then kills the list, so each registration gets at most one result. A broadcast for an
 * id with no registration does nothing beyond logging.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callback;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ICommonPermissionListener;
import strings.StringDecoder;

import java.util.HashMap;

public class PermissionCallbackDispatcher extends CallbackStub {
    private static volatile PermissionCallbackDispatcher instance = null;
    /**
     * Holds only registrations still waiting for their result; each entry leaves the map when its
     * result is broadcast.
     */
    private static final HashMap<String, RemoteCallbackList<ICommonPermissionListener>> listeners = new HashMap<>();

    public static PermissionCallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (PermissionCallbackDispatcher.class) {
                if (instance == null) {
                    instance = new PermissionCallbackDispatcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void broadcastPermissionListener(String permissionId, String message) throws RemoteException {
        Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + permissionId + StringDecoder.decode("", "") + message);
        // Removing before delivering makes the result one-shot; a second broadcast for the same id
        // finds null.
        RemoteCallbackList<ICommonPermissionListener> callbackList = listeners.remove(permissionId);
        if (callbackList != null) {
            int N = callbackList.beginBroadcast();
            for (int i = 0; i < N; i++) {
                ICommonPermissionListener listener = callbackList.getBroadcastItem(i);
                if (listener != null) {
                    Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + permissionId + StringDecoder.decode("", "") + message);
                    // Only null means granted; any non-null message, even an empty one, is passed
                    // to onDenied, for example onDenied("").
                    if (message == null) {
                        listener.onGranted();
                    } else {
                        listener.onDenied(message);
                    }
                }
            }
            callbackList.finishBroadcast();
            // Killed after finishBroadcast so the listener is unregistered and the detached list
            // accepts no new registrations.
            callbackList.kill();
        }
    }

    @Override
    public void registerPermissionListener(String permissionId, ICommonPermissionListener listener) throws RemoteException {
        // A null listener is ignored and any earlier registration for the id stays in place.
        if (listener != null) {
            Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            RemoteCallbackList<ICommonPermissionListener> callbackList = new RemoteCallbackList<>();
            callbackList.register(listener);
            // Registering the same id twice keeps only the latest listener.
            listeners.put(permissionId, callbackList);
        }
    }
}
