// Stand-in for the crash SDK's event row: an event's id and time, as the event table stores them.
package com.ralnevan.insight.database.event;

public class EventFactory {
    public String eventId;
    public long timestamp;

    public EventFactory(String eventId, long timestamp) {
        this.eventId = eventId;
        this.timestamp = timestamp;
    }

    public static EventFactory create(String eventId) {
        return new EventFactory(eventId, System.currentTimeMillis());
    }
}
