/*
 * Carries a reward ad and its screen state across activity launches and recreation. prepareIntent
 * stores the ad as JSON in the intent when multi-process mode is enabled, and in the AdStateHolder
 * singleton otherwise. resolveAd reads it back by the same rule, then prefers an ad found in a
 * static weak-reference table through a hash saved in the bundle. saveToBundle and restoreState
 * copy mute state, reward tag, position, preload and pause flags between a bundle and a
 * RewardContext.
 */
package com.bytedance.sdk.openadsdk.component.reward.click;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdStateHolder;
import com.bytedance.sdk.openadsdk.core.model.AdData;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.CachedAdModel;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoContainer;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import strings.StringDecoder;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 广告页面的状态存储&恢复
 */
public class RewardStateStore {

    // 按广告hashCode保存的弱引用
    private static final SparseArray<WeakReference<AdModel>> stateRefs = new SparseArray<>();

    /**
     * 从Intent和Bundle恢复RewardContext字段
     */
    public static void restoreState(RewardContext r, Intent intent, Bundle bundle) {
        // Intent values are applied first and bundle values second, so a saved bundle overrides
        // the intent's mute flag and reward tag.
        restoreFromIntent(intent, r);
        restoreFromBundle(bundle, r);
    }

    /**
     * 解析广告模型
     */
    public static AdModel resolveAd(Intent intent, Bundle bundle, VideoContainer container) {
        AdModel adData = null;

        // 1. 取广告数据
        if (MultiProcessUtils.isEnabled()) {
            // In multi-process mode a missing extra leaves the ad null, and a parse failure is
            // logged and also leaves it null.
            if (intent != null) {
                try {
                    String currVideoInfo = intent.getStringExtra(StringDecoder.decode("", ""));
                    if (currVideoInfo != null) {
                        adData = new CachedAdModel(AdData.fromJson(new JSONObject(currVideoInfo)));
                    }
                } catch (Exception e) {
                    Logger2.logException(StringDecoder.decode("", ""), "", e);
                }
            }
        } else {
            AdModel adModel = AdStateHolder.getInstance().getAdModel();
            AdData adAdData = AdStateHolder.getInstance().getAdData();
            // A held model wins; raw ad data is wrapped in a CachedAdModel only when no model is
            // held.
            if (adModel == null && adAdData != null) {
                adData = new CachedAdModel(adAdData);
            } else {
                adData = adModel;
            }
            if (container != null) {
                container.restoreState(bundle);
            }

            // The holder is cleared after reading, so a second resolve in the same process finds
            // nothing there.
            AdStateHolder.getInstance().clear();
        }

        // 2. Bundle恢复动态状态
        if (bundle != null) {
            try {
                // getInt gives 0 for an absent key; a hash with no entry, or one whose ad has been
                // collected, keeps the ad found above.
                int hash = bundle.getInt(StringDecoder.decode("", ""));
                WeakReference<AdModel> ref = stateRefs.get(hash);
                AdModel saved = ref != null ? ref.get() : null;
                if (saved != null) {
                    adData = saved;
                }
            } catch (Throwable e) {
                Logger2.logException(StringDecoder.decode("", ""), "", e);
            }
        }
        if (adData != null) {
            adData.setExtra(adData.getExtra(), 7);
        }

        return adData;
    }

    private static void restoreFromIntent(Intent intent, RewardContext r) {
        if (intent == null) return;

        r.videoController.setMuted(intent.getBooleanExtra(StringDecoder.decode("", ""), false));
        r.rewardTag = intent.getStringExtra(StringDecoder.decode("", ""));
        // Full screen is true only when the extra equals 3, and an absent extra defaults to 0,
        // which gives false.
        r.fullScreen = intent.getIntExtra(StringDecoder.decode("", ""),
                0) == 3;
    }

    public static void restoreFromBundle(Bundle bundle, RewardContext r) {
        if (bundle == null) return;

        r.rewardTag = bundle.getString(StringDecoder.decode("", ""));
        r.videoController.setMuted(bundle.getBoolean(StringDecoder.decode("", ""), false));
        r.isPreloaded = bundle.getBoolean(StringDecoder.decode("", ""));
        // A saved position of 0 or less is not applied, so the controller keeps its default resume
        // point.
        if (bundle.getLong(StringDecoder.decode("", "")) > 0) {
            r.videoController.setResumePosition(bundle.getLong(StringDecoder.decode("", ""), 0));
        }
        // Goes through setPaused so the pause controller is notified as well.
        r.setPaused(bundle.getBoolean(StringDecoder.decode("", "")));
    }

    /**
     * 保存状态到Bundle
     */
    public static void saveToBundle(RewardContext r, Bundle bundle) {
        if (bundle == null) return;

        try {
            AdModel data = r.ad;
            // SparseArray.append on an existing key replaces the earlier entry, so ads with the
            // same hash share a slot; entries are never removed here, and the weak reference only
            // lets the ad itself be collected.
            stateRefs.append(data.hashCode(), new WeakReference<>(data));
            bundle.putInt(StringDecoder.decode("", ""), data.hashCode());
            bundle.putString(StringDecoder.decode("", ""), r.rewardTag);
            bundle.putBoolean(StringDecoder.decode("", ""),
                    r.videoController.isMuted());
            bundle.putLong(StringDecoder.decode("", ""),
                    r.videoController.getCurrentPosition());
            bundle.putBoolean(StringDecoder.decode("", ""), r.isPreloaded);
            bundle.putBoolean(StringDecoder.decode("", ""), r.paused);
        } catch (Throwable e) {
            Logger2.logException(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), e);
        }
    }
    /**
     * 准备启动用的Intent
     */
    public static void prepareIntent(Intent intent, Activity parentActivity,
                                      boolean needsDetailInfo, AdData adData, String rewardTag) {
        // 设置旋转信息
        int rotation = 0;
        // Without a parent activity the intent gets FLAG_ACTIVITY_NEW_TASK and rotation stays 0;
        // with one, the display rotation is read, and a failure is logged and leaves 0.
        if (parentActivity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            try {
                WindowManager wm = parentActivity.getWindowManager();
                Display d = wm.getDefaultDisplay();
                rotation = d.getRotation();
            } catch (Exception e) {
                Logger2.logException(StringDecoder.decode("", ""), "", e);
            }
        }
        intent.putExtra(StringDecoder.decode("", ""), rotation);
        intent.putExtra(StringDecoder.decode("", ""), needsDetailInfo);

        // 保存广告数据
        if (MultiProcessUtils.isEnabled()) {
            JSONObject jsonObject = adData.toJson();
            // If the ad cannot be turned into JSON, a message is logged and the method returns
            // before the ad and reward tag are put, though rotation and the detail flag are
            // already set.
            if (jsonObject == null) {
                Logger2.logMessage(StringDecoder.decode("", ""));
                return;
            }
            intent.putExtra(StringDecoder.decode("", ""), jsonObject.toString());
            intent.putExtra(StringDecoder.decode("", ""), rewardTag);
        } else {
            // Any previous ad is cleared before this one is stored; on this path the reward tag is
            // not stored.
            AdStateHolder.getInstance().clear();
            AdStateHolder.getInstance().setAdData(adData);
        }
    }
}
