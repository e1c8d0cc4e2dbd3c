/*
 * Reads the main thread's message queue by reflection and turns up to a given number of queued
 * messages into a JSON array. getMainQueue finds the queue and caches it. firstMessage and
 * nextMessage walk the queue's linked list through fields that are looked up once and cached in
 * static fields. messageToJson turns each message into one object. Lookup failures are swallowed
 * and show up as null, which either ends the walk or leaves the array empty.
 */
package com.ralnevan.insight.anr;

import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.ralnevan.insight.ErrorReporter;
import strings.Strings;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageQueueReflector {
    /**
     * Cached once found; a null value makes getMainQueue try again on its next call.
     */
    private static MessageQueue mainQueue;
    private static Field messagesField;
    private static Field nextField;

    public static Message nextMessage(Message msg) {
        Message next = null;
        // The first call resolves the field. If that lookup throws, the field stays null, the
        // lookup is retried on the next call, and this call returns null, which ends the walk in
        // collectMessages.
        if (nextField == null) {
            try {
                Class<?> cls = Class.forName(Strings.decode("", ""));
                nextField = cls.getDeclaredField(Strings.decode("", ""));
                nextField.setAccessible(true);
                next = (Message) nextField.get(msg);
            } catch (Exception ignored) {
            }
        } else {
            try {
                next = (Message) nextField.get(msg);
            } catch (Exception ignored) {
            }
        }
        return next;
    }

    public static Message firstMessage(MessageQueue queue) {
        Message first = null;
        // Same caching as nextMessage: a failed lookup leaves the field null, and null is returned
        // as if the queue were empty.
        if (messagesField == null) {
            try {
                Class<?> cls = Class.forName(Strings.decode("", ""));
                messagesField = cls.getDeclaredField(Strings.decode("", ""));
                messagesField.setAccessible(true);
                first = (Message) messagesField.get(queue);
            } catch (Exception ignored) {
            }
        } else {
            try {
                first = (Message) messagesField.get(queue);
            } catch (Exception ignored) {
            }
        }
        return first;
    }

    public static MessageQueue getMainQueue() {
        if (mainQueue == null && Looper.getMainLooper() != null) {
            Looper mainLooper = Looper.getMainLooper();
            // On the main thread its own queue can be read directly; Looper.getQueue exists only
            // from API 23, so older versions read the looper's field by reflection.
            if (mainLooper == Looper.myLooper()) {
                mainQueue = Looper.myQueue();
            } else if (Build.VERSION.SDK_INT < 23) {
                try {
                    Field field = mainLooper.getClass().getDeclaredField(Strings.decode("",""));
                    field.setAccessible(true);
                    mainQueue = (MessageQueue) field.get(mainLooper);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                mainQueue = mainLooper.getQueue();
            }
        }
        return mainQueue;
    }

    public static JSONArray collectMessages(int max, long endTime) {
        MessageQueue queue = getMainQueue();
        JSONArray result = new JSONArray();

        if (queue == null) return result;

        try {
            // Holds the queue's own lock during the walk, so code that locks on the queue cannot
            // change the list while it is being read.
            synchronized (queue) {
                Message first = firstMessage(queue);
                if (first == null) {
                    return result;
                }
                // count and index rise together; index is 1-based. With max 3 and five queued
                // messages, the array gets indexes 1, 2 and 3, and a max of 0 or less gives an
                // empty array.
                int count = 0;
                int index = 0;
                for (Message msg = first; msg != null && count < max; msg = nextMessage(msg)) {
                    count++;
                    index++;

                    JSONObject jo = messageToJson(msg, endTime);

                    try {
                        jo.put(Strings.decode("",""), index);
                    } catch (JSONException e) {
                    }

                    result.put(jo);
                }
            }
        } catch (Throwable e) {
            // Any failure is reported, and the messages collected before it are still returned.
            ErrorReporter.getInstance().reportError(Strings.decode("",""), e);
        }

        return result;
    }

    private static JSONObject messageToJson(Message msg, long endTime) {
        JSONObject jo = new JSONObject();
        if (msg == null) return jo;
        try {
            // When is stored relative to endTime, so endTime must use the same uptime clock as
            // Message.getWhen. A message due at 5200 with endTime 5000 gives 200; a negative value
            // means the message is overdue.
            jo.put(Strings.decode("",""), msg.getWhen() - endTime);
            if (msg.getCallback() != null) {
                // Callback and target are stored as their string forms, not as the objects
                // themselves.
                jo.put(Strings.decode("",""), String.valueOf(msg.getCallback()));
            }
            jo.put(Strings.decode("",""), msg.what);
            if (msg.getTarget() != null) {
                jo.put(Strings.decode("",""), String.valueOf(msg.getTarget()));
            } else {
                jo.put(Strings.decode("",""), msg.arg1);
            }
            jo.put(Strings.decode("",""), msg.arg1);
            jo.put(Strings.decode("",""), msg.arg2);
            if (msg.obj != null) {
                jo.put(Strings.decode("",""), msg.obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }
}
