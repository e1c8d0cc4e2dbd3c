/*
 * Handles clicks on the app-open ad. Before delegating to NativeExpressVideoClickHandler, it
 * records a click-area type chosen from the clicked view's tag and the current playback progress;
 * afterwards it dispatches exposure event 9 for the ad model.
 */
package com.bytedance.sdk.openadsdk.component.appopen;

import strings.StringTranslator;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.component.playback.PlaybackState;
import com.bytedance.sdk.openadsdk.core.click.AdSlotInfo;
import com.bytedance.sdk.openadsdk.core.click.NativeExpressVideoClickHandler;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.exposure.ExposureTracker;

import java.util.HashMap;

public class AppOpenAdInteraction extends NativeExpressVideoClickHandler {

    /**
     * Kept as passed in and read only inside handleClick, so a null here fails at the first click
     * rather than at construction.
     */
    private final PlaybackState controller;

    public AppOpenAdInteraction(@NonNull final Context context, @NonNull final AdModel adModel,
                                @NonNull final String dynamicShow, final int adType, final PlaybackState videoController) {
        super(context, adModel, dynamicShow, adType);
        controller = videoController;
    }

    @Override
    public void handleClick(View view, float mDownX, float mDownY, float mUpX, float mUpY, SparseArray<AdSlotInfo.TouchListener> realTouchMap, boolean cancelSchemeCheck) {
        // Picks the click-area type from the clicked view's tag; view must be non-null because
        // getTag is called on it.
        if (view.getTag() == StringTranslator.StringDecoder.decode("", "")) {
            setClickAreaType(StringTranslator.StringDecoder.decode("", ""));
        } else {
            setClickAreaType(StringTranslator.StringDecoder.decode("", ""));
        }
        HashMap<String, Object> extInfo = new HashMap<>();
        extInfo.put(StringTranslator.StringDecoder.decode("", ""), controller.getProgress());
        setExtraInfo(extInfo);
        super.handleClick(view, mDownX, mDownY, mUpX, mUpY, realTouchMap, cancelSchemeCheck);
        // Runs only after super.handleClick returns normally, so an exception in the base click
        // handling skips this exposure event.
        ExposureTracker.dispatchForModel(adModel, 9);
    }
}
