package com.applovin.exoplayer2.a;

import androidx.activity.ComponentActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.consent.CmpHandler;
import app.consent.ConsentDismissListener;
import app.consent.ConsentTimeoutLogger;
import app.event.Analytics;
import strings.Strings;

// Callback holding three captured values. Firebase Remote Config's own case (the activate continuation)
// is built by its jar, so only the app's consent case is here.
public final class q_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Object a;
    public final Object b;
    public final Object c;

    public q_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    // The consent information is up to date: the consent form shows where it is required, and the
    // request goes on once it is dismissed (or at once when none is needed).
    @Override
    public final void onConsentInfoUpdateSuccess() {
        CmpHandler cmpHandler = (CmpHandler) this.a;
        ComponentActivity activity = (ComponentActivity) this.b;
        ConsentTimeoutLogger onDone = (ConsentTimeoutLogger) this.c;
        Analytics.send(CmpHandler.newEvent(Strings.decode("", "")));
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentDismissListener(cmpHandler, onDone));
    }
}
