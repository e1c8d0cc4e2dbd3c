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
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

// An AdMob banner: loads into an AdView, shown in the container the screen gives.
public final class BatchLoader extends AdAdapter {
    public AdView adView;
    public ListenerImpl clickCallback;

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback callback, Continuation<? super AdAdapter> continuation) {
        CancellableContinuationImpl<AdAdapter> cc = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cc.initCancellability();
        AdView view = new AdView(activity);
        view.setAdUnitId(request.id);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                cc.resumeWith(BatchLoader.this);
            }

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
        this.adView = view;
        view.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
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
        clickCallback = callback;
        AdAdapter.attachView(adView, (ViewGroup) target);
        callback.show(target, consumed, this);
    }

    @Override
    public final void destroy() {
        adView.destroy();
        clickCallback = null;
    }
}
