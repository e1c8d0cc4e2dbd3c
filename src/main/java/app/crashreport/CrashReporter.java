/*
 * Turns a crash into feature switches. The class name of each stack frame is mapped to an SDK
 * feature, and every matched feature is disabled. When automatic app-event logging is on, the
 * names of those features are saved as an instrument report. Nothing happens unless the static
 * enabled flag is true and the throwable is non-null.
 */
package app.crashreport;

import androidx.annotation.RestrictTo;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentData;


import java.util.HashSet;

import org.json.JSONArray;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

@RestrictTo({ RestrictTo.Scope.LIBRARY_GROUP })
public final class CrashReporter {
    // Gate for analyze: it is false by default, so it must be set before crashes are examined.
    public static boolean enabled;
    
    public static final void analyze(final Throwable t) {
        if (CrashReporter.enabled && t != null) {
            // A set records a feature hit by several frames only once; for example, three frames
            // in one feature give one entry.
            final HashSet set = new HashSet();
            final StackTraceElement[] stackTrace = t.getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace, StringDecoder.decode("", ""));
            for (final StackTraceElement element : stackTrace) {
                final String className = element.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, StringDecoder.decode("", ""));
                // FeatureManager keeps its class-name prefixes and its store private: getFeature finds the first
                // feature whose prefix the class name starts with, disableFeature stores it as disabled for this version
                final FeatureManager.Feature feature = FeatureManager.getFeature(className);
                if (feature == FeatureManager.Feature.Unknown) {
                    continue;
                }
                FeatureManager.disableFeature(feature);
                set.add(feature.toString());
            }
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                // An empty set means no frame belonged to a known feature, so no report is
                // written.
                if (!set.isEmpty()) {
                    final JSONArray jsonArray = new JSONArray(set);
                    StringDecoder.decode("", "");
                    InstrumentData.Builder.build(jsonArray).save();
                }
            }
        }
    }
}
