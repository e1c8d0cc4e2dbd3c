package com.anythink.expressad.video.bt.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.anythink.core.common.base.ContextManager;
import com.anythink.core.common.cache.CacheEntry;
import com.anythink.core.common.util.ViewHelper;
import com.anythink.expressad.SdkConfig;
import com.anythink.expressad.atsignalcommon.windvane.WebViewBridge;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWrapper;
import com.anythink.expressad.foundation.global.config.ThreadPoolConfig;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.CacheFileHelper;
import com.anythink.expressad.foundation.util.JsonUtil;
import com.anythink.expressad.foundation.util.SdkUtils;
import com.anythink.expressad.link.LinkHandler;
import com.anythink.expressad.video.bt.module.ATTempContainer;
import com.anythink.expressad.video.bt.module.AnythinkBTContainer;
import com.anythink.expressad.video.bt.module.AnythinkBTLayout;
import com.anythink.expressad.video.bt.module.AnythinkBTNativeEC;
import com.anythink.expressad.video.bt.module.AnythinkBTVideoView;
import com.anythink.expressad.video.bt.module.AnythinkBTWebView;
import com.anythink.expressad.video.bt.module.BTBaseView;
import com.anythink.expressad.video.signal.defaults.CampaignSignal;
import com.anythink.expressad.videocommon.cache.CachePathHelper;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.model.ItemConfig;
import com.anythink.expressad.videocommon.reward.AdSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理JS命令，创建并操作BT视图，将结果回调给WebView
 */
public final class VideoBridgeHandler {

    private static final String operateViewsTag = a2.a_2.k("", "");

    /**
     * 以 unitId 与 rid 组合为键，存储对应的视图表
     */
    private static ConcurrentHashMap<String, LinkedHashMap<String, View>> viewMaps = new ConcurrentHashMap<>();

    /**
     * 用于存储唯一ID与对应BT环境rid的映射关系
     */
    private static LinkedHashMap<String, String> instanceRids = new LinkedHashMap<>();

    /**
     * 存储Campaign数据
     */
    private static LinkedHashMap<String, Campaign> campaigns = new LinkedHashMap<>();

    /**
     * 存储激励数据
     */
    private static LinkedHashMap<String, AdSettings> rewardSettings = new LinkedHashMap<>();

    /**
     * 储存容器ID与Unit ID的映射关系
     */
    private static LinkedHashMap<String, String> instanceUnitIds = new LinkedHashMap<>();

    /**
     * 存储视频静音状态
     */
    private static LinkedHashMap<String, Integer> muteStates = new LinkedHashMap<>();

    /**
     * 存储Activity与唯一id的映射关系
     */
    private static LinkedHashMap<String, Activity> activities = new LinkedHashMap<>();

    /**
     * Seed for nextId. Because nextId increments before it reads, the first instance id handed out
     * is "10001", then "10002", and so on. The counter restarts at 10000 with the process, so ids
     * are unique only within one run.
     */
    private static volatile int idCounter = 10000;

    /**
     * 成功标识
     */
    private static int successCode = 0;

    /**
     * 失败标识
     */
    private static int errorCode = 1;

    /**
     * JSON form of the last values passed to setNotchPadding, as built by
     * JsonUtil.buildResultJson; it stays empty until that method runs.
     */
    private static String notchInfo = "";

    /**
     * notchLeft through notchCorner keep the raw ints from the last setNotchPadding call. They
     * start at 0, so addViewWithNotch and addNotchView pass zeros to an ATTempContainer when no
     * notch was ever reported.
     */
    private static int notchLeft;
    private static int notchTop;
    private static int notchRight;
    private static int notchBottom;
    private static int notchCorner;


    /**
     * 校验单元组参数
     */
    public static void verifyUnitArgs(Object windVaneWrapper, JSONObject paramsJson) {
        // A null paramsJson throws NullPointerException on the first read, and the catch turns it
        // into an error reply carrying the exception message. When the unit group object is
        // present the method returns without sending any reply, so the page hears back only on
        // failure.
        try {
            // 读取单元ID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));

            // 校验单元组参数
            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
        }
    }

    /**
     * 校验单元组参数
     */
    public static void verifyArgs(Object windVaneWrapper, JSONObject paramsJson) {
        // Same checks and outcomes as verifyUnitArgs: the unit id is read but not required, a
        // missing unit group yields an error reply, and a present one ends the call with no reply
        // at all.
        try {
            // 读取单元ID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));

            // 校验单元组参数
            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
        }
    }

    /**
     * 校验单元组参数，无论结果都回调错误信息
     */
    public static void verifyPairArgs(Object windVaneWrapper, JSONObject paramsJson) {
        // The unit id and instance id are read but never checked; only the presence of the unit
        // group decides which error message goes back.
        try {
            // 读取单元ID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));

            // 读取实例ID
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));

            // 校验单元组参数
            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            sendError(windVaneWrapper, a2.a_2.k("", ""));
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
        }
    }

    /**
     * 查询资源状态
     */
    public static void queryResourceStatus(Object windVaneWrapper, JSONObject paramsJson) {
        // Built before the try so the catch below can reuse it: fields already put (code 0, empty
        // message) are overwritten with code 1 and the exception text instead of being rebuilt.
        JSONObject resultJson = new JSONObject();
        try {
            // Starts out as success (0) with an empty message; both failure paths below replace
            // these with 1 and a message.
            resultJson.put(a2.a_2.k("", ""), 0);
            resultJson.put(a2.a_2.k("", ""), "");

            // 按类型 1-4 查询每一项资源
            JSONArray urls = paramsJson.getJSONArray(a2.a_2.k("", ""));

            // An empty array skips the lookups and replies with code 1 and a fixed message instead
            // of an empty result list.
            if (urls != null && urls.length() > 0) {
                JSONArray responseArray = new JSONArray();
                int len = urls.length();
                // Each entry adds at most one single-key object {urlKey: info} to responseArray.
                // Entries with an empty key, a type outside 1 to 4, or type 1 with no cache entry
                // add nothing, so the response can be shorter than the request and results must be
                // matched by key, not by position.
                for (int i = 0; i < len; i++) {
                    JSONObject urlObj = urls.getJSONObject(i);
                    String urlKey = urlObj.optString(a2.a_2.k("", ""), "");
                    // getInt, unlike optInt, throws when the type field is missing or not numeric,
                    // so one malformed entry fails the whole request through the outer catch.
                    int status = urlObj.getInt(a2.a_2.k("", ""));
                    JSONObject dataJson = new JSONObject();
                    // Type 1 looks the key up in the CachePathHelper cache; init() is called for
                    // every such entry before getCacheEntry.
                    if (status == 1) {
                        if (!TextUtils.isEmpty(urlKey)) {
                            JSONObject filePathJson = new JSONObject();
                            CachePathHelper.init();
                            CacheEntry cacheEntry = CachePathHelper.getCacheEntry(urlKey);
                            if (cacheEntry != null) {
                                // The info object echoes the type (1) and records the cached size.
                                filePathJson.put(a2.a_2.k("", ""), 1);
                                filePathJson.put(a2.a_2.k("", ""), cacheEntry.getSize());
                                String path = cacheEntry.getPath();
                                // Both path fields get the same value: the cached path, or empty
                                // strings when the entry has no path yet.
                                if (TextUtils.isEmpty(path)) {
                                    filePathJson.put(a2.a_2.k("", ""), "");
                                    filePathJson.put(a2.a_2.k("", ""), "");
                                } else {
                                    filePathJson.put(a2.a_2.k("", ""), path);
                                    filePathJson.put(a2.a_2.k("", ""), path);
                                }

                                // Only a progress of exactly 100 marks the entry finished (1); 99,
                                // 0 or any other value gives 0. Example: progress 100 with path
                                // "/c/a.mp4" yields type 1, the size, both path fields "/c/a.mp4"
                                // and finished 1.
                                if (cacheEntry.getProgress() == 100) {
                                    filePathJson.put(a2.a_2.k("", ""), 1);
                                } else {
                                    filePathJson.put(a2.a_2.k("", ""), 0);
                                }

                                dataJson.put(urlKey, filePathJson);
                                responseArray.put(dataJson);

                            }

                        }
                    } else if (status == 2) {
                        if (!TextUtils.isEmpty(urlKey)) {
                            JSONObject filePathJson = new JSONObject();
                            filePathJson.put(a2.a_2.k("", ""), 2);
                            filePathJson.put(a2.a_2.k("", ""), ResourceLoader.getInstance().getResourcePath(urlKey) == null ? "" : ResourceLoader.getInstance().getResourcePath(urlKey));
                            dataJson.put(urlKey, filePathJson);
                            responseArray.put(dataJson);

                        }
                    } else if (status == 3) {
                        if (!TextUtils.isEmpty(urlKey)) {
                            String filePath = "";
                            try {
                                File file = new File(urlKey);
                                if (file.exists() && file.isFile() && file.canRead()) {
                                    filePath = a2.a_2.k("", "").concat(String.valueOf(urlKey));
                                }
                            } catch (Throwable e) {
                                if (SdkConfig.debug) {
                                    e.printStackTrace();
                                }
                            }

                            JSONObject filePathJson = new JSONObject();
                            filePathJson.put(a2.a_2.k("", ""), 3);
                            filePathJson.put(a2.a_2.k("", ""), filePath);
                            dataJson.put(urlKey, filePathJson);
                            responseArray.put(dataJson);
                        }
                    } else if (status == 4) {
                        if (!TextUtils.isEmpty(urlKey)) {
                            JSONObject filePathJson = new JSONObject();
                            filePathJson.put(a2.a_2.k("", ""), 4);
                            filePathJson.put(a2.a_2.k("", ""), CacheFileHelper.getCacheFilePath(urlKey) == null ? "" : CacheFileHelper.getCacheFilePath(urlKey));
                            dataJson.put(urlKey, filePathJson);
                            responseArray.put(dataJson);

                        }
                    }
                }
                // Example: entries of types 1 (no cache entry), 2 and 5 produce a one-item array
                // holding only the type-2 result, sent with code 0. The JSON text is turned into
                // bytes with the platform default charset and Base64-encoded without line breaks
                // before WebViewBridge.sendMessage.
                resultJson.put(a2.a_2.k("", ""), responseArray);
                String resultStr = Base64.encodeToString(resultJson.toString().getBytes(), Base64.NO_WRAP);
                WebViewBridge.getInstance().sendMessage(windVaneWrapper, resultStr);

            } else {
                // Empty-array reply: code 1 and a fixed message. A JSONException while building it
                // is swallowed, which leaves the page without any reply.
                try {
                    resultJson.put(a2.a_2.k("", ""), 1);
                    resultJson.put(a2.a_2.k("", ""), a2.a_2.k("", ""));
                    String resultStr = Base64.encodeToString(resultJson.toString().getBytes(), Base64.NO_WRAP);
                    WebViewBridge.getInstance().sendMessage(windVaneWrapper, resultStr);
                } catch (JSONException e) {
                    e.getMessage();
                }
            }
        } catch (Throwable e) {
            // The failure reply reuses resultJson, so any fields put before the exception stay in
            // it. A JSONException while building it is swallowed.
            try {
                resultJson.put(a2.a_2.k("", ""), 1);
                resultJson.put(a2.a_2.k("", ""), e.getLocalizedMessage());
                String resultStr = Base64.encodeToString(resultJson.toString().getBytes(), Base64.NO_WRAP);
                WebViewBridge.getInstance().sendMessage(windVaneWrapper, resultStr);
            } catch (JSONException jsonException) {
                jsonException.getMessage();
            }
        }
    }

    /**
     * Holder for the singleton. Its static field is set when the holder class is first
     * initialized, which the JVM does on first access, so getInstance returns the same object
     * every time without explicit locking.
     */
    public static final class InstanceHolder {
        private static VideoBridgeHandler instance = new VideoBridgeHandler();

        private InstanceHolder() {
        }

        public static VideoBridgeHandler getInstance() {
            return instance;
        }
    }


    /**
     * Private so that the only instance is the one created by InstanceHolder.
     */
    private VideoBridgeHandler() {
    }

    /**
     * Delegates to InstanceHolder. The command methods are instance methods, but the per-instance
     * maps they fill are static and are also read by static callers that never fetch the
     * singleton.
     */
    public static VideoBridgeHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 声明一个常量表示无效的Int值
     */
    public static final int UNSET_VALUE = -999;

    /**
     * 获取下一个唯一id
     */
    public static String nextId() {
        // Pre-increment, then format: with the counter at 10000 the first call returns "10001" and
        // the next "10002".
        ++idCounter;
        return String.valueOf(idCounter);
    }

    /**
     * 获取实例rid
     */
    private static String getInstanceRid(String instanceId) {
        // An unknown id yields an empty string, which each command treats as the cue to fall back
        // to the calling web view's rid.
        if (instanceRids.containsKey(instanceId)) {
            return instanceRids.get(instanceId);
        }
        return "";
    }

    /**
     * Returns the live map itself with a raw type, not a copy, so entries added or removed through
     * it change what getInstanceRid finds.
     */
    public static LinkedHashMap getInstanceRids() {
        return instanceRids;
    }

    /**
     * 获取实例对应的激励配置
     */
    public static AdSettings getRewardSetting(String instanceId) {
        // Null both for an unknown id and for an id whose settings failed to parse, because
        // createContainer stores whatever AdSettings.parse returned.
        if (rewardSettings.containsKey(instanceId)) {
            return rewardSettings.get(instanceId);
        } else {
            return null;
        }
    }

    /**
     * 获取实例对应的Campaign
     */
    public static Campaign getCampaign(String instanceId) {
        // Null for an unknown id and also for an id made by createContainer when Campaign.parse
        // returned null.
        if (campaigns.containsKey(instanceId)) {
            return campaigns.get(instanceId);
        } else {
            return null;
        }
    }

    /**
     * 获取实例对应的unitId
     */
    public static String getInstanceUnitId(String instanceId) {
        // Only createContainer fills this map, so ids from the other create commands return an
        // empty string here.
        if (instanceUnitIds.containsKey(instanceId)) {
            return instanceUnitIds.get(instanceId);
        } else {
            return "";
        }
    }

    /**
     * Clears the id from the unit id, reward, campaign and rid maps. The view maps, mute states
     * and activities are left alone; destroyView or closeAd, removeMuteState and removeActivity
     * handle those. Once removed, getInstanceRid returns an empty string for this id, so later
     * commands fall back to the web view's rid.
     */
    public static void removeInstance(String instanceId) {
        if (instanceUnitIds.containsKey(instanceId)) {
            instanceUnitIds.remove(instanceId);
        }
        if (rewardSettings.containsKey(instanceId)) {
            rewardSettings.remove(instanceId);
        }
        if (campaigns.containsKey(instanceId)) {
            campaigns.remove(instanceId);
        }
        if (instanceRids.containsKey(instanceId)) {
            instanceRids.remove(instanceId);
        }
    }

    /**
     * 创建容器
     */
    public final void createContainer(Object windVaneWrapper, JSONObject paramsJson) {
        // Builds an ATTempContainer, registers it under a fresh id in the map for unitId and rid,
        // and records the id's rid, unit id, campaign and reward settings in the static maps
        // before replying with the id. Every failure, including a ClassCastException when the
        // wrapper is not a WindVaneWrapper, ends in the catch as an error reply.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            // Both the unit group and a non-empty unit id are required. Nothing is created or
            // registered when either one is missing.
            if (unitGroup == null || TextUtils.isEmpty(unitId)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            // mute defaults to 0 when absent. It is applied to the container only after all other
            // settings.
            int mute = unitGroup.optInt(a2.a_2.k("", ""));
            Campaign campaign = Campaign.parse(unitGroup.optJSONObject(a2.a_2.k("", "")));
            // The campaign's rid has priority, and the web view rid below is used only when the
            // campaign is missing or carries an empty rid. Example: campaign rid "r9" keeps the
            // container in the map for unitId and "r9" even if the calling web view has rid "w1".
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setUnitId(unitId);
                rid = campaign.getRid();
            }

            // A null AdSettings is kept and still stored in rewardSettings, so getRewardSetting
            // can return null for a live instance.
            AdSettings adSettings = AdSettings.parse(unitGroup.optJSONObject(a2.a_2.k("", "")));
            if (adSettings != null) {
                adSettings.setUnitId(unitId);
            }

            String userId = unitGroup.optString(a2.a_2.k("", ""));

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            // getViewMap creates and registers an empty map for a new unitId/rid pair, so this
            // never returns null.
            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
            String instanceId = nextId();
            // Recording the rid lets later commands that only know the instance id reach this same
            // map, even when they arrive from a web view with another rid.
            instanceRids.put(instanceId, rid);
            ATTempContainer tempContainer = new ATTempContainer(ContextManager.getInstance().getContext());
            tempContainer.setInstanceId(instanceId);
            tempContainer.setUnitId(unitId);
            tempContainer.setCampaign(campaign);
            tempContainer.setRewardUnitSetting(adSettings);
            tempContainer.setBigOffer(true);
            if (!TextUtils.isEmpty(userId)) {
                tempContainer.setUserId(userId);
            }
            // Reward id and item are both optional. The reward id is applied only when non-empty,
            // and the ItemConfig (a string key plus an int) only when its key is non-empty.
            JSONObject itemConfigJson = unitGroup.optJSONObject(a2.a_2.k("", ""));
            if (itemConfigJson != null) {
                String rewardId = itemConfigJson.optString(a2.a_2.k("", ""));
                ItemConfig itemConfig = new ItemConfig(itemConfigJson.optString(a2.a_2.k("", "")), itemConfigJson.optInt(a2.a_2.k("", "")));
                if (!TextUtils.isEmpty(rewardId)) {
                    tempContainer.setRewardId(rewardId);
                }
                if (!TextUtils.isEmpty(itemConfig.getKey())) {
                    tempContainer.setReward(itemConfig);
                }
            }

            // Extra developer data is set only when non-empty; otherwise the container keeps its
            // own default.
            String developerId = unitGroup.optString(a2.a_2.k("", ""));
            if (!TextUtils.isEmpty(developerId)) {
                tempContainer.setDeveloperExtraData(developerId);
            }
            tempContainer.setMute(mute);

            // The view enters the map before the static per-instance maps are filled. If a later
            // put throws, the view stays registered, but the page gets an error instead of the id.
            tempMap.put(instanceId, tempContainer);

            instanceUnitIds.put(instanceId, unitId);
            campaigns.put(instanceId, campaign);
            rewardSettings.put(instanceId, adSettings);

            // The reply carries the new id, and the page must send it back as the instance id in
            // every later command on this container.
            sendSuccess(windVaneWrapper, instanceId);
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 销毁视图
     */
    public final void destroyView(Object windVaneWrapper, JSONObject paramsJson) {
        // unitId 广告单元标识
        try {
            // Requires the unit group and a non-empty unit id, like createContainer. The map is
            // then chosen by the rid recorded for the instance id or, when there is none, by the
            // web view's rid.
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null || TextUtils.isEmpty(unitId)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            // An unknown unitId/rid pair gets a new empty map here, so the lookup below fails and
            // the error branch replies.
            LinkedHashMap<String, View> map = getViewMap(unitId, rid);

            if (map != null && map.containsKey(instanceId)) {
                View bindView = map.get(instanceId);
                // The entry is removed before teardown, so any later command with this id falls
                // into its not-found branch.
                map.remove(instanceId);
                // Detaching and child cleanup run only when the view has a parent. A view that was
                // never attached, or was detached by removeView, skips straight to its own destroy
                // call.
                if (bindView != null && bindView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) bindView.getParent();
                    if (parent != null) {
                        parent.removeView(bindView);
                    }

                    // Only direct children are scanned. A child of a known type loses its own map
                    // entry and is destroyed, but is not removed from bindView, which is already
                    // detached. Example: a layout holding a BT web view "10003" and a video view
                    // "10004" removes both ids from the map along with its own.
                    if (bindView instanceof ViewGroup) {
                        ViewGroup bindViewGroup = (ViewGroup) bindView;
                        if (bindViewGroup.getChildCount() > 0) {
                            int childCount = bindViewGroup.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                View childView = bindViewGroup.getChildAt(i);
                                if (childView instanceof AnythinkBTWebView) {
                                    map.remove(((AnythinkBTWebView) childView).getInstanceId());
                                    ((AnythinkBTWebView) childView).onDestory();
                                } else if (childView instanceof AnythinkBTVideoView) {
                                    map.remove(((AnythinkBTVideoView) childView).getInstanceId());
                                    ((AnythinkBTVideoView) childView).onDestory();
                                } else if (childView instanceof ATTempContainer) {
                                    map.remove(((ATTempContainer) childView).getInstanceId());
                                    ((ATTempContainer) childView).onDestroy();
                                }
                            }
                        }
                    }
                }

                // The view itself is destroyed by type after its children. A view that matches
                // none of the three types is only dropped from the map.
                if (bindView instanceof ATTempContainer) {
                    ((ATTempContainer) bindView).onDestroy();
                }

                if (bindView instanceof AnythinkBTWebView) {
                    ((AnythinkBTWebView) bindView).onDestory();
                }
                if (bindView instanceof AnythinkBTVideoView) {
                    ((AnythinkBTVideoView) bindView).onDestory();
                }

                // On success two notifications go out: a direct reply with the id, then a named
                // event to the same wrapper carrying the same payload.
                sendSuccess(windVaneWrapper, instanceId);
                //成功回调
                sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
        }
    }

    /**
     * 更新视图的布局
     * 已添加到父布局的视图直接更新布局参数，否则保存到视图中
     */
    public final void updateLayout(Object windVaneWrapper, JSONObject paramsJson) {
        // Changes the size and margins of a registered view. An attached view gets new
        // LayoutParams at once. A detached BT web view or video view stores the values, which the
        // add commands can read back later.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            // Both the unit group and its layout object are required. Unlike the add commands,
            // there is no fallback to values already stored on the view.
            JSONObject layoutConfig = unitGroup.optJSONObject(a2.a_2.k("", ""));
            if (layoutConfig == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            // 当前设置的padding值
            int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
            int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
            int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
            int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
            Rect padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);
            int width = layoutConfig.optInt(a2.a_2.k("", ""));
            int height = layoutConfig.optInt(a2.a_2.k("", ""));

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView != null) {

                    // buildLayoutParams builds fresh params instead of editing the old ones, so
                    // any margin or size absent from this config is reset. Example: a view at 300
                    // x 200 dp updated with only a left value of 8 goes back to MATCH_PARENT both
                    // ways, with leftMargin dp2px(8). A view whose params are not Frame, Relative
                    // or Linear keeps its old params.
                    if (bindView.getParent() != null) {
                        ViewGroup.LayoutParams newParams = buildLayoutParams(bindView.getLayoutParams(), padding, width, height);
                        bindView.setLayoutParams(newParams);
                        bindView.requestLayout();
                    } else {
                        if (bindView instanceof AnythinkBTWebView) {
                            ((AnythinkBTWebView) bindView).setRect(padding);
                            ((AnythinkBTWebView) bindView).setLayout(width, height);
                        }

                        if (bindView instanceof AnythinkBTVideoView) {
                            ((AnythinkBTVideoView) bindView).setRect(padding);
                            ((AnythinkBTVideoView) bindView).setLayout(width, height);
                        }
                    }

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 移除视图
     * 把对应实例ID的视图从父布局中移除
     */
    public final void removeView(Object windVaneWrapper, JSONObject paramsJson) {

        // Detaches the view from its parent but keeps it in the view map, so the add, place and
        // insert commands can attach it again without recreating it.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                // A registered view with no parent counts as an error, so a second removeView on
                // the same id fails.
                if (bindView != null && bindView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) bindView.getParent();
                    if (parent != null) {
                        parent.removeView(bindView);
                    } else {
                        sendError(windVaneWrapper, a2.a_2.k("", ""));
                        return;
                    }
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            // Success is sent only after the removal; every failure branch returns before this
            // point.
            sendSuccess(windVaneWrapper, instanceId);
            sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 创建原生EC视图
     */
    public final void createNativeEC(Object windVaneWrapper, JSONObject paramsJson) {
        a2.a_2.k("", "");
        Objects.toString(paramsJson);
        // Builds an AnythinkBTNativeEC, wires it to a CampaignSignal holding the campaign and to
        // the calling web view, registers it under a new id, starts its preload and then replies.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            // The unit group and a non-empty unit id are both required before anything is built.
            if (unitGroup == null || TextUtils.isEmpty(unitId)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String rid = "";
            Campaign campaign = Campaign.parse(unitGroup.optJSONObject(a2.a_2.k("", "")));
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setUnitId(unitId);
                rid = campaign.getRid();
            }

            AdSettings adSettings = AdSettings.parse(unitGroup.optJSONObject(a2.a_2.k("", "")));
            if (adSettings != null) {
                adSettings.setUnitId(unitId);
            }

            AnythinkBTNativeEC tempContainer = new AnythinkBTNativeEC(ContextManager.getInstance().getContext());
            tempContainer.setCampaign(campaign);
            // The signal object is created with a null first argument and then given the same unit
            // id as the campaign.
            CampaignSignal jscommon = new CampaignSignal(null, campaign);
            jscommon.setUnitId(unitId);
            tempContainer.setJSCommon(jscommon);
            tempContainer.setUnitId(unitId);
            tempContainer.setRewardUnitSetting(adSettings);

            // Unlike createContainer, the web view's rid overrides the campaign's rid whenever the
            // wrapper has a web view. The campaign rid is used only when there is none.
            WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
            if (wv != null) {
                rid = wv.getRid();
                tempContainer.setCreateWebView(wv);
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
            String instanceId = nextId();
            instanceRids.put(instanceId, rid);
            tempContainer.setInstanceId(instanceId);
            tempMap.put(instanceId, tempContainer);

            // Preload starts before the campaign check below, so a view with a null campaign is
            // still registered and preloaded.
            tempContainer.preLoadData();

            // A null campaign produces an error reply and the new id is not returned, although the
            // view stays in the map under that id.
            if (campaign == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            } else {
                sendSuccess(windVaneWrapper, instanceId);
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 预加载容器
     */
    public final void preloadContainer(Object windVaneWrapper, JSONObject paramsJson) {
        // Starts the preload of an ATTempContainer made by createContainer. Any other registered
        // view type, or an unknown id, gets an error reply.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }


            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView instanceof ATTempContainer) {
                    ((ATTempContainer) bindView).preload();
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            sendSuccess(windVaneWrapper, instanceId);

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 关闭容器并销毁同一视图表下的所有视图
     */
    public final void closeAd(Object windVaneWrapper, JSONObject paramsJson) {
        // Closes a whole ad. Every web, video and temp-container view in the map for the resolved
        // unitId/rid pair is destroyed, the AnythinkBTContainer is told it closed, and then the
        // map is emptied and dropped from viewMaps. instanceId only selects the rid and is echoed
        // in the reply; every view in that map is affected, not just the one named.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
            AnythinkBTContainer btContainer = null;

            // An empty map, including one getViewMap just created, means there is nothing to close
            // and gets an error reply.
            if (tempMap.size() > 0) {
                // The AnythinkBTContainer is kept for the end rather than destroyed. If the map
                // holds more than one, the last in insertion order is used. Views of any other
                // type are left as they are.
                for (View view : tempMap.values()) {
                    if (view instanceof AnythinkBTContainer) {
                        btContainer = (AnythinkBTContainer) view;
                        continue;
                    }
                    if (view instanceof AnythinkBTWebView) {
                        ((AnythinkBTWebView) view).onDestory();
                        continue;
                    }
                    if (view instanceof AnythinkBTVideoView) {
                        ((AnythinkBTVideoView) view).getInstanceId();
                        BTVideoManager.InstanceHolder.getInstance();
                        ((AnythinkBTVideoView) view).onDestory();
                        continue;
                    }
                    if (view instanceof ATTempContainer) {
                        ((ATTempContainer) view).onDestroy();
                    }
                }

                // The close completes only when a container was found. Otherwise an error goes
                // back, after the loop's destroy calls have already run, and the map is left in
                // place.
                if (btContainer != null) {
                    btContainer.onAdClose();
                    viewMaps.remove(tempMap);
                    // Clearing the map and then removing its key means the next getViewMap for
                    // this pair starts with a fresh empty map. The per-instance static maps (rids,
                    // campaigns, reward settings, unit ids) are not cleared here.
                    tempMap.clear();
                    viewMaps.remove(unitId + a2.a_2.k("", "") + rid);
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 添加视图
     * 先把视图从原父布局移除，再添加到指定实例的布局下
     */
    public final void addViewToGroup(Object windVaneWrapper, JSONObject paramsJson) {

        // Here instanceId names the view being moved and the id read from the unit group names the
        // target ViewGroup. addViewWithNotch and addNotchView use the reverse roles.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            // Requires a non-empty unit id, which addViewWithNotch and addNotchView do not.
            if (unitGroup == null || TextUtils.isEmpty(unitId)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String subInstanceId = unitGroup.optString(a2.a_2.k("", ""));

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            // Both ids must be in the same view map. If the target is not a ViewGroup, the cast
            // below throws ClassCastException and the catch sends an error reply.
            if (tempMap.containsKey(instanceId) && tempMap.containsKey(subInstanceId)) {
                ViewGroup.LayoutParams newParams;
                ViewGroup container = (ViewGroup) tempMap.get(subInstanceId);
                View bindView = tempMap.get(instanceId);
                // The view is detached from its current parent before anything else is checked.
                ViewHelper.removeFromParent(bindView);

                if (container != null && bindView != null) {
                    JSONObject layoutConfig = unitGroup.optJSONObject(a2.a_2.k("", ""));
                    // An ATTempContainer is not added to the target at all. It is handed to the
                    // first AnythinkBTContainer found in map order through appendSubView, with the
                    // raw layout config. If the map holds no such container, nothing is attached,
                    // yet success is still sent.
                    if (bindView instanceof ATTempContainer) {
                        Iterator iterator = tempMap.values().iterator();
                        while (iterator.hasNext()) {
                            View view = (View) iterator.next();
                            if (view instanceof AnythinkBTContainer) {
                                ViewHelper.removeFromParent(bindView);
                                ((AnythinkBTContainer) view).appendSubView((AnythinkBTContainer) view, (ATTempContainer) bindView, layoutConfig);
                                break;
                            }
                        }
                    } else {
                        // Layout source for other views: an explicit layout config wins. Without
                        // one, a BTBaseView supplies the rect and size it stored earlier (see
                        // updateLayout). Otherwise padding stays null and both sizes stay 0, which
                        // buildLayoutParams turns into a full-size view with no margins.
                        Rect padding = null;
                        int width = 0;
                        int height = 0;
                        if (layoutConfig == null) {
                            if (bindView instanceof BTBaseView) {
                                padding = ((BTBaseView) bindView).getRect();
                                width = ((BTBaseView) bindView).getViewWidth();
                                height = ((BTBaseView) bindView).getViewHeight();
                            }
                        } else {
                            // 当前设置的padding值
                            int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);
                            width = layoutConfig.optInt(a2.a_2.k("", ""));
                            height = layoutConfig.optInt(a2.a_2.k("", ""));
                        }

                        // The params class is matched to the target's layout type because
                        // buildLayoutParams fills margins and sizes only for Frame, Relative and
                        // Linear params. Example: a FrameLayout target with left 10 and width 0
                        // gives FrameLayout params at MATCH_PARENT x MATCH_PARENT with leftMargin
                        // dp2px(10). Any other ViewGroup gets plain MATCH_PARENT params with no
                        // margins.
                        newParams = new ViewGroup.LayoutParams(-1, -1);
                        if (container instanceof FrameLayout) {
                            newParams = new FrameLayout.LayoutParams(-1, -1);
                        } else if (container instanceof RelativeLayout) {
                            newParams = new RelativeLayout.LayoutParams(-1, -1);
                        } else if (container instanceof LinearLayout) {
                            newParams = new LinearLayout.LayoutParams(-1, -1);
                        }

                        newParams = buildLayoutParams(newParams, padding, width, height);

                        ViewHelper.removeFromParent(bindView);
                        // addView without an index appends the view as the parent's last child.
                        container.addView(bindView, newParams);
                    }

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);

                    a2.a_2.k("", "");
                    a2.a_2.k("", "");
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 添加具有NotchPadding的视图
     */
    public final void addViewWithNotch(Object windVaneWrapper, JSONObject paramsJson) {
        // Attaches a view into a container and applies the stored notch values first when the view
        // is an ATTempContainer. instanceId names the container and the unit group's id names the
        // view, the reverse of addViewToGroup.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String subInstanceId = unitGroup.optString(a2.a_2.k("", ""));

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            // Both ids must be registered in the same view map; the unit id may be empty here.
            if (tempMap.containsKey(subInstanceId) && tempMap.containsKey(instanceId)) {
                ViewGroup.LayoutParams newParams;
                ViewGroup container = (ViewGroup) tempMap.get(instanceId);
                View bindView = tempMap.get(subInstanceId);

                if (container != null && bindView != null) {
                    JSONObject layoutConfig = unitGroup.optJSONObject(a2.a_2.k("", ""));
                    // The notch values used are whatever setNotchPadding stored last, or zeros if
                    // it has not run.
                    if (bindView instanceof ATTempContainer) {
                        a2.a_2.k("", "");
                        String.format(a2.a_2.k("", ""), notchLeft, notchTop, notchRight, notchBottom, notchCorner);

                        ((ATTempContainer) bindView).setNotchPadding(notchLeft, notchTop, notchRight, notchBottom, notchCorner);

                        // As in addViewToGroup, the temp container goes through the first
                        // AnythinkBTContainer in map order. With none present, nothing is attached
                        // and success is still sent.
                        Iterator iterator = tempMap.values().iterator();
                        while (iterator.hasNext()) {
                            View view = (View) iterator.next();
                            if (view instanceof AnythinkBTContainer) {
                                ViewHelper.removeFromParent(bindView);
                                ((AnythinkBTContainer) view).appendSubView((AnythinkBTContainer) view, (ATTempContainer) bindView, layoutConfig);
                                break;
                            }
                        }

                    } else {
                        // Other view types are not detached first. If the view already has a
                        // parent, ViewGroup.addView throws IllegalStateException, and the catch
                        // sends an error reply. addNotchView detaches first and avoids this.
                        Rect padding = null;
                        int width = 0;
                        int height = 0;
                        if (layoutConfig == null) {
                            if (bindView instanceof BTBaseView) {
                                padding = ((BTBaseView) bindView).getRect();
                                width = ((BTBaseView) bindView).getViewWidth();
                                height = ((BTBaseView) bindView).getViewHeight();
                            }
                        } else {
                            // 当前设置的padding值
                            int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);
                            width = layoutConfig.optInt(a2.a_2.k("", ""));
                            height = layoutConfig.optInt(a2.a_2.k("", ""));
                        }

                        newParams = new ViewGroup.LayoutParams(-1, -1);
                        if (container instanceof FrameLayout) {
                            newParams = new FrameLayout.LayoutParams(-1, -1);

                        } else if (container instanceof RelativeLayout) {
                            newParams = new RelativeLayout.LayoutParams(-1, -1);
                        } else if (container instanceof LinearLayout) {
                            newParams = new LinearLayout.LayoutParams(-1, -1);
                        }

                        // Sides left at UNSET_VALUE keep a margin of 0, and sizes of 0 or less
                        // stay MATCH_PARENT.
                        newParams = buildLayoutParams(newParams, padding, width, height);
                        container.addView(bindView, newParams);
                    }
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);

                    a2.a_2.k("", "");
                    a2.a_2.k("", "");
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 把视图添加到指定实例的布局下，不先从原父布局移除
     */
    public final void addViewWithKey(Object windVaneWrapper, JSONObject paramsJson) {
        // Uses the same id roles as addViewToGroup (instanceId is the view, the unit group id is
        // the target) and requires a non-empty unit id. Views other than temp containers are added
        // without being detached first.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null || TextUtils.isEmpty(unitId)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String subInstanceId = unitGroup.optString(a2.a_2.k("", ""));

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId) && tempMap.containsKey(subInstanceId)) {
                ViewGroup.LayoutParams newParams;
                ViewGroup container = (ViewGroup) tempMap.get(subInstanceId);
                View bindView = tempMap.get(instanceId);

                if (container != null && bindView != null) {
                    JSONObject layoutConfig = unitGroup.optJSONObject(a2.a_2.k("", ""));
                    // Temp containers are still detached inside the loop before appendSubView, so
                    // only the other view types need to be parentless.
                    if (bindView instanceof ATTempContainer) {
                        Iterator iterator = tempMap.values().iterator();
                        while (iterator.hasNext()) {
                            View view = (View) iterator.next();
                            if (view instanceof AnythinkBTContainer) {
                                ViewHelper.removeFromParent(bindView);
                                ((AnythinkBTContainer) view).appendSubView((AnythinkBTContainer) view, (ATTempContainer) bindView, layoutConfig);
                                break;
                            }
                        }
                    } else {
                        Rect padding = null;
                        int width = 0;
                        int height = 0;
                        if (layoutConfig == null) {
                            if (bindView instanceof BTBaseView) {
                                padding = ((BTBaseView) bindView).getRect();
                                width = ((BTBaseView) bindView).getViewWidth();
                                height = ((BTBaseView) bindView).getViewHeight();
                            }
                        } else {
                            // 当前设置的padding值
                            int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);
                            width = layoutConfig.optInt(a2.a_2.k("", ""));
                            height = layoutConfig.optInt(a2.a_2.k("", ""));
                        }

                        newParams = new ViewGroup.LayoutParams(-1, -1);
                        if (container instanceof FrameLayout) {
                            newParams = new FrameLayout.LayoutParams(-1, -1);
                        } else if (container instanceof RelativeLayout) {
                            newParams = new RelativeLayout.LayoutParams(-1, -1);
                        } else if (container instanceof LinearLayout) {
                            newParams = new LinearLayout.LayoutParams(-1, -1);
                        }

                        // If the view is still attached elsewhere, addView throws
                        // IllegalStateException and the catch sends an error reply.
                        container.addView(bindView, buildLayoutParams(newParams, padding, width, height));
                    }

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);

                    a2.a_2.k("", "");
                    a2.a_2.k("", "");
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 把视图移到父布局的最前面
     */
    public final void bringViewToFront(Object windVaneWrapper, JSONObject paramsJson) {
        // Moves a registered, attached view to the end of its parent's child list; a FrameLayout
        // then draws it on top. Its size and params are unchanged.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                // A registered view with no parent is reported as an error, the same as an unknown
                // id.
                if (bindView != null && bindView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) bindView.getParent();
                    if (parent != null) {
                        parent.bringChildToFront(bindView);
                        //成功回调
                        sendSuccess(windVaneWrapper, instanceId);
                        //成功回调
                        sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
                    } else {
                        sendError(windVaneWrapper, a2.a_2.k("", ""));
                    }
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 将视图先从原来的位置移除，然后添加到同一层级，具体位置在指定实例之后
     */
    public final void placeViewAfter(Object windVaneWrapper, JSONObject paramsJson) {
        // Moves the view named by instanceId into the anchor's parent, right after the anchor. The
        // anchor id comes from the unit group and the anchor must already be attached. The moved
        // view may be attached anywhere, or not at all.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String anchorInstanceId = unitGroup.optString(a2.a_2.k("", ""));
            JSONObject layoutConfig = unitGroup.optJSONObject(a2.a_2.k("", ""));
            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId) && tempMap.containsKey(anchorInstanceId)) {
                View bindView = tempMap.get(instanceId);
                View anchorView = tempMap.get(anchorInstanceId);

                if (anchorView != null && anchorView.getParent() != null) {
                    ViewGroup container = (ViewGroup) anchorView.getParent();
                    // The anchor index is taken before the moved view is detached. Example: parent
                    // [A, C], anchor A and B attached elsewhere give idx 0, and B is added at 1,
                    // producing [A, B, C].
                    int idx = container.indexOfChild(anchorView);
                    Rect padding = null;
                    int width = 0;
                    int height = 0;
                    // Layout values come from the config when present, otherwise from a
                    // BTBaseView's stored rect and size, otherwise padding null and both sizes 0.
                    if (layoutConfig == null) {
                        if (bindView instanceof BTBaseView) {
                            padding = ((BTBaseView) bindView).getRect();
                            width = ((BTBaseView) bindView).getViewWidth();
                            height = ((BTBaseView) bindView).getViewHeight();
                        }
                    } else {
                        // 当前设置的padding值
                        int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);
                        width = layoutConfig.optInt(a2.a_2.k("", ""));
                        height = layoutConfig.optInt(a2.a_2.k("", ""));
                    }

                    // The params class follows the anchor's parent, not the view's previous
                    // parent, so margins apply in the new container.
                    ViewGroup.LayoutParams newParams = new ViewGroup.LayoutParams(-1, -1);
                    if (container instanceof FrameLayout) {
                        newParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (container instanceof RelativeLayout) {
                        newParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (container instanceof LinearLayout) {
                        newParams = new LinearLayout.LayoutParams(-1, -1);
                    }

                    newParams = buildLayoutParams(newParams, padding, width, height);

                    // Detaching right before addView avoids the IllegalStateException that
                    // ViewGroup.addView throws for a child that still has a parent.
                    ViewHelper.removeFromParent(bindView);
                    container.addView(bindView, idx + 1, newParams);
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);

                    a2.a_2.k("", "");
                    a2.a_2.k("", "");
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }

    }

    /**
     * 将视图插入到指定实例所在的位置，即其之前
     */
    public final void placeViewAt(Object windVaneWrapper, JSONObject paramsJson) {
        // Inserts the view at the anchor's current index, pushing the anchor and every later child
        // one place right. The view is not detached first.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String anchorInstanceId = unitGroup.optString(a2.a_2.k("", ""));
            JSONObject layoutConfig = unitGroup.optJSONObject(a2.a_2.k("", ""));
            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
            if (tempMap.containsKey(instanceId) && tempMap.containsKey(anchorInstanceId)) {
                ViewGroup.LayoutParams newParams;
                View bindView = tempMap.get(instanceId);
                View anchorView = tempMap.get(anchorInstanceId);
                if (anchorView != null && anchorView.getParent() != null) {
                    ViewGroup container = (ViewGroup) anchorView.getParent();
                    // Example: parent [A, C] with anchor A gives idx 0, and adding B at 0 yields
                    // [B, A, C].
                    int idx = container.indexOfChild(anchorView);

                    Rect padding = null;
                    int width = 0;
                    int height = 0;
                    if (layoutConfig == null) {
                        if (bindView instanceof BTBaseView) {
                            padding = ((BTBaseView) bindView).getRect();
                            width = ((BTBaseView) bindView).getViewWidth();
                            height = ((BTBaseView) bindView).getViewHeight();
                        }
                    } else {
                        // 当前设置的padding值
                        int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);
                        width = layoutConfig.optInt(a2.a_2.k("", ""));
                        height = layoutConfig.optInt(a2.a_2.k("", ""));
                    }

                    newParams = new ViewGroup.LayoutParams(-1, -1);
                    if (container instanceof FrameLayout) {
                        newParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (container instanceof RelativeLayout) {
                        newParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (container instanceof LinearLayout) {
                        newParams = new LinearLayout.LayoutParams(-1, -1);
                    }

                    // If the view still has a parent, addView throws IllegalStateException and the
                    // catch sends an error reply instead of success.
                    container.addView(bindView, idx, buildLayoutParams(newParams, padding, width, height));
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);

                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 将视图插入到指定实例之后
     */
    public final void insertViewAfter(Object windVaneWrapper, JSONObject paramsJson) {

        // Works like placeViewAfter, but the view is not detached first, so it must have no
        // parent. Otherwise addView throws and an error reply is sent.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String anchorInstanceId = unitGroup.optString(a2.a_2.k("", ""));
            JSONObject layoutConfig = unitGroup.optJSONObject(a2.a_2.k("", ""));
            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
            if (tempMap.containsKey(instanceId) && tempMap.containsKey(anchorInstanceId)) {
                ViewGroup.LayoutParams newParams;
                View bindView = tempMap.get(instanceId);
                View anchorView = tempMap.get(anchorInstanceId);
                if (anchorView != null && anchorView.getParent() != null) {
                    ViewGroup container = (ViewGroup) anchorView.getParent();
                    // Example: parent [A, C] with anchor A gives idx 0, and the view lands at 1,
                    // giving [A, B, C].
                    int idx = container.indexOfChild(anchorView);

                    Rect padding = null;
                    int width = 0;
                    int height = 0;
                    if (layoutConfig == null) {
                        if (bindView instanceof BTBaseView) {
                            padding = ((BTBaseView) bindView).getRect();
                            width = ((BTBaseView) bindView).getViewWidth();
                            height = ((BTBaseView) bindView).getViewHeight();
                        }
                    } else {
                        // 当前设置的padding值
                        int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);
                        width = layoutConfig.optInt(a2.a_2.k("", ""));
                        height = layoutConfig.optInt(a2.a_2.k("", ""));
                    }

                    newParams = new ViewGroup.LayoutParams(-1, -1);
                    if (container instanceof FrameLayout) {
                        newParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (container instanceof RelativeLayout) {
                        newParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (container instanceof LinearLayout) {
                        newParams = new LinearLayout.LayoutParams(-1, -1);
                    }

                    newParams = buildLayoutParams(newParams, padding, width, height);

                    container.addView(bindView, idx + 1, newParams);

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);

                    a2.a_2.k("", "");
                    a2.a_2.k("", "");
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }

    }

    /**
     * 将视图先从原来的位置移除，再插入到指定实例之前的位置
     */
    public final void insertViewBefore(Object windVaneWrapper, JSONObject paramsJson) {
        // Moves the view in front of the anchor inside the anchor's parent. It is detached first,
        // so it may come from any parent, including the same one.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String anchorInstanceId = unitGroup.optString(a2.a_2.k("", ""));
            JSONObject layoutConfig = unitGroup.optJSONObject(a2.a_2.k("", ""));
            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
            if (tempMap.containsKey(instanceId) && tempMap.containsKey(anchorInstanceId)) {
                ViewGroup.LayoutParams newParams;
                View bindView = tempMap.get(instanceId);
                View anchorView = tempMap.get(anchorInstanceId);
                if (anchorView != null && anchorView.getParent() != null) {
                    ViewGroup container = (ViewGroup) anchorView.getParent();
                    int idx = container.indexOfChild(anchorView);

                    Rect padding = null;
                    int width = 0;
                    int height = 0;
                    if (layoutConfig == null) {
                        if (bindView instanceof BTBaseView) {
                            padding = ((BTBaseView) bindView).getRect();
                            width = ((BTBaseView) bindView).getViewWidth();
                            height = ((BTBaseView) bindView).getViewHeight();
                        }
                    } else {
                        // 当前设置的padding值
                        int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                        padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);
                        width = layoutConfig.optInt(a2.a_2.k("", ""));
                        height = layoutConfig.optInt(a2.a_2.k("", ""));
                    }

                    newParams = new ViewGroup.LayoutParams(-1, -1);
                    if (container instanceof FrameLayout) {
                        newParams = new FrameLayout.LayoutParams(-1, -1);
                    } else if (container instanceof RelativeLayout) {
                        newParams = new RelativeLayout.LayoutParams(-1, -1);
                    } else if (container instanceof LinearLayout) {
                        newParams = new LinearLayout.LayoutParams(-1, -1);
                    }

                    newParams = buildLayoutParams(newParams, padding, width, height);

                    ViewHelper.removeFromParent(bindView);
                    // The anchor index is read again after detaching, because removing the view
                    // from the same parent ahead of the anchor shifts the anchor left. Example:
                    // [B, X, A] has A at 2; after B is removed it is [X, A] with A at 1, so B goes
                    // in at 1, giving [X, B, A]. The old index 2 would give [X, A, B].
                    idx = container.indexOfChild(anchorView);
                    container.addView(bindView, idx, newParams);
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 显示视图
     */
    public final void showView(Object windVaneWrapper, JSONObject paramsJson) {
        // Sets VISIBLE on any registered view, attached or not; a detached view shows only once it
        // is added somewhere.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView != null) {
                    bindView.setVisibility(View.VISIBLE);

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 隐藏视图
     */
    public final void hideView(Object windVaneWrapper, JSONObject paramsJson) {
        // Uses GONE, not INVISIBLE, so the view also gives up its space in the parent's layout
        // until showView restores it.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView != null) {
                    bindView.setVisibility(View.GONE);

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 设置视图的背景颜色
     */
    public final void setViewBackground(Object windVaneWrapper, JSONObject paramsJson) {
        // The color text goes through Color.parseColor, which accepts forms such as #RRGGBB,
        // #AARRGGBB and a set of color names.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            // 背景颜色
            String backgroundColor = unitGroup.optString(a2.a_2.k("", ""));
            // A missing or empty color string is rejected before the view lookup.
            if (TextUtils.isEmpty(backgroundColor)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                // The direct success reply goes out before the color is parsed. If parseColor
                // throws IllegalArgumentException for an unknown format, the catch then sends an
                // error as well, so the page receives a success followed by an error and no event.
                if (bindView != null) {
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);

                    bindView.setBackgroundColor(Color.parseColor(backgroundColor));
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 设置视图的透明度
     */
    public final void setViewAlpha(Object windVaneWrapper, JSONObject paramsJson) {

        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            // Defaults to 1.0 (fully opaque) when missing. The value is narrowed to float and
            // passed on without clamping.
            double alpha = unitGroup.optDouble(a2.a_2.k("", ""), 1.0);

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView != null) {
                    bindView.setAlpha((float) alpha);

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 设置视图的缩放率
     */
    public final void setViewScale(Object windVaneWrapper, JSONObject paramsJson) {

        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            // Each axis defaults to 1.0 on its own, so sending only one axis leaves the other
            // unscaled. Scaling is around the view's pivot, which is its centre unless set
            // elsewhere.
            double scaleY = unitGroup.optDouble(a2.a_2.k("", ""), 1.0);
            double scaleX = unitGroup.optDouble(a2.a_2.k("", ""), 1.0);

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView != null) {

                    bindView.setScaleX((float) scaleX);
                    bindView.setScaleY((float) scaleY);

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 延迟指定时间后在主线程创建布局
     */
    public final void createLayoutDelayed(Object windVaneWrapper, JSONObject paramsJson) {
        // Creates an AnythinkBTLayout on the main thread after a delay. The success reply with its
        // new id comes from that later task, not from this call.
        try {
            final String unitId = paramsJson.optString(a2.a_2.k("", ""));

            // 校验单元ID
            if (TextUtils.isEmpty(unitId)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            // A missing layout group object makes the next line throw NullPointerException, which
            // the catch reports as an error reply.
            JSONObject layoutGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            // Delay in milliseconds, defaulting to 0. Even 0 posts the work to a later turn of the
            // main loop instead of running it now.
            final int delayed = layoutGroup.optInt(a2.a_2.k("", ""), 0);
            JSONObject layoutConfig = layoutGroup.optJSONObject(a2.a_2.k("", ""));
            // Every side starts at UNSET_VALUE, so a side absent from the config adds no margin
            // later.
            final Rect padding = new Rect(UNSET_VALUE, UNSET_VALUE, UNSET_VALUE, UNSET_VALUE);
            int width = 0;
            int height = 0;

            if (layoutConfig != null) {
                // 当前设置的padding值
                int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                padding.set(padding_left, padding_top, padding_right, padding_bottom);
                width = layoutConfig.optInt(a2.a_2.k("", ""));
                height = layoutConfig.optInt(a2.a_2.k("", ""));
            }

            final int viewWidth = width;
            final int viewHeight = height;

            // The rid is read from the web view when the task runs, not when the command arrived,
            // and it becomes the rid recorded for the new id.
            Runnable viewRunnable = new Runnable() {
                @Override
                public void run() {
                    WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                    String rid = "";
                    if (wv != null) {
                        rid = wv.getRid();
                    }

                    LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
                    String instanceId = nextId();
                    instanceRids.put(instanceId, rid); //保存每一个实例id的 WebView rid
                    AnythinkBTLayout tempContainer = new AnythinkBTLayout(ContextManager.getInstance().getContext());
                    tempMap.put(instanceId, tempContainer);
                    tempContainer.setInstanceId(instanceId);
                    tempContainer.setUnitId(unitId);
                    tempContainer.setWebView(wv);
                    tempContainer.setRect(padding);
                    // The size is stored only when at least one dimension is positive; a 0 x 0
                    // config leaves the layout's own defaults.
                    if (viewWidth > 0 || viewHeight > 0) {
                        tempContainer.setLayout(viewWidth, viewHeight);
                    }

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                }
            };

            // Exceptions thrown inside run() happen after this method has returned, so the catch
            // below cannot report them and no reply is sent in that case.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(viewRunnable, delayed);

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 延迟指定时间后在主线程创建WebView并预加载
     */
    public final void createWebViewDelayed(Object windVaneWrapper, JSONObject paramsJson) {
        // Follows the same delayed pattern as createLayoutDelayed, but builds an
        // AnythinkBTWebView, hands it the page sources and starts its preload before replying.
        try {
            final String unitId = paramsJson.optString(a2.a_2.k("", ""));

            // 校验单元ID
            if (TextUtils.isEmpty(unitId)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            JSONObject webViewGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            final int delayed = webViewGroup.optInt(a2.a_2.k("", ""), 0);
            // 文件URL
            final String fileURL = webViewGroup.optString(a2.a_2.k("", ""));
            // 文件Path
            final String filePath = webViewGroup.optString(a2.a_2.k("", ""));
            // html
            final String html = webViewGroup.optString(a2.a_2.k("", ""));
            JSONObject layoutConfig = webViewGroup.optJSONObject(a2.a_2.k("", ""));
            // Padding is reassigned rather than set in place, then copied into a final local so
            // the anonymous Runnable can capture it.
            Rect padding = new Rect(UNSET_VALUE, UNSET_VALUE, UNSET_VALUE, UNSET_VALUE);
            int width = 0;
            int height = 0;

            if (layoutConfig != null) {
                // 当前设置的padding值
                padding = new Rect(layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE),
                        layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE),
                        layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE),
                        layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE));
                width = layoutConfig.optInt(a2.a_2.k("", ""));
                height = layoutConfig.optInt(a2.a_2.k("", ""));
            }

            final Rect viewPadding = padding;
            final int viewWidth = width;
            final int viewHeight = height;

            Runnable viewRunnable = new Runnable() {
                @Override
                public void run() {
                    WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                    String rid = "";
                    if (wv != null) {
                        rid = wv.getRid();
                    }

                    LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
                    String instanceId = nextId();
                    instanceRids.put(instanceId, rid); //保存每一个实例id的 WebView rid
                    AnythinkBTWebView btWebView = new AnythinkBTWebView(ContextManager.getInstance().getContext());
                    tempMap.put(instanceId, btWebView);
                    btWebView.setInstanceId(instanceId);
                    btWebView.setUnitId(unitId);
                    // All three sources are passed on as read, including empty strings. Nothing
                    // here requires at least one of them, unlike loadWebView.
                    btWebView.setFileURL(fileURL);
                    btWebView.setFilePath(filePath);
                    btWebView.setHtml(html);
                    btWebView.setRect(viewPadding);
                    // The rid read at run time is stored on the view and also used as the map key,
                    // keeping the view and its map entry on the same rid.
                    btWebView.setWebViewRid(rid);
                    btWebView.setCreateWebView(wv);
                    if (viewWidth > 0 || viewHeight > 0) {
                        btWebView.setLayout(viewWidth, viewHeight);
                    }
                    // Preload starts before the reply, so the page gets the id only after
                    // preload() has returned.
                    btWebView.preload();

                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                }
            };

            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(viewRunnable, delayed);

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 创建视频视图并预加载数据
     */
    public final void createVideoView(Object windVaneWrapper, JSONObject paramsJson) {
        // Builds an AnythinkBTVideoView from the campaign and the display flags, registers it
        // under a new id and starts loading its data.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null || TextUtils.isEmpty(unitId)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String rid = "";
            Campaign campaign = Campaign.parse(unitGroup.optJSONObject(a2.a_2.k("", "")));
            if (campaign != null && !TextUtils.isEmpty(unitId)) {
                campaign.setUnitId(unitId);
                rid = campaign.getRid();
            }

            // Defaults when absent: the time, mute and close flags are 0, orientation is 1 and the
            // progress bar state is 0.
            int showTime = unitGroup.optInt(a2.a_2.k("", ""), 0);
            int showMute = unitGroup.optInt(a2.a_2.k("", ""), 0);
            int showClose = unitGroup.optInt(a2.a_2.k("", ""), 0);
            int orientation = unitGroup.optInt(a2.a_2.k("", ""), 1);
            int progressBarState = unitGroup.optInt(a2.a_2.k("", ""), 0);

            AnythinkBTVideoView videoView = new AnythinkBTVideoView(ContextManager.getInstance().getContext());
            videoView.setCampaign(campaign);
            videoView.setUnitId(unitId);
            videoView.setShowMute(showMute);
            videoView.setShowTime(showTime);
            videoView.setShowClose(showClose);
            videoView.setOrientation(orientation);
            videoView.setProgressBarState(progressBarState);

            WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
            // As in createNativeEC, a present web view's rid replaces the campaign rid as the map
            // key.
            if (wv != null) {
                rid = wv.getRid();
                videoView.setCreateWebView(wv);
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
            String instanceId = nextId();
            instanceRids.put(instanceId, rid);
            videoView.setInstanceId(instanceId);
            tempMap.put(instanceId, videoView);

            videoView.preLoadData();

            // A null campaign still leaves a registered, preloading video view, but the reply is
            // an error and carries no id.
            if (campaign == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            } else {
                sendSuccess(windVaneWrapper, instanceId);
            }
            BTVideoManager.InstanceHolder.getInstance();
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 加载网页
     */
    public final void loadWebView(Object windVaneWrapper, JSONObject paramsJson) {
        // Fills an existing AnythinkBTWebView with its page source, layout, campaigns and reward
        // settings, then starts loading with an int read from the data object.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            // Page data lives in an object nested inside the unit group, and that object is
            // required.
            JSONObject dataGroup = unitGroup.optJSONObject(a2.a_2.k("", ""));
            if (dataGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }
            // 文件URL
            String fileURL = dataGroup.optString(a2.a_2.k("", ""));
            // 文件Path
            String filePath = dataGroup.optString(a2.a_2.k("", ""));
            // html
            String html = dataGroup.optString(a2.a_2.k("", ""));

            // 文件URL、文件Path和html都为空
            if (TextUtils.isEmpty(fileURL) && TextUtils.isEmpty(filePath)
                    && TextUtils.isEmpty(html)) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            // 获取campaigns参数
            JSONArray campaignArray = dataGroup.optJSONArray(a2.a_2.k("", ""));
            // Campaigns that parse to null are skipped. An array element that is not a JSON object
            // makes getJSONObject throw and fails the whole command. Example: three entries where
            // the second parses to null give a list of two.
            ArrayList<Campaign> campaigns = new ArrayList<>();
            if (campaignArray != null && campaignArray.length() > 0) {
                int l = campaignArray.length();
                for (int i = 0; i < l; i++) {
                    Campaign c = Campaign.parse(campaignArray.getJSONObject(i));
                    if (c != null) {
                        c.setUnitId(unitId);
                        campaigns.add(c);
                    }
                }
            }

            // 获取reward参数
            String rewardUnitId = dataGroup.optString(a2.a_2.k("", ""));
            // The reward settings take their unit id from a separate field of the data object, not
            // from the command's unit id, and the settings may be null.
            AdSettings reward = AdSettings.parse(dataGroup.optJSONObject(a2.a_2.k("", "")));
            if (reward != null) {
                reward.setUnitId(rewardUnitId);
            }

            //layout
            JSONObject unitGroup2 = paramsJson.optJSONObject(a2.a_2.k("", ""));

            // Padding and size come from another object read directly from paramsJson, not from
            // the data object. Without it, padding stays UNSET_VALUE on every side and both sizes
            // stay 0.
            Rect padding = new Rect(UNSET_VALUE, UNSET_VALUE, UNSET_VALUE, UNSET_VALUE);
            int width = 0;
            int height = 0;
            if (unitGroup2 != null) {
                // 当前设置的padding值
                int padding_left = unitGroup2.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                int padding_top = unitGroup2.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                int padding_right = unitGroup2.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                int padding_bottom = unitGroup2.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);

                width = unitGroup2.optInt(a2.a_2.k("", ""));
                height = unitGroup2.optInt(a2.a_2.k("", ""));

            }

            // Defaults to 0 and is passed unchanged to webviewLoad.
            int key = dataGroup.optInt(a2.a_2.k("", ""), 0);

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                // Only AnythinkBTWebView instances qualify. Unlike the delayed create, setLayout
                // is called here even when both sizes are 0.
                if (bindView instanceof AnythinkBTWebView) {
                    ((AnythinkBTWebView) bindView).setHtml(html);
                    ((AnythinkBTWebView) bindView).setFilePath(filePath);
                    ((AnythinkBTWebView) bindView).setFileURL(fileURL);

                    ((AnythinkBTWebView) bindView).setRect(padding);
                    ((AnythinkBTWebView) bindView).setLayout(width, height);
                    //保存Campaign集合
                    ((AnythinkBTWebView) bindView).setCampaigns(campaigns);
                    //保存激励配置信息
                    ((AnythinkBTWebView) bindView).setRewardUnitSetting(reward);
                    ((AnythinkBTWebView) bindView).webviewLoad(key);
                    // 成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 重新加载WebView
     */
    public final void reloadWebView(Object windVaneWrapper, JSONObject paramsJson) {
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView instanceof AnythinkBTWebView) {
                    // The boolean from webviewReload decides between the success reply and an
                    // error. No event is sent, only the direct reply.
                    if (((AnythinkBTWebView) bindView).webviewReload()) {
                        //成功回调
                        sendSuccess(windVaneWrapper, instanceId);
                    } else {
                        sendError(windVaneWrapper, a2.a_2.k("", ""));
                    }
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * WebView回退
     */
    public final void goBackWebView(Object windVaneWrapper, JSONObject paramsJson) {

        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView instanceof AnythinkBTWebView) {
                    // A false result from webviewGoBack becomes an error reply; a true one gets
                    // the direct reply only.
                    if (((AnythinkBTWebView) bindView).webviewGoBack()) {
                        //成功回调
                        sendSuccess(windVaneWrapper, instanceId);
                    } else {
                        sendError(windVaneWrapper, a2.a_2.k("", ""));
                    }
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * WebView前进
     */
    public final void goForwardWebView(Object windVaneWrapper, JSONObject paramsJson) {

        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = "";

            rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView instanceof AnythinkBTWebView) {
                    // A false result from webviewGoForward becomes an error reply; a true one gets
                    // the direct reply only.
                    if (((AnythinkBTWebView) bindView).webviewGoForward()) {
                        //成功回调
                        sendSuccess(windVaneWrapper, instanceId);
                    } else {
                        sendError(windVaneWrapper, a2.a_2.k("", ""));
                    }
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }

    }

    /**
     * 启动视频播放
     */
    public final void playVideo(Object windVaneWrapper, JSONObject paramsJson) {

        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);
            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                // Only AnythinkBTVideoView targets qualify. play() returns no status, so success
                // is sent whenever the call does not throw.
                if (bindView instanceof AnythinkBTVideoView) {
                    ((AnythinkBTVideoView) bindView).play();
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 暂停视频播放
     */
    public final void pauseVideo(Object windVaneWrapper, JSONObject paramsJson) {

        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                // Same contract as playVideo, using pause(): success means the call returned, not
                // that playback state was checked.
                if (bindView instanceof AnythinkBTVideoView) {
                    ((AnythinkBTVideoView) bindView).pause();
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 恢复视频播放
     */
    public final void resumeVideo(Object windVaneWrapper, JSONObject paramsJson) {

        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                // Same contract as playVideo, using resume().
                if (bindView instanceof AnythinkBTVideoView) {
                    ((AnythinkBTVideoView) bindView).resume();
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 停止视频播放
     */
    public final void stopVideo(Object windVaneWrapper, JSONObject paramsJson) {

        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                // Same contract as playVideo, using stop(); the view stays registered and can be
                // played again through this bridge.
                if (bindView instanceof AnythinkBTVideoView) {
                    ((AnythinkBTVideoView) bindView).stop();
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 静音播放视频
     */
    public final void playMuted(Object windVaneWrapper, JSONObject paramsJson) {
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView instanceof AnythinkBTVideoView) {
                    // playMute reports whether it took effect, and false becomes an error reply.
                    if (((AnythinkBTVideoView) bindView).playMute()) {
                        //成功回调
                        sendSuccess(windVaneWrapper, instanceId);
                    } else {
                        sendError(windVaneWrapper, a2.a_2.k("", ""));
                    }
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 取消静音
     */
    public final void playUnmuted(Object windVaneWrapper, JSONObject paramsJson) {
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView instanceof AnythinkBTVideoView) {
                    // On true the page gets the reply plus an event. On false it still gets a
                    // success code, but with a fixed string in the id field instead of the
                    // instance id, so callers tell the cases apart by that field, not by the code.
                    if (((AnythinkBTVideoView) bindView).playUnMute()) {
                        //成功回调
                        sendSuccess(windVaneWrapper, instanceId);
                        sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);
                    } else {
                        sendSuccess(windVaneWrapper, a2.a_2.k("", ""));
                    }
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 获取静音状态
     */
    public final void getMuteStatus(Object windVaneWrapper, JSONObject paramsJson) {
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);

            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(instanceId)) {
                View bindView = tempMap.get(instanceId);
                if (bindView instanceof AnythinkBTVideoView) {
                    // The reply is built here instead of through sendSuccess so the nested object
                    // can carry the mute value beside the instance id. The framing (success code,
                    // Base64 without line breaks) matches sendSuccess.
                    int mute = ((AnythinkBTVideoView) bindView).getMute();

                    JSONObject resultJson = new JSONObject();
                    resultJson.put(a2.a_2.k("", ""), successCode);
                    JSONObject rstJson = new JSONObject();
                    rstJson.put(a2.a_2.k("", ""), instanceId);
                    rstJson.put(a2.a_2.k("", ""), mute);
                    resultJson.put(a2.a_2.k("", ""), rstJson);

                    String resultStr = Base64.encodeToString(
                            resultJson.toString().getBytes(), Base64.NO_WRAP);
                    WebViewBridge.getInstance().sendMessage(windVaneWrapper, resultStr);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 向同一视图表下的WebView和布局广播事件
     */
    public final void broadcastEvent(Object windVaneWrapper, JSONObject paramsJson) {

        // The map is chosen from the calling web view's rid alone, never from instanceRids, so
        // views recorded under another rid for the same unit do not receive the event.
        try {
            String rid = "";
            WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
            if (wv != null) {
                rid = wv.getRid();
            }
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String event = paramsJson.optString(a2.a_2.k("", ""));
            JSONObject eventData = paramsJson.optJSONObject(a2.a_2.k("", ""));

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap != null && tempMap.size() > 0) {
                Collection collection = tempMap.values();
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    // Only AnythinkBTWebView and AnythinkBTLayout views receive the event. The
                    // event data may be null and is passed on as it is.
                    if (view instanceof AnythinkBTWebView) {
                        ((AnythinkBTWebView) view).broadcast(event, eventData);
                    }

                    if (view instanceof AnythinkBTLayout) {
                        ((AnythinkBTLayout) view).broadcast(event, eventData);
                    }
                }
            } else {
                // An empty map, including one getViewMap just created, gets an error reply.
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }
            // One success reply with an empty id follows once every view has been handed the
            // event.
            sendSuccess(windVaneWrapper, "");
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 设置奖励的相关信息
     */
    public final void setRewardInfo(Object windVaneWrapper, JSONObject paramsJson) {

        // Updates reward data on an ATTempContainer made by createContainer. The map comes from
        // the calling web view's rid only.
        try {
            String rid = "";
            WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
            if (wv != null) {
                rid = wv.getRid();
            }
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            // A missing unit group throws NullPointerException here, which ends in an error reply.
            String userId = unitGroup.optString(a2.a_2.k("", ""));
            boolean campaignExpired = unitGroup.optBoolean(a2.a_2.k("", ""));
            JSONObject rewardJson = unitGroup.optJSONObject(a2.a_2.k("", ""));
            String rewardId = "";
            ItemConfig itemConfig = null;
            // Without a reward object, itemConfig stays null and rewardId stays empty, and both
            // are still applied below, replacing any reward set at creation.
            if (rewardJson != null) {
                itemConfig = new ItemConfig(rewardJson.optString(a2.a_2.k("", "")), rewardJson.optInt(a2.a_2.k("", "")));
                //rewardId
                rewardId = rewardJson.optString(a2.a_2.k("", ""));
            }
            String extraData = unitGroup.optString(a2.a_2.k("", ""));

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            // instanceUnitIds is filled only by createContainer, so ids from the other create
            // commands fail this check even when they are in the map.
            if (tempMap.size() > 0 && instanceUnitIds.containsKey(instanceId)) {
                View view = tempMap.get(instanceId);
                if (view instanceof ATTempContainer) {
                    ((ATTempContainer) view).setReward(itemConfig);
                    ((ATTempContainer) view).setUserId(userId);
                    ((ATTempContainer) view).setRewardId(rewardId);
                    ((ATTempContainer) view).setCampaignExpired(campaignExpired);
                    // Extra data is the only field that keeps its previous value when the new one
                    // is empty.
                    if (!TextUtils.isEmpty(extraData)) {
                        ((ATTempContainer) view).setDeveloperExtraData(extraData);
                    }
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 向实例视图下的第一个WindVaneWebView发送事件数据
     */
    public final void sendWebViewData(Object windVaneWrapper, JSONObject paramsJson) {

        // Sends a named event to the first WindVaneWebView among the direct children of the
        // instance's view; deeper descendants are not searched.
        try {
            String rid = "";
            WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
            if (wv != null) {
                rid = wv.getRid();
            }
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            String event = unitGroup.optString(a2.a_2.k("", ""));
            JSONObject eventData = unitGroup.optJSONObject(a2.a_2.k("", ""));

            // Missing event data is replaced by an empty object, so the web view always receives
            // Base64-encoded JSON.
            if (eventData == null) {
                eventData = new JSONObject();
            }

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.size() > 0) {
                View view = tempMap.get(instanceId);
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    int childCount = viewGroup.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childView = viewGroup.getChildAt(i);
                        // The search stops at the first match and replies success; later
                        // WindVaneWebView children get nothing.
                        if (childView instanceof WindVaneWebView) {
                            WindVaneWebView childWindVaneWebView = (WindVaneWebView) childView;
                            WebViewBridge.getInstance();
                            WebViewBridge.sendEventToWebView(childWindVaneWebView, event, Base64.encodeToString(
                                    eventData.toString().getBytes(), Base64.NO_WRAP));
                            //成功回调
                            sendSuccess(windVaneWrapper, instanceId);
                            return;
                        }
                    }
                }
                // Reached when the id is missing from a non-empty map, when the view is not a
                // ViewGroup, or when it has no WindVaneWebView child.
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 校验单元组参数并回调实例ID
     */
    public static void acknowledgeUnit(Object windVaneWrapper, JSONObject paramsJson) {
        // Unlike verifyUnitArgs, a present unit group produces a success reply echoing the
        // instance id, which is empty when none was sent. No view is looked up.
        try {
            // 读取单元ID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            // 读取实例ID
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));

            // 校验单元组参数
            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            sendSuccess(windVaneWrapper, instanceId);
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
        }
    }

    /**
     * Asks every AnythinkBTContainer in the unitId/rid map to add its native close button. Other
     * view types are skipped, and any exception is dropped without a reply.
     */
    private void addCloseButtonsOnCrash(final String unitId, final String rid) {
        try {
            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);
            if (tempMap != null && !tempMap.isEmpty()) {
                Collection collection = tempMap.values();
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    if (view instanceof AnythinkBTContainer) {
                        ((AnythinkBTContainer) view).addNativeCloseButtonWhenWebViewCrash();
                    }
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * 按padding和宽高构建新的LayoutParams
     */
    private static ViewGroup.LayoutParams buildLayoutParams(ViewGroup.LayoutParams reLayoutParams, Rect padding, int width, int height) {


        // A null padding means no margins: every side becomes UNSET_VALUE.
        if (padding == null) {
            padding = new Rect(UNSET_VALUE, UNSET_VALUE, UNSET_VALUE, UNSET_VALUE);
        }

        // Without a context, dp values cannot be converted, so the given params come back
        // untouched.
        Context context = ContextManager.getInstance().getContext();
        if (context == null) {
            return reLayoutParams;
        }

        // Each branch builds new params of the same class at MATCH_PARENT x MATCH_PARENT, so
        // gravity, rules, weight and other values on the input are not carried over. Sides equal
        // to UNSET_VALUE keep margin 0, while 0 is a real margin, and sizes apply only when
        // positive. Example: padding (0, -999, 16, -999), width 320, height 0 gives leftMargin
        // dp2px(0), rightMargin dp2px(16), top and bottom 0, width dp2px(320) and height
        // MATCH_PARENT.
        if (reLayoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams newParams = new FrameLayout.LayoutParams(-1, -1);
            if (padding.left != UNSET_VALUE)
                newParams.leftMargin = SdkUtils.dp2px(context, padding.left);
            if (padding.top != UNSET_VALUE)
                newParams.topMargin = SdkUtils.dp2px(context, padding.top);
            if (padding.right != UNSET_VALUE)
                newParams.rightMargin = SdkUtils.dp2px(context, padding.right);
            if (padding.bottom != UNSET_VALUE)
                newParams.bottomMargin = SdkUtils.dp2px(context, padding.bottom);
            if (width > 0)
                newParams.width = SdkUtils.dp2px(context, width);
            if (height > 0)
                newParams.height = SdkUtils.dp2px(context, height);
            reLayoutParams = newParams;
        } else if (reLayoutParams instanceof RelativeLayout.LayoutParams) {
            // Same rules for a RelativeLayout parent; the new params start with no position rules.
            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(-1, -1);
            if (padding.left != UNSET_VALUE)
                newParams.leftMargin = SdkUtils.dp2px(context, padding.left);
            if (padding.top != UNSET_VALUE)
                newParams.topMargin = SdkUtils.dp2px(context, padding.top);
            if (padding.right != UNSET_VALUE)
                newParams.rightMargin = SdkUtils.dp2px(context, padding.right);
            if (padding.bottom != UNSET_VALUE)
                newParams.bottomMargin = SdkUtils.dp2px(context, padding.bottom);
            if (width > 0)
                newParams.width = SdkUtils.dp2px(context, width);
            if (height > 0)
                newParams.height = SdkUtils.dp2px(context, height);
            reLayoutParams = newParams;
        } else if (reLayoutParams instanceof LinearLayout.LayoutParams) {
            // Same rules for a LinearLayout parent; the new params start with weight 0.
            LinearLayout.LayoutParams newParams = new LinearLayout.LayoutParams(-1, -1);
            if (padding.left != UNSET_VALUE)
                newParams.leftMargin = SdkUtils.dp2px(context, padding.left);
            if (padding.top != UNSET_VALUE)
                newParams.topMargin = SdkUtils.dp2px(context, padding.top);
            if (padding.right != UNSET_VALUE)
                newParams.rightMargin = SdkUtils.dp2px(context, padding.right);
            if (padding.bottom != UNSET_VALUE)
                newParams.bottomMargin = SdkUtils.dp2px(context, padding.bottom);
            if (width > 0)
                newParams.width = SdkUtils.dp2px(context, width);
            if (height > 0)
                newParams.height = SdkUtils.dp2px(context, height);
            reLayoutParams = newParams;
        }

        // Any other params class, such as plain ViewGroup.LayoutParams, comes back as given, with
        // no margins or size applied.
        return reLayoutParams;
    }

    /**
     * 回调成功信息
     */
    public static void sendEmptySuccess(Object windVaneWrapper) {
        // Sends a success reply with an empty id, for callers that have no instance to report.
        try {
            sendSuccess(windVaneWrapper, "");
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
        }
    }

    /**
     * 回调成功信息
     */
    public static void sendSuccess(Object windVaneWrapper, String instanceId) {

        // Reply format shared by the commands: an outer JSON object holding successCode (0) and a
        // nested object with the instance id. It is serialized, converted with the platform
        // default charset, Base64-encoded without line breaks and handed to
        // WebViewBridge.sendMessage for the wrapper. If building it fails, an error reply is sent
        // instead.
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put(a2.a_2.k("", ""), successCode);
            JSONObject rstJson = new JSONObject();
            rstJson.put(a2.a_2.k("", ""), instanceId);
            resultJson.put(a2.a_2.k("", ""), rstJson);

            String resultStr = Base64.encodeToString(
                    resultJson.toString().getBytes(), Base64.NO_WRAP);

            WebViewBridge.getInstance().sendMessage(windVaneWrapper, resultStr);
        } catch (Exception e) {
            sendError(windVaneWrapper, e.getMessage());
            e.getMessage();
        }
    }

    /**
     * 回调成功信息到对应WebView的事件
     */
    public static void sendSuccessToWebView(WebView webView, String event, String instanceId) {

        // Same payload as sendSuccess, but delivered as a named event to a plain WebView through
        // the static WebViewBridge.sendEventToWebView. Failures go to sendErrorToWebView.
        try {

            JSONObject resultJson = new JSONObject();
            resultJson.put(a2.a_2.k("", ""), successCode);
            JSONObject rstJson = new JSONObject();
            rstJson.put(a2.a_2.k("", ""), instanceId);
            resultJson.put(a2.a_2.k("", ""), rstJson);

            String resultStr = Base64.encodeToString(
                    resultJson.toString().getBytes(), Base64.NO_WRAP);

            WebViewBridge.getInstance();
            WebViewBridge.sendEventToWebView(webView, event, resultStr);
        } catch (Exception e) {
            sendErrorToWebView(webView, e.getMessage());
            e.getMessage();
        }
    }

    /**
     * 回调成功信息到对应的事件
     */
    private static void sendSuccessToTarget(Object windVaneWrapper, String event, String instanceId) {

        // Same payload as sendSuccess, sent as a named event through the wrapper. The commands
        // above call it after sendSuccess, so the page gets both the reply and an event.
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put(a2.a_2.k("", ""), successCode);
            JSONObject rstJson = new JSONObject();
            rstJson.put(a2.a_2.k("", ""), instanceId);
            resultJson.put(a2.a_2.k("", ""), rstJson);

            String resultStr = Base64.encodeToString(
                    resultJson.toString().getBytes(), Base64.NO_WRAP);

            WebViewBridge.getInstance().sendEvent(windVaneWrapper, event, resultStr);
        } catch (Exception e) {
            sendError(windVaneWrapper, e.getMessage());
            e.getMessage();
        }
    }

    /**
     * 回调错误信息
     */
    private static void sendError(Object windVaneWrapper, String errorMsg) {

        // Error payload: errorCode (1), the message and an empty data object. With a null message
        // (e.getMessage() can return null), JSONObject.put drops the field instead of storing
        // null. Failures here are swallowed, so building an error reply never calls back into
        // itself.
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put(a2.a_2.k("", ""), errorCode);
            resultJson.put(a2.a_2.k("", ""), errorMsg);
            resultJson.put(a2.a_2.k("", ""), new JSONObject());

            String resultStr = Base64.encodeToString(
                    resultJson.toString().getBytes(), Base64.NO_WRAP);

            WebViewBridge.getInstance().sendMessage(windVaneWrapper, resultStr);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * 回调错误信息到WebView
     */
    public static void sendErrorToWebView(WebView webView, String errorMsg) {

        // Same payload as sendError, sent straight to a WebView through sendMessage instead of
        // through the wrapper.
        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put(a2.a_2.k("", ""), errorCode);
            resultJson.put(a2.a_2.k("", ""), errorMsg);
            resultJson.put(a2.a_2.k("", ""), new JSONObject());

            String resultStr = Base64.encodeToString(
                    resultJson.toString().getBytes(), Base64.NO_WRAP);

            WebViewBridge.getInstance().sendMessage(webView, resultStr);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Reports only when the thread-pool config exists and the campaign has a landing URL. campaign
     * must be non-null, because getLandingUrl is called on it with no catch.
     */
    private static void reportCampaign(String unitId, Campaign campaign) {
        if (ThreadPoolConfig.instance != null) {
            if (!TextUtils.isEmpty(campaign.getLandingUrl())) {
                ThreadPoolConfig.report(unitId, campaign, a2.a_2.k("", ""));
            }
        }
    }

    /**
     * Lets code outside this class bind an instance id to a rid, so later commands for that id
     * route to the same view map. An existing binding is overwritten.
     */
    public static void putInstanceRid(final String instanceId, final String rid) {
        instanceRids.put(instanceId, rid);
    }

    /**
     * Keyed by instance id; a second put for the same id replaces the earlier Activity.
     */
    public static void putActivity(final String instanceId, final Activity activity) {
        activities.put(instanceId, activity);
    }

    public static void removeActivity(final String instanceId) {
        activities.remove(instanceId);
    }

    /**
     * Returns null when no Activity was stored for the id.
     */
    private static Activity getActivity(final String instanceId) {
        if (activities.containsKey(instanceId)) {
            return activities.get(instanceId);
        }
        return null;
    }

    /**
     * linkUrl is JSON array text, and each item gives a link type, the link and a mode.
     */
    public static void openLinks(final Object windVaneWrapper, final String linkUrl) {


        // Null or empty input returns without any reply.
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }

        // Items are opened in order, and one success reply follows the loop. A parse error or a
        // throw from any item is swallowed with no reply, and links opened before it stay opened.
        try {
            JSONArray linksJson = new JSONArray(linkUrl);
            for (int i = 0; i < linksJson.length(); i++) {
                JSONObject linkItem = linksJson.getJSONObject(i);
                int linkType = linkItem.optInt(a2.a_2.k("", ""));
                String link = linkItem.optString(a2.a_2.k("", ""));
                int mode = linkItem.optInt(a2.a_2.k("", ""));
                // Mode 0 uses LinkHandler.openLink; any other mode goes to openLinkInMode with
                // that mode. A non-zero link type sets the last flag of openLink and the
                // second-to-last flag of openLinkInMode, and openLinkInMode always gets false just
                // before that.
                if (mode == 0) {
                    Context context = ContextManager.getInstance().getContext();
                    LinkHandler.openLink(
                            context,
                            null,
                            "",
                            link,
                            linkType != 0);
                } else {
                    LinkHandler.openLinkInMode(ContextManager.getInstance().getContext(), null, "", link, false, linkType != 0, mode);
                }

            }

            //成功回调
            sendSuccess(windVaneWrapper, "");
        } catch (Throwable e) {
        }
    }

    /**
     * 给对应实例的布局添加视图，ATTempContainer会带上NotchPadding
     */
    public final void addNotchView(Object windVaneWrapper, JSONObject paramsJson) {

        // Combines addViewWithNotch with the detach step of addViewToGroup. instanceId names the
        // container, the unit group id names the view, and the view is detached before it is
        // attached. The unit id may be empty.
        try {
            // unitId 广告单元标识 rid webviewID
            String unitId = paramsJson.optString(a2.a_2.k("", ""));
            String instanceId = paramsJson.optString(a2.a_2.k("", ""));
            String rid = getInstanceRid(instanceId);
            // 没有rid时使用WebView的rid
            if (TextUtils.isEmpty(rid)) {
                WindVaneWebView wv = ((WindVaneWrapper) windVaneWrapper).webView;
                if (wv != null) {
                    rid = wv.getRid();
                }
            }

            JSONObject unitGroup = paramsJson.optJSONObject(a2.a_2.k("", ""));
            if (unitGroup == null) {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }

            String subInstanceId = unitGroup.optString(a2.a_2.k("", ""));

            LinkedHashMap<String, View> tempMap = getViewMap(unitId, rid);

            if (tempMap.containsKey(subInstanceId) && tempMap.containsKey(instanceId)) {
                ViewGroup.LayoutParams newParams;
                ViewGroup container = (ViewGroup) tempMap.get(instanceId);
                View bindView = tempMap.get(subInstanceId);

                // The view is detached before the null checks, and again right before addView or
                // appendSubView.
                ViewHelper.removeFromParent(bindView);

                if (container != null && bindView != null) {
                    JSONObject layoutConfig = unitGroup.optJSONObject(a2.a_2.k("", ""));

                    // A temp container gets the last stored notch values, then goes through the
                    // first AnythinkBTContainer in map order. With none present, nothing is
                    // attached but success is still sent.
                    if (bindView instanceof ATTempContainer) {
                        a2.a_2.k("", "");
                        String.format(a2.a_2.k("", ""), notchLeft, notchTop, notchRight, notchBottom, notchCorner);

                        ((ATTempContainer) bindView).setNotchPadding(notchLeft, notchTop, notchRight, notchBottom, notchCorner);

                        Iterator iterator = tempMap.values().iterator();
                        while (iterator.hasNext()) {
                            View view = (View) iterator.next();
                            if (view instanceof AnythinkBTContainer) {
                                ViewHelper.removeFromParent(bindView);
                                ((AnythinkBTContainer) view).appendSubView((AnythinkBTContainer) view, (ATTempContainer) bindView, layoutConfig);
                                break;
                            }
                        }
                    } else {
                        Rect padding = null;
                        int width = 0;
                        int height = 0;
                        if (layoutConfig == null) {
                            if (bindView instanceof BTBaseView) {
                                padding = ((BTBaseView) bindView).getRect();
                                width = ((BTBaseView) bindView).getViewWidth();
                                height = ((BTBaseView) bindView).getViewHeight();
                            }
                        } else {
                            // 当前设置的padding值
                            int padding_left = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_top = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_right = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            int padding_bottom = layoutConfig.optInt(a2.a_2.k("", ""), UNSET_VALUE);
                            padding = new Rect(padding_left, padding_top, padding_right, padding_bottom);
                            width = layoutConfig.optInt(a2.a_2.k("", ""));
                            height = layoutConfig.optInt(a2.a_2.k("", ""));
                        }

                        newParams = new ViewGroup.LayoutParams(-1, -1);
                        if (container instanceof FrameLayout) {
                            newParams = new FrameLayout.LayoutParams(-1, -1);
                        } else if (container instanceof RelativeLayout) {
                            newParams = new RelativeLayout.LayoutParams(-1, -1);
                        } else if (container instanceof LinearLayout) {
                            newParams = new LinearLayout.LayoutParams(-1, -1);
                        }

                        newParams = buildLayoutParams(newParams, padding, width, height);
                        ViewHelper.removeFromParent(bindView);
                        container.addView(bindView, newParams);
                    }
                    //成功回调
                    sendSuccess(windVaneWrapper, instanceId);
                    //成功回调
                    sendSuccessToTarget(windVaneWrapper, a2.a_2.k("", ""), instanceId);

                    a2.a_2.k("", "");
                    a2.a_2.k("", "");
                } else {
                    sendError(windVaneWrapper, a2.a_2.k("", ""));
                    return;
                }
            } else {
                sendError(windVaneWrapper, a2.a_2.k("", ""));
                return;
            }
        } catch (Throwable e) {
            sendError(windVaneWrapper, e.getMessage());
            a2.a_2.k("", "");
            e.getMessage();
        }
    }

    /**
     * 设置NotchView的相关padding
     */
    public static void setNotchPadding(int left, int top, int right, int bottom, int corner) {
        a2.a_2.k("", "");
        String.format(a2.a_2.k("", ""), left, top, right, bottom, corner);

        // notchInfo keeps the JSON form, and the five fields below keep the raw ints that the
        // notch add commands pass to an ATTempContainer. Views that are already attached are not
        // updated by this call.
        notchInfo = JsonUtil.buildResultJson(left, top, right, bottom, corner);

        notchLeft = left;
        notchTop = top;
        notchRight = right;
        notchBottom = bottom;
        notchCorner = corner;
    }

    /**
     * 通知对应的View
     */
    private static void notifyViewEvent(String unitId, String rid, String event) {

        try {
            // getViewMap is an instance method, so this static helper goes through the singleton.
            // As for every caller, an unknown pair gets a new empty map.
            LinkedHashMap<String, View> tempMap = InstanceHolder.getInstance().getViewMap(unitId, rid);

            if (tempMap != null && tempMap.size() > 0) {
                Collection collection = tempMap.values();
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    // Each view is notified at most once, by the first type that matches in the
                    // order ATTempContainer, AnythinkBTWebView, AnythinkBTLayout. Other views are
                    // skipped, and exceptions are dropped without a reply.
                    if (view instanceof ATTempContainer) {
                        ((ATTempContainer) view).notifyEvent(event);
                    } else if (view instanceof AnythinkBTWebView) {
                        ((AnythinkBTWebView) view).notifyEvent(event);
                    } else if (view instanceof AnythinkBTLayout) {
                        ((AnythinkBTLayout) view).notifyEvent(event);
                    }
                }
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * 获取 unitId 与 rid 对应的视图表，不存在时创建
     */
    public synchronized final LinkedHashMap<String, View> getViewMap(String unitId, String rid) {
        // The key is unitId and rid joined around a fixed middle string, and closeAd rebuilds the
        // same key to drop the entry. The method is synchronized on the singleton, so two callers
        // cannot both create a map for one key. An empty rid still forms a valid key, shared by
        // every view of that unit that has no rid.
        if (viewMaps.containsKey(unitId + a2.a_2.k("", "") + rid)) {
            return viewMaps.get(unitId + a2.a_2.k("", "") + rid);
        } else {
            // The new map is registered before it is returned, so later calls with the same pair
            // get the same object and its insertion order.
            LinkedHashMap<String, View> newMap = new LinkedHashMap<>();
            viewMaps.put(unitId + a2.a_2.k("", "") + rid, newMap);
            return newMap;
        }
    }

    /**
     * 保存当前静音状态
     */
    public static void putMuteState(String instanceId, int muteState) {
        // Replaces any state already stored for the id.
        muteStates.put(instanceId, muteState);
    }

    public static int getMuteState(String instanceId) {
        // Returns 2 when no state was stored for the id; a stored value is unboxed and returned.
        if (muteStates.containsKey(instanceId)) {
            return muteStates.get(instanceId);
        }

        return 2;
    }

    public static void removeMuteState(String instanceId) {
        if (muteStates.containsKey(instanceId)) {
            muteStates.remove(instanceId);
        }
    }


}
