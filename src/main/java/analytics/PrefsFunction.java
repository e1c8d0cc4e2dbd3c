package analytics;

import app.event.manager.FcmTokenManager;

import hg.p_2;

import ig.j;

import strings.StringDecoder;

import xf.z_2;

public final class PrefsFunction extends j implements p_2 {
    public PrefsFunction(AnalyticsManager analyticsManager) {
        super(2, analyticsManager, AnalyticsManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean z = (Boolean) obj;
        String str = (String) obj2;
        FcmTokenManager.instance.uploadToken(str, z);
        return z_2.a;
    }
}
