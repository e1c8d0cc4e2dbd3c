/*
 * Runs a mediation waterfall for one ad unit. The constructor turns each network entry of the ad
 * response into a mediated ad request, and run either starts loading those requests in order or,
 * when there are none, reports a failure, possibly after a delay. Networks are tried one at a time
 * through NetworkLoadTask instances, each queued only after the previous attempt fails. Every
 * attempt appends a record to the shared networkResponses list, which the success path
 * (notifyAdLoaded) and the failure path (handleFailure) wrap into waterfall info on the ad or
 * error before calling the listener; run must set startTimeMillis before either path measures
 * total time.
 */
package com.applovin.impl.mediation.postback;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.mediation.MaxAdWaterfallInfoImpl;
import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.MaxMediatedNetworkInfoImpl;
import com.applovin.impl.mediation.MaxNetworkResponseInfoImpl;
import com.applovin.impl.mediation.b.a_2;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.l;
import com.applovin.impl.sdk.utils.t_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;
import com.applovin.sdk.AppLovinSdkUtils;

import app.util.AppUtils;
import app.util.LayoutHelper;
import strings.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaxWaterfallLoadTask
        extends com.applovin.impl.sdk.e.d_2
{
    /**
     * Static, so the debug alert appears at most once per process across all waterfall tasks;
     * compareAndSet in run lets only the first caller through.
     */
    private static final AtomicBoolean debugAlertShown = new AtomicBoolean();

    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final String waterfallId;
    private final JSONObject adResponse;
    /**
     * One request per network entry, kept in response array order; list index is the order the
     * waterfall tries networks.
     */
    private final List<a_2> networkRequests;
    /**
     * Grows as attempts finish, in attempt order; with a normal single callback per attempt, each
     * network ends with one record, whether loaded, failed or not attempted.
     */
    private final List<MaxNetworkResponseInfo> networkResponses;
    /**
     * Held weakly so the task does not keep the caller's context alive; when it is cleared or is
     * not an Activity, NetworkLoadTask falls back to sdk.Db().
     */
    private final WeakReference<Context> contextRef;
    private final com.applovin.impl.mediation.ads.a_2.a_3 listener;

    /**
     * Set when run starts; notifyAdLoaded and handleFailure both subtract it, so they report the
     * whole waterfall duration rather than one network's latency.
     */
    private long startTimeMillis;

    public MaxWaterfallLoadTask(final String adUnitId, final MaxAdFormat adFormat, final Map<String, Object> localExtraParameters, final JSONObject adResponse, final Context context, final n_2 sdk, final com.applovin.impl.mediation.ads.a_2.a_3 listener)
    {
        super(StringDecoder.decode("", ""), sdk, adUnitId);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.adResponse = adResponse;
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        // A missing key yields an empty id rather than null.
        waterfallId = JsonUtils.getString(adResponse, StringDecoder.decode("", ""), "");

        final JSONArray networks = AppUtils.getJsonArray(adResponse, StringDecoder.decode("", ""));
        networkRequests = new ArrayList<>(networks.length());
        for (int i = 0; i < networks.length(); i++)
        {
            // A non-object entry comes back as null and is still passed on with its index, so list
            // positions stay aligned with the response array.
            final JSONObject networkResponseObj = JsonUtils.getJSONObject(networks, i, null);
            networkRequests.add(a_2.a(i, localExtraParameters, networkResponseObj, adResponse, sdk));
        }

        // Sized for one record per network, which is what a full success or failure run produces.
        networkResponses = new ArrayList<>(networkRequests.size());
    }

    private void showDebugAlert()
    {
        final String title = StringDecoder.decode("", "");
        final String message = StringDecoder.decode("", "");
        // Called only on the UI thread, posted from run.
        t_2.a(title, message, sdk.Db());
    }

    @Override
    public void run()
    {

        startTimeMillis = SystemClock.elapsedRealtime();

        // The alert needs both the response flag set and sdk.Da() reporting not enabled.
        if (adResponse.optBoolean(StringDecoder.decode("", ""), false) && !sdk.Da().isEnabled())
        {
            if (debugAlertShown.compareAndSet(false, true))
            {
                AppLovinSdkUtils.runOnUiThread(() -> showDebugAlert());
            }
        }

        // A non-empty list starts the chain at index 0; an empty list goes straight to the failure
        // path.
        if (networkRequests.size() > 0)
        {
            if (x_2.FL())
            {
                x_2 logger2 = logger;
                String str = tag;
                StringBuilder sb2  = new StringBuilder();

                sb2.append(StringDecoder.decode("", ""));
                sb2.append(adFormat.getLabel());
                sb2.append(StringDecoder.decode("", ""));
                LayoutHelper.appendPair(sb2, adUnitId, "UamfrJ5T", "");
                sb2.append(networkRequests.size());
                sb2.append(StringDecoder.decode("", ""));

                logger2.f(str, sb2.toString());
            }
            // Only the first network is queued here; each later one is queued by the failure
            // callback of the attempt before it.
            final NetworkLoadTask networkLoadTask = new NetworkLoadTask(0, networkRequests);
            sdk.Cj().b(networkLoadTask);
        }
        else
        {
            if (x_2.FL())
            {
                logger.h(tag, StringDecoder.decode("", "") + adFormat.getLabel() + StringDecoder.decode("", "") + adUnitId);
            }

            // Reached only for an empty waterfall; the response is passed to t_2.a before the
            // error is built.
            t_2.a(adUnitId, adFormat, adResponse, sdk);

            final JSONObject settings = JsonUtils.getJSONObject(adResponse, StringDecoder.decode("", ""), new JSONObject());
            // Delay in seconds from the settings object; the default 0 means the failure is
            // reported at once.
            long fetchDelaySeconds = JsonUtils.getLong(settings, StringDecoder.decode("", ""), 0L);

            final MaxErrorImpl error;
            // When reportIfContainsCode returns true the error is -5603 with the ad unit id in its
            // message; otherwise it is 204, which handleFailure counts separately.
            if (com.applovin.impl.mediation.events.AdapterManager.reportIfContainsCode(adResponse, adUnitId, sdk))
            {
                final String errorString = android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(new StringBuilder().append(StringDecoder.decode("", "")), adUnitId, "", "");
                error = new MaxErrorImpl(-5603, errorString);

                final boolean isAppLovinError = t_2.b(n_2.getApplicationContext(), sdk);
                // Clears the delay only when both t_2.b and SETTING_372 are true, so the failure
                // is reported immediately.
                if (isAppLovinError && sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_372))
                {
                    fetchDelaySeconds = 0L;
                }
            }
            else
            {
                error = new MaxErrorImpl(204, StringDecoder.decode("", ""));
            }

            // Check if we should wait before returning ad load failure
            if (fetchDelaySeconds > 0)
            {
                final Runnable failureCallback = () -> onFailure(error);

                // For example, a setting of 5 seconds gives 5000 ms.
                final long delayMillis = TimeUnit.SECONDS.toMillis(fetchDelaySeconds);
                final boolean shouldRetryOnMainThread = JsonUtils.getBoolean(settings, StringDecoder.decode("", ""), Boolean.FALSE);

                // True routes the callback through f_2.a; false, the default, posts it to the UI
                // thread after the delay.
                if (shouldRetryOnMainThread)
                {
                    com.applovin.impl.sdk.utils.f_2.a(delayMillis, sdk, failureCallback);
                }
                else
                {
                    AppLovinSdkUtils.runOnUiThreadDelayed(failureCallback, delayMillis);
                }
            }
            else
            {
                handleFailure(error);
            }
        }
    }

    /**
     * Registers the ad with sdk.CY(), measures time since run began, attaches waterfall info built
     * from all recorded responses, then notifies the listener.
     */
    private void notifyAdLoaded(final a_2 ad)
    {
        sdk.CY().l(ad);

        final long loadTimeMillis = SystemClock.elapsedRealtime() - startTimeMillis;
        if (x_2.FL())
        {
            logger.g(tag, StringDecoder.decode("", "") + loadTimeMillis + StringDecoder.decode("", "") + ad.yR() + StringDecoder.decode("", "") + adFormat.getLabel() + StringDecoder.decode("", "") + adUnitId);
        }

        final MaxAdWaterfallInfoImpl waterfallInfo = new MaxAdWaterfallInfoImpl(ad, loadTimeMillis, networkResponses, waterfallId);
        ad.setWaterfall(waterfallInfo);

        l.a(((MaxAdListener) (listener)), (MaxAd) ad);
    }

    /**
     * Forwards to handleFailure; used by the delayed callback in run.
     */
    private void onFailure(final MaxError error)
    {
        handleFailure(error);
    }

    private void handleFailure(final MaxError error)
    {
        // Picks one of three counters: 204 for no fill, -5001 for the error NetworkLoadTask builds
        // when every network fails, and any other code for the rest.
        if (error.getCode() == 204)
        {
            sdk.Cm().a(com.applovin.impl.sdk.d.c_2.aUo);
        }
        else if (error.getCode() == -5001)
        {
            sdk.Cm().a(com.applovin.impl.sdk.d.c_2.aUp);
        }
        else
        {
            sdk.Cm().a(com.applovin.impl.sdk.d.c_2.aUq);
        }

        // Collect failed networks only for AdLoadFailureInfo
        final List<MaxNetworkResponseInfo> failedNetworks = new ArrayList<>(networkResponses.size());
        // Networks marked loaded or not attempted are skipped here; they still appear in the
        // waterfall info below.
        for (final MaxNetworkResponseInfo networkResponse : networkResponses)
        {
            if (networkResponse.getAdLoadState() == MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD)
            {
                failedNetworks.add(networkResponse);
            }
        }
        // An empty waterfall has no records, so it gets no failure info. With two failed networks
        // the text holds entries numbered 1 and 2, each with name, code and message lines.
        if (failedNetworks.size() > 0)
        {
            final StringBuilder buffer = new StringBuilder(StringDecoder.decode("", ""));
            buffer.append("\n");
            for (int i = 0; i < failedNetworks.size(); i++)
            {
                final MaxNetworkResponseInfo failedNetwork = failedNetworks.get(i);
                buffer.append(i + 1).append(StringDecoder.decode("", "")).append(failedNetwork.getMediatedNetwork().getName()).append("\n");
                buffer.append(StringDecoder.decode("", "")).append(failedNetwork.getError().getCode()).append(("\n"));
                buffer.append(StringDecoder.decode("", "")).append(failedNetwork.getError().getMessage()).append(("\n"));
            }
            ((MaxErrorImpl) error).setAdLoadFailureInfo(buffer.toString());
        }

        // Total time since run began, including any fetch delay applied before this call.
        final long loadTimeMillis = SystemClock.elapsedRealtime() - startTimeMillis;
        if (x_2.FL())
        {
            logger.g(tag, StringDecoder.decode("", "") + loadTimeMillis + StringDecoder.decode("", "") + adFormat.getLabel() + StringDecoder.decode("", "") + adUnitId + StringDecoder.decode("", "") + error);
        }

        // A missing array gives null, which optList turns into an empty list.
        final JSONArray debugInfo = JsonUtils.getJSONArray(adResponse, StringDecoder.decode("", ""), null);
        // The ad is null because nothing loaded; the response list still carries every recorded
        // attempt.
        final MaxAdWaterfallInfoImpl waterfallInfo = new MaxAdWaterfallInfoImpl(null, JsonUtils.getString(adResponse, StringDecoder.decode("", ""), ""), JsonUtils.getString(adResponse, StringDecoder.decode("", ""), ""), loadTimeMillis, networkResponses, JsonUtils.optList(debugInfo, Collections.<JSONObject>emptyList()), waterfallId);

        ((MaxErrorImpl) error).setWaterfall(waterfallInfo);

        // The listener is called last, after the error carries its waterfall and failure info.
        l.a(listener, adUnitId, error);
    }

    /**
     * An inner class, so each attempt reads the outer task's listener, context, format and shared
     * response list.
     */
    public class NetworkLoadTask
            extends com.applovin.impl.sdk.e.d_2
    {
        /**
         * Set at construction, so a network's latency includes any time the task spent queued
         * before run.
         */
        private final long startTimeMillis = SystemClock.elapsedRealtime();
        private final List<a_2> networkQueue;
        private final a_2 networkAd;
        private final int networkIndex;

        /**
         * index must be valid for list, since list.get throws otherwise; the same list is shared
         * by every attempt in the chain.
         */
        public NetworkLoadTask(int index, List<a_2> list)
        {
            super(MaxWaterfallLoadTask.this.tag, MaxWaterfallLoadTask.this.sdk, adUnitId);
            networkIndex = index;
            networkAd = list.get(index);
            networkQueue = list;
        }

        @Override
        public void run()
        {
            if (x_2.FL())
            {
                logger.f(tag, StringDecoder.decode("", "") + (networkIndex + 1) + StringDecoder.decode("", "") + networkQueue.size() + StringDecoder.decode("", "") + networkAd.yR() + StringDecoder.decode("", "") + adFormat.getLabel() + StringDecoder.decode("", "") + adUnitId);
            }

            logEvent(StringDecoder.decode("", ""));

            final Context context = contextRef.get();
            // A missing or non-Activity context falls back to the SDK's activity.
            final Activity activity = (context instanceof Activity) ? (Activity) context : sdk.Db();


            // Wraps the outer listener and overrides only load success and failure, which drive
            // the waterfall.
            final com.applovin.impl.mediation.e.a_2 listenerWrapper = new com.applovin.impl.mediation.e.a_2(listener)
            {
                @Override
                public void onAdLoaded(@NonNull final MaxAd ad)
                {
                    logEvent(StringDecoder.decode("", ""));

                    final long loadTimeMillis = SystemClock.elapsedRealtime() - NetworkLoadTask.this.startTimeMillis;
                    if (x_2.FL())
                    {
                        logger.f(tag, StringDecoder.decode("", "") + loadTimeMillis + StringDecoder.decode("", "") + adFormat.getLabel() + StringDecoder.decode("", "") + adUnitId);
                    }

                    // The loaded ad is treated as the mediated request type so it can be recorded
                    // and carry waterfall info.
                    final a_2 mediatedAd = (a_2) ad;
                    recordResult(mediatedAd, MaxNetworkResponseInfo.AdLoadState.AD_LOADED, loadTimeMillis, null);

                    // Record all untried ad network fallbacks as never attempted
                    for (int i = networkIndex + 1; i < networkQueue.size(); i++)
                    {
                        // -1 latency marks networks that were never tried; for example, success at
                        // index 0 of three records indexes 1 and 2 this way.
                        recordResult(networkQueue.get(i), MaxNetworkResponseInfo.AdLoadState.AD_LOAD_NOT_ATTEMPTED, -1, null);
                    }

                    // Reports success once all later networks are recorded, so the waterfall info
                    // is complete.
                    notifyAdLoaded(mediatedAd);
                }

                @Override
                public void onAdLoadFailed(@NonNull final String adUnitId, @NonNull final MaxError error)
                {
                    final long loadTimeMillis = SystemClock.elapsedRealtime() - NetworkLoadTask.this.startTimeMillis;
                    if (x_2.FL())
                    {
                        logger.f(tag, StringDecoder.decode("", "") + loadTimeMillis + StringDecoder.decode("", "") + adFormat.getLabel() + StringDecoder.decode("", "") + MaxWaterfallLoadTask.this.adUnitId + StringDecoder.decode("", "") + error);
                    }

                    logEvent(StringDecoder.decode("", "") + error.getCode());
                    recordResult(networkAd, MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD, loadTimeMillis, error);

                    // With three networks, a failure at index 1 queues index 2; a failure at index
                    // 2 ends the waterfall with -5001.
                    if (networkIndex < networkQueue.size() - 1)
                    {
                        final NetworkLoadTask networkLoadTask = new NetworkLoadTask(networkIndex + 1, networkQueue);
                        // Queued with q_2.a_2.aVQ rather than through Cj().b as the first attempt
                        // is.
                        sdk.Cj().a(networkLoadTask, q_2.a_2.aVQ);
                    }
                    else
                    {
                        final String errorMessage = StringDecoder.decode("", "");
                        final MaxErrorImpl waterfallError = new MaxErrorImpl(-5001, errorMessage);
                        handleFailure(waterfallError);
                    }
                }
            };
            // Starts this network's load; the result comes back only through listenerWrapper.
            sdk.CU().loadThirdPartyMediatedAd(adUnitId, networkAd, activity, listenerWrapper);
        }

        private void logEvent(final String event)
        {

        }

        /**
         * Looks up adapter info by the ad's vH() value and appends one response record to the
         * outer shared list.
         */
        private void recordResult(a_2 mediatedAd, MaxNetworkResponseInfo.AdLoadState adLoadState, long latencyMillis, @Nullable MaxError error)
        {
            boolean bidding = mediatedAd.isBidding();

            JSONObject adapterInfo = com.applovin.impl.mediation.events.AdapterManager.getAdapterInfo(mediatedAd.vH(), sdk);
            final MaxMediatedNetworkInfoImpl mediatedNetworkInfo = new MaxMediatedNetworkInfoImpl(adapterInfo);

            final MaxNetworkResponseInfoImpl networkResponse = new MaxNetworkResponseInfoImpl(adLoadState, mediatedNetworkInfo, mediatedAd.getCredentials(), bidding, latencyMillis, mediatedAd.getBCode(), error);
            networkResponses.add(networkResponse);
        }
    }
}
