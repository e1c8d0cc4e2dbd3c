/*
 * Turns a successful bid response into an ad load. run() reads fields from the base class's
 * extraParameters and stops with 204 when the first one is empty. It then turns two arrays of
 * capability keys into JSON objects, builds the ad parameters and response through the base class,
 * and queues a u_2 task with this object as its listener. The listener callbacks pass results on
 * to the caller's listener; on success the ad is first stamped with awJ.
 */
package com.applovin.impl.mediation.c.a;

import android.support.v4.media.BuildAndLogHelper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.payload.MediationAdPayloadBuilder;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.impl.sdk.task.u_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import strings.StringDecoder;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b_2 extends MediationAdPayloadBuilder implements AppLovinAdLoadListener
{
    /**
     * Request id from a_2, written into the request metadata by zQ.
     */
    private final String awC;
    private final AppLovinAdLoadListener awF;
    /**
     * Set in run(). It may be null when the response lacks it, and is copied onto the ad in
     * adReceived.
     */
    private String awJ;
    /**
     * Capability key set built by c(); null when the response has no such array.
     */
    private JSONObject awI;
    private JSONObject awH;
    /**
     * Required value read in run(); when it is empty nothing is queued.
     */
    private String awG;

    public b_2(final JSONObject entireBidResponse, final MaxAdapterResponseParameters parameters, final MaxAdFormat adFormat, final String requestId, final AppLovinAdLoadListener adLoadListener, final n_2 sdk)
    {
        super(StringDecoder.decode("", ""), entireBidResponse, parameters, adFormat, sdk);
        this.awC = requestId;
        this.awF = adLoadListener;
    }

    @Nullable
    private JSONObject c(final JSONArray keys)
    {
        // A missing array gives null, not an empty object, so buildRequestPayload can tell the two
        // apart.
        if (keys == null) return null;

        final JSONObject map = new JSONObject();
        // Each non-empty string becomes a key with an empty value, so duplicates collapse; for
        // example ["x","","x"] gives {"x":""}. An entry that cannot be read is logged and skipped.
        for (int i = 0; i < keys.length(); i++)
        {
            try
            {
                final String key = keys.getString(i);
                if (!TextUtils.isEmpty(key))
                {
                    map.put(key, "");
                }
            }
            catch (JSONException e)
            {
                if (sdk.Ci()
                        .FL())
                {
                    sdk.Ci()
                            .c(tag, StringDecoder.decode("", ""), e);
                }
            }
        }
        return map;
    }

    private JSONObject zQ()
    {
        final JSONObject requestMetadata = new JSONObject();
        JsonUtils.putString(requestMetadata, StringDecoder.decode("", ""), awC);

        return requestMetadata;
    }

    @Override
    public void adReceived(final AppLovinAd ad)
    {
        ((AppLovinAdImpl) ad).setMaxAdValue(StringDecoder.decode("", ""), awJ);

        awF.adReceived(ad);
    }

    @Override
    public void run()
    {
        // The empty default makes a missing field fail with 204.
        awG = JsonUtils.getString(extraParameters, StringDecoder.decode("", ""), "");
        if (TextUtils.isEmpty(awG))
        {
            awF.failedToReceiveAd(HttpURLConnection.HTTP_NO_CONTENT);
            return;
        }

        final String responseFormat = JsonUtils.getString(extraParameters, StringDecoder.decode("", ""), "");
        final String seat = JsonUtils.getString(extraParameters, StringDecoder.decode("", ""), "");
        final String externalBuyerId = JsonUtils.getString(extraParameters, StringDecoder.decode("", ""), "");

        if (x_2.FL())
        {
            logger.f(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + responseFormat + StringDecoder.decode("", "") + seat + StringDecoder.decode("", "") + externalBuyerId + StringDecoder.decode("", ""));
        }

        // Overwrites the inherited adUnitId with the value from the response.
        adUnitId = JsonUtils.getString(extraParameters, StringDecoder.decode("", ""), "");
        awJ = JsonUtils.getString(extraParameters, StringDecoder.decode("", ""), null);

        // An empty-object default makes the two array lookups return null instead of failing.
        final JSONObject capabilities = JsonUtils.getJSONObject(extraParameters, StringDecoder.decode("", ""), new JSONObject());
        awI = c(JsonUtils.getJSONArray(capabilities, StringDecoder.decode("", ""), null));
        awH = c(JsonUtils.getJSONArray(capabilities, StringDecoder.decode("", ""), null));

        final JSONObject adSpecificParams = buildAdSpecificParams();
        final JSONObject response = buildResponse(adSpecificParams);
        if (x_2.FL())
        {
            BuildAndLogHelper.logBetween("", "", new StringBuilder(), responseFormat, "", "", logger, StringDecoder.decode("", ""));
        }

        // Passing this as the listener sends results through adReceived and failedToReceiveAd.
        final u_2 bidTask = new u_2(adSpecificParams, response, com.applovin.impl.sdk.ad.b_2.aHf, this, sdk);
        ((n_2) sdk).Cj()
                .a(bidTask, q_2.a_2.aVO);
    }

    @Override
    public JSONObject buildAdSpecificParams()
    {
        // Depends on run() having set awG, awI and awH first; if called earlier it passes nulls.
        final JSONObject moreParams = buildRequestPayload(awG, awI, awH);
        JsonUtils.putString(moreParams, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        JsonUtils.putString(moreParams, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        JsonUtils.putJSONObject(moreParams, StringDecoder.decode("", ""), zQ());

        return moreParams;
    }

    @Override
    public void failedToReceiveAd(final int errorCode)
    {
        // The error code is passed on unchanged.
        awF.failedToReceiveAd(errorCode);
    }
}
