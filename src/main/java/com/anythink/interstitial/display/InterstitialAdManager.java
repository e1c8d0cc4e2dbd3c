/*
 * Keeps one manager per placement id and drives interstitial loading and showing for it. Loading,
 * status and cache queries go to a ThreadPoolConfig built once per placement. show takes a cached
 * ad, counts the show, and hands the work to a ShowAdTask on the worker pool; AdShowRunnable later
 * calls back into showNativeAd and the static accessors. An AtomicBoolean guards shows that use a
 * loading delay: show sets it, the runnable clears it after display, and while it is set any new
 * show returns at once. The loading overlay view is inflated once per manager and reused.
 */
package com.anythink.interstitial.display;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.basead.mixad.MixAdManager;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATEventInterface;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.api.ATNativeAdInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.core.basead.adx.api.ATAdxBidFloorInfo;
import com.anythink.core.basead.params.ShowParams;
import com.anythink.core.common.ThreadPoolConfig;
import com.anythink.core.common.base.ContextManager;
import com.anythink.expressad.foundation.threads.ThreadPools;
import com.anythink.core.common.base.LoadCallback;
import com.anythink.core.common.base.LoadOptions;
import com.anythink.core.common.inner.mixad.render.MixAdRenderer;
import com.anythink.core.common.model.AdCache;
import com.anythink.core.common.model.AdUnitInfo;
import com.anythink.core.common.model.SearchViewModel;
import com.anythink.core.common.f.a.AdSettings;
import com.anythink.core.common.f.a.AdUnitSnapshot;
import com.anythink.core.common.f.a.NativeAd2;
import com.anythink.core.common.f.a.NativeAdInfo;
import com.anythink.core.common.res.ImageLoader;
import com.anythink.core.common.res.ImageRequest;
import com.anythink.core.common.utils.DeviceInfo2;
import com.anythink.core.common.utils.ResourceUtil;
import com.anythink.core.common.utils.StringUtil;
import com.anythink.core.settings.AppSettings;
import com.anythink.core.settings.SettingsManager;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import strings.StringDecoder;
import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialAdManager {

    public static String TAG;
    /**
     * Delegate for loading, cache lookup, status and reload decisions, created once per placement
     * in the constructor.
     */
    private final ThreadPoolConfig adLoader;
    private Context context;
    private String placementId;
    /**
     * True from a show whose ad has a positive loading delay until AdShowRunnable clears it. It is
     * shared with that runnable through getShowingFlag.
     */
    private AtomicBoolean isShowing = new AtomicBoolean(false);

    /**
     * Per-placement registry. Entries are never removed here, so each placement keeps its manager
     * and stored context once created.
     */
    private static Map<String, InterstitialAdManager> instances = new ConcurrentHashMap(3);
    /**
     * Built lazily and reused across shows; it is detached from any earlier parent before each
     * add.
     */
    private View loadingView;

    static {
        TAG = StringDecoder.decode("", "");
        TAG = "";
    }

    private InterstitialAdManager(Context context, String str) {
        // Only the application context is stored, since the manager lives on in the static map
        // beyond any single activity.
        this.context = context.getApplicationContext();
        this.placementId = str;
        this.adLoader = ThreadPoolConfig.create(context, str, StringDecoder.decode("", ""));
    }

    /**
     * These static accessors give helper classes in the package access to the manager's private
     * state.
     */
    public static Context getContext(InterstitialAdManager manager) {
        return manager.context;
    }

    public static String getPlacementId(InterstitialAdManager manager) {
        return manager.placementId;
    }

    /**
     * Double-checked lookup: the lock is taken only when the placement is missing, and the second
     * get inside it stops two threads from creating separate managers for the same id. The first
     * caller's context is used, and later calls receive the existing manager whatever context they
     * pass.
     */
    public static InterstitialAdManager getInstance(Context context, String str) {
        InterstitialAdManager interstitialAdManager = instances.get(str);
        if (interstitialAdManager == null) {
            synchronized (InterstitialAdManager.class) {
                interstitialAdManager = instances.get(str);
                if (interstitialAdManager == null) {
                    interstitialAdManager = new InterstitialAdManager(context, str);
                    instances.put(str, interstitialAdManager);
                }
            }
        }
        return interstitialAdManager;
    }

    /**
     * Uses the same lookup flags (false, true) as show.
     */
    private AdCache findAdCache(Context context, Map<String, Object> map) {
        return this.adLoader.getAdCache(context, false, true, map);
    }

    public final List<ATAdInfo> getAdInfos(Context context) {
        return this.adLoader.getValidAds(context);
    }

    public final ATAdStatusInfo getAdStatus(Context context, Map<String, Object> map) {
        return this.adLoader.checkAdStatus(context, map);
    }

    /**
     * Builds a request model and starts a load for this placement. Callback, options and bid floor
     * may be null, as they are when show triggers a reload. The passed context goes into the
     * model, while the load call itself uses the stored application context.
     */
    public final void requestBid(Context context, int i, LoadCallback callback, LoadOptions options, Map<String, Object> map, ATAdxBidFloorInfo aTAdxBidFloorInfo) {
        SearchViewModel searchViewModel = new SearchViewModel();
        searchViewModel.setContext(context);
        searchViewModel.requestType = i;
        searchViewModel.loadOptions = options;
        if (map != null) {
            try {
                // The extras are copied so that later changes to the caller's map do not reach the
                // request. If the copy throws, the extras keep the model's default and the load
                // still starts.
                searchViewModel.extraMap = new HashMap(map);
            } catch (Throwable unused) {
            }
        }
        searchViewModel.bidFloorInfo = aTAdxBidFloorInfo;
        this.adLoader.loadAd(this.context, StringDecoder.decode("", ""), this.placementId, searchViewModel, callback);
    }

    /**
     * Synchronized so that the showing check, cache use and flag set happen as one step for each
     * manager.
     */
    public final synchronized void show(final Activity activity, String str, final ATInterstitialListener aTInterstitialListener, final ATEventInterface aTEventInterface, Map<String, Object> map, final ATNativeAdCustomRender aTNativeAdCustomRender) {
        String lowerCase = StringUtil.normalize(str);
        // A previous show with a loading overlay has not finished yet
        if (this.isShowing.get()) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return;
        }
        // Start stamp handed to the task, against which the elapsed show time is later reported.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final AdCache adCache = this.adLoader.getAdCache(activity, false, true, map);
        // No usable ad means either no cache or a cache whose adapter is not an interstitial
        // adapter. If the loader says a reload is due, a type 7 request is sent with the app
        // context and no callback. In both cases nothing is shown, and the listener is not called
        // from here.
        if (adCache == null || !(adCache.getAdapter() instanceof CustomInterstitialAdapter)) {
            if (this.adLoader.shouldReload(null)) {
                requestBid(ContextManager.getInstance().getAppContext(), 7, null, null, map, null);
                return;
            }
            return;
        }
        // The cache is marked used and its show count raised before the asynchronous show begins,
        // for example from 0 to 1, whatever the display's later outcome.
        this.adLoader.markAdUsed(adCache);
        adCache.setShowCount(adCache.getShowCount() + 1);
        // The loading delay comes from the ad source's unit group. A positive value sets the flag,
        // which blocks overlapping shows until the runnable clears it. Zero or a negative value
        // leaves the flag untouched.
        final int ad = adCache.getAdapter().getUnitGroupInfo().getLoadingDelay();
        if (ad > 0) {
            this.isShowing.set(true);
        }
        ThreadPools.getWorkerPool().execute(new ShowAdTask(this, adCache, activity, lowerCase, map, ad, aTEventInterface, aTInterstitialListener, aTNativeAdCustomRender, elapsedRealtime));
    }

    /**
     * Builds the full-screen loading overlay in the activity's window and does nothing for a null
     * activity. Settings supply an optional icon URL and text, each with a resource fallback.
     */
    private void showLoadingView(final Activity activity) {
        if (activity != null) {
            AppSettings settings = AppUtils.loadSettings(SettingsManager.getInstance(this.context));
            final String iconUrl = settings.getLoadingIconUrl();
            final String loadingText = settings.getLoadingText();
            // Inflated with the application context on first use only, then reused.
            if (this.loadingView == null) {
                this.loadingView = LayoutInflater.from(activity.getApplicationContext()).inflate(ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")), null);
            }
            // A new touch listener tied to this manager is set on every build.
            this.loadingView.setOnTouchListener(new OverlayTouchListener(this));
            ImageView imageView = (ImageView) this.loadingView.findViewById(ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            TextView textView = (TextView) this.loadingView.findViewById(ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            // Icon bounds run from 30 to 90 dp converted to pixels; for example, 90 dp at density
            // 2.0 is about 180 px. CENTER_INSIDE scales large icons down without cropping.
            int minSize = ResourceUtil.dip2px(activity, 30.0f);
            imageView.setMinimumWidth(minSize);
            imageView.setMinimumHeight(minSize);
            int maxSize = ResourceUtil.dip2px(activity, 90.0f);
            imageView.setMaxWidth(maxSize);
            imageView.setMaxHeight(maxSize);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int defaultIconId = ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // An empty URL shows the bundled icon at once. Otherwise the load is asynchronous, and
            // ImageLoadCallback later sets either the bitmap or the same fallback, provided the
            // view still exists.
            if (TextUtils.isEmpty(iconUrl)) {
                imageView.setImageResource(defaultIconId);
            } else {
                WeakReference reference = new WeakReference<>(imageView);
                ImageLoader.getInstance(activity.getApplicationContext()).load(new ImageRequest(3, iconUrl), new ImageLoadCallback(this, reference, iconUrl, defaultIconId));
            }
            if (!TextUtils.isEmpty(loadingText)) {
                textView.setText(loadingText);
            } else {
                textView.setText(ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            }
            // The overlay is detached from any earlier parent first, because adding a view that
            // already has a parent throws.
            View view = this.loadingView;
            if (view != null && view.getParent() != null) {
                ((ViewGroup) this.loadingView.getParent()).removeView(this.loadingView);
            }
            // -1 is MATCH_PARENT in both directions, so the overlay covers the whole decor view.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this.loadingView, layoutParams);
        }
    }

    /**
     * Follows the same rendering path as the static showNativeAd, but checks the dialog for null
     * before reporting an error.
     */
    private void showMixedNativeAd(Activity activity, AdViewDialog adViewDialog, AdCache adCache, AdUnitInfo adUnitInfo, String str, ATNativeAdCustomRender aTNativeAdCustomRender) {
        BaseAd baseAd = adCache.getBaseAd();
        // Only NativeAd2 ads are rendered this way. The snapshot and request id built from the ad
        // feed both the show config and the show params.
        if (baseAd instanceof NativeAd2) {
            NativeAdInfo nativeAdInfo = new NativeAdInfo((NativeAd2) baseAd);
            AdUnitSnapshot adUnitSnapshot = new AdUnitSnapshot((AdSettings) baseAd, adUnitInfo, Integer.parseInt(StringDecoder.decode("", "")));
            String requestId = ThreadPoolConfig.createRequestId(adUnitSnapshot);
            MixAdRenderer renderer = MixAdManager.getInstance().getRenderer();
            ATNativeAdInfo aTNativeAdInfo = renderer.createNativeAdInfo(this.context, this.placementId, adCache, aTNativeAdCustomRender);
            MixAdRenderer.ShowConfig showConfig = new MixAdRenderer.ShowConfig().setNativeAdInfo(aTNativeAdInfo).setAdInfo(nativeAdInfo)
                    .setSnapshot(adUnitSnapshot).setListener(new MixAdShowListener(this, adCache, adViewDialog));
            ShowParams showParams = new ShowParams();
            showParams.adInfo = nativeAdInfo;
            showParams.requestId = requestId;
            showParams.adFormat = Integer.parseInt(StringDecoder.decode("", ""));
            showParams.snapshot = adUnitSnapshot;
            showParams.orientation = DeviceInfo2.getOrientation(activity);
            showParams.scenario = str;
            renderer.show(activity, showParams, showConfig);
            return;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (adViewDialog != null) {
            adViewDialog.onInterstitialAdVideoError("", StringDecoder.decode("", ""));
        }
    }

    /**
     * Static form of the overlay builder, callable from other classes in the package. It works on
     * the given manager's view field exactly as showLoadingView does on this instance.
     */
    public static void addLoadingView(InterstitialAdManager manager, Activity activity) {
        if (activity != null) {
            AppSettings settings = AppUtils.loadSettings(SettingsManager.getInstance(manager.context));
            String iconUrl = settings.getLoadingIconUrl();
            String loadingText = settings.getLoadingText();
            if (manager.loadingView == null) {
                manager.loadingView = LayoutInflater.from(activity.getApplicationContext()).inflate(ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")), null);
            }
            manager.loadingView.setOnTouchListener(new OverlayTouchListener(manager));
            ImageView imageView = (ImageView) manager.loadingView.findViewById(ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            TextView textView = (TextView) manager.loadingView.findViewById(ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            int minSize = ResourceUtil.dip2px(activity, 30.0f);
            imageView.setMinimumWidth(minSize);
            imageView.setMinimumHeight(minSize);
            int maxSize = ResourceUtil.dip2px(activity, 90.0f);
            imageView.setMaxWidth(maxSize);
            imageView.setMaxHeight(maxSize);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int defaultIconId = ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(iconUrl)) {
                imageView.setImageResource(defaultIconId);
            } else {
                WeakReference reference = new WeakReference<>(imageView);
                ImageLoader.getInstance(activity.getApplicationContext()).load(new ImageRequest(3, iconUrl), new ImageLoadCallback(manager, reference, iconUrl, defaultIconId));
            }
            if (!TextUtils.isEmpty(loadingText)) {
                textView.setText(loadingText);
            } else {
                textView.setText(ResourceUtil.getResId(activity, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            }
            View view = manager.loadingView;
            // Detach-before-add means repeated calls move the single overlay rather than fail.
            if (view != null && view.getParent() != null) {
                ((ViewGroup) manager.loadingView.getParent()).removeView(manager.loadingView);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(manager.loadingView, layoutParams);
        }
    }

    /**
     * Called by AdShowRunnable for mixed-format type 0. A NativeAd2 is wrapped into info and a
     * snapshot, a request id is derived from the snapshot, and the mixed-ad renderer shows it with
     * a MixAdShowListener that ties the cache to the dialog. Any other ad type skips rendering and
     * reports a video error to the dialog.
     */
    public static void showNativeAd(InterstitialAdManager interstitialAdManager, final Activity activity, final AdViewDialog adViewDialog, final AdCache adCache, AdUnitInfo adUnitInfo, String str, ATNativeAdCustomRender aTNativeAdCustomRender) {
        BaseAd baseAd = adCache.getBaseAd();
        if (baseAd instanceof NativeAd2) {
            final NativeAdInfo nativeAdInfo = new NativeAdInfo((NativeAd2) baseAd);
            final AdUnitSnapshot adUnitSnapshot = new AdUnitSnapshot((AdSettings) baseAd, adUnitInfo, Integer.parseInt(StringDecoder.decode("", "")));
            final String s = ThreadPoolConfig.createRequestId(adUnitSnapshot);
            final MixAdRenderer renderer = MixAdManager.getInstance().getRenderer();
            // The renderer builds the public native info from this manager's application context
            // and placement, applying the optional custom render.
            final ATNativeAdInfo aTNativeAdInfo = renderer.createNativeAdInfo(interstitialAdManager.context, interstitialAdManager.placementId, adCache, aTNativeAdCustomRender);
            MixAdRenderer.ShowConfig showConfig = new MixAdRenderer.ShowConfig().setNativeAdInfo(aTNativeAdInfo).setAdInfo(nativeAdInfo)
                    .setSnapshot(adUnitSnapshot).setListener(new MixAdShowListener(interstitialAdManager, adCache, adViewDialog));
            ShowParams showParams = new ShowParams();
            showParams.adInfo = nativeAdInfo;
            showParams.requestId = s;
            showParams.adFormat = Integer.parseInt(StringDecoder.decode("", ""));
            showParams.snapshot = adUnitSnapshot;
            // Orientation is read from the showing activity at the moment of the call.
            showParams.orientation = DeviceInfo2.getOrientation(activity);
            showParams.scenario = str;
            renderer.show(activity, showParams, showConfig);
            return;
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // There is no null check here, so the dialog must be non-null; AdShowRunnable always
        // passes a newly built one.
        adViewDialog.onInterstitialAdVideoError("", StringDecoder.decode("", ""));
    }

    private static void noOp() {
    }

    private static void idle() {
    }

    /**
     * Returns the live flag object itself, so AdShowRunnable's set(false) directly reopens show.
     */
    public static AtomicBoolean getShowingFlag(InterstitialAdManager manager) {
        return manager.isShowing;
    }

    private static void skip() {
    }

    /**
     * Returns null until an overlay has been built, and callers check for that before use.
     */
    public static View getLoadingView(InterstitialAdManager manager) {
        return manager.loadingView;
    }
}
