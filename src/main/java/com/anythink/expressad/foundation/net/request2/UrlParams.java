/*
 * Collects request parameters as string pairs and as file parts, each in an insertion-ordered map
 * keyed by parameter name. It renders them as a URL-encoded query string, as a string that also
 * lists files, or as a JSON object. Plain pairs come in through addParam or the constructors, and
 * files through the addFile variants, which first check that the file exists. Each renderer emits
 * plain pairs before file parts, each group in first-insertion order. Encoding failures are
 * caught, so a renderer returns whatever it had built up to that point.
 */
package com.anythink.expressad.foundation.net.request2;

import android.text.TextUtils;

import com.anythink.expressad.foundation.net.part.FormPart;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public final class UrlParams {

    /**
     * LinkedHashMap keeps first-insertion order, so re-adding a key replaces its value without
     * moving it; e.g. adding a=1, b=2, a=3 renders a=3 before b=2.
     */
    private Map<String, String> params = new LinkedHashMap<>();
    /**
     * File parts keyed by parameter name; a key present both here and in params appears twice in
     * toString output.
     */
    private Map<String, FormPart> fileParts = new LinkedHashMap<>();
    private static String emptyValue;

    public static String staticText;
    public static String sharedText;
    public static String extraText;
    public static String spareText;
    public static String nullValue = "";

    static {
        emptyValue = StringDecoder.decode("", "");
        emptyValue = "";
        staticText = StringDecoder.decode("", "");
        sharedText = StringDecoder.decode("", "");
        extraText = StringDecoder.decode("", "");
        spareText = StringDecoder.decode("", "");
    }

    public UrlParams() {
    }

    /**
     * Each entry becomes one JSON property with a URL-encoded name and value; a file part's value
     * is a StringDecoder prefix followed by the file's name. A JSONException or an unsupported
     * charset ends the loops early, and the partly filled object is returned.
     */
    private JSONObject toJsonObject() {
        JSONObject jSONObject = new JSONObject();
        try {
            Iterator<Map.Entry<String, String>> it2 = this.params.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry<String, String> next = it2.next();
                jSONObject.put(URLEncoder.encode(next.getKey(), StringDecoder.decode("", "")), URLEncoder.encode(next.getValue(), StringDecoder.decode("", "")));
            }
            Iterator<Map.Entry<String, FormPart>> it3 = this.fileParts.entrySet().iterator();
            while (it3.hasNext()) {
                Map.Entry<String, FormPart> next2 = it3.next();
                String sb = new StringBuilder(StringDecoder.decode("", "")).append(next2.getValue().getFile().getName()).toString();
                jSONObject.put(URLEncoder.encode(next2.getKey(), StringDecoder.decode("", "")), URLEncoder.encode(sb, StringDecoder.decode("", "")));
            }
        } catch (JSONException e) {
            e.getMessage();
        } catch (UnsupportedEncodingException e2) {
        }
        return jSONObject;
    }

    /**
     * Drops an empty or null key and a null value, but keeps an empty value; e.g. addParam("k",
     * "") stores k with an empty value.
     */
    public final void addParam(String str, String str2) {
        if (TextUtils.isEmpty(str) || str2 == null) {
            return;
        }
        this.params.put(str, str2);
    }

    @Override
    public final String toString() {
        // Unlike toQueryString, this also appends file parts after all plain pairs, each as key,
        // '=', then the encoded prefix plus file name. '&' is written only once the builder
        // already holds text, so no separator leads the output.
        StringBuilder sb = new StringBuilder(28);
        try {
            Iterator<Map.Entry<String, String>> it2 = this.params.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry<String, String> next = it2.next();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(next.getKey(), StringDecoder.decode("", "")));
                sb.append('=');
                sb.append(URLEncoder.encode(next.getValue(), StringDecoder.decode("", "")));
            }
            Iterator<Map.Entry<String, FormPart>> it3 = this.fileParts.entrySet().iterator();
            while (it3.hasNext()) {
                Map.Entry<String, FormPart> next2 = it3.next();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(next2.getKey(), StringDecoder.decode("", "")));
                sb.append('=');
                sb.append(URLEncoder.encode(new StringBuilder(StringDecoder.decode("", "")).append(next2.getValue().getFile().getName()).toString(), StringDecoder.decode("", "")));
            }
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
        return sb.toString();
    }

    private void addFileWithType(String str, File file, String str2, String str3) throws FileNotFoundException {
        // The existence check runs before the key check. A missing file therefore throws
        // FileNotFoundException even under an empty key, while an existing file under an empty key
        // is silently dropped.
        if (file == null || !file.exists()) {
            throw new FileNotFoundException();
        }
        // An empty display name falls back to the file's own name.
        if (TextUtils.isEmpty(str2)) {
            str2 = file.getName();
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.fileParts.put(str, new FormPart(str2, file, str2, str3));
    }

    private UrlParams(String str, String str2) {
        // Stores the pair directly, skipping addParam's checks for empty keys and null values.
        this.params.put(str, str2);
    }

    /**
     * Routes each entry through addParam, so entries with empty keys or null values are dropped; a
     * null map yields an empty instance.
     */
    public UrlParams(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Dispatches on each value's runtime type: strings go to addParam, files take the same path as
     * addFile, and any other type, including null, is skipped. A missing file throws part-way, and
     * the entries added before it remain.
     */
    private void addParams(Map<String, ?> map) throws FileNotFoundException {
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof String) {
                    addParam(entry.getKey(), (String) entry.getValue());
                } else if (value instanceof File) {
                    String key = entry.getKey();
                    File file = (File) entry.getValue();
                    if (file == null || !file.exists()) {
                        throw new FileNotFoundException();
                    }
                    // TextUtils.isEmpty(null) is true, so the name is always the file's own name.
                    String name = TextUtils.isEmpty(null) ? file.getName() : null;
                    if (!TextUtils.isEmpty(key)) {
                        this.fileParts.put(key, new FormPart(name, file, name, null));
                    }
                }
            }
        }
    }

    /**
     * Takes alternating keys and values; e.g. ("a", "1", "b", "2") adds a=1 and b=2. An odd count,
     * such as three strings, throws IllegalArgumentException before anything is added.
     */
    private UrlParams(String... strArr) {
        int length = strArr.length;
        if (length % 2 != 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        for (int i = 0; i < length; i += 2) {
            addParam(strArr[i], strArr[i + 1]);
        }
    }

    /**
     * Renders only the plain pairs, never file parts. Pairs are joined with '&', and a
     * StringDecoder string goes between each key and value. Any exception is printed and the text
     * built so far is returned.
     */
    public final String toQueryString() {
        StringBuilder sb = new StringBuilder();
        try {
            Iterator<Map.Entry<String, String>> it2 = this.params.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry<String, String> next = it2.next();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(next.getKey(), StringDecoder.decode("", "")));
                sb.append(StringDecoder.decode("", ""));
                sb.append(URLEncoder.encode(next.getValue(), StringDecoder.decode("", "")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Removes the name from both maps, clearing a plain pair and a file part that share the key.
     */
    private void removeParam(String str) {
        this.params.remove(str);
        this.fileParts.remove(str);
    }

    /**
     * Same checks as addFileNamed, but with no caller-supplied name, so the part is always named
     * after the file.
     */
    private void addFile(String str, File file) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException();
        }
        String name = TextUtils.isEmpty(null) ? file.getName() : null;
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.fileParts.put(str, new FormPart(name, file, name, null));
    }

    /**
     * Like addFileWithType without a content-type argument; an empty name falls back to the file's
     * name.
     */
    private void addFileNamed(String str, File file, String str2) throws FileNotFoundException {
        if (file == null || !file.exists()) {
            throw new FileNotFoundException();
        }
        if (TextUtils.isEmpty(str2)) {
            str2 = file.getName();
        }
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.fileParts.put(str, new FormPart(str2, file, str2, null));
    }

    /**
     * Returns the internal map itself rather than a copy, so changes made through it affect later
     * rendering and bypass addParam's checks.
     */
    public final Map<String, String> getParams() {
        return this.params;
    }
}
