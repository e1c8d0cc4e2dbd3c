/*
 * Carries one event's action, source, type, payload and ids as public fields, and builds a
 * one-entry JSON string from an event type.
 */
package com.anythink.core.common.model;

import org.json.JSONObject;
import strings.StringDecoder;

public final class EventMessage {
    public static final int CODE_BASE = 1000;
    public static final int CODE_EXTRA = 1001;

    public static String businessTypeKey = "business_type";

    public String action;
    public String source;
    public int eventType;
    public String payload;
    public String traceId;
    public String sessionKey;
    public long timestamp;

    /**
     * For type 3 this returns an object mapping businessTypeKey to 3; any Throwable from put is
     * printed and swallowed, and the object's current text is returned.
     */
    public static String buildTypeJson(int type) {
        JSONObject o = new JSONObject();
        try {
            o.put(businessTypeKey, type);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return o.toString();
    }

    static {
        // Runs after the field initializer, so this value replaces the literal before
        // buildTypeJson can run.
        businessTypeKey = StringDecoder.decode("", "");
    }

    /**
     * Joins action, source, eventType and payload with no separator, and null fields appear as the
     * text null.
     */
    public final String describe() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.action).append("").append("");
        builder.append(this.source).append("").append("");
        builder.append(this.eventType).append("").append("");
        return builder.append(this.payload).toString();
    }

}
