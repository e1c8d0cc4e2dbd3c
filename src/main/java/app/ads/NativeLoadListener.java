/*
 * Connects the SDK's native load callbacks to the suspended load of a NativeAdSource. It resumes
 * that load with the source on success, or with an AdException on failure.
 */
package app.ads;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

import kotlin.ResultKt;

import app.task.AdAdapter;

import ad.error.AdException;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class NativeLoadListener implements ATNativeNetworkListener {

    public final CancellableContinuation<AdAdapter> continuation;

    public final NativeAdSource nativeAdSource;

    public NativeLoadListener(CancellableContinuationImpl<AdAdapter> continuation,
                              NativeAdSource nativeAdSource) {
        this.continuation = continuation;
        this.nativeAdSource = nativeAdSource;
    }

    @Override
    public void onNativeAdLoaded() {
        // The source itself is the result, since its loader field already holds the loaded ad.
        this.continuation.resumeWith(this.nativeAdSource);
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        CancellableContinuation<AdAdapter> cancellableContinuation = this.continuation;
        String code;
        int errorCode;
        // A missing error or code gives -1; otherwise the code string is parsed as a decimal int,
        // so "3" gives 3.
        if (adError != null && (code = adError.getCode()) != null) {
            errorCode = Integer.parseInt(code);
        } else {
            errorCode = -1;
        }
        String desc = adError != null ? adError.getDesc() : null;
        // A null description becomes an empty message.
        AdException adException = new AdException(errorCode, desc == null ? "" : desc);
        cancellableContinuation.resumeWith(ResultKt.createFailure(adException));
    }
}
