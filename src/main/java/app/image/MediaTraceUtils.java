/*
 * Static wrappers that read a MediaFormat integer with a default of 0 and start an asynchronous
 * trace section keyed by name and cookie.
 */
package app.image;

import android.media.MediaFormat;
import android.os.Trace;

public final class MediaTraceUtils {
    public static int getFormatInt(MediaFormat mediaFormat, String name) {
        return mediaFormat.getInteger(name, 0);
    }

    public static void beginAsyncTrace(int cookie, String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }
}
