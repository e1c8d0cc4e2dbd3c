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
    public final Object invoke(Object name, Object eventType, Object params, Object extras, Object eventParams) {
        EventManager.instance.logEvent((String) name, (EventType) eventType, (LinkedHashMap) params, (LinkedHashMap) extras, (EventParams) eventParams);
        return Unit.INSTANCE;
    }
}
