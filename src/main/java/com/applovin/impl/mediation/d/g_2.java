/*
 * Supplies the hooks an EventPostTask needs to report one mediated ad instance: the request body
 * fields, the endpoint, the tracking payload taken from the instance, and log lines for success,
 * error and missing payload. The ad instance given to the constructor is the only state and is
 * read by every hook.
 */
package com.applovin.impl.mediation.d;

import com.applovin.impl.sdk.dialog.TrackingEntry;
import com.applovin.impl.sdk.task.EventPostTask;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.x_2;

import org.json.JSONObject;

import strings.Strings;

public class g_2 extends EventPostTask {
    private final com.applovin.impl.mediation.b.c_2 avc;

    public g_2(com.applovin.impl.mediation.b.c_2 adInstance, n_2 sdk) {
        super(Strings.decode("", ""), sdk);
        this.avc = adInstance;
    }

    @Override
    public void handleErrorCode(int responseCode) {
        // The base handling runs first; this override only adds a debug line naming the ad
        // instance and the response code.
        super.handleErrorCode(responseCode);
        // Logging happens only when x_2.FL() is true, so the message is not built otherwise.
        if (x_2.FL()) {
            logger.debug(tag, Strings.decode("", "") + avc + Strings.decode("", "") + responseCode);
        }
    }

    @Override
    public void fillRequestBody(JSONObject object) {
        JsonUtils.putString(object, Strings.decode("", ""), avc.getAdUnitId());
        JsonUtils.putString(object, Strings.decode("", ""), avc.getPlacement());
        JsonUtils.putString(object, Strings.decode("", ""), avc.yX());

        final String mCode = avc.getMCode();
        // A code that fails StringUtils.isValidString is replaced by a fixed fallback before
        // writing, so the body gets either the real code or that fallback.
        final String mcodeToSet = (StringUtils.isValidString(mCode) ? mCode : Strings.decode("", ""));
        JsonUtils.putString(object, Strings.decode("", ""), mcodeToSet);

        final String bCode = avc.getBCode();
        final String bcodeToSet = (StringUtils.isValidString(bCode) ? bCode : Strings.decode("", ""));
        JsonUtils.putString(object, Strings.decode("", ""), bcodeToSet);
    }

    @Override
    public String getEndpoint() {
        return Strings.decode("", "");
    }

    @Override
    public void onMissingPayload() {
        if (x_2.FL()) {
            logger.error(tag, Strings.decode("", "") + avc);
        }
    }

    @Override
    public TrackingEntry getPayload() {
        // The tracking entry comes from the ad instance itself rather than being built here.
        return avc.yy();
    }

    @Override
    public void handleResponse(JSONObject response) {
        if (x_2.FL()) {
            logger.debug(tag, Strings.decode("", "") + avc);
        }
    }
}
