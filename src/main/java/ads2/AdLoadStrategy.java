package ads2;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import ig.l;

import app.ad.adapter.BannerAdAdapter;
import app.ad.adapter.InterstitialAdAdapter;
import app.ad.adapter.NativeAdAdapter;

import config.InitConfig;

import app.task.GatedTask;

import adload.StartLoadJob;

import request.AdRequest;

import pg.n_2;

import strings.StringDecoder;

import errors.AdErrorCode;

import exceptions.UnknownTypeException;

public final class AdLoadStrategy extends GatedTask {

    public boolean debugMode;

    @Override
    public final Object loadBanner(FragmentActivity at, AdRequest adRequest, ListenerImpl listener, StartLoadJob startLoadJob) throws Throwable {
        if (debugMode) {
            adRequest = AdRequest.withTestId(adRequest, StringDecoder.decode("", ""));
        }
        if (l.a(adRequest.source, StringDecoder.decode("", ""))) {
            return new BannerAdAdapter().load(at, adRequest, listener, startLoadJob);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED);
    }

    @Override
    public final Object loadInterstitial(FragmentActivity at, AdRequest adRequest, ListenerImpl listener, StartLoadJob startLoadJob) throws Throwable {
        if (debugMode) {
            adRequest = AdRequest.withTestId(adRequest, StringDecoder.decode("", ""));
        }
        if (l.a(adRequest.source, StringDecoder.decode("", ""))) {
            return new InterstitialAdAdapter().load(at, adRequest, listener, startLoadJob);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED);
    }

    @Override
    public final Object loadNative(FragmentActivity at, AdRequest adRequest, ListenerImpl listener, StartLoadJob startLoadJob) throws Throwable {
        if (debugMode) {
            adRequest = AdRequest.withTestId(adRequest, StringDecoder.decode("", ""));
        }
        // Two accepted sources are served by the native adapter
        if (!l.a(adRequest.source, StringDecoder.decode("", ""))) {
            if (l.a(adRequest.source, StringDecoder.decode("", ""))) {
                return new NativeAdAdapter().load(at, adRequest, listener, startLoadJob);
            }
            throw new UnknownTypeException(AdErrorCode.UNSUPPORTED);
        } else {
            return new NativeAdAdapter().load(at, adRequest, listener, startLoadJob);
        }
    }

    public final void init(Application at, InitConfig initConfig) {
        if (!n_2.w0(initConfig.appId)) {
            debugMode = initConfig.debugMode;
            PAGSdk.init(at, new PAGConfig.Builder().appId(debugMode ? StringDecoder.decode("", "") : initConfig.appId).supportMultiProcess(false).useTextureView(true).build(), new PangleInitCallback());
        }
    }

    @Override
    public final Object loadRewarded(FragmentActivity at, AdRequest adRequest, ListenerImpl listener, StartLoadJob startLoadJob) throws Throwable {
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED);
    }
}
