/*
 * When invoked, this no-argument function object clears a consent flag through AppHelper and stops
 * there if UrlUtils.config is null. Otherwise it reads a long from MmkvStore and checks how far
 * the current time is from it against a two-hour window. Inside the window it only calls
 * PopConfigManager.refresh(false). Outside it, a network request is sent whose ConfigFetchCallback
 * passes the answer back to that same manager.
 */
package app.tasks;

import android.app.Application;

import app.util2.AppHelper;
import strings.StringDecoder;

import ads.interstitial.ConfigFetchCallback;
import ads.interstitial.PopConfigManager;

import network.RequestSender;

import app.consent.AppUtils;
import app.consent.MmkvStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

public final class ScheduledRefreshTask extends Lambda implements Function0 {

    /**
     * Shared instance; invoke keeps no per-object state, so one object can be invoked any number
     * of times.
     */
    public static final ScheduledRefreshTask instance = new ScheduledRefreshTask();

    public ScheduledRefreshTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Application application = AppHelper.application;
        AppHelper.setConsent(false);
        if (UrlUtils.config != null) {
            PopConfigManager popConfigManager = PopConfigManager.INSTANCE;
            popConfigManager.getClass();
            String key = StringDecoder.k("", "");
            // The read defaults to 0 when the key is absent, so on a first run the elapsed time
            // equals the whole epoch time and the network branch is taken.
            long longValue = (Long) MmkvStore.get(0L, key);
            long currentTimeMillis = System.currentTimeMillis();
            // Two hours is 7,200,000 ms; a value stored 90 minutes ago gives an elapsed 5,400,000,
            // below the limit, so only the local refresh runs.
            long millis = TimeUnit.HOURS.toMillis(2L);
            int flag = AppUtils.STABLE;
            // Refetch only when the last fetch is at least two hours old
            if (((currentTimeMillis - longValue) >= millis ? 1 : 0) == 0) {
                StringDecoder.k("", "");
                popConfigManager.refresh(false);
            } else {
                // The callback is built around popConfigManager, so a fetched answer updates the
                // same singleton that the local branch refreshes.
                String url = StringDecoder.k("", "") + StringDecoder.requestSuffix;
                RequestSender.Holder.INSTANCE.send(url, null, new ConfigFetchCallback(popConfigManager));
            }
        }
        return Unit.INSTANCE;
    }
}
