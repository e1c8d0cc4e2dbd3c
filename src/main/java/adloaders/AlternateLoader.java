/*
 * Loads an AdMob native ad through the inherited banner flow. requestAd replaces the AdView load
 * with NativeAd.load, stores the ad and signals the shared listener. adView then asks the show
 * callback to build a view from that ad, so BatchLoader.show attaches the screen's view instead of
 * a banner.
 */
package adloaders;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.data.AdResultData;
import app.data.AdType;
import app.task.AdResult;
import com.download.center.goodtool.ad.callback.ListenerImpl;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;

// An AdMob native ad, rendered by the screen and shown like the banner.
public final class AlternateLoader extends BatchLoader {
    public NativeAd nativeAd;

    @Override
    public final void requestAd(FragmentActivity activity, String unitId, AdListener listener) {
        NativeAd.load(activity, unitId, new com.google.android.gms.ads.AdRequest.Builder().build(), ad -> {
            nativeAd = ad;
            listener.onAdLoaded();
        }, listener);
    }

    @Override
    public final View adView(ListenerImpl callback) {
        AdResult result = callback.createView(new AdResultData(AdType.NATIVE, getRequest().id, nativeAd));
        // A null result means the screen renders no view, and show then reports NOT_READY.
        return result == null ? null : result.view;
    }

    @Override
    public final void destroy() {
        nativeAd.destroy();
        super.destroy();
    }
}
