/*
 * Chooses an ad adapter for each ad category served through the Pangle SDK (PAGSdk). Each load
 * method first passes the request through AdRequest.withTestId when debugMode is on. It then
 * compares the request's kind with decoded values and hands the request, activity, listener and
 * start job to the banner, interstitial or native adapter. A kind that matches none of them throws
 * UnknownTypeException with UNSUPPORTED_TYPE. init sets debugMode and starts the SDK.
 */
package ads2;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import kotlin.jvm.internal.Intrinsics;

import app.ad.adapter.BannerAdAdapter;
import app.ad.adapter.InterstitialAdAdapter;
import app.ad.adapter.NativeAdAdapter;

import app.settings.AppConfig;

import app.task.GatedTask;

import adload.StartLoadJob;

import ads.model.AdRequest;

import kotlin.text.StringsKt;

import strings.StringDecoder;

import ad.error.AdErrorCode;

import ad.error.UnknownTypeException;

public final class AdLoadStrategy extends GatedTask {

    /**
     * Set by init from the config's debug flag. When true, every load method rewrites the request
     * with a test id, and init passes a decoded app id instead of the configured one.
     */
    public boolean debugMode;

    @Override
    public final Object loadFirstType(FragmentActivity at, AdRequest adRequest, ListenerImpl listener, StartLoadJob startLoadJob) throws Throwable {
        if (debugMode) {
            // The request is rewritten before the kind check, so the adapter receives the
            // rewritten request and never the original.
            adRequest = AdRequest.withTestId(adRequest, StringDecoder.decode("", ""));
        }
        if (Intrinsics.areEqual(adRequest.kind, StringDecoder.decode("", ""))) {
            return new BannerAdAdapter().load(at, adRequest, listener, startLoadJob);
        }
        // Any kind other than the single accepted one ends here, so callers must handle the
        // exception rather than a null result.
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object loadSecondType(FragmentActivity at, AdRequest adRequest, ListenerImpl listener, StartLoadJob startLoadJob) throws Throwable {
        if (debugMode) {
            adRequest = AdRequest.withTestId(adRequest, StringDecoder.decode("", ""));
        }
        if (Intrinsics.areEqual(adRequest.kind, StringDecoder.decode("", ""))) {
            return new InterstitialAdAdapter().load(at, adRequest, listener, startLoadJob);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object loadThirdType(FragmentActivity at, AdRequest adRequest, ListenerImpl listener, StartLoadJob startLoadJob) throws Throwable {
        if (debugMode) {
            adRequest = AdRequest.withTestId(adRequest, StringDecoder.decode("", ""));
        }
        // Two accepted sources are served by the native adapter
        if (!Intrinsics.areEqual(adRequest.kind, StringDecoder.decode("", ""))) {
            // The kind is checked against a second decoded value. A match on either value reaches
            // NativeAdAdapter; any other kind throws.
            if (Intrinsics.areEqual(adRequest.kind, StringDecoder.decode("", ""))) {
                return new NativeAdAdapter().load(at, adRequest, listener, startLoadJob);
            }
            throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
        } else {
            return new NativeAdAdapter().load(at, adRequest, listener, startLoadJob);
        }
    }

    public final void init(Application at, AppConfig initConfig) {
        // When secondUnitId is blank, nothing happens here: debugMode keeps its current value
        // (false unless set elsewhere) and the SDK is not initialised.
        if (!StringsKt.isBlank(initConfig.secondUnitId)) {
            debugMode = initConfig.debug;
            // Multi-process support is off and texture view is on. Initialisation success or
            // failure is reported to PangleInitCallback.
            PAGSdk.init(at, new PAGConfig.Builder().appId(debugMode ? StringDecoder.decode("", "") : initConfig.secondUnitId).supportMultiProcess(false).useTextureView(true).build(), new PangleInitCallback());
        }
    }

    @Override
    public final Object loadFourthType(FragmentActivity at, AdRequest adRequest, ListenerImpl listener, StartLoadJob startLoadJob) throws Throwable {
        // The fourth category has no adapter here, so every call throws.
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }
}
