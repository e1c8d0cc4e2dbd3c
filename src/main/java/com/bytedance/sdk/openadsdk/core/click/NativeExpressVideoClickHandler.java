/*
 * Handles clicks on native express video ads. After an intercept check it marks the ad as clicked,
 * records played time and video-tracker clicks, and then does one of two things. Clicks inside the
 * video area go to the superclass handler. Other clicks build event info and dispatch on the ad's
 * interaction type to a deep link, a landing page, a download handler or a deep-link-only flow.
 * Reports go through AdEventReporter with the inherited extraParams map, which is filled and
 * pruned during each click. The enable flags, skip flag and progress provider only take effect for
 * clicks after their setters are called.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.ViewContextUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AdLandingLauncher;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.model.PlayTimeConverter;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressAdView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import com.bytedance.sdk.openadsdk.utils.ResourceIds;
import com.com.bytedance.overseas.sdk.click.AdDeepLinkHandler;

import strings.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adds video-specific tracking and routing on top of the inherited click handling, so video-area
 * clicks can go to the parent while other clicks run the interaction-type switch below.
 */
public class NativeExpressVideoClickHandler extends AdUnitDetailAdapter {
    /**
     * Held weakly, so this handler does not keep the progress provider alive; a null or cleared
     * reference makes the reported progress 0.
     */
    private WeakReference<VideoProgressProvider> progressRef;

    public NativeExpressVideoClickHandler(@NonNull Context context, @NonNull AdModel model, @NonNull String traceKey, int channel) {
        super(context, model, traceKey, channel);
    }

    /**
     * Depth-first search of the view and its descendants, returning true at the first view that is
     * a NativeVideoTsView or has one of the listed ids. A null view or a leaf with no match gives
     * false.
     */
    private boolean hasExcludedView(View view) {
        boolean excluded = false;
        if (view == null) {
            return excluded;
        } else if (view instanceof NativeVideoTsView) {
            Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return true;
        } else if (view.getId() == ResourceIds.VIDEO_CONTAINER || view.getId() == ResourceIds.VIDEO_COVER || view.getId() == ResourceIds.VIDEO_PLAY_BUTTON || view.getId() == ResourceIds.VIDEO_PROGRESS || view.getId() == ResourceIds.VIDEO_LOADING) {
            Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return true;
        } else if (view.getId() == 520093726 || view.getId() == ResourceIds.VIDEO_AREA) {
            Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return true;
        } else if (view instanceof ViewGroup) {
            // Recurses into each child in order and stops at the first match, so later children
            // are not visited.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (this.hasExcludedView(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
            return excluded;
        } else {
            return excluded;
        }
    }



















    /**
     * Cached video click type; 0 means not yet read, and shouldHandleVideoClick loads it from the
     * model on first use.
     */
    private int clickType;

    @Override
    public void handleClick(View view, float effectiveDownX, float effectiveDownY, float effectiveUpX, float effectiveUpY, SparseArray<AdSlotInfo.TouchListener> sparseArray, boolean isClickButton) {
        // When the intercept returns true, the click ends here: nothing is marked or reported and
        // the listener is not notified.
        if (interceptClick(view, 2, effectiveDownX, effectiveDownY, effectiveUpX, effectiveUpY, sparseArray, isClickButton)) {
            return;
        }

        adModel.setClickTriggered(true);
        adModel.markClicked();
        if (!adModel.hasClicked()) {
            adModel.setHasClicked(true);
        }
        if (AdModel.isVideoAd(adModel)) {
            AdEventReporter.reportValue(adModel, traceKey, adModel.getClickReportValue());
        }
        if (materialInfo != null) {
            if (extraParams == null) {
                extraParams = new HashMap();
            }
            extraParams.put(StringDecoder.decode("", ""), materialInfo.getReportValue());
        }
        // Reads and then zeroes the model's played time, so a second click without new playback
        // reports no duration.
        int mediaPlayedTime = adModel.getMediaPlayedTime();
        adModel.setMediaPlayedTime(0);
        if (jumpHandler != null) {
            // Negative played times are passed to the jump handler as 0.
            jumpHandler.setPlayedTime(mediaPlayedTime > 0 ? mediaPlayedTime : 0);
        }
        if (extraParams != null) {


            // Clears three keys possibly left from an earlier click before the played-time entries
            // below are added back.
            extraParams.remove(StringDecoder.decode("", ""));
            extraParams.remove(StringDecoder.decode("", ""));
            extraParams.remove(StringDecoder.decode("", ""));
        }
        if (mediaPlayedTime > 0) {
            if (extraParams == null) {
                extraParams = new HashMap();
            }
            if (adModel.hasVideoTracker()) {
                // For example, 7 with a video tracker stores the raw 7; 30 with report type 0
                // stores the converted value instead; 0 adds neither.
                if (mediaPlayedTime < 11) {
                    extraParams.put(StringDecoder.decode("", ""), mediaPlayedTime);
                }
            }
            if (mediaPlayedTime >= 11 && adModel.getPlayTimeReportType() == 0) {
                int enlargeTime = PlayTimeConverter.convert(mediaPlayedTime);
                extraParams.put(StringDecoder.decode("", ""), enlargeTime);
            }
        }
        if (adModel.hasVideoTracker()) {
            String detailTag = StringDecoder.decode("", "");
            // A String tag under this key on the clicked view replaces the default click tag; any
            // other tag type is ignored.
            if (view != null && (view.getTag(570425345) instanceof String)) {
                detailTag = (String) view.getTag(570425345);
            }
            adModel.getVideoTracker().setClickTag(detailTag);
            if (!TextUtils.isEmpty(detailTag)) {
                onClickTag(detailTag);
            }
            long videoProgress = 0;
            if (progressRef != null && progressRef.get() != null) {
                videoProgress = progressRef.get().getVideoProgress();
            }
            // Picks one tracker by tag: the jump tracker, the download tracker, or the general
            // click tracker for all other tags. A missing jump or download tracker records
            // nothing.
            if (StringDecoder.decode("", "").equals(detailTag)) {
                if (adModel.getVideoTracker().getJumpTracker() != null) {
                    adModel.getVideoTracker().getJumpTracker().trackClick(videoProgress);
                }
            } else if (StringDecoder.decode("", "").equals(detailTag)) {
                if (adModel.getVideoTracker().getDownloadTracker() != null) {
                    adModel.getVideoTracker().getDownloadTracker().trackClick(videoProgress);
                }
            } else {
                adModel.getVideoTracker().getClickTracker().trackVideoClick(videoProgress);
            }
        }

        // Video-area clicks are passed whole to the superclass unless skipClick is set; the return
        // skips the listener call at the end.
        if (shouldHandleVideoClick() && hasExcludedView(view) && !skipClick) {
            Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            super.handleClick(view, effectiveDownX, effectiveDownY, effectiveUpX, effectiveUpY, sparseArray, isClickButton);
            return;
        }

        Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

        // Falls back to the global context; with none at all the click is dropped without
        // reporting.
        if (appContext == null) {
            appContext = AppContext.getContext();
        }
        if (appContext == null) {
            return;
        }
        if (!checkClick(view, isClickButton)) {
            return;
        }

        JSONObject openAdMatrixRendered = NativeExpressView.getRenderInfo(view);
        int openadMatrixRendered = -1;

        // Tracking info, when present, overrides both the render info read from the view and the
        // default of -1.
        if (trackingInfo != null) {
            openadMatrixRendered = trackingInfo.matrixRendered;
            openAdMatrixRendered = trackingInfo.matrixRenderedInfo;
        }

        long downTime = this.downTime;
        long upTime = this.upTime;
        // Uses the stored weak references when set, otherwise asks for the views; a cleared
        // reference yields null here.
        View downUpView = (primaryViewRef == null) ? getPrimaryView() : primaryViewRef.get();
        View upView = (secondaryViewRef == null) ? getSecondaryView() : secondaryViewRef.get();


        eventInfo = buildEventInfo(effectiveDownX, effectiveDownY, effectiveUpX, effectiveUpY, sparseArray, downTime, upTime, downUpView, upView, getClickExtra(),
                ScreenUtils.getScreenWidth(appContext), ScreenUtils.getScreenHeight(appContext), ScreenUtils.getDensity(appContext), openadMatrixRendered, openAdMatrixRendered);

        int interactionType = adModel.getInteractionType();
        // falls back to the app context when the view gives none
        Context context = null;

        // Types 2 and 3 fall into the type 8 landing path. Type 3 first tries a deep link and
        // stops there if it opens. Type 4 opens a landing page or a download, type 5 opens only a
        // deep link, and any other type reports -1 to the listener.
        switch (interactionType) {
            case 2:
            case 3:
                if (interactionType == 3) {
                    String deepLink = adModel.getTargetUrl();
                    if (!TextUtils.isEmpty(deepLink) && deepLink.contains(StringDecoder.decode("", ""))) {
                        // Passes as the return URL the text starting four characters past the
                        // first index of the marker.
                        String returnUrl = deepLink.substring(deepLink.indexOf(StringDecoder.decode("", "")) + 4);
                        boolean deepLinkSuc = AdDeepLinkHandler.openWithFallback(appContext, deepLink, returnUrl, traceKey, adModel);
                        if (deepLinkSuc) {
                            if (clickEnabled) {
                                AdEventReporter.reportFullEvent(StringDecoder.decode("", ""), adModel, eventInfo, traceKey, true, extraParams, isClickButton ? 1 : 2);
                            }
                            // A successful deep link ends type 3 here, so no landing page is
                            // opened.
                            break;

                        }
                    }
                }
                // fall through
            case 8:
                // Reported before the landing opens, and only when a listener exists or landing
                // reporting was enabled.
                if (interactionListener != null || landingEnabled) {


                    AdEventReporter.reportFullEvent(StringDecoder.decode("", ""), adModel, eventInfo, traceKey, true, extraParams, isClickButton ? 1 : 2);
                }

                try {

                    // The cast and unboxing throw when the tag is missing or not a Boolean; the
                    // catch lets the landing open without the video-click flag.
                    if (view != null && (view.getId() == 520093726 || view instanceof NativeVideoTsView || ((Boolean) view.getTag(520093762)))) {

                        AdLandingLauncher.setVideoClick(true);
                    }
                } catch (Exception e) {
                    //ignore
                }
                if (view != null) {
                    context = ViewContextUtils.getContext(view);
                }
                boolean landingClick = AdLandingLauncher.openLanding(context == null ? appContext : context, adModel, landingListener, interactionListener, fallbackListener, traceKey, jumpHandler, true, mediaPlayedTime);
                // Reset right after opening so the static flag does not carry over to later
                // clicks.
                AdLandingLauncher.setVideoClick(false);

                if (clickEnabled) {
                    AdEventReporter.reportFullEvent(StringDecoder.decode("", ""), adModel, eventInfo, traceKey, landingClick, extraParams, isClickButton ? 1 : 2);
                }
                break;

            case 4:
                // Opens a landing page only when the model allows it and a listener exists;
                // otherwise the jump handler handles the download.
                if (AdTypeChecker.canOpenLanding(adModel) && (interactionListener != null || fallbackListener != null)) {




                    if (view != null) {
                        context = ViewContextUtils.getContext(view);
                    }
                    boolean downloadLanding = AdLandingLauncher.openLanding(context == null ? appContext : context, adModel, landingListener, interactionListener, fallbackListener, traceKey, jumpHandler, true, mediaPlayedTime);

                    if (clickEnabled) {
                        AdEventReporter.reportFullEvent(StringDecoder.decode("", ""), adModel, eventInfo, traceKey, downloadLanding, extraParams, isClickButton ? 1 : 2);
                    }
                    break;
                }


                if (jumpHandler != null) {
                    jumpHandler.handleAdClick();
                    if (extraParams == null) {
                        extraParams = new HashMap();
                    }
                    Map<String, Object> t = extraParams;
                    // For a clicked ad whose download has not started, records 1 or 2 depending on
                    // the click-triggered flag and clears the pending state.
                    if (adModel.hasClicked() && !adModel.isDownloadStarted()) {
                        if (adModel.isClickTriggered()) {
                            t.put(StringDecoder.decode("", ""), 1);
                        } else {
                            t.put(StringDecoder.decode("", ""), 2);
                        }
                        adModel.setDownloadPending(false);
                    }
                    if (clickEnabled) {
                        AdEventReporter.reportFullEvent(StringDecoder.decode("", ""), adModel, eventInfo, traceKey, true, t, isClickButton ? 1 : 2);
                    }
                }
                break;


            case 5:

                // The first report is sent under a mapped key and only when the current key has a
                // mapping.
                String tagChange = resolveTrackingKey(traceKey);
                if (!TextUtils.isEmpty(tagChange)) {
                    AdEventReporter.reportFullEvent(StringDecoder.decode("", ""), adModel, eventInfo, tagChange, true, extraParams, isClickButton ? 1 : 2);
                }

                boolean isDp = AdUtils.openDeepLink(view.getContext(), adModel.getDeepLinkUrl());
                // Reported whether or not the deep link opened, with the result as the success
                // flag.
                AdEventReporter.reportFullEvent(StringDecoder.decode("", ""), adModel, eventInfo, traceKey, isDp, extraParams, isClickButton ? 1 : 2);

                break;

            default:
                // Unknown types are reported to the listener as -1.
                interactionType = -1;
                break;
        }
        // Runs after every switch branch, but not after any of the early returns above.
        if (listener != null) {
            listener.onClick(view, interactionType);
        }
    }


    /**
     * Maps each of five known trace keys to a substitute; any other key gives an empty string,
     * which makes type 5 skip its first report.
     */
    private String resolveTrackingKey(String traceKey) {
        // 修改traceKey
        String tagChange = "";
        if (traceKey.equals(StringDecoder.decode("", ""))) {
            tagChange = StringDecoder.decode("", "");
        } else if (traceKey.equals(StringDecoder.decode("", ""))) {
            tagChange = StringDecoder.decode("", "");
        } else if (traceKey.equals(StringDecoder.decode("", ""))) {
            tagChange = StringDecoder.decode("", "");
        } else if (traceKey.equals(StringDecoder.decode("", ""))) {
            tagChange = StringDecoder.decode("", "");
        } else if (traceKey.equals(StringDecoder.decode("", ""))) {
            tagChange = StringDecoder.decode("", "");
        }
        return tagChange;
    }


    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void setLandingEnabled(boolean landingEnabled) {
        this.landingEnabled = landingEnabled;
    }

    /**
     * On by default; when false, most outcome reports in the switch are skipped, except the type 8
     * pre-landing report and the type 5 reports.
     */
    private boolean clickEnabled = true;

    /**
     * Off by default; when true, the type 8 pre-landing report is sent even without an interaction
     * listener.
     */
    private boolean landingEnabled = false;

    /**
     * Compares the setting for the ad's play priority with the current network. Setting 1 needs
     * Wi-Fi; 2 accepts 4G, 5G or Wi-Fi; 3 never plays; 5 accepts Wi-Fi or 5G. Any other setting,
     * or a null model, allows playback.
     */
    public boolean isNetworkPlayable() {
        if (adModel == null) {
            return true;
        }
        int priority = adModel.getPlayPriority();

        int nt = AppContext.getSettings().getPlayNetworkType(priority);

        int currNetwork = NetworkUtils.getNetworkType(AppContext.getContext());

        switch (nt) {
            case 1:
                return AdUtils.isWifi(currNetwork);
            case 2:
                return AdUtils.is4G(currNetwork) || AdUtils.isWifi(currNetwork) || AdUtils.is5G(currNetwork);
            case 3:
                return false;
            case 5:
                return AdUtils.isWifi(currNetwork) || AdUtils.is5G(currNetwork);
        }

        return true;
    }

    public void setProgressRef(VideoProgressProvider provider) {
        this.progressRef = new WeakReference<NativeExpressVideoClickHandler.VideoProgressProvider>(provider);
    }

    /**
     * Decides whether video-area clicks go to the superclass. It requires a model, a handler that
     * is not an ExpressAdView, and image mode 5 or 15.
     */
    private boolean shouldHandleVideoClick() {
        if (adModel == null) {
            return false;
        }
        if (isFeedExpress()) {
            return false;
        }
        if (adModel.getImageMode() != 5 && adModel.getImageMode() != 15) {
            return false;
        }
        // Lazy read: a model that returns 0 is queried again on every call.
        if (clickType == 0) {
            clickType = adModel.getVideoClickType();
        }
        Logger2.debug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
                        + !isTrackingSkipped()
                        + StringDecoder.decode("", "") + isNetworkPlayable()
                        + StringDecoder.decode("", "") + !isLandingBlocked());

        // Type 5 sends the click to the superclass only when the video cannot play here. For
        // example, clickable video on an allowed network gives false, but the same ad on a blocked
        // network gives true. Types 1 and 2 always give true, and other types give false.
        if (clickType == 5 && isVideoClickable() && isNetworkPlayable() && !isTrackingSkipped()
                && !isLandingBlocked()) {
            return false;
        }
        return clickType == 1 || clickType == 2 || clickType == 5;
    }

    private boolean isVideoClickable() {
        return AdModel.isVideoAd(adModel) && adModel.getVideoClickable() == 1;
    }

    private boolean isFeedExpress() {
        return this instanceof ExpressAdView;
    }

    /**
     * Returns false in this class, so the tracking-skip check never blocks the playable case.
     */
    public boolean isTrackingSkipped() {
        return false;
    }

    /**
     * When true, video-area clicks skip the superclass and take the interaction switch instead.
     */
    private boolean skipClick = false;

    public void setSkipClick(boolean skipClick) {
        this.skipClick = skipClick;
    }

    /**
     * Returns false in this class, so landing never counts as blocked in the type 5 check.
     */
    public boolean isLandingBlocked() {
        return false;
    }

    /**
     * Supplies the current playback position passed to the tracker click calls; it is read once
     * per click.
     */
    public interface VideoProgressProvider {
        long getVideoProgress();
    }
}
