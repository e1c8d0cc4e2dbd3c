/*
 * Routes an ad request to a concrete loader by the request's kind string, with one method per ad
 * category that GatedTask defines. Each method builds a new loader and returns whatever that
 * loader's load call returns. A kind that matches none of a method's accepted strings ends in
 * UnknownTypeException with UNSUPPORTED_TYPE, so callers must handle that exception.
 * loadFourthType accepts no kind at all.
 */
package app.ads2;

import androidx.fragment.app.FragmentActivity;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import kotlin.jvm.internal.Intrinsics;

import ad.error.AdErrorCode;
import ad.error.UnknownTypeException;
import ad.nativeinterstitial.BannerAdLoader;
import ad.nativeinterstitial.InterstitialAdLoader;
import ad.nativeinterstitial.NativeAdLoader;
import ad.nativeinterstitial.SimpleNativeAdLoader;
import ads.model.AdRequest;

import app.task.GatedTask;

import adload.StartLoadJob;

import strings.StringDecoder;

public final class AdLoader extends GatedTask {

    @Override
    public final Object loadFirstType(FragmentActivity activity, AdRequest adRequest, ListenerImpl listener, StartLoadJob imp) throws UnknownTypeException {
        // Intrinsics.areEqual tolerates a null kind: a null just fails to match and falls through
        // to the exception.
        String type = adRequest.kind;
        if (Intrinsics.areEqual(type, StringDecoder.decode("", ""))) {
            // A new loader is built for each call, so no loader state carries over between
            // requests; the activity, request, listener and job are passed through unchanged.
            return new BannerAdLoader().load(activity, adRequest, listener, imp);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object loadSecondType(FragmentActivity activity, AdRequest adRequest, ListenerImpl listener, StartLoadJob imp) throws UnknownTypeException {
        String type = adRequest.kind;
        if (Intrinsics.areEqual(type, StringDecoder.decode("", ""))) {
            return new InterstitialAdLoader().load(activity, adRequest, listener, imp);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object loadThirdType(FragmentActivity activity, AdRequest adRequest, ListenerImpl listener, StartLoadJob imp) throws UnknownTypeException {
        String type = adRequest.kind;
        // Two kinds are accepted in this category, and each maps to its own native loader; they
        // are tested in this order.
        if (Intrinsics.areEqual(type, StringDecoder.decode("", ""))) {
            return new NativeAdLoader().load(activity, adRequest, listener, imp);

        } else if (Intrinsics.areEqual(type, StringDecoder.decode("", ""))) {
            return new SimpleNativeAdLoader().load(activity, adRequest, listener, imp);

        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public final Object loadFourthType(FragmentActivity activity, AdRequest adRequest, ListenerImpl listener, StartLoadJob imp) throws UnknownTypeException {
        // Every request in this category is rejected, whatever its kind.
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }
}
