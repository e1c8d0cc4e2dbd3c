/*
 * Keeps one RequestConfig2 per slot and replaces it from a server response, a value cached through
 * EventReporter, or a SharedPreferences entry. applyResponse can merge matching experiment
 * variants into the response's primary object and parses the result with parseConfig. Its finally
 * block then stores the JSON it applied, or an empty string, in the slot's preferences and through
 * EventReporter. loadCache and restore read those stored forms back through the same parser. A
 * parse that returns null leaves the current config in place, while an exception inside
 * applyResponse resets it to a default.
 */
package com.bytedance.sdk.component.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;
import com.bytedance.sdk.component.download.log.BaseRequest;
import com.bytedance.sdk.component.download.log.EventReporter;

public class ConfigStore {

    /**
     * Static, so the preference write and the report are serialized across every instance and
     * slot, not just within one.
     */
    private static final Object lock = new Object();
    private Context context;
    private RequestConfig2 config;
    /**
     * When false, applyResponse logs and returns and restore returns at once; loadCache does not
     * check it.
     */
    private boolean enabled;
    private int slotId;

    public ConfigStore(Context context, boolean enabled, int slotId) {
        this.context = context;
        this.enabled = enabled;
        this.slotId = slotId;
        this.config = new RequestConfig2();
    }

    public void applyResponse(JSONObject body) {
        if (!enabled) {
            BaseRequest.info(StringDecoder.decode("",""),
                    StringDecoder.decode("", ""));
            return;
        }

        ConfigRegistry.getInstance().forSlot(slotId).prepare();

        // Stays empty unless a config was parsed, so a failed or unparsable response overwrites
        // the stored entry with an empty string.
        String json = "";
        try {
            // Missing key defaults to 0, so experiments count only when the decoded integer is
            // positive.
            boolean containsExp = body.optInt(StringDecoder.decode("", ""), 0) > 0;
            JSONArray variants = body.optJSONArray(StringDecoder.decode("", ""));

            JSONObject resolvedVariant = null;
                if (ConfigRegistry.getInstance().forSlot(slotId).isExperimentEnabled() && containsExp && variants != null) {
                ArrayList<JSONObject> matched = new ArrayList<>();

                for (int x = 0; x < variants.length(); x++) {
                    // A non-object element throws here; the outer catch then resets the config to
                    // a default.
                    JSONObject varItem = (JSONObject) variants.get(x);
                    JSONObject variant = varItem.getJSONObject(StringDecoder.decode("", ""));

                    String sspId = variant.optString(StringDecoder.decode("", ""), "");

                    // Only variants whose id equals one fixed decoded value are kept.
                    if (sspId.equals(StringDecoder.decode("", ""))) {
                        matched.add(variant.getJSONObject(StringDecoder.decode("", "")));
                    }
                }

                // Merge the parameters of all matching variants into one object.
                if (!matched.isEmpty()) {
                    resolvedVariant = new JSONObject();

                    // Later variants overwrite earlier keys and values are read with getString, so
                    // [{a:1},{a:2,b:3}] becomes {a:"2",b:"3"}.
                    for (JSONObject item : matched) {
                        Iterator<String> it = item.keys();

                        while (it.hasNext()) {
                            String key = it.next();
                            resolvedVariant.put(key, item.getString(key));
                        }
                    }
                }
            }

            JSONObject primary = body.optJSONObject(StringDecoder.decode("", ""));

            // With neither object present, primary stays null; parseConfig then fails on json.has
            // and returns null, so the config is unchanged and json stays empty.
            if (primary == null && resolvedVariant == null) {
                BaseRequest.warn(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));
            } else if (primary == null) {
                // With only variants, a fresh primary object is built just to hold them under the
                // variant key.
                primary = new JSONObject();
                primary.put(StringDecoder.decode("", ""), resolvedVariant);
            } else if (resolvedVariant != null) {
                // put replaces any value the response already had under that key.
                primary.put(StringDecoder.decode("", ""), resolvedVariant);
            }

            RequestConfig2 config = parseConfig(primary);

            BaseRequest.info(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                            + (config == null
                            ? StringDecoder.decode("", "")
                            : config.toString()));

            // A null result means parsing failed, so the previous config is kept.
            if (config != null) {
                this.config = config;

                json = primary.toString();
            }

        } catch (Throwable error) {
            error.printStackTrace();
            // Unlike a parse failure, a thrown error discards the previous config and falls back
            // to defaults.
            this.config = new RequestConfig2();

        } finally {
            // Runs after both success and failure of the try, but not after the disabled early
            // return, which comes before it.
            synchronized (lock) {
                context.getSharedPreferences(ConfigRegistry.getInstance().forSlot(slotId).getPreferencesName(), Context.MODE_PRIVATE)
                        .edit()
                        .putString(StringDecoder.decode("", ""), json)
                        .apply();

                // Type 1 matches what loadCache later passes to fetchValue, so this is the value
                // loadCache reads back.
                EventReporter.reportEvent(context, 1, json, slotId);

            }
        }
    }

    /**
     * Applies the value stored through EventReporter; an empty value or any error is only logged
     * and the current config stays.
     */
    public void loadCache() {
        try {
            String cached = EventReporter.fetchValue(context, 1, slotId);

            if (TextUtils.isEmpty(cached)) {
                BaseRequest.info(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""));

                return;
            }
            JSONObject conf = new JSONObject(cached);
            RequestConfig2 config = parseConfig(conf);

            BaseRequest.info(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                            + (config == null
                            ? StringDecoder.decode("", "")
                            : config.toString()));

            if (config != null) {
                this.config = config;

            }

        } catch (Throwable error) {
            BaseRequest.info(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + error.getMessage()
            );
        }
    }

    /**
     * Starts from a default RequestConfig2 and overrides only the fields whose keys are present;
     * any exception, including a null json or a value of the wrong type, makes the whole result
     * null.
     */
    private RequestConfig2 parseConfig(JSONObject json) {
        try {
            RequestConfig2 conf = new RequestConfig2();

            if (json.has(StringDecoder.decode("", ""))) {
                // Any nonzero integer means true; a non-numeric value throws and nulls the whole
                // parse.
                conf.enabled = json.getInt(StringDecoder.decode("", "")) != 0;
            }

            if (json.has(StringDecoder.decode("", ""))) {
                conf.cacheEnabled = json.getInt(StringDecoder.decode("", "")) != 0;
            }

            if (json.has(StringDecoder.decode("", ""))) {
                JSONArray arr = json.getJSONArray(StringDecoder.decode("", ""));
                HashMap<String, Integer> cfg = new HashMap<>();

                // Codes become map keys with value 0, empty strings are skipped and duplicates
                // collapse: ["500","","500"] gives {"500":0}.
                if (arr.length() > 0) {
                    for (int j = 0; j < arr.length(); j++) {
                        String code = arr.getString(j);
                        if (!TextUtils.isEmpty(code)) {
                            cfg.put(code, 0);
                        }
                    }
                }

                conf.statusCodes = cfg;
            } else {
                // An absent key yields null, which differs from the empty map produced by an empty
                // array.
                conf.statusCodes = null;
            }

            if (json.has(StringDecoder.decode("", ""))) {
                JSONObject hdrJson = json.getJSONObject(StringDecoder.decode("", ""));
                HashMap<String, String> hdr = new HashMap<>();

                if (hdrJson.length() > 0) {
                    Iterator<String> it = hdrJson.keys();

                    while (it.hasNext()) {
                        String key = it.next();
                        String val = hdrJson.getString(key);

                        // Pairs with an empty key or value are dropped.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
                            hdr.put(key, val);
                        }
                    }
                }

                conf.headers = hdr;
            } else {
                conf.headers = null;
            }

            // optInt keeps the default when the key is missing or its value can't be read as an
            // int.
            conf.poolSize = json.optInt(StringDecoder.decode("", ""), conf.poolSize);
            conf.threadCount = json.optInt(StringDecoder.decode("", ""), conf.threadCount);
            conf.retryCount = json.optInt(StringDecoder.decode("", ""), conf.retryCount);
            conf.timeoutSeconds = json.optInt(StringDecoder.decode("", ""), conf.timeoutSeconds);
            conf.priority = json.optInt(StringDecoder.decode("", ""), conf.priority);
            conf.batchSize = json.optInt(StringDecoder.decode("", ""), conf.batchSize);
            conf.cacheTtl = json.optInt(StringDecoder.decode("", ""), conf.cacheTtl);
            conf.refreshInterval = json.optInt(StringDecoder.decode("", ""), conf.refreshInterval);
            conf.url = json.optString(StringDecoder.decode("", ""), conf.url);

            return conf;

        } catch (Throwable error) {
            error.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the JSON that applyResponse last stored in preferences; an empty entry, including the
     * empty string written after a failed response, only logs.
     */
    public void restore() {
        if (!enabled) {
            return;
        }

        SharedPreferences prefs = context.getSharedPreferences(ConfigRegistry.getInstance().forSlot(slotId).getPreferencesName(), Context.MODE_PRIVATE);
        String json = prefs.getString(StringDecoder.decode("", ""), null);

        if (TextUtils.isEmpty(json)) {
            BaseRequest.info(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(json);
            RequestConfig2 conf = parseConfig(jsonObj);

            // A failed parse keeps the current config; the log line then shows the fallback text.
            if (conf != null) {
                this.config = conf;
            }

            BaseRequest.info(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                            + (conf == null
                            ? StringDecoder.decode("","")
                            : conf.toString()));

        } catch (Throwable error) {
            error.printStackTrace();

            BaseRequest.info(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                            + error.getMessage());
        }
    }

    /**
     * Returns the most recently applied config object itself, or the default built in the
     * constructor if none was applied.
     */
    public RequestConfig2 getConfig() {
        return this.config;
    }
}
