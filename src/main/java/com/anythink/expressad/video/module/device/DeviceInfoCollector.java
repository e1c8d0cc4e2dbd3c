/*
 * Extends the shared HTTP request sender so that each request it prepares carries device and app
 * details. The base class fills its own parameters first. Then the Android release, the host app's
 * package name, version name and version code, the screen orientation and the SDK version are
 * added. When a global unit setting exists, a JSON object goes through the header encoder and is
 * attached as one more parameter if the result is non-empty.
 */
package com.anythink.expressad.video.module.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.anythink.expressad.config.UnitSettingManager;
import com.anythink.expressad.foundation.net.request2.HttpRequestSender;
import com.anythink.expressad.foundation.net.request2.UrlParams;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.util.DeviceInfo3;
import com.anythink.expressad.foundation.util.HeaderProvider;
import com.anythink.expressad.out.SdkConstants;

import org.json.JSONObject;

import strings.StringDecoder;

public final class DeviceInfoCollector extends HttpRequestSender {

    public DeviceInfoCollector(Context context) {
        super(context);
    }

    @Override
    public final void prepareParams(String url, UrlParams urlParams) {
        // The base parameters are added first, so every key below follows them in the parameter
        // set.
        super.prepareParams(url, urlParams);
        urlParams.addParam(StringDecoder.decode("",""), StringDecoder.decode("",""));
        urlParams.addParam(StringDecoder.decode("",""), Build.VERSION.RELEASE);
        urlParams.addParam(StringDecoder.decode("",""), DeviceInfo3.getPackageName(context));
        urlParams.addParam(StringDecoder.decode("",""), DeviceInfo3.getVersionName(context));
        // Version code and orientation are numbers, turned into text by concatenating them with a
        // string literal.
        urlParams.addParam(StringDecoder.decode("",""), "" + DeviceInfo3.getVersionCode(context));
        urlParams.addParam(StringDecoder.decode("",""), "" + DeviceInfo3.getOrientation(context));
        urlParams.addParam(StringDecoder.decode("",""), "");
        urlParams.addParam(StringDecoder.decode("",""), SdkConstants.SDK_VERSION);
        UnitSettingManager.getInstance();
        AppContext.getInstance().getAppId();
        // Only attach the encoded extra data when a global setting is present
        if (UnitSettingManager.getGlobalSetting() != null) {
            JSONObject jSONObject = new JSONObject();
            // Any exception from encoding is printed and swallowed, so prepareParams returns
            // normally with the parameters added above.
            try {
                if (!TextUtils.isEmpty(jSONObject.toString())) {
                    String encode = HeaderProvider.encode(jSONObject.toString());
                    if (!TextUtils.isEmpty(encode)) {
                        urlParams.addParam(StringDecoder.decode("",""), encode);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } 
    }
}
