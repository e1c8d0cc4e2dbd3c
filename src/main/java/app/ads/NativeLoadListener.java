package app.ads;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

import eh.j1_2;

import app.task.AdAdapter;

import exception.AdException;

import rg.j;
import rg.k;

public final class NativeLoadListener implements ATNativeNetworkListener {

    public final j<AdAdapter> continuation;

    public final NativeAdSource nativeAdSource;

    public NativeLoadListener(k<AdAdapter> continuation,
                              NativeAdSource nativeAdSource) {
        this.continuation = continuation;
        this.nativeAdSource = nativeAdSource;
    }

    @Override
    public void onNativeAdLoaded() {
        this.continuation.resumeWith(this.nativeAdSource);
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        j<AdAdapter> cancellableContinuation = this.continuation;
        String code;
        int errorCode;
        if (adError != null && (code = adError.getCode()) != null) {
            errorCode = Integer.parseInt(code);
        } else {
            errorCode = -1;
        }
        String desc = adError != null ? adError.getDesc() : null;
        AdException adException = new AdException(errorCode, desc == null ? "" : desc);
        cancellableContinuation.resumeWith(j1_2.A(adException));
    }
}
