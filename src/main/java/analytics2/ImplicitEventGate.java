package analytics2;

import android.content.Context;

import androidx.annotation.RestrictTo;

import sdk.SdkConfig;

import com.facebook.internal.g0_2;

import coroutines.CoroutineDebug;

import java.util.Set;

import safety.SafeInvoker;

import strings.Strings;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ImplicitEventGate {
    public static final ImplicitEventGate INSTANCE = new ImplicitEventGate();

    public static final Set<String> sensitiveKeys =
            CoroutineDebug.setOf(new String[]{Strings.decode("", ""), Strings.decode("", ""),
                    Strings.decode("", "")});

    public static final boolean isRestricted() {
        if (SafeInvoker.isFailing(ImplicitEventGate.class)) {
            return false;
        }
        boolean restricted = false;
        try {
            boolean isEnabled = SdkConfig.isDisabled(SdkConfig.getContext())
                    || g0_2.z();
            if (!isEnabled) {
                boolean available;
                if (!SafeInvoker.isFailing(EventLogger.class)) {
                    try {
                        // Resolve once and cache the result on the logger
                        if (EventLogger.available == null) {
                            Context context = SdkConfig.getContext();
                            EventLogger.available = EventLogger.INSTANCE.lookup(context) != null;
                        }
                        Boolean cached = EventLogger.available;
                        available = cached != null ? cached : false;
                    } catch (Throwable th) {
                        SafeInvoker.onFailure(EventLogger.class, th);
                        available = false;
                    }
                } else {
                    available = false;
                }
                if (available) {
                    restricted = true;
                }
            }

            return restricted;
        } catch (Throwable th) {
            SafeInvoker.onFailure(ImplicitEventGate.class, th);
            return false;
        }
    }
}
