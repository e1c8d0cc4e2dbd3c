package ads.ironsource;

import androidx.fragment.app.FragmentActivity;

import ads.ironsource.loader.InterstitialLoader;
import ads.ironsource.loader.RewardedLoader;
import app.ads.request.AdRequest;
import app.error.AdErrorCode;
import app.error.UnknownTypeException;
import app.strings2.IronSourceConfig;
import app.task.GatedTask;
import adload.StartLoadJob;
import app.checks.Checks;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import com.ironsource.mediationsdk.IronSource;
import strings.StringDecoder;

public final class IronSourceAdapter extends GatedTask {
    public IronSourceConfig config;

    @Override
    public void prepare(FragmentActivity activity) {
        if (config != null) {
            IronSource.init(activity, config.appKey);
        } else {
            Checks.fail(StringDecoder.decode("", ""));
        }
    }

    @Override
    public Object loadInterstitial(FragmentActivity activity, AdRequest request, ListenerImpl listener, StartLoadJob job) throws Throwable {
        if (Checks.areEqual(request.adType, StringDecoder.decode("", ""))) {
            return new InterstitialLoader().load(activity, request, listener, job);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public Object runDeferred(FragmentActivity activity, AdRequest request, ListenerImpl listener, StartLoadJob job) throws Throwable {
        if (Checks.areEqual(request.adType, StringDecoder.decode("", ""))) {
            return new RewardedLoader().load(activity, request, listener, job);
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public Object runBatch(FragmentActivity activity, AdRequest request, ListenerImpl listener, StartLoadJob job) throws Throwable {
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    @Override
    public Object runRetry(FragmentActivity activity, AdRequest request, ListenerImpl listener, StartLoadJob job) throws Throwable {
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }
}
