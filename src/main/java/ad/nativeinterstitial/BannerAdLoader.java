/*
 * Loads and shows a TPBanner kept in the shared BannerHolder singleton, turning the SDK's
 * callback-style load into a suspending call. load installs a fresh BannerListener on the holder
 * and resumes at once if the cached banner is ready. Otherwise it configures and starts a banner
 * load, and onAdLoaded or onAdLoadFailed resumes the caller; the resumed flag lets only the first
 * of these outcomes win. show attaches the banner to a ViewGroup through BannerShowLambda, or
 * reports failure through BannerFailureLambda, and destroy releases the banner.
 */
package ad.nativeinterstitial;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;

import app.task.AdAdapter;
import kotlin.Pair;
import kotlin.Unit;
import adcallback.AdCallback;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import ad.error.AdException;
import holders.BannerHolder;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ad.error.AdErrorCode;
import ads.model.AdRequest;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.ResultKt;
import strings.StringDecoder;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BannerAdLoader extends AdAdapter {
    /**
     * Set by each load and cleared by destroy. BannerShowLambda reads it to hand over the show
     * callback, so with no listener the banner's click and close events have no target.
     */
    public BannerListener bannerListener;
    /**
     * Ensures the load continuation is resumed once across the ready check, onAdLoaded and
     * onAdLoadFailed; resuming a CancellableContinuation a second time throws
     * IllegalStateException.
     */
    public final AtomicBoolean resumed = new AtomicBoolean(false);

    public final class BannerListener extends BannerAdListener {
        /**
         * Null until a show wires it, so clicks, closes and show failures before then are dropped.
         */
        public AdCallback callback;
        public final CancellableContinuation<AdAdapter> continuation;

        public BannerListener(CancellableContinuationImpl continuation) {
            this.continuation = continuation;
        }

        @Override
        public final void onAdClicked(TPAdInfo adInfo) {
            super.onAdClicked(adInfo);
            AdCallback callback = this.callback;
            if (callback != null) {
                callback.onClick();
            }
        }

        @Override
        public final void onAdClosed(TPAdInfo adInfo) {
            super.onAdClosed(adInfo);
            AdCallback callback = this.callback;
            if (callback != null) {
                callback.onClosed();
            }
        }

        /**
         * Impressions are not forwarded, because BannerShowLambda reports the show itself when it
         * attaches the view.
         */
        @Override
        public final void onAdImpression(TPAdInfo adInfo) {
            super.onAdImpression(adInfo);
        }

        @Override
        public final void onAdLoadFailed(TPAdError adError) {
            super.onAdLoadFailed(adError);
            BannerAdLoader bannerAdLoader = BannerAdLoader.this;
            Continuation continuation = this.continuation;
            if (!bannerAdLoader.resumed.getAndSet(true)) {
                String message;
                // A null error yields an AdException with code -1 and an empty message; a null
                // message alone is also replaced by an empty one.
                continuation.resumeWith(ResultKt.createFailure(new AdException(adError != null ? adError.getErrorCode() : -1,
                        (message = adError != null ? adError.getErrorMsg() : null) == null ? "" : message)));
            }
        }

        @Override
        public final void onAdLoaded(TPAdInfo adInfo) {
            super.onAdLoaded(adInfo);
            BannerAdLoader bannerAdLoader = BannerAdLoader.this;
            Continuation continuation = this.continuation;
            if (!bannerAdLoader.resumed.getAndSet(true)) {
                // The loader itself is the success value that the suspended load returns.
                continuation.resumeWith(bannerAdLoader);
            }
        }

        @Override
        public final void onAdShowFailed(TPAdError adError, TPAdInfo adInfo) {
            super.onAdShowFailed(adError, adInfo);
            AdCallback callback = this.callback;
            if (callback != null) {
                int code = adError != null ? adError.getErrorCode() : -1;
                String errorMsg;
                if (adError != null) {
                    errorMsg = adError.getErrorMsg();
                } else {
                    errorMsg = null;
                }
                callback.onShowFailed(code, errorMsg == null ? "" : errorMsg);
            }
        }
    }

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        // Wraps the caller's continuation so listener callbacks can resume it after load has
        // returned; initCancellability must run before anything resumes it.
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        BannerListener listener = new BannerListener(cancellable);
        bannerListener = listener;
        // The holder is shared by every loader instance, so this call's listener replaces any
        // earlier one on a cached banner before readiness is checked.
        BannerHolder holder = BannerHolder.INSTANCE;
        holder.listener = listener;
        TPBanner banner = holder.ad;
        if (banner != null) {
            banner.setAdListener(listener);
        }
        TPBanner readyBanner = holder.ad;
        // A ready cached banner resumes immediately, so getResult below returns this loader
        // without suspending.
        if (readyBanner != null ? readyBanner.isReady() : false) {
            // Resume the continuation only once
            if (!resumed.getAndSet(true)) {
                cancellable.resumeWith(this);
            }
        } else {
            String adUnitId = request.id;
            if (holder.ad == null) {
                // A banner is created only when none is cached; the unit id is passed with each
                // loadAd call instead.
                holder.ad = new TPBanner(activity);
            }
            Pair[] pairs = new Pair[2];
            String widthKey = StringDecoder.decode("", "");
            // The size params are the full screen width in pixels by 250. For example, a
            // 1080-pixel-wide display stores 1080 and 250 under the two decoded keys, and the
            // linked map keeps them in that order.
            Integer width = activity.getApplication().getResources().getDisplayMetrics().widthPixels;
            pairs[0] = new Pair<>(widthKey, width);
            String heightKey = StringDecoder.decode("", "");
            Integer height = 250;
            pairs[1] = new Pair<>(heightKey, height);
            LinkedHashMap params = MapsKt.linkedMapOf(pairs);
            TPBanner paramsBanner = holder.ad;
            if (paramsBanner != null) {
                paramsBanner.setCustomParams(params);
            }
            TPBanner listenerBanner = holder.ad;
            if (listenerBanner != null) {
                listenerBanner.setAdListener(holder.listener);
            }
            TPBanner loadBanner = holder.ad;
            if (loadBanner != null) {
                loadBanner.loadAd(adUnitId);
            }
        }
        // This is either the value set by the ready branch or COROUTINE_SUSPENDED, in which case
        // the value arrives later through the listener.
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    public final void destroy() {
        TPBanner banner = BannerHolder.INSTANCE.ad;
        if (banner != null) {
            banner.onDestroy();
        }
        // Nulling the holder makes the next load build a fresh banner, and clearing the listener
        // field leaves later shows nothing to wire a callback into.
        BannerHolder.INSTANCE.ad = null;
        this.bannerListener = null;
    }

    @Override
    public final void show(Object view, ListenerImpl callback) {
        // Only a ViewGroup can host the banner; any other target fails at once with
        // INVALID_TARGET.
        if (view instanceof ViewGroup) {
            BannerFailureLambda failure = new BannerFailureLambda(callback);
            BannerShowLambda show = new BannerShowLambda(this, callback, view);
            TPBanner banner = BannerHolder.INSTANCE.ad;
            Unit shown;
            if (banner != null) {
                show.invoke(banner);
                shown = Unit.INSTANCE;
            } else {
                shown = null;
            }
            // shown stays null only when no banner is cached, and that case reports NOT_READY
            // through the failure lambda.
            if (shown == null) {
                failure.invoke();
            }
        } else {
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }
}
