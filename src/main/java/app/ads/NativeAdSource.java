/*
 * Loads a native ad through the ad SDK as a suspending call and renders it either into a ViewGroup
 * or in a full-screen activity. load creates the SDK loader with a NativeLoadListener, stores it,
 * starts the request and suspends until that listener resumes. show turns the loaded ad into an
 * AdResult through createResult, which asks the show listener to build the view. It then either
 * attaches that view or launches NativeInterstitialActivity with a NativeInterstitialCallback.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.task.AdAdapter;
import app.task.AdResult;

import adcallback.AdCallback;

import com.anythink.nativead.api.ATNative;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.download.center.goodtool.ad.interstitial.NativeInterstitialActivity;

import ads.model.AdRequest;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.internal.Intrinsics;

import ad.error.AdErrorCode;
import app.data.AdResultData;
import app.data.AdType;

import kotlinx.coroutines.CancellableContinuationImpl;

import strings.StringDecoder;

public final class NativeAdSource extends AdAdapter {

    /**
     * Stored by load before the request starts, and createResult treats null as not ready.
     */
    public ATNative nativeLoader;

    @Override
    public final void destroy() {

    }

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        // A cancellable continuation turns NativeLoadListener's callbacks into the result of this
        // suspending function.
        CancellableContinuationImpl<AdAdapter> cc = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cc.initCancellability();
        ATNative nativeLoader = new ATNative(activity, request.id, new NativeLoadListener(cc, this));
        this.nativeLoader = nativeLoader;
        nativeLoader.makeAdRequest();
        // COROUTINE_SUSPENDED means the request is still pending and the listener will resume the
        // caller.
        Object object = cc.getResult();
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return object;
    }

    @Override
    public final void show(Object target, ListenerImpl listener) {
        // For a ViewGroup target the built view is attached in place and the display is reported
        // at once.
        if (target instanceof ViewGroup) {
            AdResult result = createResult(listener);
            if (result != null) {
                AdAdapter.attachView(result.view, (ViewGroup) target);
                listener.show(target, this.consumed, this);
            } else {
                listener.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
            }
        } else if (target instanceof Activity) {
            // For an Activity target the display is reported later by NativeInterstitialCallback;
            // only a null result is reported here, as not ready.
            boolean shown = false;
            AdResult result = createResult(listener);
            if (result != null) {
                NativeInterstitialActivity.IntentLauncher.start((Activity) target, result, new NativeInterstitialCallback(listener, target, this));
                shown = true;
            }
            if (!shown) {
                listener.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
            }
        } else {
            listener.onShowFailed(AdErrorCode.INVALID_TARGET.code, StringDecoder.decode("", ""));
        }
    }

    /**
     * Wraps the loader's current native ad with type NATIVE and the request id. It returns null
     * before load, and otherwise whatever the show listener's createView builds; show treats null
     * as not ready.
     */
    public final AdResult createResult(ListenerImpl listener) {
        if (this.nativeLoader == null) {
            return null;
        }
        AdType type = AdType.NATIVE;
        String slot = getRequest().id;
        ATNative nativeLoader = this.nativeLoader;
        Intrinsics.checkNotNull(nativeLoader);
        AdResultData data = new AdResultData(type, slot, nativeLoader.getNativeAd());
        return listener.createView(data);
    }
}
