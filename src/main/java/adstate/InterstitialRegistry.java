package adstate;

import java.util.concurrent.LinkedBlockingQueue;

import adcallback.AdCallbackBase;
import app.task.AdResult;

// Hands the native ad to show full screen, and its callback, on to NativeInterstitialActivity.
public final class InterstitialRegistry {
    public static final InterstitialRegistry INSTANCE = new InterstitialRegistry();

    public final LinkedBlockingQueue<AdResult> pending = new LinkedBlockingQueue<>();
    public AdCallbackBase callback;
}
