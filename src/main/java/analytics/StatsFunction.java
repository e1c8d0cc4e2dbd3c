/*
 * Kotlin function reference of arity 5 bound to AnalyticsManager. invoke casts its five arguments
 * and passes them unchanged to EventManager.logEvent. Unlike AnalyticsManager.logEvent$default, it
 * substitutes no defaults, so a null event type or map reaches logEvent as is.
 */
package analytics;

import java.util.LinkedHashMap;

import tracking.EventType;

import app.event.manager.EventManager;


import kotlin.jvm.internal.FunctionReferenceImpl;

import strings.EventParams;

import strings.StringDecoder;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;


public final class StatsFunction extends FunctionReferenceImpl implements Function5 {
    public StatsFunction(AnalyticsManager analyticsManager) {
        super(5, analyticsManager, AnalyticsManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // Arguments are used positionally, so a caller that swaps params and extras gets no error,
        // just swapped maps. A non-matching type throws ClassCastException.
        String name = (String) obj;
        EventType eventType = (EventType) obj2;
        LinkedHashMap params = (LinkedHashMap) obj3;
        LinkedHashMap extras = (LinkedHashMap) obj4;
        EventParams eventParams = (EventParams) obj5;
        EventManager.instance.logEvent(name, eventType, params, extras, eventParams);
        return Unit.INSTANCE;
    }
}
