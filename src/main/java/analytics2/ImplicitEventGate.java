/*
 * Decides whether implicit event handling counts as restricted. isRestricted returns true only
 * when neither the limit-event-and-data-usage setting nor data processing restriction is on and
 * the remote service reports itself available. It returns false when CrashShieldHandler marks the
 * class as crashing or when any throwable is caught.
 */
package analytics2;

import androidx.annotation.RestrictTo;

import com.facebook.FacebookSdk;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import app.util3.CoroutineDebug;

import java.util.Set;

import strings.Strings;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ImplicitEventGate {
    public static final ImplicitEventGate INSTANCE = new ImplicitEventGate();

    /**
     * Built once at class load from three decoded strings.
     */
    public static final Set<String> sensitiveKeys =
            CoroutineDebug.setOf(new String[]{Strings.decode("", ""), Strings.decode("", ""),
                    Strings.decode("", "")});

    public static final boolean isRestricted() {
        if (CrashShieldHandler.isObjectCrashing(ImplicitEventGate.class)) {
            return false;
        }
        boolean restricted = false;
        try {
            boolean isEnabled = FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext())
                    || Utility.isDataProcessingRestricted();
            // If either restriction is on, the service is never queried and the result stays
            // false.
            if (!isEnabled) {
                boolean available;
                // The remote service resolves its availability once and caches it in a private field
                available = RemoteServiceWrapper.isServiceAvailable();
                if (available) {
                    restricted = true;
                }
            }

            return restricted;
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, ImplicitEventGate.class);
            return false;
        }
    }
}
