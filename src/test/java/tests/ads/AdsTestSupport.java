package tests.ads;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import ad.nativeinterstitial.BannerAdLoader;
import ads.model.AdHeader;
import ads.model.AdRequest;
import app.callback.Callback;
import app.task.AdAdapter;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import config.RemoteConfig;
import config2.Settings2;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** What the ads tests share: a cached TradPlus banner and a record of the events the app reports. */
final class AdsTestSupport {
    static final List<String> events = new ArrayList<>();
    static final List<Object[]> eventValues = new ArrayList<>();

    private AdsTestSupport() {
    }

    // What the application sets at start-up for the stores the ad events are counted in.
    static void recordEvents() {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        analytics.AnalyticsManager.application = application;
        app.util2.AppHelper.application = application;
        events.clear();
        eventValues.clear();
        Settings2.DEFAULT.transform = (page, type, headers, query, params) -> {
            events.add(String.valueOf(type));
            eventValues.add(new Object[]{type, headers, query, params});
            return Unit.INSTANCE;
        };
    }

    // Loads a TradPlus banner through its adapter, as the network's GatedTask does, and caches it.
    static BannerAdLoader cacheBanner(FragmentActivity activity, String key, int expiryMinutes) throws Exception {
        BannerAdLoader loader = cacheAd(activity, key, "banner", expiryMinutes, new BannerAdLoader());
        RemoteConfig.INSTANCE.weights.put(key, java.util.Collections.singletonList(100));
        RemoteConfig.INSTANCE.entryLists.put(key, java.util.Collections.singletonList(java.util.Collections.singletonList(loader.request)));
        return loader;
    }

    // Loads a TradPlus ad of the format through its adapter and caches it under the placement key.
    static <T extends AdAdapter> T cacheAd(FragmentActivity activity, String key, String format, int expiryMinutes, T loader) throws Exception {
        RemoteConfig.INSTANCE.headers.put(key, new AdHeader(expiryMinutes, key.hashCode(), false));
        AdRequest request = new AdRequest(key, "paKi", format, "unit-" + key, "tp_" + key, 0);
        ListenerImpl listener = new ListenerImpl((Callback) null);
        Object loaded = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> loader.load(activity, request, listener, continuation));
        if (loaded != loader) {
            throw new AssertionError(format + " did not load: " + loaded);
        }
        loader.request = request;
        adload.AdManager.INSTANCE.enqueue(key, loader);
        return loader;
    }

    static final class RecordingCallback implements Callback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onError(Throwable e) {
            calls.add("error:" + e.getMessage());
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onComplete(boolean next, boolean simpleTransition) {
            calls.add("complete:" + next + "," + simpleTransition);
        }

        @Override
        public void onStop() {
            calls.add("stop");
        }
    }
}
