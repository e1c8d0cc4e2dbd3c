/*
 * Loads, holds and shows rewarded ads for one zone. preload asks the ad service for the next
 * incentivized ad, and LoadListenerWrapper stores the result in currentAd. Each show method
 * renders either the ad it is given or that stored ad. Rendering resolves the ad through t_2.a and
 * checks it with resolveErrorMessage: a failed check goes to dispatchValidatedAd, while a passing
 * ad gets an interstitial dialog carrying the extraInfo entries, wired to a fresh
 * AdEventForwarder, followed by a RewardValidationTask. The forwarder relays callbacks to the
 * caller's listeners and records shared state: reward callbacks set pendingMessage and
 * videoPlaybackEnded sets rewardGranted. When the ad is hidden or fails to display,
 * processCompletedAd reads both values, and clearCurrentAd drops the stored ad.
 */
package com.applovin.impl.sdk.dialog;

import android.content.Context;
import android.support.v4.media.PrefixSuffixHelper;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.ad.e_2;
import com.applovin.impl.sdk.ad.f_2;
import com.applovin.impl.sdk.ad.h;
import com.applovin.impl.sdk.task.AdZoneRequestTask;
import com.applovin.impl.sdk.task.RewardValidationTask;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.l;
import com.applovin.impl.sdk.utils.t_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdType;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import app.util.AppUtils;
import strings.StringDecoder;

import java.lang.ref.SoftReference;
import java.util.Map;

public class IncentivizedAdController {
    /**
     * Every key and value here is copied onto each dialog just before it is shown, so entries
     * added later only affect later shows; filled through setExtraInfo or directly, since the
     * field is public.
     */
    public final Map<String, Object> extraInfo = AppUtils.newSynchronizedMap();
    /**
     * Guards every read and write of pendingMessage made through getPendingMessage and
     * setPendingMessage.
     */
    private final Object messageLock = new Object();
    public final n_2 sdk;
    public final AppLovinAdServiceImpl adService;
    /**
     * A soft reference to the callback from the latest preload, so the listener can be collected;
     * once it is, or before any preload, notifyFailedToReceive does nothing.
     */
    private SoftReference<AppLovinAdLoadListener> loadListenerRef;
    private String zoneId;
    /**
     * Set only by LoadListenerWrapper.adReceived and cleared only by clearCurrentAd; used as the
     * fallback ad when a show call passes null.
     */
    private AppLovinAd currentAd;
    /**
     * Holds the flag from the most recent videoPlaybackEnded on any forwarder; volatile because
     * the callback thread and the thread running processCompletedAd can differ.
     */
    private volatile boolean rewardGranted = false;
    /**
     * Written by the forwarder's four reward callbacks; while it holds no valid string,
     * processCompletedAd treats the reward result as not yet known.
     */
    private volatile String pendingMessage;

    /**
     * The given SDK is unwrapped with a() for internal calls, and its ad service is cast, so a
     * service of another class throws ClassCastException here.
     */
    public IncentivizedAdController(final String zoneId, final AppLovinSdk sdk) {
        this.sdk = sdk.a();
        this.adService = (AppLovinAdServiceImpl) sdk.getAdService();
        this.zoneId = zoneId;
    }

    /**
     * Reports -300 to the callback from the last preload when a show call finds no ad at all.
     */
    private void notifyFailedToReceive() {
        final AppLovinAdLoadListener listener = this.loadListenerRef != null ? this.loadListenerRef.get() : null;
        if (listener != null) {
            listener.failedToReceiveAd(-300);
        }
    }

    private String getPendingMessage() {
        synchronized (messageLock) {
            return pendingMessage;
        }
    }

    private void setPendingMessage(final String pendingMessage) {
        synchronized (messageLock) {
            this.pendingMessage = pendingMessage;
        }
    }

    /**
     * If an ad is already held, the callback receives it at once on the calling thread and nothing
     * is loaded; otherwise a load is started and the result arrives later, through
     * LoadListenerWrapper, on the UI thread.
     */
    public void preload(final AppLovinAdLoadListener callback) {
        // The result of this call is discarded; the guarded block below calls it again.
        sdk.Ci();
        if (x_2.FL()) {
            sdk.Ci().f(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
        }
        // Replaced on every call, so a later failed show reports only to the most recent preload
        // callback.
        this.loadListenerRef = new SoftReference<>(callback);
        if (hasAd()) {
            x_2.I(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            // A null callback is allowed on both branches; the wrapper checks for null too.
            if (callback != null) {
                callback.adReceived(currentAd);
            }
        } else {
            // The wrapper stores the loaded ad even when callback is null, so a preload with no
            // listener still fills currentAd.
            loadNextAd(new LoadListenerWrapper(callback));
        }
    }

    /**
     * Shows the ad inside the given container tied to the lifecycle; a null reward listener is
     * replaced by createRewardListener's default.
     */
    public void show(final AppLovinAd ad, final ViewGroup container, final Lifecycle lifecycle,
                     final Context context, final AppLovinAdRewardListener listener,
                     final AppLovinAdVideoPlaybackListener videoListener,
                     final AppLovinAdDisplayListener displayListener,
                     final AppLovinAdClickListener clickListener) {
        showAdInView(ad, container, lifecycle, context,
                listener != null ? listener : createRewardListener(),
                videoListener, displayListener, clickListener);
    }

    private void loadNextAd(final AppLovinAdLoadListener loadListener) {
        this.adService.loadNextIncentivizedAd(zoneId, loadListener);
    }

    /**
     * Full-screen path; like show, a null reward listener is swapped for the default before
     * rendering.
     */
    public void showAd(final AppLovinAd ad, final Context context, final String extra,
                        final AppLovinAdRewardListener listener,
                        final AppLovinAdVideoPlaybackListener videoListener,
                        final AppLovinAdDisplayListener displayListener,
                        final AppLovinAdClickListener clickListener) {
        this.showAdInternal(ad, context,
                listener != null ? listener : createRewardListener(),
                videoListener, displayListener, clickListener);
    }

    private void showAdInternal(AppLovinAd ad, final Context context,
                                final AppLovinAdRewardListener appLovinAdRewardListener,
                                final AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener,
                                final AppLovinAdDisplayListener appLovinAdDisplayListener,
                                final AppLovinAdClickListener appLovinAdClickListener) {
        // A non-null ad argument wins over the stored ad; either one must be an AppLovinAdImpl, or
        // the cast throws.
        final AppLovinAdImpl impl = ad != null ? (AppLovinAdImpl) ad : (AppLovinAdImpl) this.currentAd;
        if (impl != null) {
            this.renderAd(impl, context, appLovinAdRewardListener, appLovinAdVideoPlaybackListener,
                    appLovinAdDisplayListener, appLovinAdClickListener);
        } else {
            // With no ad passed and none held, nothing is rendered and only the preload callback
            // learns of it.
            x_2.I(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            notifyFailedToReceive();
        }
    }

    private void showAdInView(AppLovinAd ad, final ViewGroup container, final Lifecycle lifecycle,
                              final Context context,
                              final AppLovinAdRewardListener appLovinAdRewardListener,
                              final AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener,
                              final AppLovinAdDisplayListener appLovinAdDisplayListener,
                              final AppLovinAdClickListener appLovinAdClickListener) {
        // Same choice as showAdInternal: the argument first, then currentAd, cast to
        // AppLovinAdImpl.
        final AppLovinAdImpl impl = ad != null ? (AppLovinAdImpl) ad : (AppLovinAdImpl) this.currentAd;
        if (impl != null) {
            this.renderAdInView(impl, container, lifecycle, context, appLovinAdRewardListener,
                    appLovinAdVideoPlaybackListener, appLovinAdDisplayListener, appLovinAdClickListener);
        } else {
            x_2.I(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            notifyFailedToReceive();
        }
    }

    // Forgets the preloaded ad once it, or the ad it wraps, has been shown.
    private void clearCurrentAd(final AppLovinAd appLovinAd) {
        if (this.currentAd == null) {
            return;
        }
        // For an f_2, the stored ad is cleared when the shown ad is the same object as Ix() or
        // when Ix() is null; for example, a stored f_2 wrapping ad A is cleared when adHidden
        // passes the unwrapped A.
        if (this.currentAd instanceof f_2) {
            final f_2 adWrapper = (f_2) this.currentAd;
            if (adWrapper.Ix() == null || appLovinAd == adWrapper.Ix()) {
                this.currentAd = null;
            }
        } else if (appLovinAd == this.currentAd) {
            this.currentAd = null;
        }
    }

    /**
     * Hands the validation to sdk.Cj() with q_2.a_2.aVS; the listener given is the forwarder, so
     * results pass through it and set pendingMessage.
     */
    private void dispatchRewardTask(final e_2 ad, final AppLovinAdRewardListener appLovinAdRewardListener) {
        final RewardValidationTask rewardValidationTask = new RewardValidationTask(ad, appLovinAdRewardListener, this.sdk);
        this.sdk.Cj().a(rewardValidationTask, q_2.a_2.aVS);
    }

    /**
     * The forwarder is built first so both the error path and the dialog path report through the
     * same object, which still holds the unresolved ad for onAdDisplayFailed.
     */
    private void renderAd(final AppLovinAdImpl appLovinAdImpl, final Context context,
                          final AppLovinAdRewardListener originalRewardListener,
                          final AppLovinAdVideoPlaybackListener originalVideoPlaybackListener,
                          final AppLovinAdDisplayListener originalAdDisplayListener,
                          final AppLovinAdClickListener originalAdClickListener) {
        final AdEventForwarder loggingProxy = new AdEventForwarder(appLovinAdImpl,
                originalRewardListener, originalVideoPlaybackListener, originalAdDisplayListener,
                originalAdClickListener);
        // The resolved ad may be null; resolveErrorMessage handles that before anything else uses
        // it.
        final AppLovinAd resolve = t_2.a(appLovinAdImpl, this.sdk);
        final String resolveErrorMessage = this.resolveErrorMessage(resolve, appLovinAdImpl);
        if (StringUtils.isValidString(resolveErrorMessage)) {
            // The forwarder is passed twice, as the video playback listener and as the h listener;
            // no dialog is created on this path.
            this.dispatchValidatedAd(appLovinAdImpl, resolveErrorMessage, loggingProxy, loggingProxy);
        } else {
            final AppLovinInterstitialAdDialog create = AppLovinInterstitialAd.create(this.sdk.getWrappingSdk(), context);
            // Each key is read back through get, so the dialog receives the map's values as they
            // are at this moment.
            for (final String s : this.extraInfo.keySet()) {
                create.setExtraInfo(s, this.extraInfo.get(s));
            }
            // All three listeners are attached before showAndRender so callbacks raised during
            // showing reach the forwarder.
            create.setAdDisplayListener(loggingProxy);
            create.setAdVideoPlaybackListener(loggingProxy);
            create.setAdClickListener(loggingProxy);
            create.showAndRender(resolve);
            // Submitted after the dialog starts; the cast needs the resolved ad to be an e_2, or
            // it throws ClassCastException.
            this.dispatchRewardTask((e_2) resolve, loggingProxy);
        }
    }

    /**
     * Same steps as renderAd, except that the dialog is shown inside the container and bound to
     * the lifecycle.
     */
    private void renderAdInView(final AppLovinAdImpl appLovinAdImpl, final ViewGroup container,
                                final Lifecycle lifecycle, final Context context,
                                final AppLovinAdRewardListener originalRewardListener,
                                final AppLovinAdVideoPlaybackListener originalVideoPlaybackListener,
                                final AppLovinAdDisplayListener originalAdDisplayListener,
                                final AppLovinAdClickListener originalAdClickListener) {
        final AdEventForwarder loggingProxy = new AdEventForwarder(appLovinAdImpl, originalRewardListener,
                originalVideoPlaybackListener, originalAdDisplayListener, originalAdClickListener);
        final AppLovinAd resolve = t_2.a(appLovinAdImpl, this.sdk);
        final String resolveErrorMessage = this.resolveErrorMessage(resolve, appLovinAdImpl);
        if (StringUtils.isValidString(resolveErrorMessage)) {
            this.dispatchValidatedAd(appLovinAdImpl, resolveErrorMessage, loggingProxy, loggingProxy);
        } else {
            final AppLovinInterstitialAdDialog create = AppLovinInterstitialAd.create(this.sdk.getWrappingSdk(), context);
            for (final String s : this.extraInfo.keySet()) {
                create.setExtraInfo(s, this.extraInfo.get(s));
            }
            create.setAdDisplayListener(loggingProxy);
            create.setAdVideoPlaybackListener(loggingProxy);
            create.setAdClickListener(loggingProxy);
            create.showAndRender(resolve, container, lifecycle);
            this.dispatchRewardTask((e_2) resolve, loggingProxy);
        }
    }

    // Returns an error message when the ad cannot be shown as a rewarded ad, else null.
    @Nullable
    private String resolveErrorMessage(final AppLovinAd additionalInfo, final AppLovinAd appLovinAd) {
        // A null resolved ad always yields a message, so the caller takes the failure path.
        if (additionalInfo == null) {
            StringDecoder.decode("", "");
            x_2.I(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + appLovinAd);
            return StringDecoder.decode("", "");
        }
        // The type is read from the original ad, not the resolved one; INCENTIVIZED and
        // AUTO_INCENTIVIZED pass, and any other type yields a message.
        if (appLovinAd.getType() != AppLovinAdType.INCENTIVIZED && appLovinAd.getType() != AppLovinAdType.AUTO_INCENTIVIZED) {
            StringDecoder.decode("", "");
            x_2.I(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + appLovinAd.getType());
            return StringDecoder.decode("", "");
        }
        return null;
    }

    /**
     * Used when the ad cannot be shown: calls sdk.Cm().a with c_2.aUi, passes the ad to l.a with
     * 0.0 and false alongside the video listener, then passes the message to l.a alongside the h
     * listener.
     */
    private void dispatchValidatedAd(final AppLovinAd appLovinAd, final String s, final AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener, final h adDisplayStateListener) {
        this.sdk.Cm().a(com.applovin.impl.sdk.d.c_2.aUi);
        l.a(appLovinAdVideoPlaybackListener, appLovinAd, 0.0, false);
        l.a(adDisplayStateListener, s);
    }

    /**
     * Used when a caller gives no reward listener; each callback only makes the guarded sdk.Ci()
     * calls with its code or map and changes no state.
     */
    private AppLovinAdRewardListener createRewardListener() {
        return new AppLovinAdRewardListener() {
            @Override
            public void validationRequestFailed(final AppLovinAd appLovinAd, final int i) {
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    IncentivizedAdController.this.sdk.Ci().i(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                            + i);
                }
            }

            @Override
            public void userRewardVerified(final AppLovinAd appLovinAd, final Map<String, String> map) {
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    IncentivizedAdController.this.sdk.Ci().f(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                            + map);
                }
            }

            @Override
            public void userRewardRejected(final AppLovinAd appLovinAd, final Map<String, String> map) {
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    IncentivizedAdController.this.sdk.Ci().i(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                            + map);
                }
            }

            @Override
            public void userOverQuota(final AppLovinAd appLovinAd, final Map<String, String> map) {
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    IncentivizedAdController.this.sdk.Ci().i(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                            + map);
                }
            }
        };
    }

    /**
     * Puts the value into extraInfo; a repeated key replaces the earlier value for later shows.
     */
    public void setExtraInfo(final String key, final Object value) {
        this.extraInfo.put(key, value);
    }

    public String getZoneId() {
        return zoneId;
    }

    /**
     * True only while a loaded ad is stored; preload relies on this to skip a new load.
     */
    public boolean hasAd() {
        return this.currentAd != null;
    }

    /**
     * One instance per render stands between the dialog and the caller's listeners, relaying each
     * callback and updating the controller's shared reward state; ad is the unresolved impl passed
     * to the render method.
     */
    public class AdEventForwarder implements h, AppLovinAdClickListener, AppLovinAdRewardListener, AppLovinAdVideoPlaybackListener {
        private final AppLovinAd ad;
        private final AppLovinAdDisplayListener displayListener;
        private final AppLovinAdClickListener clickListener;
        private final AppLovinAdVideoPlaybackListener videoListener;
        private final AppLovinAdRewardListener rewardListener;

        private AdEventForwarder(final AppLovinAd ad, final AppLovinAdRewardListener rewardListener,
                                 final AppLovinAdVideoPlaybackListener videoListener,
                                 final AppLovinAdDisplayListener displayListener,
                                 final AppLovinAdClickListener clickListener) {
            this.ad = ad;
            this.displayListener = displayListener;
            this.clickListener = clickListener;
            this.videoListener = videoListener;
            this.rewardListener = rewardListener;
        }

        @Override
        public void adDisplayed(final AppLovinAd appLovinAd) {
            l.a(this.displayListener, appLovinAd);
        }

        @Override
        public void adHidden(final AppLovinAd ad) {
            AppLovinAd action = ad;
            // An f_2 is unwrapped to its inner ad so the e_2 check and clearCurrentAd see the real
            // ad.
            if (action instanceof f_2) {
                action = ((f_2) action).Ix();
            }
            if (action instanceof e_2) {
                this.processCompletedAd((e_2) action);
            } else {
                final StringBuilder sb = new StringBuilder();
                sb.append(action == null ?
                        StringDecoder.decode("", "") :
                        StringDecoder.decode("", "") + action);
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    IncentivizedAdController.this.sdk.Ci().i(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                            + sb.toString());
                }
            }
            // Given the unwrapped ad, which matches the Ix() comparison in clearCurrentAd's f_2
            // branch.
            IncentivizedAdController.this.clearCurrentAd(action);
            IncentivizedAdController.this.sdk.Ci();
            if (x_2.FL()) {
                IncentivizedAdController.this.sdk.Ci().f(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
            // The caller receives the ad exactly as the dialog reported it, wrapper included.
            l.b(this.displayListener, ad);
        }

        @Override
        public void adClicked(final AppLovinAd appLovinAd) {
            l.a(this.clickListener, appLovinAd);
        }

        @Override
        public void videoPlaybackBegan(final AppLovinAd appLovinAd) {
            l.a(this.videoListener, appLovinAd);
        }

        @Override
        public void videoPlaybackEnded(final AppLovinAd appLovinAd, final double n, final boolean rewardGranted) {
            l.a(this.videoListener, appLovinAd, n, rewardGranted);
            IncentivizedAdController.this.rewardGranted = rewardGranted;
        }

        @Override
        public void onAdDisplayFailed(final String s) {
            // The ad captured at construction is used here, since this callback receives only a
            // message.
            AppLovinAd ad = this.ad;
            if (ad instanceof f_2) {
                ad = ((f_2) ad).Ix();
            }
            // When the caller's display listener is also an h, it receives the failure message;
            // otherwise it gets l.b with the stored ad, the same call adHidden makes.
            final boolean b = this.displayListener instanceof h;
            if (ad instanceof e_2) {
                this.processCompletedAd((e_2) ad);
            } else {
                final StringBuilder sb = new StringBuilder();
                sb.append(ad == null ?
                        StringDecoder.decode("", "") :
                        StringDecoder.decode("", "") + ad);
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    IncentivizedAdController.this.sdk.Ci().i(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + StringDecoder.decode(b ? "" : "", "")
                                    + StringDecoder.decode("", "") + sb.toString());
                }
            }
            // Clears the stored ad as adHidden does, so a failed display does not leave the same
            // ad to be shown again.
            IncentivizedAdController.this.clearCurrentAd(ad);
            if (b) {
                l.a(this.displayListener, s);
            } else {
                l.b(this.displayListener, this.ad);
            }
        }

        /**
         * Each of the four reward callbacks sets pendingMessage before forwarding, so a later
         * processCompletedAd treats the result as known.
         */
        @Override
        public void userOverQuota(final AppLovinAd appLovinAd, final Map<String, String> map) {
            IncentivizedAdController.this.setPendingMessage(StringDecoder.decode("", ""));
            l.b(this.rewardListener, appLovinAd, map);
        }

        @Override
        public void userRewardRejected(final AppLovinAd appLovinAd, final Map<String, String> map) {
            // Rejected results also count as known for processCompletedAd.
            IncentivizedAdController.this.setPendingMessage(StringDecoder.decode("", ""));
            l.c(this.rewardListener, appLovinAd, map);
        }

        @Override
        public void userRewardVerified(final AppLovinAd appLovinAd, final Map<String, String> map) {
            // A verified reward sets the message here, then reaches the caller through l.a.
            IncentivizedAdController.this.setPendingMessage(StringDecoder.decode("", ""));
            l.a(this.rewardListener, appLovinAd, map);
        }

        @Override
        public void validationRequestFailed(final AppLovinAd appLovinAd, final int n) {
            // Even a failed validation request counts as a result and sets the message.
            IncentivizedAdController.this.setPendingMessage(StringDecoder.decode("", ""));
            l.a(this.rewardListener, appLovinAd, n);
        }

        // Reports a failed validation when no reward result was recorded or playback did not end
        // as required, then submits the follow-up task once per ad.
        private void processCompletedAd(final e_2 ad) {
            IncentivizedAdController.this.sdk.Ci();
            if (x_2.FL()) {
                IncentivizedAdController.this.sdk.Ci().f(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            }
            // Read under messageLock; rewardGranted is read separately, so the two values are not
            // taken together atomically.
            final String pendingMessage = IncentivizedAdController.this.getPendingMessage();
            // Enters when either value is missing; for example, a valid message with rewardGranted
            // false enters, and only a valid message with rewardGranted true skips the block.
            if (!StringUtils.isValidString(pendingMessage) || !IncentivizedAdController.this.rewardGranted) {
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    final x_2 logger = IncentivizedAdController.this.sdk.Ci();
                    final String tag = StringDecoder.decode("", "");
                    final StringBuilder builder = new StringBuilder();
                    PrefixSuffixHelper.appendBetween("", "", builder, pendingMessage, "", "");
                    logger.i(tag, builder.append(IncentivizedAdController.this.rewardGranted).toString());
                }
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    IncentivizedAdController.this.sdk.Ci().f(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
                ad.yx();
                int n;
                String decode;
                // rewardGranted true here means no valid message was seen, which gives -500;
                // rewardGranted false gives -600 whatever the message holds.
                if (IncentivizedAdController.this.rewardGranted) {
                    IncentivizedAdController.this.sdk.Ci();
                    if (x_2.FL()) {
                        IncentivizedAdController.this.sdk.Ci().i(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    }
                    n = -500;
                    decode = StringDecoder.decode("", "");
                } else {
                    IncentivizedAdController.this.sdk.Ci();
                    if (x_2.FL()) {
                        IncentivizedAdController.this.sdk.Ci().i(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    }
                    n = -600;
                    decode = StringDecoder.decode("", "");
                }
                // The tracked entry follows the chosen branch, and it is recorded before the
                // caller is told the code.
                ad.track(TrackingEntry.createWithoutParams(decode));
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    IncentivizedAdController.this.sdk.Ci().f(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
                // The reward listener receives the e_2 and the chosen negative code.
                l.a(this.rewardListener, ad, n);
            }
            // getAndSet returns the old value, so only the first call for a given ad submits the
            // task; a second call from adHidden and onAdDisplayFailed on the same ad sees true and
            // skips it.
            if (!ad.HE().getAndSet(true)) {
                IncentivizedAdController.this.sdk.Ci();
                if (x_2.FL()) {
                    IncentivizedAdController.this.sdk.Ci().f(StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""));
                }
                final AdZoneRequestTask adZoneRequestTask = new AdZoneRequestTask(ad, IncentivizedAdController.this.sdk);
                IncentivizedAdController.this.sdk.Cj().a(adZoneRequestTask, q_2.a_2.aVS);
            }
        }
    }

    /**
     * Wraps the caller's load listener so a loaded ad is stored before the caller hears of it.
     */
    public class LoadListenerWrapper implements AppLovinAdLoadListener {
        private final AppLovinAdLoadListener delegate;

        public LoadListenerWrapper(final AppLovinAdLoadListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void adReceived(final AppLovinAd appLovinAd) {
            // Stored before the null check and on the thread the service calls back on, so
            // currentAd is set even when no listener was given.
            IncentivizedAdController.this.currentAd = appLovinAd;
            if (this.delegate != null) {
                // The delegate runs on the UI thread; any Throwable it throws is caught and handed
                // to x_2.e and sdk.CN().d, so it does not escape the posted runnable.
                AppLovinSdkUtils.runOnUiThread(() -> {
                    try {
                        LoadListenerWrapper.this.delegate.adReceived(appLovinAd);
                    } catch (Throwable t) {
                        x_2.e(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                t);
                        IncentivizedAdController.this.sdk.CN()
                                .d(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t);
                    }

                });
            }
        }

        @Override
        public void failedToReceiveAd(final int n) {
            if (this.delegate != null) {
                AppLovinSdkUtils.runOnUiThread(() -> {
                    try {
                        LoadListenerWrapper.this.delegate.failedToReceiveAd(n);
                    } catch (Throwable t) {
                        x_2.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), t);
                        IncentivizedAdController.this.sdk.CN().d(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                t);
                    }
                });
            }
        }
    }
}
