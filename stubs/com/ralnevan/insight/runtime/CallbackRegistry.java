// Stand-in for the crash SDK's callback centre: the app's crash, OOM and user-data callbacks by kind.
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.AttachUserData;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.IOOMCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();
    private static volatile boolean ready = true;

    private final List<ICrashCallback> javaCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> launchCallbacks = new CopyOnWriteArrayList<>();
    private final List<ICrashCallback> anrCallbacks = new CopyOnWriteArrayList<>();
    private final List<IOOMCallback> oomCallbacks = new CopyOnWriteArrayList<>();
    private final Map<CrashType, List<AttachUserData>> userData = new HashMap<>();
    private final Map<CrashType, List<AttachUserData>> extraUserData = new HashMap<>();
    private final JSONObject customData = new JSONObject();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public static boolean isReady() {
        return ready;
    }

    public List<ICrashCallback> getJavaCallbacks() {
        return javaCallbacks;
    }

    public List<ICrashCallback> getLaunchCallbacks() {
        return launchCallbacks;
    }

    public List<ICrashCallback> getCallbacks() {
        return anrCallbacks;
    }

    public List<IOOMCallback> getOomCallbacks() {
        return oomCallbacks;
    }

    public synchronized List<AttachUserData> getUserDataCallbacks(CrashType type) {
        return new ArrayList<>(userData.containsKey(type) ? userData.get(type) : new ArrayList<>());
    }

    public synchronized List<AttachUserData> getExtraUserDataCallbacks(CrashType type) {
        return new ArrayList<>(extraUserData.containsKey(type) ? extraUserData.get(type) : new ArrayList<>());
    }

    public JSONObject getCustomData() {
        return customData;
    }
}
