/*
 * Adapts the IronSource SDK to the GatedTask load contract. prepare initialises the SDK with
 * config.thirdUnitKey, so config must be assigned before prepare runs. Each of the four typed load
 * methods either passes the request to a new loader or rejects it. The second type accepts one
 * request kind through InterstitialLoader, and the fourth accepts one kind through RewardedLoader.
 * The first and third types always throw UNSUPPORTED_TYPE.
 */
package ads.ironsource;

import androidx.fragment.app.FragmentActivity;

import ads.ironsource.loader.InterstitialLoader;
import ads.ironsource.loader.RewardedLoader;
import ads.model.AdRequest;
import ad.error.AdErrorCode;
import ad.error.UnknownTypeException;
import app.settings.AppConfig;
import app.task.GatedTask;
import adload.StartLoadJob;
import kotlin.jvm.internal.Intrinsics;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.ironsource.mediationsdk.IronSource;
import strings.StringDecoder;

public final class IronSourceAdapter extends GatedTask {
    public AppConfig config;

    @Override
    public void prepare(FragmentActivity activity) {
        // With no config the SDK is never initialised; the Kotlin Intrinsics helper throws
        // UninitializedPropertyAccessException instead.
        if (config != null) {
            IronSource.init(activity, config.thirdUnitKey);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
        }
    }

    @Override
    public Object loadSecondType(FragmentActivity activity, AdRequest request, ListenerImpl listener, StartLoadJob job) throws Throwable {
        // Any other request kind falls through to the UNSUPPORTED_TYPE exception. A match returns
        // the loader's result unchanged to the caller.
        if (Intrinsics.areEqual(request.kind, StringDecoder.decode("", ""))) {
            return new InterstitialLoader().load(activity, request, listener, job);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public Object loadFourthType(FragmentActivity activity, AdRequest request, ListenerImpl listener, StartLoadJob job) throws Throwable {
        // This works the same way as loadSecondType, but a matching kind goes to RewardedLoader.
        if (Intrinsics.areEqual(request.kind, StringDecoder.decode("", ""))) {
            return new RewardedLoader().load(activity, request, listener, job);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public Object loadThirdType(FragmentActivity activity, AdRequest request, ListenerImpl listener, StartLoadJob job) throws Throwable {
        // This adapter serves no third-type requests, so every call fails with UNSUPPORTED_TYPE.
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public Object loadFirstType(FragmentActivity activity, AdRequest request, ListenerImpl listener, StartLoadJob job) throws Throwable {
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }
}
