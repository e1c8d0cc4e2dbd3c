package analytics;

import java.util.LinkedHashMap;

import types.EventType;

import app.event.manager.EventManager;

import hg.s_2;

import ig.j;

import strings.EventParams;

import strings.StringDecoder;

import xf.z_2;

public final class StatsFunction extends j implements s_2 {
    public StatsFunction(AnalyticsManager analyticsManager) {
        super(5, analyticsManager, AnalyticsManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        String name = (String) obj;
        EventType eventType = (EventType) obj2;
        LinkedHashMap linkedHashMap = (LinkedHashMap) obj3;
        LinkedHashMap linkedHashMap2 = (LinkedHashMap) obj4;
        EventParams eventParams = (EventParams) obj5;
        EventManager.instance.logEvent(name, eventType, linkedHashMap, linkedHashMap2, eventParams);
        return z_2.a;
    }
}
