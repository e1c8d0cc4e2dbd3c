/*
 * Keeps one remote listener list per callbackId for rewarded video ads and relays cross-process
 * callbacks to it. A listener is registered under its callbackId first. Each execute call names a
 * method plus reward and error values, and dispatchCallback calls the matching listener method.
 * The reward and error arguments are passed on only for the reward-verification branch and are
 * ignored for the other names. Registration and dispatch both lock the singleton around the shared
 * static map. One method name removes the entry before relaying and kills its list afterwards.
 */
package com.bytedance.sdk.openadsdk.multipro.aidl.callback;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import app.util.AppUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.IRewardAdInteractionListener;

import java.util.Map;

/**
 * 用于装载回调信息；此处的回调跨进程接受后，统一管理。
 */
public class RewardVideoCallbackManager extends CallbackStub {

    /**
     * key为callbackId。
     */
    private static final Map<String, RemoteCallbackList<IRewardAdInteractionListener>> listenerMap = AppUtils.newSynchronizedMap();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile RewardVideoCallbackManager instance;

    /**
     * Lazily creates the singleton. The inner null check under the class lock keeps racing first
     * callers from creating two managers.
     */
    public static RewardVideoCallbackManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoCallbackManager.class) {
                if (instance == null) {
                    instance = new RewardVideoCallbackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call makes a new single-listener RemoteCallbackList and stores it under callbackId.
     * Registering the same id again replaces the old list, so only the latest listener is reached.
     */
    @Override
    public synchronized void registerRewardVideoListener(String callbackId, IRewardAdInteractionListener rewardVideoListener) throws RemoteException {
        RemoteCallbackList<IRewardAdInteractionListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(rewardVideoListener);
        listenerMap.put(callbackId, callbackList);
    }

    /**
     * Carries every possible argument for every callback so a single cross-process method covers
     * all events. Only the reward-verification branch reads the last five values.
     */
    @Override
    public void executeRewardVideoCallback(String callbackId, String callbackMethod, boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) throws RemoteException {
        dispatchCallback(callbackId, callbackMethod, rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
    }

    private synchronized void dispatchCallback(String callbackId, String callbackMethod, boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        try {
            if (listenerMap == null) {
                return;
            }
            RemoteCallbackList<IRewardAdInteractionListener> callbackList;
            // For the method name tested here the entry leaves the map, so any later dispatch with
            // this id returns early. Other names keep the entry registered.
            if (a2.a_2.k("", "").equals(callbackMethod)) {
                callbackList = listenerMap.remove(callbackId);
            } else {
                callbackList = listenerMap.get(callbackId);
            }
            if (callbackList == null) {
                return;
            }
            // Takes a snapshot of live listeners that stays valid until finishBroadcast.
            int N = callbackList.beginBroadcast();
            for (int i = 0; i < N; i++) {
                try {
                    IRewardAdInteractionListener iRewardAdInteractionListener = callbackList.getBroadcastItem(i);
                    if (iRewardAdInteractionListener == null) {
                        continue;
                    }
                    // Chooses the listener call by matching callbackMethod against each known
                    // name. An unknown name calls nothing, though the broadcast still begins and
                    // ends.
                    if (a2.a_2.k("", "").equals(callbackMethod)) {
                        iRewardAdInteractionListener.onAdShow();
                    } else if (a2.a_2.k("", "").equals(callbackMethod)) {
                        iRewardAdInteractionListener.onAdClose();
                    } else if (a2.a_2.k("", "").equals(callbackMethod)) {
                        iRewardAdInteractionListener.onAdVideoBarClick();
                    } else if (a2.a_2.k("", "").equals(callbackMethod)) {
                        // Passes the reward result through exactly as received. For example,
                        // rewardVerify true with rewardAmount 10 reaches the listener as true and
                        // 10, with no checks here.
                        iRewardAdInteractionListener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                    } else if (a2.a_2.k("", "").equals(callbackMethod)) {
                        iRewardAdInteractionListener.onDestroy();
                    }
                } catch (Throwable e) {
                    Logger2.error(a2.a_2.k("", ""), a2.a_2.k("", "") + callbackMethod + a2.a_2.k("", ""), e);
                }
            }
            // Pairs with beginBroadcast. Leaving it out would make the next broadcast on this list
            // fail.
            callbackList.finishBroadcast();

            // For the name tested here the list is killed after delivery, which unregisters its
            // listener permanently.
            if (a2.a_2.k("", "").equals(callbackMethod)) {
                callbackList.kill();
            }
        } catch (Throwable e) {
            // Logs any failure outside the per-listener calls instead of throwing it back across
            // the process boundary.
            Logger2.error(a2.a_2.k("", ""), a2.a_2.k("", "") + callbackMethod + a2.a_2.k("", ""), e);
        }
    }
}
