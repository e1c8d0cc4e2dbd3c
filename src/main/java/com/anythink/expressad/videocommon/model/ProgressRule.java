/*
 * Describes one progress range, a start and an end percent with an optional StringPair payload,
 * and builds lists of these ranges from a JSON array. The setters and getPayload are private, so
 * values come only from the constructor and outside code can read just the two percents.
 */
package com.anythink.expressad.videocommon.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 进度规则 / Progress rule
 */
public final class ProgressRule {
    /**
     * 规则起始进度 / Start progress of the rule
     */
    private int startPercent;
    /**
     * 规则结束进度 / End progress of the rule
     */
    private int endPercent;
    /**
     * 进度所对应payload / The payload corresponding to the progress
     */
    private StringPair payload;

    public ProgressRule(int startPercent, int endPercent, StringPair payload) {
        this.startPercent = startPercent;
        this.endPercent = endPercent;
        this.payload = payload;
    }

    public final int getStartPercent() {
        return startPercent;
    }

    public final int getEndPercent() {
        return endPercent;
    }

    private void setStartPercent(int startPercent) {
        this.startPercent = startPercent;
    }

    private void setEndPercent(int endPercent) {
        this.endPercent = endPercent;
    }

    private void setPayload(StringPair payload) {
        this.payload = payload;
    }

    /**
     * 获取当前进度对应的payload / Get the payload corresponding to the current progress
     */
    private StringPair getPayload() {
        return payload;
    }

    /**
     * 从json组成实体类列表 / Form a list of entity classes from json
     */
    public static List<ProgressRule> parseList(JSONArray jsonArray) {
        // A null or empty array gives null rather than an empty list, and any exception discards
        // the rules parsed so far and returns null.
        List<ProgressRule> list = null;
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    // Missing percents read as 0, and a missing or non-object payload stays null.
                    // An element that is not an object makes optJSONObject return null, so the
                    // next call throws and the whole list is dropped.
                    int startPercent = jsonObject.optInt(a2.a_2.k("", ""));
                    int endPercent = jsonObject.optInt(a2.a_2.k("", ""));
                    JSONObject payloadJsonObject = jsonObject.optJSONObject(a2.a_2.k("", ""));

                    StringPair payload = null;
                    if (payloadJsonObject != null) {
                        payload = StringPair.fromJson(payloadJsonObject);
                    }
                    list.add(new ProgressRule(startPercent, endPercent, payload));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
