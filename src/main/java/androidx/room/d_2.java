/*
 * Bundles a selector with up to three objects so that one Runnable type can carry any of eight
 * deferred calls. The constructor keeps target, argument and extra as plain Objects, and run casts
 * them to the types the chosen case expects. A selector paired with objects of the wrong types
 * therefore fails with a ClassCastException only when the task runs, not when it is built.
 */
package androidx.room;

import android.os.Bundle;
import android.view.View;

import androidx.sqlite.db.SupportSQLiteQuery;

import errors.RequestError;
import errors.SdkException;
import errors.ServiceException;

import com.applovin.impl.sdk.utils.l;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.facebook.login.p_2;
import com.facebook.login.w_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.Util;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.ads.operation.show.ShowOperationState;

import java.util.List;

import future.ResultType;

public final class d_2 implements Runnable {
    /**
     * The receiver or first argument of the chosen call; its runtime type must match the cast in
     * the selected case.
     */
    public final Object t;
    public final Object u;
    public final Object v;
    /**
     * Picks the case in run; values 0 to 6 map to their own cases, and every other value takes the
     * default branch.
     */
    public final int n;

    public d_2(Object target, Object argument, Object extra, int selector) {
        this.n = selector;
        this.t = target;
        this.u = argument;
        this.v = extra;
    }

    @Override
    public final void run() {
        // n selects which deferred call runs.
        switch (n) {
            case 0:
                QueryInterceptorDatabase.a((QueryInterceptorDatabase) t, (SupportSQLiteQuery) u,
                        (QueryInterceptorProgram) v);
                break;
            case 1:
                com.applovin.impl.sdk.a.b_2.f((com.applovin.impl.sdk.a.b_2) t, (View) u, (List) v);
                break;
            case 2:
                l.K((MaxAdReviewListener) t, (String) u, (MaxAd) v);
                break;
            case 3:
                w_2 client = (w_2) t;
                p_2.d_2 request = (p_2.d_2) u;
                Bundle extras = (Bundle) v;
                int HTTP_OK = w_2.w;
                runtime.Checks.checkNotNull(client, strings.StringDecoder.decode("", ""));
                runtime.Checks.checkNotNull(request, strings.StringDecoder.decode("", ""));
                runtime.Checks.checkNotNull(extras, strings.StringDecoder.decode("", ""));
                // F runs before O with the same bundle and request. A ServiceException or
                // SdkException from either call skips the rest and reports through N instead.
                try {
                    client.F(extras, request);
                    client.O(extras, request);
                } catch (ServiceException exception) {
                    // A ServiceException carries a RequestError whose type, message and numeric
                    // code go to N, with the code turned into text by String.valueOf.
                    RequestError message = exception.error;
                    client.N(request, message.errorType, message.getErrorMessage(), String.valueOf(message.errorCode));
                } catch (SdkException exception) {
                    // An SdkException has no error type or code, so both of those arguments are
                    // null and only its message is passed.
                    client.N(request, null, exception.getMessage(), null);
                }
                break;
            case 4:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) t, (Format) u, (DecoderReuseEvaluation) v);
                break;
            case 5:
                // This is the only case that passes extra on uncast, as a plain Object.
                Util.b((ResultType) t, (Runnable) u, v);
                break;
            case 6:
                LoadOperationState.b((LoadOperationState) t, (UnityAds.UnityAdsLoadError) u, (String) v);
                break;
            // Negative selectors and any value above 6 also land here, so their objects must fit
            // the ShowOperationState call.
            default:
                ShowOperationState.d((ShowOperationState) t, (UnityAds.UnityAdsShowError) u, (String) v);
                break;
        }
    }
}
