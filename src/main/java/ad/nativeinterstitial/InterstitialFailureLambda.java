/*
 * Reports NOT_READY with a decoded message to the stored callback. InterstitialAdLoader.show
 * invokes it when InterstitialHolder holds no interstitial, and it returns Unit to fit Function0.
 */
package ad.nativeinterstitial;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import kotlin.Unit;
import adcallback.AdCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ad.error.AdErrorCode;
import strings.StringDecoder;

public final class InterstitialFailureLambda extends Lambda implements Function0 {
    public final AdCallback callback;

    public InterstitialFailureLambda(ListenerImpl impl) {
        super(0);
        this.callback = impl;
    }

    @Override
    public final Object invoke() {
        callback.onShowFailed(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
        return Unit.INSTANCE;
    }
}
