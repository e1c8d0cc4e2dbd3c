// Stand-in for Firebase Remote Config's ConfigContainer (not served): one set of config values.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one set of Remote Config values, keeping each constructor argument as given. The
 * constructor declares JSONException but never throws it here. DEFAULTS_FETCH_TIME is zero
 * milliseconds from the epoch.
 */
public final class ConfigContainer {
    public static final Date DEFAULTS_FETCH_TIME = new Date(0L);

    public final JSONObject values;
    public final Date fetchTime;
    public final JSONArray experiments;
    public final JSONObject personalization;
    public final long templateVersion;
    public final JSONArray rollouts;

    public ConfigContainer(JSONObject values, Date fetchTime, JSONArray experiments, JSONObject personalization,
            long templateVersion, JSONArray rollouts) throws JSONException {
        this.values = values;
        this.fetchTime = fetchTime;
        this.experiments = experiments;
        this.personalization = personalization;
        this.templateVersion = templateVersion;
        this.rollouts = rollouts;
    }
}
