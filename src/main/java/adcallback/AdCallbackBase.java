package adcallback;

import ad.error.AdErrorCode;

// The outcome of showing a native ad full screen.
public abstract class AdCallbackBase {
    public abstract void onAdFailed(AdErrorCode errorCode);

    public abstract void onAdShown();
}
