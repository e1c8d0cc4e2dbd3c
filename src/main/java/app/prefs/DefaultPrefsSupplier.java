/*
 * Supplies the SharedPreferences that LongPref opens lazily, in private mode (0), from the
 * application context held by AppHelper; the one shared instance is what LazyKt.lazy receives.
 */
package app.prefs;

import android.content.Context;

import app.util2.AppHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultPrefsSupplier extends Lambda implements Function0 {
    public static final DefaultPrefsSupplier instance = new DefaultPrefsSupplier();

    public DefaultPrefsSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Context context = AppHelper.application;
        if (context != null) {
            return context.getSharedPreferences(StringDecoder.decode("", ""), 0);
        }
        // When that context was never set, this throws an uninitialized-property exception, so the
        // throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
        throw null;
    }
}
