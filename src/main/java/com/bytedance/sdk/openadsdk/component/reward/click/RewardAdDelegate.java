/*
 * Chooses between a jump handler and plain touch handling for taps on a reward ad screen. start
 * creates the handler once from the shared RewardContext. After that, dispatchTouch reports taps
 * on four known view ids as events through the Callback. When no handler exists it forwards all
 * touch arguments to Callback.onTouch instead, and release frees the handler only if one was
 * created.
 */
package com.bytedance.sdk.openadsdk.component.reward.click;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.click.AdSlotInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.utils.ResourceIds;
import com.com.bytedance.overseas.sdk.click.JumpHandler;
import com.com.bytedance.overseas.sdk.click.DownloadHelper2;
import strings.StringDecoder;

import org.json.JSONObject;

public class RewardAdDelegate {


    /**
     * Stays null until start runs, and while null dispatchTouch takes the onTouch path.
     */
    public JumpHandler overseasAd;

    private final AdModel ad;
    private final RewardContext rewardContext;
    private final String slotId;
    private boolean started;

    public RewardAdDelegate(RewardContext rewardContext) {
        this.rewardContext = rewardContext;
        this.ad = rewardContext.ad;
        this.slotId = rewardContext.slotId;
    }


    /**
     * For interaction type 4 in single-process mode the handler is built with the application
     * context; otherwise, or if that returns null, it is built with the activity.
     */
    private void createAd() {
        if (!MultiProcessUtils.isEnabled() && ad.getInteractionType() == 4) {
            overseasAd = DownloadHelper2.create(rewardContext.appContext, ad, slotId);
        }
        if (overseasAd == null) {
            overseasAd = DownloadHelper2.create(rewardContext.activity, ad, slotId);
        }
    }

    /**
     * The started flag means repeated calls create the handler only once; nothing resets it, so
     * calling start again after release does not rebuild the handler.
     */
    public void start() {
        if (!started) {
            started = true;
            createAd();
        }
    }

    public void release() {
        if (overseasAd != null) {
            overseasAd.release();
        }
    }


    public void dispatchTouch(View realTimeView, float minWidth, float maxWidth, float minHeight, float maxHeight,
                              SparseArray<AdSlotInfo.TouchListener> listener, int width, int height, int random, Callback callback) {
        if (overseasAd != null) {
            // While a handler exists, taps on views other than the four checked ids produce no
            // callback at all.
            int adDispatchChoice = realTimeView.getId();
            if (adDispatchChoice == ResourceIds.SOUND_BUTTON) {
                callback.onEvent(StringDecoder.decode("", ""), null);
            }

            else if (adDispatchChoice == ResourceIds.VIDEO_AREA) {
                callback.onEvent(StringDecoder.decode("", ""), null);
            }

            else if (adDispatchChoice == ResourceIds.VIDEO_TOP_AREA) {
                callback.onEvent(StringDecoder.decode("", ""), null);
            }

            else if (adDispatchChoice == ResourceIds.BOTTOM_AREA) {
                callback.onEvent(StringDecoder.decode("", ""), null);
            }
        } else {
            callback.onTouch(realTimeView, minWidth, maxWidth, minHeight, maxHeight, listener, width, height, random);
        }
    }


    public JumpHandler getOverseasAd() {
        return overseasAd;
    }

    /**
     * 事件回调接口
     */
    public interface Callback {
        void onTouch(View realTimeView, float minWidth, float maxWidth, float minHeight, float maxHeight,
                     SparseArray<AdSlotInfo.TouchListener> listener, int width, int height, int random);

        void onEvent(String tag, JSONObject ext);
    }
}
