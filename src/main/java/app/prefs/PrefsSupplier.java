/*
 * Opens the SharedPreferences shared by all PrefValue instances in private mode (0), using the
 * application context held by RuntimeContext instead of the one LongPref's supplier reads.
 */
package app.prefs;

import android.content.Context;

import app.runtime.RuntimeContext;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import strings.StringDecoder;

public final class PrefsSupplier extends Lambda implements Function0 {
    public static final PrefsSupplier instance = new PrefsSupplier();

    public PrefsSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Context context = RuntimeContext.application;
        if (context != null) {
            return context.getSharedPreferences(StringDecoder.decode("", ""), 0);
        }
        // Throws an uninitialized-property exception when that context was never set; the throw
        // null that follows is never reached.
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
        throw null;
    }
}
