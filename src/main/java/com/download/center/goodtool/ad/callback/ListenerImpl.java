/*
 * Tracks one ad's lifecycle: the loader reports load, show, click, close, paid and failure events
 * here. Each event becomes a persisted per-ad counter, an event logged under the placement key,
 * and a call to whichever listener was passed to the constructor. setAdInfo should run before the
 * events, because it fills the request and the network_id placement key that every log uses; until
 * then the ad name is logged as null and counters use an empty name. Revenue for one request kind
 * is scaled by a remote percentage and summed in preferences before a total is logged. For an
 * activity parent, show also arranges the close and view-detach steps.
 */
package com.download.center.goodtool.ad.callback;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import adcallback.AdCallback;

import ad.error.AdException;
import ad.error.LimitExceededException;

import tracking.EventType;

import adload.AdItem;
import adload.AdManager;
import adload.AdStats;
import adload.AdValue;

import ads.model.AdRequest;

import app.data.AdResultData;

import app.ads.config.RemoteConfigManager;
import app.ads.config.UsageObserver;
import app.callback.Callback;
import app.prefs.LongPref;
import prefs.PrefValue;
import app.task.AdAdapter;
import app.task.AdResult;
import app.util2.AppHelper;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import strings.StringDecoder;

/**
 * Each instance serves one ad request, and its fields are shared by every callback below, so
 * events from different requests must not go through the same instance.
 */
public final class ListenerImpl implements AdCallback {
    public AdRequest adInfo;
    public long requestTime, showTime;
    public String placementKey = "";
    /**
     * Set on the first onLoaded call and never cleared here, so it tells later load callbacks that
     * an earlier one already happened.
     */
    public final AtomicBoolean impressionRecorded = new AtomicBoolean(false);
    public String sourceTag = "";
    /**
     * Only consulted in show, where false skips the deferred action posted to a ViewGroup parent.
     */
    public boolean shouldPostToView = true;
    public ads.callback.AdCallback adListener;
    public Callback loaderCallback;

    /**
     * Loader-side constructor; adListener stays null, so every adListener forward below is skipped
     * for this instance.
     */
    public ListenerImpl(Callback callback) {
        this.loaderCallback = callback;
    }

    /**
     * Ad-side constructor; loaderCallback stays null, so the onStart, onStop, onError and
     * onComplete forwards are skipped.
     */
    public ListenerImpl(ads.callback.AdCallback adCallback) {
        this.adListener = adCallback;
    }

    @Override
    public final void onLoaded(AdAdapter adAdapter) {
        // getAndSet returns the previous value, so this branch runs only when the flag was already
        // true before this call; every call leaves it true. The branch queues the adapter under
        // its request's placement and reports the result with late fixed to true.
        if (this.impressionRecorded.getAndSet(true)) {
            AdManager.INSTANCE.enqueue(adAdapter.getRequest().placement, adAdapter);
            reportLoadResult(adAdapter.consumed, true);
        }
    }

    @Override
    public final void onClick() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The name falls back to an empty string so the formatted counter key is always built,
        // even before setAdInfo.
        AdRequest adRequest = this.adInfo;
        String name = adRequest != null ? adRequest.name : null;
        if (name == null) {
            name = "";
        }
        // persisted per-ad click counter
        PrefValue<Integer> clickCount = new PrefValue<>(String.format(StringDecoder.decode("", ""), name), 0);
        // Read-increment-write on preferences, e.g. a stored 4 becomes 5.
        clickCount.set(((Number) clickCount.get()).intValue() + 1);
        String key = this.placementKey;
        AdRequest adRequest2 = this.adInfo;
        Pair pair = new Pair(StringDecoder.decode("", ""), adRequest2 != null ? adRequest2.name : null);
        LinkedHashMap map = MapsKt.linkedMapOf(pair);
        // The same single-entry map is passed as both event maps.
        AppHelper.logEvent(key, EventType.CLICK, map, map, null, 16);
        ads.callback.AdCallback adCallback = this.adListener;
        if (adCallback != null) {
            adCallback.onAdClick();
        }
    }

    @Override
    public final void onPaid(int precision, long valueMicros, String currency, String network, String unitId) {
        // Values arrive in micro-units, e.g. 250000 becomes 0.25.
        double revenue = (double) valueMicros / 1000000;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String key = this.placementKey;
        AdStats adStats = AdStats.INSTANCE;
        AdRequest adRequest = this.adInfo;
        String kind = adRequest != null ? adRequest.kind : null;
        double reportedRevenue;
        // Only one request kind is scaled; any other kind, or a null adInfo, reports the revenue
        // unchanged.
        if (Intrinsics.areEqual(StringDecoder.decode("", ""), kind)) {
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.instance;
            // percentage applied to the revenue; stays at 100 when the remote value can't be read
            long percent = 100L;
            try {
                // Any exception from the remote read is swallowed and leaves the 100 percent
                // default, so revenue is never lost to a config failure.
                percent = FirebaseRemoteConfig.getInstance().getLong(remoteConfigManager.key);
            } catch (Exception e) {
            }
            // Division is done in double, so 80 gives 0.8 * 0.25 = 0.2 rather than truncating to
            // zero.
            reportedRevenue = (double) percent / 100 * revenue;
        } else {
            reportedRevenue = revenue;
        }
        AppHelper.logEvent(key, EventType.REVENUE, null, null, new AdValue(reportedRevenue, precision, adRequest, network, unitId, currency), 12);
        // revenue is summed up (stored as raw double bits) until it reaches 0.01
        LongPref<Long> pendingRevenue = new LongPref<>(StringDecoder.decode("", ""), 0L);
        // The stored long holds the bit pattern of a double; the default 0L is the bits of 0.0, so
        // the first sum starts from zero.
        double total = Double.longBitsToDouble(((Number) pendingRevenue.getValue()).longValue()) + reportedRevenue;
        // E.g. 0.004 stored plus 0.007 reported gives 0.011, which logs a total of 0.011 and
        // resets the store; 0.004 plus 0.003 gives 0.007, which is stored for the next call.
        if (total >= 0.01) {
            pendingRevenue.setValue(0L);
            AppHelper.logEvent(key, EventType.REVENUE_TOTAL, null, null, new AdItem(total, precision, adRequest, currency, network, unitId), 12);
        } else {
            pendingRevenue.setValue(Double.doubleToRawLongBits(total));
        }
        UsageObserver observer = adStats.observer;
        if (observer != null) {
            // The observer receives the unscaled revenue, not the percentage-adjusted value that
            // was logged.
            observer.accumulateUsage(revenue);
        }
    }

    @Override
    public final void onShowFailed(int code, String message) {
        android.support.v4.media.AppendHelper.logDebug("", "",
                "", "", "",
                "");
        ads.callback.AdCallback adCallback = this.adListener;
        if (adCallback != null) {
            // The failure is forwarded with its original code and message; nothing is counted or
            // logged as an event here.
            adCallback.onAdShowFailed(code, message);
        }
    }

    @Override
    public final void onShow() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        AdRequest adRequest = this.adInfo;
        String name = adRequest != null ? adRequest.name : null;
        if (name == null) {
            name = "";
        }
        // persisted per-ad display counter
        PrefValue<Integer> displayCount = new PrefValue<>(String.format(StringDecoder.decode("", ""), name), 0);
        displayCount.set(((Number) displayCount.get()).intValue() + 1);
        String key = this.placementKey;
        AdRequest adRequest2 = this.adInfo;
        Pair pair = new Pair(StringDecoder.decode("", ""), adRequest2 != null ? adRequest2.name : null);
        LinkedHashMap map = MapsKt.linkedMapOf(pair);
        AppHelper.logEvent(key, EventType.SHOW, map, map, null, 16);
        Callback callback = this.loaderCallback;
        if (callback != null) {
            // Display tells the loader it has started; notifyAdLoaded sends the matching onStop.
            callback.onStart();
        }
    }

    @Override
    public final void onClosed() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String key = this.placementKey;
        AdRequest adRequest = this.adInfo;
        Pair pair = new Pair(StringDecoder.decode("", ""), adRequest != null ? adRequest.name : null);
        LinkedHashMap map = MapsKt.linkedMapOf(pair);
        // Unlike click and show, closing increments no persisted counter.
        AppHelper.logEvent(key, EventType.CLOSE, map, map, null, 16);
        ads.callback.AdCallback adCallback = this.adListener;
        if (adCallback != null) {
            // onClosed is also called from the lifecycle observer in show, so a close can reach
            // adListener without the ad SDK reporting one.
            adCallback.onAdClosed();
        }
    }

    @Override
    public final AdResult createView(AdResultData adResultData) {
        ads.callback.AdCallback adCallback = this.adListener;
        // Returns null when no adListener exists or it builds no view.
        AdResult createAdView = adCallback != null ? adCallback.createAdView(adResultData) : null;
        if (createAdView != null) {
            // Points the view's callback back at this instance so its events are routed through
            // this listener.
            createAdView.callback = this;
        }
        return createAdView;
    }

    @Override
    public final void show(Object adParent, boolean isView, AdAdapter adAdapter) {
        // Only a FragmentActivity parent gets lifecycle handling; any other non-ViewGroup parent
        // gets neither the observer nor the posted action.
        if (adParent instanceof FragmentActivity) {
            ((FragmentActivity) adParent).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                    ads.callback.AdCallback adCallback = ListenerImpl.this.adListener;
                    // A destroyed activity closes the ad only while adListener still reports it
                    // loaded; a resumed activity closes it unconditionally.
                    boolean destroyedWhileLoaded = adCallback != null && adCallback.isLoaded()
                            && Lifecycle.State.DESTROYED == lifecycleOwner.getLifecycle().getCurrentState();
                    if (Lifecycle.State.RESUMED == lifecycleOwner.getLifecycle().getCurrentState() || destroyedWhileLoaded) {
                        // The observer removes itself after acting, so close and detach happen at
                        // most once per show.
                        ListenerImpl.this.onClosed();
                        adAdapter.onViewDetached();
                        ((FragmentActivity) adParent).getLifecycle().removeObserver(this);
                    }
                }
            });
        } else if (adParent instanceof ViewGroup && this.shouldPostToView) {
            ((ViewGroup) adParent).post(new androidx.room.DeferredAction(8, adParent, adAdapter));
        }
        android.support.v4.media.AppendHelper.logDebug("", "",
                "", "", "",
                "");
        AdRequest adRequest = this.adInfo;
        String name = adRequest != null ? adRequest.name : null;
        if (name == null) {
            name = "";
        }
        // persisted per-ad impression counter
        PrefValue<Integer> impressionCount = new PrefValue<>(String.format(StringDecoder.decode("", ""), name), 0);
        // Counts each show call separately from the onShow counter above.
        impressionCount.set(((Number) impressionCount.get()).intValue() + 1);

        AdStats adStats = AdStats.INSTANCE;
        String placementKey = this.placementKey;
        long showTime = this.showTime;
        AdRequest adRequest2 = this.adInfo;
        String sourceTag = this.sourceTag;
        Pair pair = new Pair(StringDecoder.decode("", ""), adRequest2 != null ? adRequest2.name : null);
        Pair pair2 = new Pair(StringDecoder.decode("", ""), isView);
        // time since showTime, bucketed by minutes
        long elapsed = System.currentTimeMillis() - showTime;
        String age;
        // A zero showTime or a clock that is behind showTime skips the buckets and takes the
        // fallback label.
        if (showTime > 0L && elapsed > 0L) {
            TimeUnit unit = TimeUnit.MINUTES;
            age = elapsed <= unit.toMillis(1L) ? StringDecoder.decode("", "")
                    : elapsed <= unit.toMillis(5L) ? StringDecoder.decode("", "")
                    : elapsed <= unit.toMillis(10L) ? StringDecoder.decode("", "")
                    : elapsed <= unit.toMillis(15L) ? StringDecoder.decode("", "")
                    : elapsed <= unit.toMillis(20L) ? StringDecoder.decode("", "")
                    : elapsed <= unit.toMillis(25L) ? StringDecoder.decode("", "")
                    : elapsed <= unit.toMillis(30L) ? StringDecoder.decode("", "")
                    : elapsed <= unit.toMillis(30L) ? StringDecoder.decode("", "")
                    : elapsed <= unit.toMillis(35L) ? StringDecoder.decode("", "")
                    : StringDecoder.decode("", "");
        } else {
            age = StringDecoder.decode("", "");
        }
        Pair pair3 = new Pair(StringDecoder.decode("", ""), age);
        Pair pair4 = new Pair(StringDecoder.decode("", ""), sourceTag);
        // The first map carries name, view flag, age bucket and source tag; the second carries
        // only the name.
        LinkedHashMap map = MapsKt.linkedMapOf(pair, pair2, pair3, pair4);
        Pair pair5 = new Pair(StringDecoder.decode("", ""), adRequest2 != null ? adRequest2.name : null);
        LinkedHashMap map2 = MapsKt.linkedMapOf(pair5);
        AppHelper.logEvent(placementKey, EventType.SHOW_VIEW, map, map2, null, 16);
        UsageObserver observer = adStats.observer;
        if (observer != null) {
            String kind = adRequest2 != null ? adRequest2.kind : null;
            UsageObserver.ReminderType reminderType = UsageObserver.ReminderType.UNKNOWN;
            if (kind != null) {
                // The hash code narrows the candidates and equals confirms the match, so only an
                // exact kind string selects a reminder type; a null or unmatched kind stays
                // UNKNOWN.
                int hashCode = kind.hashCode();
                if (hashCode != -1396342996) {
                    if (hashCode != -1052618729) {
                        if (hashCode == 104431 && kind.equals(StringDecoder.decode("", ""))) {
                            reminderType = UsageObserver.ReminderType.LOGIN_PAGE;
                        }
                    } else if (kind.equals(StringDecoder.decode("", ""))) {
                        reminderType = UsageObserver.ReminderType.LOADING_PAGE;
                    }
                } else if (kind.equals(StringDecoder.decode("", ""))) {
                    reminderType = UsageObserver.ReminderType.LANGUAGE_PAGE;
                }
            }
            // The observer is notified even for UNKNOWN.
            observer.notifyReminder(reminderType);
        }
        ads.callback.AdCallback adCallback2 = this.adListener;
        if (adCallback2 != null) {
            String decode = StringDecoder.decode("", "");
            AdRequest adRequest4 = this.adInfo;
            // The second argument is true only when the request kind equals one fixed string, and
            // false when adInfo is null.
            adCallback2.onResult(isView, Intrinsics.areEqual(decode, adRequest4 != null ? adRequest4.kind : null));
        }
    }

    public final void notifyAdLoaded() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Callback callback = this.loaderCallback;
        if (callback != null) {
            // Only the loader-side callback is notified; no event is logged.
            callback.onStop();
        }
    }

    public final void handleError(Throwable th) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        th.getMessage();
        AdRequest adRequest = this.adInfo;
        String name = adRequest != null ? adRequest.name : null;
        if (name == null) {
            name = "";
        }
        // Only AdException increments the persisted error counter; a LimitExceededException is
        // logged without counting.
        boolean isAdException = th instanceof AdException;
        if (isAdException) {
            // persisted per-ad error counter
            PrefValue<Integer> errorCount = new PrefValue<>(String.format(StringDecoder.decode("", ""), name), 0);
            errorCount.set(((Number) errorCount.get()).intValue() + 1);
        }
        String key = this.placementKey;
        AdRequest adRequest2 = this.adInfo;
        if (isAdException) {
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair(StringDecoder.decode("", ""), adRequest2 != null ? adRequest2.name : null);
            pairs[1] = new Pair(StringDecoder.decode("", ""), ((AdException) th).code);
            pairs[2] = new Pair(StringDecoder.decode("", ""), th.getMessage());
            LinkedHashMap map = MapsKt.linkedMapOf(pairs);

            Pair[] pairs2 = new Pair[3];
            pairs2[0] = new Pair(StringDecoder.decode("", ""), th.getMessage());
            // The second field of this map is a fixed 0 here, while the limit branch puts the
            // exception's limit in the same position.
            pairs2[1] = new Pair(StringDecoder.decode("", ""), 0);
            pairs2[2] = new Pair(StringDecoder.decode("", ""), adRequest2 != null ? adRequest2.name : null);
            LinkedHashMap map2 = MapsKt.linkedMapOf(pairs2);
            AppHelper.logEvent(key, EventType.LOAD_ERROR, map, map2, null, 16);
        } else if (th instanceof LimitExceededException) {
            LimitExceededException limitExceededException = (LimitExceededException) th;
            Pair[] pairs = new Pair[3];
            pairs[0] = new Pair(StringDecoder.decode("", ""), adRequest2 != null ? adRequest2.name : null);
            pairs[1] = new Pair(StringDecoder.decode("", ""), limitExceededException.code);
            pairs[2] = new Pair(StringDecoder.decode("", ""), th.getMessage());
            LinkedHashMap map = MapsKt.linkedMapOf(pairs);

            Pair[] pairs2 = new Pair[3];
            pairs2[0] = new Pair(StringDecoder.decode("", ""), th.getMessage());
            pairs2[1] = new Pair(StringDecoder.decode("", ""), limitExceededException.limit);
            pairs2[2] = new Pair(StringDecoder.decode("", ""), adRequest2 != null ? adRequest2.name : null);
            LinkedHashMap map2 = MapsKt.linkedMapOf(pairs2);
            AppHelper.logEvent(key, EventType.LIMIT_ERROR, map, map2, null, 16);
        }
        Callback callback = this.loaderCallback;
        if (callback != null) {
            // Every error is forwarded, whether or not it was logged.
            callback.onError(th);
        }
    }

    public final void reportLoadResult(boolean cached, boolean late) {
        android.support.v4.media.AppendHelper.logDebug("", "",
                "", "", "",
                "");
        String placementKey = this.placementKey;
        long requestTime = this.requestTime;
        long showTime = this.showTime;
        AdRequest adRequest = this.adInfo;
        Pair pair = new Pair(StringDecoder.decode("", ""), adRequest != null ? adRequest.name : null);
        // load duration: short, whole seconds up to 15 s, or long
        long elapsed = showTime - requestTime;
        TimeUnit unit = TimeUnit.SECONDS;
        String duration = elapsed <= unit.toMillis(5L) ? StringDecoder.decode("", "")
                : elapsed <= unit.toMillis(15L) ? String.valueOf(elapsed / 1000)
                : StringDecoder.decode("", "");
        Pair pair2 = new Pair(StringDecoder.decode("", ""), duration);
        // Only cached goes into the logged map; late reaches the callback alone.
        Pair pair3 = new Pair(StringDecoder.decode("", ""), cached);
        LinkedHashMap map = MapsKt.linkedMapOf(pair, pair2, pair3);
        Pair pair4 = new Pair(StringDecoder.decode("", ""), adRequest != null ? adRequest.name : null);
        LinkedHashMap map2 = MapsKt.linkedMapOf(pair4);
        AppHelper.logEvent(placementKey, EventType.LOAD_RESULT, map, map2, null, 16);
        Callback callback = this.loaderCallback;
        if (callback != null) {
            callback.onComplete(cached, late);
        }
    }

    public final void setAdInfo(AdRequest adRequest) {
        this.adInfo = adRequest;
        // A null request still builds a key from the appended nulls, and every event is logged
        // under this key.
        this.placementKey = new StringBuilder().append(adRequest != null ? adRequest.network : null).append('_')
                .append(adRequest != null ? adRequest.id : null).toString();
    }

    // Releases a shown ad once its view leaves the window.
    public static final class AttachStateListener implements View.OnAttachStateChangeListener {
        /**
         * The view this listener was registered on, kept so the listener can unregister itself.
         */
        public final View view;
        public final AdAdapter adAdapter;

        public AttachStateListener(View view, AdAdapter adAdapter) {
            this.view = view;
            this.adAdapter = adAdapter;
        }

        @Override
        public final void onViewAttachedToWindow(View v) {
        }

        @Override
        public final void onViewDetachedFromWindow(View v) {
            // Unregistering first means a later attach and detach of the same view does not
            // release the adapter twice.
            view.removeOnAttachStateChangeListener(this);
            adAdapter.onViewDetached();
        }
    }
}
