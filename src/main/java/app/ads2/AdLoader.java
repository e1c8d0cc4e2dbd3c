package app.ads2;

import androidx.fragment.app.FragmentActivity;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import ig.l;

import ad.error.AdErrorCode;
import ad.error.UnknownTypeException;
import ad.nativeinterstitial.BannerAdLoader;
import ad.nativeinterstitial.InterstitialAdLoader;
import ad.nativeinterstitial.NativeAdLoader;
import ad.nativeinterstitial.SimpleNativeAdLoader;
import ad.request.AdRequest;

import app.task.GatedTask;

import adload.StartLoadJob;

import strings.StringDecoder;

public final class AdLoader extends GatedTask {

    @Override
    public final Object runImmediate(FragmentActivity activity, AdRequest adRequest, ListenerImpl listener, StartLoadJob imp) throws UnknownTypeException {
        String type = adRequest.type;
        if (l.a(type, StringDecoder.decode("", ""))) {
            return new BannerAdLoader().load(activity, adRequest, listener, imp);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object runDeferred(FragmentActivity activity, AdRequest adRequest, ListenerImpl listener, StartLoadJob imp) throws UnknownTypeException {
        String type = adRequest.type;
        if (l.a(type, StringDecoder.decode("", ""))) {
            return new InterstitialAdLoader().load(activity, adRequest, listener, imp);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object runBatch(FragmentActivity activity, AdRequest adRequest, ListenerImpl listener, StartLoadJob imp) throws UnknownTypeException {
        String type = adRequest.type;
        if (l.a(type, StringDecoder.decode("", ""))) {
            return new NativeAdLoader().load(activity, adRequest, listener, imp);

        } else if (l.a(type, StringDecoder.decode("", ""))) {
            return new SimpleNativeAdLoader().load(activity, adRequest, listener, imp);

        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object runRetry(FragmentActivity activity, AdRequest adRequest, ListenerImpl listener, StartLoadJob imp) throws UnknownTypeException {
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }
}
