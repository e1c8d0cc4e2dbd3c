/*
 * Routes ad load requests to the matching ad loader by request kind, and sets up the ATSDK. Each
 * overridden load method compares request.kind with one or two expected strings. On a match it
 * hands the activity, request, listener and cancellation signal to a new BannerAd, InterstitialAd
 * or NativeAdSource and returns that loader's result. Any other kind, and every call to
 * loadFourthType, ends in an UnknownTypeException with UNSUPPORTED_TYPE. initSdk turns on debug
 * logging first when the config asks for it, then initializes the SDK only when both unit id and
 * key are filled in.
 */
package ads.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATSDK;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import adload.StartLoadJob;

import app.task.GatedTask;

import ad.error.AdErrorCode;

import app.settings.AppConfig;

import ad.error.UnknownTypeException;

import app.ads.BannerAd;
import app.ads.InterstitialAd;
import app.ads.NativeAdSource;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import ads.model.AdRequest;

import strings.Strings;

public final class SdkAdapter extends GatedTask {

    @Override
    public final Object loadSecondType(FragmentActivity hostActivity, AdRequest request,
                                    ListenerImpl responseHandler, StartLoadJob cancellationSignal)
            throws Throwable {
        // Intrinsics.areEqual compares null-safely, so a null kind cannot cause a
        // NullPointerException here; a kind that does not match falls through to the throw.
        if (Intrinsics.areEqual(request.kind, Strings.get("", ""))) {
            return new InterstitialAd().load(hostActivity, request, responseHandler,
                    cancellationSignal);
        } else {
            throw new UnknownTypeException(
                    AdErrorCode.UNSUPPORTED_TYPE);
        }
    }

    @Override
    public final Object loadThirdType(FragmentActivity activity, AdRequest request,
                                 ListenerImpl listener, StartLoadJob cancellationSignal)
            throws Throwable {
        String adType = request.kind;
        // Two kinds are accepted here, and both go to the same NativeAdSource loader.
        if (Intrinsics.areEqual(adType, Strings.get("", "")) ||
                Intrinsics.areEqual(adType, Strings.get("", ""))) {
            return new NativeAdSource().load(activity, request, listener, cancellationSignal);
        } else {
            throw new UnknownTypeException(
                    AdErrorCode.UNSUPPORTED_TYPE);
        }
    }

    @Override
    public final Object loadFourthType(FragmentActivity hostActivity,
                                 AdRequest request, ListenerImpl responseHandler,
                                 StartLoadJob cancellationSignal) throws Throwable {
        // No kind is supported for this slot, so callers always get the exception.
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object loadFirstType(FragmentActivity hostActivity,
                                  AdRequest request, ListenerImpl responseHandler,
                                  StartLoadJob cancellationSignal) throws Throwable {
        if (Intrinsics.areEqual(request.kind, Strings.get("", ""))) {
            return new BannerAd()
                    .load(hostActivity, request, responseHandler, cancellationSignal);
        }
        throw new UnknownTypeException(
                AdErrorCode.UNSUPPORTED_TYPE);
    }

    @SuppressLint("HardwareIds")
    public final void initSdk(Application application, AppConfig configuration) {
        if (configuration.debug) {
            ATSDK.setNetworkLogDebug(true);
            // Reads a device value from Settings.Secure, which is why HardwareIds is suppressed,
            // and passes it to the debugger config with a null third argument.
            ATSDK.setDebuggerConfig(application,
                    Settings.Secure.getString(application.getContentResolver(),
                            Strings.get("", "")), null);
        }
        // StringsKt.isBlank treats empty and whitespace-only values as missing; if either is
        // missing, init is skipped and the SDK stays uninitialized.
        if (!StringsKt.isBlank(configuration.firstUnitId) && !StringsKt.isBlank(
                configuration.firstUnitKey)) {
            ATSDK.init(application, configuration.firstUnitId, configuration.firstUnitKey);
        }
    }
}
