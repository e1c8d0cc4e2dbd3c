/*
 * Loads native ads through the shared AdManager and turns the result into PAGNativeAd objects for
 * the caller's listener. loadAd hands an AdLoadCallback to AdManager.loadAd. On success the
 * callback wraps each usable model, starts video preloading where settings allow, reports a
 * load-duration event and passes only the first wrapped ad on. An empty result ends with onError
 * and a report of the AdResultHandler. A single lazily created instance holds the AdManager taken
 * from AppContext at construction.
 */
package com.bytedance.sdk.openadsdk.component.nativeload;

import strings.StringTranslator;

import android.content.Context;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.apiImpl.feed.FeedNativeAd;
import com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress.ExpressFeedAd;
import com.bytedance.sdk.openadsdk.apiImpl.feed.feedexpress.ExpressFeedVideoAd;
import com.bytedance.sdk.openadsdk.common.NativeLoadListener;
import com.bytedance.sdk.openadsdk.core.AdManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ErrorMessages;
import com.bytedance.sdk.openadsdk.core.model.AdData;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.model.AdResultHandler;
import com.bytedance.sdk.openadsdk.core.video.preload.VideoPreloadUtils;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载原生广告并回调加载结果
 */
public class NativeAdLoader {


    /**
     * Set once when the singleton is built and never reassigned afterwards.
     */
    private final AdManager adManager;

    /**
     * 单例实例
     */
    private static volatile NativeAdLoader instance;

    private NativeAdLoader() {
        adManager = AppContext.getAdManager();
    }



    /**
     * 获取单例实例
     */
    public static NativeAdLoader getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check under the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (NativeAdLoader.class) {
                if (instance == null) {
                    instance = new NativeAdLoader();
                }
            }
        }
        return instance;
    }

    public void loadAd(final Context context, final AdSlot adSlot, final NativeLoadListener listener){
        // Taken before the request starts so that the elapsed time reported later covers the whole
        // load.
        final TimeUtils timeUtils = TimeUtils.now();
        adManager.loadAd(adSlot, new AdRequestParams(), 5, new AdManager.AdLoadCallback() {
            @Override
            public void onLoaded(AdData adData, AdResultHandler adResultHandler) {
                // A null or empty model list is reported as error -3, both to the listener and
                // through AdResultHandler.report, and nothing else runs.
                if (adData.getAdModels() == null || adData.getAdModels().isEmpty()) {
                    listener.onError(-3, ErrorMessages.getMessage(-3));
                    adResultHandler.setErrorCode(-3);
                    AdResultHandler.report(adResultHandler);
                    return;
                }
                List<AdModel> adModels = adData.getAdModels();
                List<PAGNativeAd> pagNativeAdsList = new ArrayList<>(adModels.size());
                for (final AdModel adModel : adModels) {
                    // Only video and native ads are wrapped, and the wrapper is kept only for a
                    // PAGNativeAdLoadListener; for any other listener it is built and then
                    // dropped.
                    if (AdModel.isVideoAd(adModel) || (adModel != null && adModel.isNativeAd())) {
                        final PAGNativeAd pagNativeAd = createNativeAd(context, adModel, adSlot);
                        if (listener instanceof PAGNativeAdLoadListener) {
                            pagNativeAdsList.add(pagNativeAd);
                        }
                    }
                    // Preloading needs a video with a URL and both settings checks to pass, using
                    // the model's code id as a string. Cache flag 1 is set on the main and the
                    // extra video before the task is created.
                    if (AdModel.isVideoAd(adModel)
                            && adModel.getVideo() != null && adModel.getVideo().getVideoUrl() != null) {

                        int feedVideoOpen = adModel.getCodeId();
                        if (AppContext.getSettings().isVideoPreloadEnabled(String.valueOf(feedVideoOpen)) && AppContext.getSettings().isPreloadAllowed()) {
                            if (adModel.getVideo() != null) {
                                adModel.getVideo().setCacheFlag(1);
                            }
                            if (null != adModel.getExtraVideo()) {
                                adModel.getExtraVideo().setCacheFlag(1);
                            }
                            VideoTask videoTask = AdModel.createVideoTask(
                                    CacheDirFactory.getICacheDir(adModel.getCacheDirType()).getVideoCacheDir(),
                                    adModel);
                            videoTask.putExtra(StringTranslator.StringDecoder.decode("", ""), adModel);
                            videoTask.putExtra(StringTranslator.StringDecoder.decode("", ""), adSlot);
                            VideoPreloadUtils.startPreload(videoTask, null);
                        }
                    }
                }
                // Error -4 is raised only for a PAGNativeAdLoadListener that ended with no wrapped
                // ad, for example when every model is neither video nor native; other listener
                // types always pass this check.
                boolean result = true;
                if (listener instanceof PAGNativeAdLoadListener) {
                    if (pagNativeAdsList.isEmpty()) {
                        result = false;
                    }
                }
                if (!result) {
                    listener.onError(-4, ErrorMessages.getMessage(-4));
                    adResultHandler.setErrorCode(-4);
                    AdResultHandler.report(adResultHandler);
                    return;
                }

                // A non-empty bid adm reports the elapsed time through reportDuration. Otherwise
                // reportTypedEvent uses the slot's duration type, or type 5 when adSlot is null.
                // adModels.get(0) cannot fail here because the empty case already returned.
                if (adSlot != null) {
                    if (!TextUtils.isEmpty(adSlot.getBidAdm())) {
                        final long preEcpm = timeUtils.getElapsed();
                        AdEventReporter.reportDuration(adModels.get(0), StringTranslator.StringDecoder.decode("", ""), preEcpm);
                    } else {
                        AdEventReporter.reportTypedEvent(adModels.get(0), AdUtils.getSlotTypeName(adSlot.getDurationSlotType()), timeUtils);
                    }
                } else {
                    AdEventReporter.reportTypedEvent(adModels.get(0), AdUtils.getSlotTypeName(5), timeUtils);
                }

                // Only the first wrapped ad reaches the listener even when several models loaded,
                // and a listener of another type gets no success callback from this method.
                if (listener instanceof PAGNativeAdLoadListener) {
                    ((PAGNativeAdLoadListener) listener).onAdLoaded(pagNativeAdsList.get(0));
                }
                // On success the handler is reported only if it collected events, whereas both
                // error paths report it unconditionally.
                if (adResultHandler.getEvents() != null && !adResultHandler.getEvents().isEmpty()) {
                    AdResultHandler.report(adResultHandler);
                }
            }



            @Override
            public void onError(int i, String s) {
                listener.onError(i, s);
            }

            // Any render mode other than 2 yields a FeedNativeAd. Mode 2 yields an
            // ExpressFeedVideoAd when the model has a video and an ExpressFeedAd otherwise.
            // adModel must be non-null because getRenderMode is called first.
            private PAGNativeAd createNativeAd(Context context, final AdModel adModel , AdSlot adSlot) {
                if (adModel.getRenderMode() != 2) {
                    return new FeedNativeAd(context, adModel, 5, adSlot);
                }
                if (adModel.getVideo() != null) {
                    return new ExpressFeedVideoAd(context, adModel, adSlot);
                } else {
                    return new ExpressFeedAd(context, adModel, adSlot);
                }
            }
        });
    }

}
