// Stand-in for the ad SDK's event-log core (not published): one event as the stores, queues and reporter handle it (JsonRecord is the
// copy's implementation). The copies read some of its values under other names; the defaults map those names.
package com.bytedance.sdk.component.ipc.provider.data;

import com.bytedance.sdk.component.ipc.provider.data.record.DataLoader;

import org.json.JSONObject;

public interface Request {
    DataLoader getLoader();

    byte getMode();

    String toJson();

    JSONObject getData();

    void setData(JSONObject data);

    void setMessage(String message);

    void setStatus(byte status);

    void setUpdatedAt(long time);

    void setKey(String key);

    void setPriority(byte priority);

    void setCreatedAt(long createdAt);

    void setCount(int count);

    String getKey();

    void setDuration(long duration);

    byte getStatus();

    byte getPriority();

    long getCreatedAt();

    long getUpdatedAt();

    int getCount();

    /** The event's kind: its status byte. */
    default byte getType() {
        return getStatus();
    }

    /** The event's format: its mode byte. */
    default byte getFormat() {
        return getMode();
    }

    /** When the event was queued: its last update. */
    default long getQueuedAt() {
        return getUpdatedAt();
    }

    /** The same as getType(). */
    default byte getEventType() {
        return getStatus();
    }

    /** The event's id: its key. */
    default String getEventId() {
        return getKey();
    }

    /** The same as getData(). */
    default JSONObject getEventJson() {
        return getData();
    }

    default void setDispatchedAt(long time) {
        setDuration(time - getCreatedAt());
    }

    /** The event's level: its priority byte. */
    default byte getLevel() {
        return getPriority();
    }

    /** Stamps when the event was stored: its last update. */
    default void setTimestamp(long time) {
        setUpdatedAt(time);
    }

    /** The event's category (0: ad events sent as a list, others as JSON): its status byte, as the uploader reads it. */
    default byte getCategory() {
        return getStatus();
    }

    /** The event's urgency (1: sent at once): its priority byte. */
    default byte getKind() {
        return getPriority();
    }

    /** The same as getFormat(). */
    default byte getSubtype() {
        return getMode();
    }

    /** The uploader group the event goes to; 0: the default uploader. */
    default int getGroupId() {
        return 0;
    }

    /** The same as getData(). */
    default JSONObject getPayload() {
        return getData();
    }
}
