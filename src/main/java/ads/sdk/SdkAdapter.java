package ads.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATSDK;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import adload.AdLoader;

import app.task.GatedTask;

import codes.AdErrorCode;

import config.AdConfig;

import errors.UnknownTypeException;

import app.ads.BannerAd;
import app.ads.InterstitialAd;
import app.ads.NativeAdSource;

import ig.l;

import pg.n_2;

import request.AdRequest;

import strings.Strings;

public final class SdkAdapter extends GatedTask {

    @Override
    public final Object runDeferred(FragmentActivity hostActivity, AdRequest request,
                                    ListenerImpl responseHandler, AdLoader.StartLoadJob cancellationSignal)
            throws Throwable {
        if (l.a(request.adType, Strings.get("", ""))) {
            return new InterstitialAd().load(hostActivity, request, responseHandler,
                    cancellationSignal);
        } else {
            throw new UnknownTypeException(
                    AdErrorCode.UNSUPPORTED_TYPE);
        }
    }

    @Override
    public final Object runBatch(FragmentActivity activity, AdRequest request,
                                 ListenerImpl listener, AdLoader.StartLoadJob cancellationSignal)
            throws Throwable {
        String adType = request.adType;
        if (l.a(adType, Strings.get("", "")) ||
                l.a(adType, Strings.get("", ""))) {
            return new NativeAdSource().load(activity, request, listener, cancellationSignal);
        } else {
            throw new UnknownTypeException(
                    AdErrorCode.UNSUPPORTED_TYPE);
        }
    }

    @Override
    public final Object runRetry(FragmentActivity hostActivity,
                                 AdRequest request, ListenerImpl responseHandler,
                                 AdLoader.StartLoadJob cancellationSignal) throws Throwable {
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object runDirect(FragmentActivity hostActivity,
                                  AdRequest request, ListenerImpl responseHandler,
                                  AdLoader.StartLoadJob cancellationSignal) throws Throwable {
        if (l.a(request.adType, Strings.get("", ""))) {
            return new BannerAd()
                    .load(hostActivity, request, responseHandler, cancellationSignal);
        }
        throw new UnknownTypeException(
                AdErrorCode.UNSUPPORTED_TYPE);
    }

    @SuppressLint("HardwareIds")
    public final void initSdk(Application application, AdConfig configuration) {
        if (configuration.debug) {
            ATSDK.setNetworkLogDebug(true);
            ATSDK.setDebuggerConfig(application,
                    Settings.Secure.getString(application.getContentResolver(),
                            Strings.get("", "")), null);
        }
        if (!n_2.w0(configuration.appId) && !n_2.w0(
                configuration.appKey)) {
            ATSDK.init(application, configuration.appId, configuration.appKey);
        }
    }
}
