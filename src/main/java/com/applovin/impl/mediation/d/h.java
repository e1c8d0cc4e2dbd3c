/*
 * Sends a reward request for one mediated ad instance as a RewardRequestTask and feeds every
 * outcome back to that instance through avc.a(...). The body carries ad unit, placement, format
 * label and codes; eligibility is decided by avc.yw(); both server responses and HTTP error codes
 * end up as TrackingEntry values delivered to the same instance.
 */
package com.applovin.impl.mediation.d;

import com.applovin.impl.sdk.dialog.TrackingEntry;
import com.applovin.impl.sdk.task.RewardRequestTask;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

import strings.Strings;

public class h extends RewardRequestTask {
    private final com.applovin.impl.mediation.b.c_2 avc;

    public h(com.applovin.impl.mediation.b.c_2 adInstance, n_2 sdk) {
        super(Strings.decode("", ""), sdk);
        this.avc = adInstance;
    }

    @Override
    public void handleErrorCode(int responseCode) {
        super.handleErrorCode(responseCode);

        // Codes 400 to 499 count as client errors and pick one message; any other code picks the
        // other, e.g. 404 gives clientError true while 500 gives false.
        final boolean clientError = (responseCode >= 400 && responseCode < 500);
        final String errorMessage = (clientError ? Strings.decode("", "") : Strings.decode("", ""));
        // Errors reach the ad instance through the same avc.a(...) call that onResponse uses, as
        // an entry without parameters.
        avc.a(TrackingEntry.createWithoutParams(errorMessage));
    }

    @Override
    public void fillRequestBody(JSONObject object) {
        JsonUtils.putString(object, Strings.decode("", ""), avc.getAdUnitId());
        JsonUtils.putString(object, Strings.decode("", ""), avc.getPlacement());
        JsonUtils.putString(object, Strings.decode("", ""), avc.yX());
        // Unlike the event task, this body also carries the ad format's label.
        JsonUtils.putString(object, Strings.decode("", ""), avc.getFormat().getLabel());

        final String mCode = avc.getMCode();
        // An m-code that fails the validity check is replaced by a fixed fallback, and the b-code
        // below is handled the same way.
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
    public boolean isEligible() {
        // Whether the request is eligible is left entirely to the ad instance.
        return avc.yw();
    }

    @Override
    public void onResponse(TrackingEntry response) {
        avc.a(response);
    }
}
