package app.crashreport;

import android.content.Context;

import androidx.annotation.RestrictTo;

import sdk.SdkEnvironment;
import sdk.SdkSettings;

import com.facebook.internal.m_2;


import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@RestrictTo({ RestrictTo.Scope.LIBRARY_GROUP })
public final class CrashReporter {
    public static boolean enabled;
    
    public static final void analyze(final Throwable t) {
        if (CrashReporter.enabled && t != null) {
            final HashSet set = new HashSet();
            final StackTraceElement[] stackTrace = t.getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace, StringDecoder.decode("", ""));
            for (final StackTraceElement element : stackTrace) {
                final m_2 featureManager = m_2.a;
                final String className = element.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
                HashMap mapping;
                synchronized (m_2.a) {
                    mapping = m_2.c;
                    // fill the class-name prefixes on first use
                    if (mapping.isEmpty()) {
                        mapping.put(m_2.b_2.A, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.x, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.y, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.O, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.P, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.B, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.C, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.z, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.D, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.F, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.G, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.I, new String[] { StringDecoder.decode("", "") });
                        mapping.put(m_2.b_2.Q, new String[] { StringDecoder.decode("", "") });
                    }
                }
                final Iterator iterator = mapping.entrySet().iterator();
                // first feature with a prefix matching the class name, else m_2.b_2.u
                m_2.b_2 feature = m_2.b_2.u;
                search:
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry) iterator.next();
                    for (final String prefix : (String[]) entry.getValue()) {
                        if (StringsKt.startsWith(className, prefix, false)) {
                            feature = (m_2.b_2) entry.getKey();
                            break search;
                        }
                    }
                }
                if (feature == m_2.b_2.u) {
                    continue;
                }
                final m_2 manager = m_2.a;
                Intrinsics.checkNotNullParameter(feature, StringDecoder.decode("", ""));
                SdkEnvironment.getContext().getSharedPreferences(m_2.b, Context.MODE_PRIVATE).edit().putString(Intrinsics.stringPlus(feature, StringDecoder.decode("", "")), SdkEnvironment.getVersion()).apply();
                set.add(feature.toString());
            }
            if (SdkSettings.isAutoLogEnabled()) {
                if (!set.isEmpty()) {
                    final JSONArray jsonArray = new JSONArray(set);
                    StringDecoder.decode("", "");
                    new EventLogger(jsonArray).save();
                }
            }
        }
    }
}
