/*
 * Loads a banner through the ad SDK as a suspending call, then places it into a ViewGroup the
 * caller supplies. load builds the banner view and registers a BannerListener. It then suspends on
 * a cancellable continuation until the listener resumes it with this adapter or with an
 * AdException. show attaches the stored banner and sends clicks to the show listener. The banner
 * and listener fields are shared by load, show and destroy, so show can only succeed once load has
 * stored the banner.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.task.AdAdapter;

import adcallback.AdCallback;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import ads.model.AdRequest;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;

import ad.error.AdException;

import ad.error.AdErrorCode;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import strings.StringDecoder;

public final class BannerAd extends AdAdapter {

    /**
     * Null until load stores it, and show reports that case as not ready.
     */
    public ATBannerView banner;
    /**
     * Holds the load continuation and, once show has run, the listener that receives clicks.
     */
    public BannerListener listener;

    @Override
    public final void destroy() {
        ATBannerView banner = this.banner;
        if (banner != null) {
            banner.destroy();
        }
        listener = null;
    }

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        // The continuation turns the SDK's listener callbacks into the result of this suspending
        // function, and initCancellability lets cancelling the calling coroutine reach it.
        CancellableContinuationImpl<AdAdapter> cc = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cc.initCancellability();
        ATBannerView banner = new ATBannerView(activity);
        banner.setPlacementId(request.id);
        // Width is the full screen width in pixels, and the height converts 50 dp to pixels, for
        // example 150 px at a display density of 3.0.
        int width = banner.getResources().getDisplayMetrics().widthPixels;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getApplicationContext().getResources().getDisplayMetrics());
        this.listener = new BannerListener(cc, callback);
        banner.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        banner.setBannerAdListener(this.listener);
        // The listener is attached before the request starts, so the loaded or failed callback has
        // a target.
        banner.loadAd();
        this.banner = banner;
        // getResult gives COROUTINE_SUSPENDED while the listener has not fired yet, and the
        // listener later resumes the caller; if the listener already fired, the outcome comes back
        // directly.
        Object object = cc.getResult();
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return object;
    }

    @Override
    public final void show(Object target, ListenerImpl listener) {
        if (target instanceof ViewGroup) {
            ATBannerView banner = this.banner;
            if (banner == null) {
                // This branch is reached when show runs before load has stored a banner.
                listener.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
                return;
            }
            if (this.listener != null) {
                // Later banner clicks go to this show listener.
                this.listener.clickCallback = listener;
            }
            AdAdapter.attachView(banner, (ViewGroup) target);
            // The display is reported right after the view is attached, not from the SDK's show
            // callback.
            listener.show(target, this.consumed, this);
        } else {
            listener.onShowFailed(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }

    /**
     * Turns SDK banner events into coroutine results and click callbacks; the show, close and
     * auto-refresh events are ignored.
     */
    public final class BannerListener implements ATBannerListener {

        public final CancellableContinuation<AdAdapter> continuation;
        public final AdCallback loadCallback;
        public AdCallback clickCallback;

        public BannerListener(CancellableContinuationImpl<AdAdapter> continuation, AdCallback callback) {
            this.continuation = continuation;
            this.loadCallback = callback;
        }

        @Override
        public void onBannerLoaded() {
            // The load callback is told before the waiting coroutine resumes with this adapter.
            this.loadCallback.onLoaded(BannerAd.this);
            this.continuation.resumeWith(BannerAd.this);
        }

        @Override
        public void onBannerFailed(AdError adError) {
            CancellableContinuation<AdAdapter> cancellableContinuation = this.continuation;
            String code;
            int errorCode;
            // A missing error or code falls back to -1; otherwise the code string is parsed as a
            // decimal int, so "4001" gives 4001.
            if (adError != null && (code = adError.getCode()) != null) {
                errorCode = Integer.parseInt(code);
            } else {
                errorCode = -1;
            }
            String desc = adError != null ? adError.getDesc() : null;
            // A null description becomes an empty message, and the load coroutine then resumes
            // with this exception.
            AdException adException = new AdException(errorCode, desc == null ? "" : desc);
            cancellableContinuation.resumeWith(ResultKt.createFailure(adException));
        }

        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            // Stays null until show has run, so clicks before that go nowhere.
            AdCallback callback = this.clickCallback;
            if (callback != null) {
                callback.onClick();
            }
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
        }

        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
        }
    }
}
