package app.core;

import android.content.Context;
import android.util.Log;

import com.facebook.appevents.j;
import com.facebook.appevents.r_2;
import com.facebook.appevents.s_2;

import config.ConfigCenter;

import guard.SafeInvoker;

import sdk.SdkContext;

import storage.AppFiles;

import text.Texts;

import tree.Node;
import tree.NodeMap;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class AppEventStore {

    // Selects what value holds: a map, a settings file or a string.
    public final int kind;
    public Object value;

    public AppEventStore(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public final synchronized void addAll(r_2 events) {
        boolean disabled = SafeInvoker.isDisabled(events);
        Set set = null;
        if (!disabled) {
            try {
                set = events.n.entrySet();
            } catch (Throwable e) {
                SafeInvoker.handleError(events, e);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            s_2 state = getSessionState((com.facebook.appevents.a_2) entry.getKey());
            if (state != null) {
                for (com.facebook.appevents.d_2 event : (List<com.facebook.appevents.d_2>) entry.getValue()) {
                    state.a(event);
                }
            }
        }
    }

    public final synchronized int getEventCount() {
        int count = 0;
        for (s_2 state : (Collection<s_2>) ((HashMap) value).values()) {
            int size = 0;
            synchronized (state) {
                if (!SafeInvoker.isDisabled(state)) {
                    try {
                        size = state.c.size();
                    } catch (Throwable e) {
                        SafeInvoker.handleError(state, e);
                        size = 0;
                    }
                }
            }
            count += size;
        }
        return count;
    }

    public final synchronized s_2 getSessionState(com.facebook.appevents.a_2 key) {
        s_2 state = (s_2) ((HashMap) value).get(key);
        if (state == null) {
            Context context = SdkContext.getApplicationContext();
            com.facebook.internal.a_2 identifiers = com.facebook.internal.a_2.a_3.a(context);
            if (identifiers != null) {
                String deviceId = j.a_2.a(context);
                state = new s_2(identifiers, deviceId);
            }
        }
        if (state == null) {
            return null;
        }
        ((HashMap) value).put(key, state);
        return state;
    }

    public final JSONObject readSettings() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        JSONObject object = null;
        FileInputStream stream = null;
        try {
            File file = (File) this.value;
            if (file.exists()) {
                stream = new FileInputStream(file);
                String content = ConfigCenter.readFully(stream);
                object = new JSONObject(content);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
                object = null;
            }
        } catch (Exception e) {
            return object;
        } finally {
            ConfigCenter.closeQuietly(stream);
        }
        return object;
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 7:
                return Texts.appendAll(android.support.v4.media.j.m('<'), (String) value, '>');
            default:
                return super.toString();
        }
    }

    public AppEventStore(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                value = new ConcurrentHashMap<>();
                break;
            case 5:
                break;
            case 8:
                value = new LinkedHashMap<>();
                break;
            default:
                value = new HashMap<>();
                break;
        }
    }

    public AppEventStore(AppFiles files) {
        kind = 3;
        value = new File(files.dir, "com.crashlytics.settings.json");
    }

    public final NodeMap build() {
        return new NodeMap((Map) value);
    }

    public final synchronized Set keySet() {
        Set set = ((HashMap) value).keySet();
        return set;
    }

    public final Node put(String key, Node node) {
        return (Node) ((Map) value).put(key, node);
    }
}
