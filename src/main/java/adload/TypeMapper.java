/*
 * Classifies an EventParams into an EventParams.Kind by comparing its name against a fixed set of
 * names.
 */
package adload;

import strings.EventParams;
import strings.StringDecoder;

public final class TypeMapper {
    // Maps the request name to its kind; names that match nothing map to OTHER.
    public static final EventParams.Kind resolveType(EventParams eventParams) {
        // AdItem and AdValue never return null from getName, so the hashCode call below gets no
        // null from them.
        String name = eventParams.getName();
        // The hash only narrows the candidates; equals confirms the match. A name that shares a
        // hash with a known name but differs from it still ends as OTHER.
        switch (name.hashCode()) {
            case 3116:
                // This case and the 92923189 case both yield ALPHA. Their failed matches break out
                // of the switch to the final OTHER.
                if (name.equals(StringDecoder.decode("", ""))) {
                    return EventParams.Kind.ALPHA;
                }
                break;
            case 3370:
                return name.equals(StringDecoder.decode("", "")) ? EventParams.Kind.BETA : EventParams.Kind.OTHER;
            case 3575:
                return name.equals(StringDecoder.decode("", "")) ? EventParams.Kind.DELTA : EventParams.Kind.OTHER;
            case 3708:
                return name.equals(StringDecoder.decode("", "")) ? EventParams.Kind.GAMMA : EventParams.Kind.OTHER;
            case 115056:
                return name.equals(StringDecoder.decode("", "")) ? EventParams.Kind.EPSILON : EventParams.Kind.OTHER;
            case 92923189:
                if (name.equals(StringDecoder.decode("", ""))) {
                    return EventParams.Kind.ALPHA;
                }
                break;
        }
        return EventParams.Kind.OTHER;
    }
}
