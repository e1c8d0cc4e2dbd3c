/*
 * Runnable that either forwards a stored object and time to g_2.a_2.e or records an app pause for
 * session tracking, chosen by n, which each constructor fixes. The pause path updates shared
 * static session state in AppEventsLifecycle and may schedule a delayed session stop on its
 * single-thread executor. It then logs the time since the last resume and saves the session.
 */
package com.applovin.exoplayer2.b;

import android.content.Context;
import android.os.Bundle;

import app.lifecycle.AppEventsLifecycle;
import lifecycle.SessionConstants;
import lifecycle.SessionLogger;
import lifecycle.SessionState;
import sdk.AutoLogSettings;
import sdk.SdkConfig;
import strings.StringDecoder;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class a0_2 implements Runnable {
    /**
     * Set to 0 by the (g_2.a_2, long) constructor and to 1 by the (long, String) one; run treats
     * any value other than 0 as the pause path.
     */
    public final int n;
    public final long t;
    public final Object u;

    @Override
    public final void run() {
        switch (n) {
            case 0:
                g_2.a_2.e((g_2.a_2) this.u, this.t);
                return;
            default:
                long currentTimestamp = this.t;
                String sessionInfo = (String) this.u;
                AppEventsLifecycle timer = AppEventsLifecycle.INSTANCE;
                // A session starting at this timestamp is created when none exists, so the later
                // time update and save have a target.
                if (AppEventsLifecycle.currentSession == null) {
                    AppEventsLifecycle.currentSession = new SessionState(currentTimestamp, null);
                }

                SessionState session = AppEventsLifecycle.currentSession;
                if (session != null) {
                    session.lastEventTime = currentTimestamp;
                }

                // Schedule the session stop only when no activity is resumed.
                if (AppEventsLifecycle.resumedCount.get() <= 0) {
                    com.applovin.impl.adview.activity.a.g_2 stopTask = new com.applovin.impl.adview.activity.a.g_2(currentTimestamp, sessionInfo);
                    Object timerLock = AppEventsLifecycle.lock;
                    synchronized (timerLock) {
                        ScheduledExecutorService executor = AppEventsLifecycle.singleThreadExecutor;
                        com.facebook.internal.q_2 facebookUtils = com.facebook.internal.q_2.a;
                        // The stop delay in seconds comes from the settings object returned for
                        // the app id: 60 when none is returned, otherwise its field b. Scheduling
                        // and storing the future both happen under the shared lock, so two pauses
                        // cannot interleave between them.
                        com.facebook.internal.p_2 appSettings = com.facebook.internal.q_2.b(SdkConfig.getAppId());
                        int delay;
                        if (appSettings == null) {
                            int defaultTimeout = SessionConstants.DEFAULT_TIMEOUT;
                            delay = 60;
                        } else {
                            delay = appSettings.b;
                        }
                        AppEventsLifecycle.delayedStopFuture = executor.schedule(stopTask, delay, TimeUnit.SECONDS);
                    }
                }

                long suspendTime = AppEventsLifecycle.lastResumeTime;
                // Seconds since the last resume, truncated by integer division: a lastResumeTime
                // of 10000 and a current time of 25500 give 15. With no recorded resume (0 or
                // less) the length is 0, which skips logging.
                long sessionLength = suspendTime > 0L ? (currentTimestamp - suspendTime) / 1000 : 0L;

                SessionLogger appEvents = SessionLogger.INSTANCE;
                Context context = SdkConfig.getApplicationContext();

                com.facebook.internal.p_2 settings = com.facebook.internal.q_2.f(SdkConfig.getAppId(), false);
                // An event is logged only when settings are returned with flag e set, the length
                // is positive and auto logging is enabled; its value is the length and its single
                // parameter is sessionInfo.
                if (settings != null && settings.e && sessionLength > 0L) {
                    com.facebook.appevents.k logger = new com.facebook.appevents.k(context, null);
                    StringDecoder.decode("", "");
                    Bundle params = new Bundle(1);
                    params.putCharSequence(StringDecoder.decode("", ""), sessionInfo);
                    String eventName = StringDecoder.decode("", "");
                    double value = sessionLength;
                    if (AutoLogSettings.isEnabled()) {
                        logger.e(eventName, value, params);
                    }
                }

                SessionState session1 = AppEventsLifecycle.currentSession;
                if (session1 != null) {
                    // The session is saved whenever one exists, whether or not a stop was
                    // scheduled or an event logged.
                    session1.save();
                }
        }
    }

    public a0_2(long t, String u) {
        this.n = 1;
        this.t = t;
        this.u = u;
    }


    public a0_2(g_2.a_2 u, long t) {
        this.n = 0;
        this.u = u;
        this.t = t;
    }
}
