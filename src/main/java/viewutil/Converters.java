package viewutil;

import ad.appopen.AdRequestThrottle;

// The screens post their messages as string resource ids; this gives the text to show.
public final class Converters {
    public static String toMessage(Integer messageId) {
        return AdRequestThrottle.application.getString(messageId);
    }
}
