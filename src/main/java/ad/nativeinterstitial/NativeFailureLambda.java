package ad.nativeinterstitial;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import base.Unit;
import callback.AdCallback;
import functions.Action;
import internal.KotlinLambda;
import model.AdErrorCode;
import strings.StringDecoder;

public final class NativeFailureLambda extends KotlinLambda implements Action {
    public final AdCallback callback;

    public NativeFailureLambda(ListenerImpl impl) {
        super(0);
        this.callback = impl;
    }

    @Override
    public final Object invoke() {
        callback.onError(AdErrorCode.NOT_READY.code, StringDecoder.decode("", ""));
        return Unit.INSTANCE;
    }
}
