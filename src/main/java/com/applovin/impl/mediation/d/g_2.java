package com.applovin.impl.mediation.d;

import com.applovin.impl.sdk.task.y_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.x_2;

import org.json.JSONObject;

import strings.Strings;

public class g_2 extends y_2 {
    private final com.applovin.impl.mediation.b.c_2 avc;

    public g_2(com.applovin.impl.mediation.b.c_2 adInstance, n_2 sdk) {
        super(Strings.decode("", ""), sdk);
        this.avc = adInstance;
    }

    @Override
    public void gu(int responseCode) {
        super.gu(responseCode);
        if (x_2.FL()) {
            logger.f(tag, Strings.decode("", "") + avc + Strings.decode("", "") + responseCode);
        }
    }

    @Override
    public void y(JSONObject object) {
        JsonUtils.putString(object, Strings.decode("", ""), avc.getAdUnitId());
        JsonUtils.putString(object, Strings.decode("", ""), avc.getPlacement());
        JsonUtils.putString(object, Strings.decode("", ""), avc.yX());

        final String mCode = avc.getMCode();
        final String mcodeToSet = (StringUtils.isValidString(mCode) ? mCode : Strings.decode("", ""));
        JsonUtils.putString(object, Strings.decode("", ""), mcodeToSet);

        final String bCode = avc.getBCode();
        final String bcodeToSet = (StringUtils.isValidString(bCode) ? bCode : Strings.decode("", ""));
        JsonUtils.putString(object, Strings.decode("", ""), bcodeToSet);
    }

    @Override
    public String Ad() {
        return Strings.decode("", "");
    }

    @Override
    public void Ae() {
        if (x_2.FL()) {
            logger.i(tag, Strings.decode("", "") + avc);
        }
    }

    @Override
    public com.applovin.impl.sdk.b.c_2 yy() {
        return avc.yy();
    }

    @Override
    public void z(JSONObject response) {
        if (x_2.FL()) {
            logger.f(tag, Strings.decode("", "") + avc);
        }
    }
}
