package ads.ironsource.loader;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import ad.error.AdErrorCode;
import ad.error.AdException;
import adcallback.AdCallback;
import ads.model.AdRequest;
import app.task.AdAdapter;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlinx.coroutines.CancellableContinuationImpl;

// An IronSource interstitial, shown full screen over the activity.
public final class InterstitialLoader extends AdAdapter {
    public Object target;
    public ListenerImpl callback;

    @Override
    public final Object load(FragmentActivity activity, AdRequest request, AdCallback loadCallback, Continuation<? super AdAdapter> continuation) {
        CancellableContinuationImpl<AdAdapter> cc = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cc.initCancellability();
        IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
            @Override
            public void onAdReady(AdInfo adInfo) {
                if (cc.isActive()) {
                    cc.resumeWith(InterstitialLoader.this);
                }
            }

            @Override
            public void onAdLoadFailed(IronSourceError error) {
                if (cc.isActive()) {
                    cc.resumeWith(ResultKt.createFailure(new AdException(error.getErrorCode(), error.getErrorMessage())));
                }
            }

            @Override
            public void onAdShowSucceeded(AdInfo adInfo) {
                if (callback != null) {
                    callback.show(target, consumed, InterstitialLoader.this);
                }
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                if (callback != null) {
                    callback.onClick();
                }
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                if (callback != null) {
                    callback.onClosed();
                }
            }
        });
        IronSource.loadInterstitial();
        Object result = cc.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    @Override
    public final void show(Object target, ListenerImpl callback) {
        if (!(target instanceof Activity)) {
            callback.onShowFailed(AdErrorCode.INVALID_TARGET.code, AdErrorCode.INVALID_TARGET.name());
            return;
        }
        this.target = target;
        this.callback = callback;
        IronSource.showInterstitial();
    }

    @Override
    public final void destroy() {
        callback = null;
    }
}
