/*
 * Builds the click-handling ad objects for an app-open ad screen in three variants. One is a
 * NativeExpressAdView bound to an express view, one is an AppOpenAdInteraction bound to the
 * activity's content view, and one is an ExpressAdView bound to the same express view. Each
 * factory creates its object and attaches views, then calls attachDownloadListener and putAdInfo
 * in that order. The two express variants override handleClick to add the PlaybackState progress
 * just before the base click handling runs, so the value is read at click time rather than at
 * build time.
 */
package com.bytedance.sdk.openadsdk.component.appopen;

import strings.StringTranslator;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.component.playback.PlaybackState;
import com.bytedance.sdk.openadsdk.component.view.PAGAppOpenAdExpressView;
import com.bytedance.sdk.openadsdk.core.click.AdInfoCallback;
import com.bytedance.sdk.openadsdk.core.click.AdSlotInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressAdView;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressAdView;
import com.com.bytedance.overseas.sdk.click.DownloadHelper2;

import java.util.HashMap;

/**
 * 构造开屏点击所需广告对象
 */
public class AppOpenAdCreator {


    /**
     * Unlike the other two factories, this view is built with the Activity itself rather than its
     * application context. controller must be non-null because the click override calls
     * getProgress on it at every tap.
     */
    public static NativeExpressAdView createNativeExpressAd(AdModel model, final Activity activity,
                                                            final PlaybackState controller, PAGAppOpenAdExpressView backView) {
        NativeExpressAdView nativeExpressAdView =
                new NativeExpressAdView(activity, model, StringTranslator.StringDecoder.decode("", ""), 4) {
                    @Override
                    public void handleClick(View view, float mDownX, float mDownY, float mUpX, float mUpY, SparseArray<AdSlotInfo.TouchListener> realTouchMap,
                                            boolean cancelSchemeCheck) {
                        // A fresh map is built on each click so the progress recorded is the one
                        // current at the tap, and setExtraInfo runs before super.handleClick so
                        // the entry is set before the base click handling starts.
                        HashMap<String, Object> extInfo = new HashMap<>();
                        extInfo.put(StringTranslator.StringDecoder.decode("", ""), controller.getProgress());
                        setExtraInfo(extInfo);
                        super.handleClick(view, mDownX, mDownY, mUpX, mUpY, realTouchMap, cancelSchemeCheck);
                    }
                };
        nativeExpressAdView.setExpressView(backView);
        attachDownloadListener(activity.getApplicationContext(), model, nativeExpressAdView);
        putAdInfo(nativeExpressAdView, model);
        return nativeExpressAdView;
    }

    /**
     * Both the ad view and the click view are looked up in the activity, so its layout must
     * already be set; findViewById returns null when no view carries id 520093713.
     */
    public static AppOpenAdInteraction createAppOpenAd(AdModel model, final Activity activity, final PlaybackState controller) {
        AppOpenAdInteraction nativeExpressVideoView = new AppOpenAdInteraction(activity.getApplicationContext(), model, StringTranslator.StringDecoder.decode("", ""), 4, controller);
        nativeExpressVideoView.setAdView(activity.findViewById(android.R.id.content));
        nativeExpressVideoView.setClickView(activity.findViewById(520093713));
        attachDownloadListener(activity.getApplicationContext(), model, nativeExpressVideoView);
        putAdInfo(nativeExpressVideoView, model);
        return nativeExpressVideoView;
    }

    /**
     * Works like createNativeExpressAd, but builds an ExpressAdView with the application context
     * and attaches backView through setAdView, cast to View.
     */
    public static ExpressAdView createFullscreenExpressAd(AdModel model, final Activity activity,
                                                          final PlaybackState controller, PAGAppOpenAdExpressView backView) {
        ExpressAdView expressAdView = new ExpressAdView(activity.getApplicationContext(), model, StringTranslator.StringDecoder.decode("", ""), 4) {
            @Override
            public void handleClick(View view, float mDownX, float mDownY, float mUpX, float mUpY, SparseArray<AdSlotInfo.TouchListener> realTouchMap, boolean cancelSchemeCheck) {
                HashMap<String, Object> extInfo = new HashMap<>();
                extInfo.put(StringTranslator.StringDecoder.decode("", ""), controller.getProgress());
                setExtraInfo(extInfo);
                super.handleClick(view, mDownX, mDownY, mUpX, mUpY, realTouchMap, cancelSchemeCheck);
            }
        };
        expressAdView.setAdView((View) backView);
        attachDownloadListener(activity.getApplicationContext(), model, expressAdView);
        putAdInfo(expressAdView, model);
        return expressAdView;
    }


    /**
     * Fills the callback's extra info with three entries: the model id, a label chosen through
     * AdModel.isVideoAd, and 3 when AdTypeChecker.isVideoType is true, else 1. model must be
     * non-null because getId is called on it directly.
     */
    public static void putAdInfo(com.bytedance.sdk.openadsdk.core.click.AdInfoCallback callback, AdModel model) {
        HashMap<String, Object> extInfo = new HashMap<>();
        extInfo.put(StringTranslator.StringDecoder.decode("", ""), model.getId());
        extInfo.put(StringTranslator.StringDecoder.decode("", ""),
                StringTranslator.StringDecoder.decode(AdModel.isVideoAd(model) ? "" : "", ""));
        extInfo.put(StringTranslator.StringDecoder.decode("", ""), AdTypeChecker.isVideoType(model) ? 3 : 1);
        callback.setExtraInfo(extInfo);
    }

    /**
     * Only a model whose interaction type is 4 gets a download listener. A null model is skipped
     * without throwing, and no listener is set on the callback.
     */
    private static void attachDownloadListener(Context context, AdModel model, AdInfoCallback callback) {
        if (null != model && model.getInteractionType() == 4) {
            callback.setDownloadListener(DownloadHelper2.create(context, model, StringTranslator.StringDecoder.decode("", "")));
        }
    }

}
