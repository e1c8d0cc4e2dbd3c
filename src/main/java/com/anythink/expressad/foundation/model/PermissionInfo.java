/*
 * Turns a JSON string into a record of a name, permission and purpose string lists, several text
 * fields, a joined text and a copy of the source JSON. parse rejects empty or malformed input with
 * null, and parseFromJson builds the instance lazily, so an object with none of the recognized
 * keys also yields null. The key names and the joined-text prefix are assigned in the static
 * block, which runs before any static method can execute. toJsonObject later re-reads the stored
 * JSON copy rather than the individual fields.
 */
package com.anythink.expressad.foundation.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.anythink.expressad.core.CampaignSource;

import static strings.Strings.decode;

public final class PermissionInfo implements CampaignSource, Serializable {
    /**
     * This initializer runs first, but the static block overwrites the field at class
     * initialization, so parseFromJson never reads this literal.
     */
    private static String baseUrl = "https://img.adsdk.example/sdk/app-permissions.html?key=";
    /**
     * JSON key names used by parseFromJson; they hold nothing until the static block assigns them.
     */
    private static String keyDescription,
            keyExtra,
            keyFooter,
            keyName,
            keyPermissions,
            keyPurposes,
            keySubtitle,
            keyTitle;
    private String description, footer, joinedText, name, rawJson, subtitle, title;
    /**
     * These three start as empty lists, but permissions and purposes are replaced with
     * toStringList results when their arrays are present, so an empty JSON array leaves the field
     * null rather than empty.
     */
    private ArrayList<String> permissions = new ArrayList<>(3);
    private ArrayList<String> purposes = new ArrayList<>(3);
    private ArrayList<String> vendors = new ArrayList<>(3);

    /**
     * Returns null for a null or empty string, for malformed JSON (the exception is logged), or
     * when no recognized key is present.
     */
    public static PermissionInfo parse(String jsonStr) {
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                return parseFromJson(new JSONObject(jsonStr));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void setRawJson(String str) {
        this.rawJson = str;
    }

    private void setName(String str) {
        this.name = str;
    }

    private void setPermissions(ArrayList<String> arrayList) {
        this.permissions = arrayList;
    }

    private void setPurposes(ArrayList<String> arrayList) {
        this.purposes = arrayList;
    }

    private void setVendors(ArrayList<String> arrayList) {
        this.vendors = arrayList;
    }

    private void setDescription(String str) {
        this.description = str;
    }

    private void setTitle(String str) {
        this.title = str;
    }

    private void setSubtitle(String str) {
        this.subtitle = str;
    }

    private void setFooter(String str) {
        this.footer = str;
    }

    private void setJoinedText(String str) {
        this.joinedText = str;
    }

    /**
     * Lets the first recognized key allocate the instance and every later key reuse it.
     */
    private static PermissionInfo ensureInstance(PermissionInfo iAapPermissionInfo) {
        return iAapPermissionInfo == null ? new PermissionInfo() : iAapPermissionInfo;
    }

    private String getRawJson() {
        return this.rawJson;
    }

    public final String getName() {
        return this.name;
    }

    private ArrayList<String> getPermissions() {
        return this.permissions;
    }

    private ArrayList<String> getPurposes() {
        return this.purposes;
    }

    private ArrayList<String> getVendors() {
        return this.vendors;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getFooter() {
        return this.footer;
    }

    public final String getJoinedText() {
        return this.joinedText;
    }

    /**
     * Returns null, not an empty list, for a null or zero-length array; optString stringifies
     * non-string elements, e.g. [1,"a"] becomes ["1","a"].
     */
    private static ArrayList<String> toStringList(JSONArray jSONArray) {
        if (jSONArray == null || jSONArray.length() <= 0) {
            return null;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            arrayList.add(jSONArray.optString(i));
        }
        return arrayList;
    }

    /**
     * Inverse of toStringList, with the same null result for a null or empty list.
     */
    private static JSONArray toJsonArray(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.size() <= 0) {
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++) {
            jSONArray.put(arrayList.get(i));
        }
        return jSONArray;
    }

    /**
     * Returns null when the stored JSON is an empty object or cannot be read back.
     */
    public final JSONObject toJsonObject() {
        try {
            JSONObject jSONObject = new JSONObject(this.rawJson);
            return jSONObject.length() > 0 ? jSONObject : null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appends the name, the three lists and the text fields in a fixed order, quoting text values
     * and ending with the footer and a closing brace.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(decode("", ""));
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(stringBuilder, this.name, '\'', "", "");
        stringBuilder.append(this.permissions);
        stringBuilder.append(decode("", ""));
        stringBuilder.append(this.purposes);
        stringBuilder.append(decode("", ""));
        stringBuilder.append(this.vendors);
        stringBuilder.append(decode("", ""));
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(stringBuilder, this.description, '\'', "", "");
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(stringBuilder, this.title, '\'', "", "");
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(stringBuilder, this.subtitle, '\'', "", "");
        return android.support.v4.media.AppendHelper.buildWithChars(stringBuilder, this.footer, '\'', '}');
    }

    /**
     * Each key is checked independently, so any subset may appear; fields for absent keys keep
     * their defaults.
     */
    private static PermissionInfo parseFromJson(JSONObject jSONObject) {
        PermissionInfo iAapPermissionInfo = null;
        if (jSONObject.has(keyName)) {
            iAapPermissionInfo = ensureInstance(null);
            iAapPermissionInfo.name = jSONObject.optString(keyName);
        }
        if (jSONObject.has(keyPermissions)) {
            iAapPermissionInfo = ensureInstance(iAapPermissionInfo);
            JSONArray optJSONArray = jSONObject.optJSONArray(keyPermissions);
            if (optJSONArray != null) {
                iAapPermissionInfo.permissions = toStringList(optJSONArray);
                ArrayList<String> arrayList = iAapPermissionInfo.vendors;
                try {
                    String str = baseUrl;
                    // The joined text starts with the prefix; the first element is appended
                    // directly and each later string element is preceded by the decoded separator,
                    // e.g. ["a","b"] gives prefix + "a" + separator + "b". Non-string elements are
                    // skipped, but the check uses the index, so if element 0 is a number, element
                    // 1 still gets a separator.
                    for (int i = 0; i < optJSONArray.length(); i++) {
                        Object obj = optJSONArray.get(i);
                        if (obj instanceof String) {
                            if (i == 0) {
                                str = str + optJSONArray.optString(i);
                            } else {
                                str = str + decode("", "") + optJSONArray.optString(i);
                            }
                        }
                    }
                    // Assigned only if the loop finishes without an exception.
                    iAapPermissionInfo.joinedText = str;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                iAapPermissionInfo.vendors = arrayList;
            }
        }
        if (jSONObject.has(keyPurposes)) {
            iAapPermissionInfo = ensureInstance(iAapPermissionInfo);
            JSONArray optJSONArray2 = jSONObject.optJSONArray(keyPurposes);
            if (optJSONArray2 != null) {
                // Besides storing the purposes, each string element is appended to the existing
                // vendors list, which starts empty on a fresh instance; non-strings are skipped.
                iAapPermissionInfo.purposes = toStringList(optJSONArray2);
                ArrayList<String> arrayList2 = iAapPermissionInfo.vendors;
                try {
                    for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                        Object obj2 = optJSONArray2.get(i2);
                        if (obj2 instanceof String) {
                            arrayList2.add((String) obj2);
                        }
                    }
                } catch (JSONException e22) {
                    e22.printStackTrace();
                }
                iAapPermissionInfo.vendors = arrayList2;
            }
        }
        if (jSONObject.has(keyDescription)) {
            iAapPermissionInfo = ensureInstance(iAapPermissionInfo);
            iAapPermissionInfo.description = jSONObject.optString(keyDescription);
        }
        if (jSONObject.has(keyTitle)) {
            iAapPermissionInfo = ensureInstance(iAapPermissionInfo);
            iAapPermissionInfo.title = jSONObject.optString(keyTitle);
        }
        if (jSONObject.has(keySubtitle)) {
            iAapPermissionInfo = ensureInstance(iAapPermissionInfo);
            iAapPermissionInfo.subtitle = jSONObject.optString(keySubtitle);
        }
        if (jSONObject.has(keyFooter)) {
            iAapPermissionInfo = ensureInstance(iAapPermissionInfo);
            iAapPermissionInfo.footer = jSONObject.optString(keyFooter);
        }
        // No recognized key was found, so callers must check for null.
        if (iAapPermissionInfo == null) {
            return iAapPermissionInfo;
        }
        // Stores the whole input object, including unrecognized keys, so toJsonObject can rebuild
        // it.
        iAapPermissionInfo.rawJson = jSONObject.toString();
        return iAapPermissionInfo;
    }

    static {
        // Runs once at class initialization, before parse can execute, so the keys are set
        // whenever parseFromJson reads them.
        baseUrl = decode("", "");
        keyName = decode("", "");
        keyPermissions = decode("", "");
        keyPurposes = decode("", "");
        keyExtra = decode("", "");
        keyDescription = decode("", "");
        keyTitle = decode("", "");
        keySubtitle = decode("", "");
        keyFooter = decode("", "");
    }
}
