// Stand-in for the crash SDK's event reporter: keeps the crash events of this run (kind, time, directory), and the
// stored event folders handed to it for upload.
package com.ralnevan.insight.event;

import com.ralnevan.insight.CrashType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();
    private final List<JSONObject> events = new CopyOnWriteArrayList<>();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(CrashType type, long time, String name) {
        try {
            events.add(new JSONObject().put("type", type.getName()).put("time", time).put("name", name));
        } catch (Exception ignored) {
        }
    }

    public void upload(String path) {
        try {
            events.add(new JSONObject().put("path", path));
        } catch (Exception ignored) {
        }
    }

    public List<JSONObject> getEvents() {
        return events;
    }
}
