package adloaders;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import ad.error.AdErrorCode;
import ad.error.AdException;
import adcallback.AdCallback;
import ads.model.AdRequest;
import app.task.AdAdapter;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import app.data.AdResultData;
import app.data.AdType;
import app.task.AdResult;

// An AdMob native ad, rendered by the screen into the container it gives.
public final class AlternateLoader extends AdAdapter {
    public NativeAd nativeAd;
    public ListenerImpl clickCallback;

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        CancellableContinuationImpl<AdAdapter> cc = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cc.initCancellability();
        NativeAd.load(activity, request.id, new com.google.android.gms.ads.AdRequest.Builder().build(), ad -> {
            nativeAd = ad;
            cc.resumeWith(AlternateLoader.this);
        }, new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                cc.resumeWith(ResultKt.createFailure(new AdException(error.getCode(), error.getMessage())));
            }

            @Override
            public void onAdClicked() {
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
            }
        });
        Object result = cc.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    public final void show(Object target, ListenerImpl callback) {
        if (!(target instanceof ViewGroup)) {
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, AdErrorCode.INVALID_TARGET.name());
            return;
        }
        AdResult result = callback.createView(new AdResultData(AdType.NATIVE, getRequest().id, nativeAd));
        if (result == null) {
            callback.onShowFailed(AdErrorCode.NOT_READY.code, AdErrorCode.NOT_READY.name());
            return;
        }
        clickCallback = callback;
        AdAdapter.attachView(result.view, (ViewGroup) target);
        callback.show(target, consumed, this);
    }

    @Override
    public final void destroy() {
        nativeAd.destroy();
        clickCallback = null;
    }
}
