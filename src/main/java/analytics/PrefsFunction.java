/*
 * Kotlin function reference of arity 2 bound to AnalyticsManager. invoke casts its arguments to a
 * Boolean and a String and calls FcmTokenManager.uploadToken(token, save), returning Unit.
 */
package analytics;

import app.event.manager.FcmTokenManager;


import kotlin.jvm.internal.FunctionReferenceImpl;

import strings.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class PrefsFunction extends FunctionReferenceImpl implements Function2 {
    public PrefsFunction(AnalyticsManager analyticsManager) {
        super(2, analyticsManager, AnalyticsManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null first argument throws NullPointerException on unboxing; arguments of the wrong
        // type throw ClassCastException.
        boolean save = (Boolean) obj;
        String token = (String) obj2;
        FcmTokenManager.instance.uploadToken(token, save);
        return Unit.INSTANCE;
    }
}
