/*
 * Mutable event record: name is fixed at construction, level defaults to DEFAULT, and the put
 * methods fill params, creating it on first use. Nothing here sets extras.
 */
package app.event;

import java.util.LinkedHashMap;

import strings.StringDecoder;
import tracking.EventType;

public final class Event {

    public final String name;

    public EventType level = EventType.DEFAULT;

    public LinkedHashMap<String, Object> params;

    public LinkedHashMap<String, Object> extras;

    public Event(String name) {
        super();
        this.name = name;
    }

    public final void putParam(String name, String value) {
        if (this.params == null)
            this.params = new LinkedHashMap<>();
        this.params.put(name, value);
    }

    /**
     * Null input is ignored and leaves params untouched, so params stays null if no other put runs
     * first.
     */
    public final void putValue(AdPlacement adp) {
        if (adp == null) return;
        if (this.params == null) this.params = new LinkedHashMap<>();
        this.params.put(StringDecoder.decode("", ""), adp.label);
    }

    public final void putCategory(Category category) {
        if (category == null) return;
        if (this.params == null) this.params = new LinkedHashMap<>();
        // The decoded key is fixed, so a second putCategory call overwrites the earlier label.
        this.params.put(StringDecoder.decode("", ""), category.label);
    }
}
