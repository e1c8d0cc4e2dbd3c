/*
 * Holds one ad unit's configuration as a mutable set of int, long, double, String and list fields,
 * most with defaults given at declaration. Instances come from fromJson, which parses a JSON
 * string and fills each field from an optional key with its own fallback, from the preset builders
 * createDefault and createFallback, or from createNotReady. toJson writes most of the fields into
 * a new JSONObject, and the list helpers turn a list into a queue. The status field holds either 0
 * or one of the STATE constants, and callers move it from 0 to 1 with markStatusReady.
 */
package com.anythink.expressad.config;

import android.support.v4.media.BuilderHelper;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import strings.StringDecoder;
import outline.StringBuilderFields;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UnitSetting {
    /**
     * Values for status. createFallback stores 3 (STATE_DONE), while createDefault and
     * markStatusReady store 1. createNotReady, a bare constructor and fromJson's fallback leave 0,
     * which has no constant.
     */
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PENDING = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAILED = 4;
    /**
     * Read through getValidPercentage, which rewrites any value outside 1..100 back to 30.
     * fromJson and setPercentage store whatever int they are given.
     */
    private int percentage = 30;
    private int platformType;
    private int adType;
    private int adSource;
    /**
     * 5000 is also the value fromJson uses when its key is missing.
     */
    private int timeoutMillis = 5000;
    private int repeatFlag = 1;
    private String unitId;
    /**
     * Held by reference: setNetworkOrder and setTimeoutList keep the caller's list object, so
     * later changes to that list show up here. Null means absent, and toJson and toString skip
     * these lists when they are null or empty.
     */
    private List<Integer> networkOrder;
    private List<Integer> timeoutList;
    private int minCount;
    private int maxCount;
    private int widthOption;
    private int heightOption;
    private long lastUpdateTime;
    private int switchFlag = 1;
    /**
     * A bare instance has 0 here, but the preset builders, resetTtlSeconds and fromJson's fallback
     * all give 3600.
     */
    private long ttlSeconds;
    /**
     * No initializer, so new UnitSetting() starts at 0, the value
     * UnitSettingManager.getActiveSetting flips to 1.
     */
    private int status;
    private int cacheMode;
    private String extraInfo;
    private int maxRetry;
    private long minIntervalMillis;
    private long maxIntervalMillis;
    private int maxCacheSize;
    private int priorityFlag;
    private int refreshFlag;
    private String title;
    private int sourceType;
    private String templateName;
    private int refreshInterval = 60;
    private int frequency;
    private int adDelay;
    private int loadStrategy;
    /**
     * fromJson keeps this within 1..2, but setCacheLevel stores any value unchecked.
     */
    private int cacheLevel = 1;
    private String customData = "";
    private int requestLimit;
    private int countLimit = 10;
    private int intervalLimit = 60;
    private double weight = 1.0;
    private int sequence = 0;

    // 确保百分比有效 (1-100)，否则重置为 30
    private int getValidPercentage() {
        // The correction is written back to the field as well as returned. Example: 0 or 101
        // becomes 30 and stays 30, while 100 is kept.
        if (percentage <= 0 || percentage > 100) {
            percentage = 30;
        }
        return percentage;
    }

    // 缓存层级
    private void setCacheLevel(int value) {
        this.cacheLevel = value;
    }

    // 频率或速率
    private void setFrequency(int value) {
        this.frequency = value;
    }

    // 广告来源类型
    private void setSourceType(int value) {
        this.sourceType = value;
    }

    // 创建状态为 0 的设置
    public static UnitSetting createNotReady() {
        UnitSetting unitSetting = new UnitSetting();
        // Redundant with the constructor default of 0, but it makes the not-ready state explicit
        // for callers.
        unitSetting.status = 0;
        return unitSetting;
    }

    // 权重
    public final double getWeight() {
        return this.weight;
    }

    public final void setLoadStrategy(int value) {
        this.loadStrategy = value;
    }

    /**
     * The reset methods each put one field back to the value createDefault uses.
     * UnitSettingManager.createDefaultSetting chains them to build that preset from outside the
     * class.
     */
    public final void resetRefreshInterval() {
        this.refreshInterval = 60;
    }

    public final int getFrequency() {
        return this.frequency;
    }

    public final void resetPriorityFlag() {
        this.priorityFlag = 1;
    }

    public final long getTtlSeconds() {
        return this.ttlSeconds;
    }

    public final void resetCacheMode() {
        this.cacheMode = 2;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * Sets 1 whatever the current status is. UnitSettingManager.getActiveSetting calls it only
     * when the status is 0.
     */
    public final void markStatusReady() {
        this.status = 1;
    }

    public final int getCacheMode() {
        return this.cacheMode;
    }

    public final void resetTtlSeconds() {
        this.ttlSeconds = 3600L;
    }

    public final JSONObject toJson() {
        // Builds a fresh JSONObject on each call. Every scalar field is written even when it is
        // zero, while percentage, repeatFlag, timeoutMillis, weight, sequence, templateName and
        // requestLimit are not written at all. Any exception is printed, and the object as filled
        // so far is returned instead of being thrown.
        JSONObject jSONObject = new JSONObject();
        try {
            if (this.networkOrder != null && this.networkOrder.size() > 0) {
                int size = this.networkOrder.size();
                JSONArray jSONArray = new JSONArray();
                for (int i = 0; i < size; i++) {
                    // Copies element by element, so the JSONArray is not tied to the live list.
                    jSONArray.put(this.networkOrder.get(i));
                }
                jSONObject.put(StringDecoder.decode("", ""), jSONArray);
            }
            if (this.timeoutList != null && this.timeoutList.size() > 0) {
                int size2 = this.timeoutList.size();
                JSONArray jSONArray2 = new JSONArray();
                for (int i2 = 0; i2 < size2; i2++) {
                    jSONArray2.put(this.timeoutList.get(i2));
                }
                jSONObject.put(StringDecoder.decode("", ""), jSONArray2);
            }
            jSONObject.put(StringDecoder.decode("", ""), this.minCount);
            jSONObject.put(StringDecoder.decode("", ""), this.maxCount);
            jSONObject.put(StringDecoder.decode("", ""), this.widthOption);
            jSONObject.put(StringDecoder.decode("", ""), this.heightOption);
            jSONObject.put(StringDecoder.decode("", ""), this.lastUpdateTime);
            jSONObject.put(StringDecoder.decode("", ""), this.switchFlag);
            jSONObject.put(StringDecoder.decode("", ""), this.ttlSeconds);
            jSONObject.put(StringDecoder.decode("", ""), this.status);
            jSONObject.put(StringDecoder.decode("", ""), this.cacheMode);
            jSONObject.put(StringDecoder.decode("", ""), this.extraInfo);
            jSONObject.put(StringDecoder.decode("", ""), this.maxRetry);
            jSONObject.put(StringDecoder.decode("", ""), this.minIntervalMillis);
            jSONObject.put(StringDecoder.decode("", ""), this.maxIntervalMillis);
            jSONObject.put(StringDecoder.decode("", ""), this.maxCacheSize);
            jSONObject.put(StringDecoder.decode("", ""), this.priorityFlag);
            jSONObject.put(StringDecoder.decode("", ""), this.refreshFlag);
            jSONObject.put(StringDecoder.decode("", ""), this.sourceType);
            jSONObject.put(StringDecoder.decode("", ""), this.title);
            jSONObject.put(StringDecoder.decode("", ""), this.platformType);
            jSONObject.put(StringDecoder.decode("", ""), this.adType);
            jSONObject.put(StringDecoder.decode("", ""), this.adSource);
            jSONObject.put(StringDecoder.decode("", ""), this.frequency);
            jSONObject.put(StringDecoder.decode("", ""), this.refreshInterval);
            jSONObject.put(StringDecoder.decode("", ""), this.loadStrategy);
            jSONObject.put(StringDecoder.decode("", ""), this.adDelay);
            jSONObject.put(StringDecoder.decode("", ""), this.cacheLevel);
            jSONObject.put(StringDecoder.decode("", ""), this.unitId);
            jSONObject.put(StringDecoder.decode("", ""), this.customData);
            jSONObject.put(StringDecoder.decode("", ""), this.countLimit);
            jSONObject.put(StringDecoder.decode("", ""), this.intervalLimit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject;
    }

    @Override
    public final String toString() {
        // Concatenates the networkOrder entries one after another through ResourceHelper, then
        // appends switchFlag, unitId, templateName and that string to a builder started from a
        // decoded prefix.
        String str = "";
        if (this.networkOrder != null && this.networkOrder.size() > 0) {
            for (Integer num : this.networkOrder) {
                str = ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(str).append(num));
            }
        }
        StringBuilder builder = new StringBuilder(StringDecoder.decode("", ""));
        android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.switchFlag, "", "");
        StringBuilderFields.appendString(builder, this.unitId, "", "");
        return BuilderHelper.buildWithTwo(builder, this.templateName, str);
    }

    public final int getRefreshInterval() {
        return this.refreshInterval;
    }

    /**
     * fromJson and createDefault both route this field through the setter, with 100 as their
     * default.
     */
    public final void setMaxCacheSize(int value) {
        try {
            this.maxCacheSize = value;
        } catch (Exception e) {
            this.maxCacheSize = 100;
        }

    }

    public final void setSequence(int value) {
        try {
            this.sequence = value;
        } catch (Exception e) {
            this.sequence = 0;
        }

    }

    public final void resetRefreshFlag() {
        this.refreshFlag = 0;
    }

    public final int getSequence() {
        return this.sequence;
    }

    private void setMaxIntervalMillis(long value) {
        this.maxIntervalMillis = value;
    }

    private void setExtraInfo(String str) {
        this.extraInfo = str;
    }

    public final void setAdDelay(int value) {
        this.adDelay = value;
    }

    public final void setCustomData(String str) {
        this.customData = str;
    }

    public final int getMaxCacheSize() {
        return this.maxCacheSize;
    }

    private void setMinIntervalMillis(long value) {
        this.minIntervalMillis = value;
    }

    private void setLastUpdateTime(long value) {
        this.lastUpdateTime = value;
    }

    private void setWeight(double value) {
        this.weight = value;
    }

    private void setTitle(String str) {
        this.title = str;
    }

    private void setMaxRetry(int value) {
        this.maxRetry = value;
    }

    private void setPlatformType(int value) {
        this.platformType = value;
    }

    private void setAdType(int value) {
        this.adType = value;
    }

    private void setAdSource(int value) {
        this.adSource = value;
    }

    private void setPercentage(int value) {
        this.percentage = value;
    }

    private void setRepeatFlag(int value) {
        this.repeatFlag = value;
    }

    private void setTimeoutMillis(int value) {
        this.timeoutMillis = value;
    }

    /**
     * Stores the list itself, not a copy.
     */
    public final void setNetworkOrder(List<Integer> list) {
        this.networkOrder = list;
    }

    // 将秒转换为毫秒队列
    private Queue<Integer> toMillisQueue(List<Integer> list) {
        // The guard tests this instance's networkOrder, not the list argument, so the result is
        // empty whenever networkOrder is null or empty. Each non-null entry is multiplied by 1000,
        // and nulls are skipped. Example: [30, null, 8] becomes [30000, 8000]. Entries above
        // 2147483 wrap around, because the product is an int.
        LinkedList<Integer> linkedList = new LinkedList<>();
        try {
            if (this.networkOrder != null && this.networkOrder.size() > 0) {
                for (Integer num : list) {
                    if (num != null) {
                        linkedList.add(num * 1000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkedList;
    }

    public final void setTimeoutList(List<Integer> list) {
        this.timeoutList = list;
    }

    /**
     * Same preset shape as createDefault, with these differences: a single timeout of 30 instead
     * of [8, 8], status 3 instead of 1, and maxCacheSize and priorityFlag left at their field
     * default of 0 instead of 100 and 1.
     */
    public static UnitSetting createFallback(String unitId) {
        UnitSetting unitSetting = new UnitSetting();
        try {
            ArrayList<Integer> list = new ArrayList<>();
            list.add(1);
            unitSetting.networkOrder = list;
            ArrayList<Integer> list2 = new ArrayList<>();
            list2.add(30);
            unitSetting.timeoutList = list2;
            unitSetting.unitId = unitId;
            unitSetting.switchFlag = 1;
            unitSetting.minCount = 1;
            unitSetting.widthOption = -2;
            unitSetting.maxCount = -2;
            unitSetting.heightOption = 5;
            unitSetting.ttlSeconds = 3600L;
            unitSetting.cacheMode = 2;
            unitSetting.status = 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unitSetting;
    }

    /**
     * For a null or empty string this returns null. For text that fails to parse, the instance
     * already exists when the JSONObject constructor throws, so a UnitSetting with field defaults
     * (status 0) is returned instead of null.
     */
    public static UnitSetting fromJson(String str) {
        UnitSetting unitSetting = null;
        try {
            if (!TextUtils.isEmpty(str)) {
                unitSetting = new UnitSetting();
                JSONObject jSONObject = new JSONObject(str);
                // optString yields an empty string, not null, when the key is missing.
                unitSetting.unitId = jSONObject.optString(StringDecoder.decode("", ""));
                JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
                // The list replaces the field only when the array is present and non-empty;
                // otherwise networkOrder stays null. optInt turns a non-numeric element into 0.
                if (jSONArray != null && jSONArray.length() > 0) {
                    ArrayList<Integer> list = new ArrayList<>();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        list.add(jSONArray.optInt(i));
                    }
                    unitSetting.networkOrder = list;
                }
                JSONArray jSONArray2 = jSONObject.optJSONArray(StringDecoder.decode("",
                        ""));
                if (jSONArray2 != null && jSONArray2.length() > 0) {
                    ArrayList<Integer> list = new ArrayList<>();
                    for (int i = 0; i < jSONArray2.length(); i++) {
                        list.add(jSONArray2.optInt(i));
                    }
                    unitSetting.timeoutList = list;
                }
                // Keys read without a fallback default to 0 when missing. This matters for
                // switchFlag below, whose field default of 1 is overwritten with 0.
                unitSetting.minCount = jSONObject.optInt(StringDecoder.decode("", ""));
                unitSetting.maxCount = jSONObject.optInt(StringDecoder.decode("", ""));
                unitSetting.widthOption = jSONObject.optInt(StringDecoder.decode("", ""));
                unitSetting.heightOption = jSONObject.optInt(StringDecoder.decode("", ""));
                unitSetting.repeatFlag = jSONObject.optInt(StringDecoder.decode("", ""), 1);
                unitSetting.timeoutMillis = jSONObject.optInt(StringDecoder.decode("", ""), 5000);
                unitSetting.lastUpdateTime = jSONObject.optLong(StringDecoder.decode("", ""));
                unitSetting.switchFlag = jSONObject.optInt(StringDecoder.decode("", ""));
                unitSetting.ttlSeconds = jSONObject.optLong(StringDecoder.decode("", ""), 3600L);
                unitSetting.status = jSONObject.optInt(StringDecoder.decode("", ""), 0);
                unitSetting.cacheMode = jSONObject.optInt(StringDecoder.decode("", ""), 2);
                unitSetting.extraInfo = jSONObject.optString(StringDecoder.decode("", ""));
                unitSetting.maxRetry = jSONObject.optInt(StringDecoder.decode("", ""));
                unitSetting.minIntervalMillis = jSONObject.optLong(StringDecoder.decode("", ""), 86400L);
                unitSetting.maxIntervalMillis = jSONObject.optLong(StringDecoder.decode("", ""), 300L);
                // Sequence and maxCacheSize go through their setters, unlike the direct field
                // writes around them.
                unitSetting.setMaxCacheSize(jSONObject.optInt(StringDecoder.decode("", ""), 100));
                unitSetting.setSequence(jSONObject.optInt(StringDecoder.decode("", ""), 0));
                unitSetting.priorityFlag = jSONObject.optInt(StringDecoder.decode("", ""), 1);
                unitSetting.refreshFlag = jSONObject.optInt(StringDecoder.decode("", ""), 0);
                unitSetting.sourceType = jSONObject.optInt(StringDecoder.decode("", ""), 1);
                unitSetting.title = jSONObject.optString(StringDecoder.decode("", ""), "");
                unitSetting.platformType = jSONObject.optInt(StringDecoder.decode("", ""), -1);
                unitSetting.adType = jSONObject.optInt(StringDecoder.decode("", ""), 0);
                unitSetting.adSource = jSONObject.optInt(StringDecoder.decode("", ""), 0);
                // Stored unchecked. Out-of-range values are corrected only when getValidPercentage
                // is read.
                unitSetting.percentage = jSONObject.optInt(StringDecoder.decode("", ""), 30);
                unitSetting.refreshInterval = jSONObject.optInt(StringDecoder.decode("", ""), 60);
                unitSetting.frequency = jSONObject.optInt(StringDecoder.decode("", ""), 0);
                // Example: a stored level of 3, 0 or -1 becomes 1, while 2 is kept.
                int level = jSONObject.optInt(StringDecoder.decode("", ""), 1);
                // 缓存层级只接受 1 或 2
                unitSetting.cacheLevel = level <= 2 && level > 0 ? level : 1;
                unitSetting.customData = jSONObject.optString(StringDecoder.decode("", ""), "");
                unitSetting.countLimit = jSONObject.optInt(StringDecoder.decode("", ""), 10);
                unitSetting.intervalLimit = jSONObject.optInt(StringDecoder.decode("", ""), 60);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unitSetting;
    }

    /**
     * Builds the standard preset without parsing: one network entry of 1, two timeouts of 8,
     * status 1 and maxCacheSize 100. Unlike UnitSettingManager.createDefaultSetting, it leaves
     * requestLimit at 0.
     */
    public static UnitSetting createDefault(String unitId) {
        UnitSetting unitSetting = new UnitSetting();
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        ArrayList<Integer> list2 = new ArrayList<>();
        list2.add(8);
        list2.add(8);
        unitSetting.switchFlag = 1;
        unitSetting.unitId = unitId;
        unitSetting.networkOrder = list;
        unitSetting.timeoutList = list2;
        unitSetting.minCount = 1;
        unitSetting.widthOption = -2;
        unitSetting.maxCount = -2;
        unitSetting.heightOption = 5;
        unitSetting.ttlSeconds = 3600L;
        unitSetting.cacheMode = 2;
        unitSetting.status = 1;
        unitSetting.setMaxCacheSize(100);
        unitSetting.setSequence(0);
        unitSetting.priorityFlag = 1;
        unitSetting.refreshFlag = 0;
        unitSetting.refreshInterval = 60;
        unitSetting.countLimit = 10;
        unitSetting.intervalLimit = 60;
        return unitSetting;
    }

    private static Queue<Integer> toQueue(List<Integer> list) {
        // Copies the non-null entries in their original order. A null or empty list gives an empty
        // queue.
        LinkedList<Integer> linkedList = new LinkedList<>();
        if (list != null) {
            try {
                if (list.size() > 0) {
                    for (Integer num : list) {
                        if (num != null) {
                            linkedList.add(num);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return linkedList;
    }

    public final void setUnitId(String str) {
        this.unitId = str;
    }

    private int getAdDelay() {
        return this.adDelay;
    }

    private int getLoadStrategy() {
        return this.loadStrategy;
    }

    private int getCacheLevel() {
        return this.cacheLevel;
    }

    private int getRefreshFlag() {
        return this.refreshFlag;
    }

    private String getTitle() {
        return this.title;
    }

    private int getSourceType() {
        return this.sourceType;
    }

    private int getPriorityFlag() {
        return this.priorityFlag;
    }

    private long getMinIntervalMillis() {
        return this.minIntervalMillis;
    }

    private long getMaxIntervalMillis() {
        return this.maxIntervalMillis;
    }

    private String getExtraInfo() {
        return this.extraInfo;
    }

    private int getMaxRetry() {
        return this.maxRetry;
    }

    private int getPlatformType() {
        return this.platformType;
    }

    private int getAdType() {
        return this.adType;
    }

    private int getAdSource() {
        return this.adSource;
    }

    private static UnitSetting newInstance() {
        return new UnitSetting();
    }

    private int getHeightOption() {
        return this.heightOption;
    }

    public final void resetHeightOption() {
        this.heightOption = 5;
    }

    private int getRepeatFlag() {
        return this.repeatFlag;
    }

    private int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final void resetMinCount() {
        this.minCount = 1;
    }

    private int getMinCount() {
        return this.minCount;
    }

    public final void resetMaxCount() {
        this.maxCount = -2;
    }

    private int getMaxCount() {
        return this.maxCount;
    }

    public final void resetWidthOption() {
        this.widthOption = -2;
    }

    private int getWidthOption() {
        return this.widthOption;
    }

    public final int getSwitchFlag() {
        return this.switchFlag;
    }

    public final void resetSwitchFlag() {
        this.switchFlag = 1;
    }

    private String getUnitId() {
        return this.unitId;
    }

    private List<Integer> getNetworkOrder() {
        return this.networkOrder;
    }

    private List<Integer> getTimeoutList() {
        return this.timeoutList;
    }

    private long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    /**
     * requestLimit is neither parsed by fromJson nor written by toJson, so this value exists only
     * in memory.
     */
    public final void resetRequestLimit() {
        this.requestLimit = 2;
    }

    private int getRequestLimit() {
        return this.requestLimit;
    }

    private String getCustomData() {
        return this.customData;
    }

    /**
     * 10 is also the declaration value and fromJson's fallback.
     */
    public final void resetCountLimit() {
        this.countLimit = 10;
    }

    private int getCountLimit() {
        return this.countLimit;
    }

    /**
     * 60 matches both the declaration and fromJson's fallback.
     */
    public final void resetIntervalLimit() {
        this.intervalLimit = 60;
    }

    private int getIntervalLimit() {
        return this.intervalLimit;
    }
}
