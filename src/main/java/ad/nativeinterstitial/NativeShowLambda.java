/*
 * Renders a cached native ad. NativeAdLoader.show invokes it with the holder's TPNative; it asks
 * the host callback to build a view from an AdResultData, and only when a view comes back does it
 * wire the callback into the loader's listener, attach the view to the target ViewGroup and report
 * the show with the loader's consumed value.
 */
package ad.nativeinterstitial;

import android.view.ViewGroup;

import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.tradplus.ads.open.nativead.TPNative;

import app.task.AdAdapter;
import app.task.AdResult;
import kotlin.Unit;
import adcallback.AdCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.data.AdResultData;
import app.data.AdType;
import strings.StringDecoder;

public final class NativeShowLambda extends Lambda implements Function1 {
    public final NativeAdLoader loader;
    public final AdCallback callback;
    public final Object view;

    public NativeShowLambda(NativeAdLoader nativeAdLoader, ListenerImpl impl, Object view) {
        super(1);
        this.loader = nativeAdLoader;
        this.callback = impl;
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        TPNative nativeAd = (TPNative) o;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        AdAdapter adAdapter = this.loader;
        AdCallback adCallback = this.callback;
        // The host callback builds the native view from the NATIVE type, the request's unit id and
        // the TPNative.
        AdResult result = adCallback.createView(new AdResultData(AdType.NATIVE, adAdapter.getRequest().id, nativeAd));
        // With a null result nothing is attached, and neither a show nor a failure is reported.
        if (result != null) {
            NativeAdLoader nativeAdLoader = this.loader;
            AdCallback resultCallback = this.callback;
            Object view = this.view;
            NativeAdLoader.NativeListener nativeListener = nativeAdLoader.nativeListener;
            if (nativeListener != null) {
                // The listener receives the callback only once a view exists, so clicks and show
                // failures from that point reach it.
                nativeListener.callback = resultCallback;
            }
            ViewGroup group = (ViewGroup) view;
            AdAdapter.attachView(result.view, group);
            resultCallback.show(view, nativeAdLoader.consumed, nativeAdLoader);
        }
        return Unit.INSTANCE;
    }
}
