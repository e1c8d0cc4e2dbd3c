/*
 * Turns a string key plus a selector integer into one analytics event and hands it to the shared
 * AnalyticsManager instance. logEvent first resolves the key to a branch index from 0 to 25, then
 * picks one of three event names from i. It either builds an Event with a category and a placement
 * label and passes it to send, or calls sendWithValue with an optional placement. Every path ends
 * in AnalyticsManager.logEvent$default with the same trailing 16. The only shared state is the
 * static instance, which must exist before logEvent can reach the private sendWithValue.
 */
package app.event;

import java.util.LinkedHashMap;

import analytics.AnalyticsManager;
import strings.StringDecoder;
import tracking.EventType;

public final class Analytics {

    /**
     * Created once in the static initializer; it holds no fields, so logEvent uses it only as a
     * receiver for the private sendWithValue.
     */
    public static final Analytics instance;

    static {
        // The decoded result is discarded; this call runs once during class initialization, before
        // instance is assigned.
        StringDecoder.decode("", "");
        instance = new Analytics();
    }

    /**
     * Unknown keys log nothing. A null s throws NullPointerException from hashCode. For a given
     * key, i chooses among three names: 0, 1, and any other value including negatives. Whether
     * placementName is used depends on the branch.
     */
    public static void logEvent(int i, String s, String placementName) {
        // Resolve the event key to its branch index
        int index;
        // Two-stage match: the hash narrows the key to one candidate and equals confirms it,
        // because different strings can share a hash. A hash hit with the wrong text gives -1. For
        // example, a key hashing to 3127582 that equals the decoded constant gives 18, which runs
        // the 17 to 24 group.
        switch (s.hashCode()) {
            case -1745338473:
                index = s.equals(StringDecoder.decode("", "")) ? 9 : -1;
                break;
            case -1655625770:
                index = s.equals(StringDecoder.decode("", "")) ? 19 : -1;
                break;
            case -1241501919:
                index = s.equals(StringDecoder.decode("", "")) ? 8 : -1;
                break;
            case -1104330313:
                index = s.equals(StringDecoder.decode("", "")) ? 3 : -1;
                break;
            case -963206213:
                index = s.equals(StringDecoder.decode("", "")) ? 22 : -1;
                break;
            case -739238260:
                index = s.equals(StringDecoder.decode("", "")) ? 16 : -1;
                break;
            case -575959397:
                index = s.equals(StringDecoder.decode("", "")) ? 0 : -1;
                break;
            case -485860299:
                index = s.equals(StringDecoder.decode("", "")) ? 17 : -1;
                break;
            case -337789815:
                index = s.equals(StringDecoder.decode("", "")) ? 21 : -1;
                break;
            case -216479945:
                index = s.equals(StringDecoder.decode("", "")) ? 25 : -1;
                break;
            case -38068258:
                index = s.equals(StringDecoder.decode("", "")) ? 1 : -1;
                break;
            case 3127582:
                index = s.equals(StringDecoder.decode("", "")) ? 18 : -1;
                break;
            case 60117516:
                index = s.equals(StringDecoder.decode("", "")) ? 20 : -1;
                break;
            case 93622937:
                index = s.equals(StringDecoder.decode("", "")) ? 10 : -1;
                break;
            case 98712316:
                index = s.equals(StringDecoder.decode("", "")) ? 4 : -1;
                break;
            case 284330983:
                index = s.equals(StringDecoder.decode("", "")) ? 13 : -1;
                break;
            case 431766052:
                index = s.equals(StringDecoder.decode("", "")) ? 5 : -1;
                break;
            case 818345589:
                index = s.equals(StringDecoder.decode("", "")) ? 12 : -1;
                break;
            case 989903364:
                index = s.equals(StringDecoder.decode("", "")) ? 11 : -1;
                break;
            case 1259087953:
                index = s.equals(StringDecoder.decode("", "")) ? 14 : -1;
                break;
            case 1533131482:
                index = s.equals(StringDecoder.decode("", "")) ? 23 : -1;
                break;
            case 1673327924:
                index = s.equals(StringDecoder.decode("", "")) ? 2 : -1;
                break;
            case 1778207516:
                index = s.equals(StringDecoder.decode("", "")) ? 6 : -1;
                break;
            case 1778207658:
                index = s.equals(StringDecoder.decode("", "")) ? 24 : -1;
                break;
            case 1928383408:
                index = s.equals(StringDecoder.decode("", "")) ? 15 : -1;
                break;
            case 1971934181:
                index = s.equals(StringDecoder.decode("", "")) ? 7 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 0 to 3 build an Event object. Index 4 always sends STANDARD. Indices 5, 11 to
        // 14, 16, 17 to 24 and 25 send the parsed placement. Indices 6 to 10 and 15 send no
        // parameter at all.
        switch (index) {
            case 0:
            case 1: {
                final String eventName;
                // Any i other than 0 or 1 takes the third name, so out-of-range selectors still
                // log an event.
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                var event = new Event(eventName);
                // putCategory creates the params map here, so params is never null when send runs
                // for this branch.
                event.putCategory(Category.PRIMARY);
                // valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for null. Catching Exception keeps FALLBACK in both cases,
                // so this group always carries a placement label, unlike the parsePriority
                // branches.
                AdPlacement value = AdPlacement.FALLBACK;
                try {
                    value = AdPlacement.valueOf(placementName);
                } catch (Exception e) {
                    // unknown value: keep the fallback
                }
                event.putValue(value);
                // Both putCategory and putValue added entries, and extras was never set, so send
                // takes its params-only path.
                send(event);
            }
            break;
            case 2:
            case 3: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                var event = new Event(eventName);
                // Same flow as keys 0 and 1, except the category entry is SECONDARY.
                event.putCategory(Category.SECONDARY);
                AdPlacement value = AdPlacement.FALLBACK;
                try {
                    value = AdPlacement.valueOf(placementName);
                } catch (Exception e) {
                    // unknown value: keep the fallback
                }
                event.putValue(value);
                send(event);
            }
            break;
            case 4: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                // placementName is ignored here; the placement parameter is always the STANDARD
                // label.
                instance.sendWithValue(eventName, EventType.DEFAULT, AdPlacement.STANDARD);
            }
            break;
            case 5: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                // An unparseable or null placementName makes parsePriority return null, so the
                // event is logged with no parameters rather than with a fallback.
                instance.sendWithValue(eventName, EventType.DEFAULT, parsePriority(placementName));
            }
            break;
            case 6: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                // A null placement makes sendWithValue pass null params; placementName is unused
                // in this branch and in branches 7 to 10 and 15.
                instance.sendWithValue(eventName, EventType.DEFAULT, null);
            }
            break;
            case 7: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                instance.sendWithValue(eventName, EventType.DEFAULT, null);
            }
            break;
            case 8: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                instance.sendWithValue(eventName, EventType.DEFAULT, null);
            }
            break;
            case 9: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                instance.sendWithValue(eventName, EventType.DEFAULT, null);
            }
            break;
            case 10: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                instance.sendWithValue(eventName, EventType.DEFAULT, null);
            }
            break;
            case 11:
            case 12:
            case 13:
            // Keys 11 to 14 share this body, so they produce the same three possible names and
            // differ only through i and placementName.
            case 14: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                instance.sendWithValue(eventName, EventType.DEFAULT, parsePriority(placementName));
            }
            break;
            case 15: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                instance.sendWithValue(eventName, EventType.DEFAULT, null);
            }
            break;
            case 16: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                instance.sendWithValue(eventName, EventType.DEFAULT, parsePriority(placementName));
            }
            break;
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            // The eight keys 17 to 24 all run this one body, so the key itself does not change the
            // event name chosen.
            case 24: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                instance.sendWithValue(eventName, EventType.DEFAULT, parsePriority(placementName));
            }
            break;
            case 25: {
                final String eventName;
                if (i == 0) {
                    eventName = StringDecoder.decode("", "");
                } else if (i == 1) {
                    eventName = StringDecoder.decode("", "");
                } else {
                    eventName = StringDecoder.decode("", "");
                }
                // A separate branch with its own name lookups, using the same null-on-failure
                // placement parsing as the groups above.
                instance.sendWithValue(eventName, EventType.DEFAULT, parsePriority(placementName));
            }
            break;
            // Index -1 lands here, covering hash misses and hash collisions, and nothing is sent.
            default:
                break;
        }
    }

    /**
     * Matches the enum constant name exactly, including case. It returns null instead of throwing
     * for an unknown or null name, and callers treat that null as "no placement parameter".
     */
    public static AdPlacement parsePriority(String s) {
        try {
            return AdPlacement.valueOf(s);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The argument set depends on which maps are null. When params is null, extras is not
     * forwarded even if it was filled. The trailing 16 is the same on every path.
     */
    public static void send(Event event) {
        if (event.params == null) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event.name, event.level, null, null, null, 16);
        } else {
            if (event.extras == null) {
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event.name, event.level, event.params, null, null, 16);
            } else {
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event.name, event.level, event.params, event.extras, null, 16);
            }
        }
    }

    /**
     * Builds at most a one-entry map holding the placement's label under a decoded key; a null
     * placement sends null params instead of an empty map.
     */
    private void sendWithValue(String eventName, EventType level, AdPlacement adp) {
        LinkedHashMap<String, Object> param = null;
        if (adp != null) {
            param = new LinkedHashMap<>();
            // adp.label is stored, not the enum constant, so the manager receives the label as the
            // value.
            param.put(StringDecoder.decode("", ""), adp.label);
        }
        if (param == null) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, level, null, null, null, 16);
        } else {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, level, param, null, null, 16);
        }
    }
}
