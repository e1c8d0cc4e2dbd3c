/*
 * Builds a bid request for one ad unit, sends it to a bid URL and reports the outcome to an ad
 * load listener. The constructor fixes the ad unit id, the request URL (bid URL plus a key
 * suffix), a value kept in the sdk settings store, and a random lowercase request id. Before each
 * request the request id can be replaced from the adapter's local extra parameters. A network task
 * is then queued: a 200 response with a body is handed to b_2 on the sdk task queue, and every
 * other outcome ends in failedToReceiveAd.
 */
package com.applovin.impl.mediation.c.a;

import android.support.v4.media.BuilderHelper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.c.c_2;
import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAdLoadListener;

import app.util.AppUtils;
import strings.StringDecoder;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class a_2
        extends com.applovin.impl.mediation.c.b_2
{
    /**
     * Ad unit id given to the constructor; sent as the first request header value.
     */
    private final String awz;

    /**
     * Value read from the settings store, or created and stored on first use; sent as the second
     * header value.
     */
    private final String awB;
    /**
     * Complete request URL. It is built once in the constructor and reused for every load.
     */
    private final String awA;

    /**
     * Request id. It is not final because a(MaxAdapterParameters) may replace it. The current
     * value goes into the adapter JSON and is passed to b_2.
     */
    private String awC;

    public a_2(final String adUnitId, final String bidUrl, @Nullable String bidKeySuffix, final n_2 sdk)
    {
        super(StringDecoder.decode("", ""), sdk);
        this.awz = adUnitId;
        // Locale.US keeps the lowercasing independent of the device locale.
        this.awC = UUID.randomUUID().toString().toLowerCase(Locale.US);

        if (sdk.Ci().FL())
        {
            sdk.Ci()
                    .f(tag, StringDecoder.decode("", "") + adUnitId + StringDecoder.decode("", "") + bidUrl + StringDecoder.decode("", "") + awC);
        }

        // An invalid suffix is replaced with a fixed default, so awA always ends with some suffix.
        if (!StringUtils.isValidString(bidKeySuffix))
        {
            bidKeySuffix = StringDecoder.decode("", "");
        }
        this.awA = StringDecoder.decode("", "") + bidUrl + StringDecoder.decode("", "") + bidKeySuffix;

        // Reuse the stored install id, creating and storing one on first use
        final c_2<String> installIdKey = c_2.awr;
        // Read with a null default. TextUtils.isEmpty then treats a missing value and an empty one
        // the same way.
        String installId = sdk.b(installIdKey, null, awh);
        if (TextUtils.isEmpty(installId))
        {
            installId = UUID.randomUUID()
                    .toString();
            // The value is stored before the field is set, so later instances read the same value
            // instead of making a new one.
            sdk.a(installIdKey, installId, awh);
        }
        this.awB = installId;

        if (sdk.Ci()
                .FL())
        {
            AppUtils.logMessage("", "", new StringBuilder(), awB, sdk.Ci(), tag);
        }
    }

    /**
     * Static accessor that the anonymous task uses when the response arrives, so it returns awC as
     * it stands then, including any override.
     */
    public static String a(final com.applovin.impl.mediation.c.a.a_2 bidRequest)
    {
        return bidRequest.awC;
    }

    /**
     * Initialization only applies the request id override; no request is sent.
     */
    public void a(final MaxAdapterInitializationParameters parameters)
    {
        a((MaxAdapterParameters) parameters);
    }

    public void a(final MaxAdapterResponseParameters parameters, final MaxAdFormat adFormat,
                  final AppLovinAdLoadListener adLoadListener)
    {
        if (sdk.Ci()
                .FL())
        {
            sdk.Ci()
                    .f(tag,
                            StringDecoder.decode("", "") + adFormat.getLabel() + StringDecoder.decode("", "") + parameters.getThirdPartyAdPlacementId());
        }

        // Must run before adapterParams is filled, or an overridden request id would not reach the
        // request body.
        a(parameters);

        // Extra parameters come from Cr() when it is non-null, otherwise from Co().
        final Map<String, Object> extraParams =
                sdk.Cr() != null ? sdk.Cr()
                        .Dr() : sdk.Co()
                        .Dr();

        final HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put(BuilderHelper.putThenDecode("", "", requestHeaders, StringDecoder.decode("", ""), "", ""), awz);
        requestHeaders.put(BuilderHelper.putThenDecode("", "", requestHeaders, StringDecoder.decode("", ""), "", ""), awB);
        // String.valueOf turns a missing entry into the text "null" rather than leaving the header
        // out.
        requestHeaders.put(StringDecoder.decode("", ""), String.valueOf(extraParams.get(StringDecoder.decode("", ""))));

        final JSONObject adapterParams = new JSONObject();
        JsonUtils.putString(adapterParams, StringDecoder.decode("", ""), awC);

        final JSONObject mediationParams = new JSONObject();
        JsonUtils.putString(mediationParams, StringDecoder.decode("", ""), parameters.getThirdPartyAdPlacementId());

        final com.applovin.impl.mediation.c.b_2.a_2 requestExtras = com.applovin.impl.mediation.c.b_2.a_2.zK()
                .k(adapterParams)
                .n(zH())
                .l(mediationParams)
                .m(zI())
                .zL();

        // Each call gets its own fresh lowercase UUID, separate from awC.
        final com.applovin.impl.sdk.network.c_2 bidRequest = a(awA, UUID.randomUUID()
                .toString()
                .toLowerCase(Locale.US), parameters, adFormat, requestExtras, requestHeaders, true, sdk);

        final w_2<JSONObject> networkRequestTask = new w_2<JSONObject>(bidRequest, sdk)
        {
            @Override
            public void a(String url, final JSONObject bidResponse, final int statusCode)
            {
                // Both checks are needed: a 200 with a null body is reported as
                // failedToReceiveAd(200).
                if (statusCode == HttpURLConnection.HTTP_OK && bidResponse != null)
                {
                    final b_2 bidResponseHandler = new b_2(bidResponse, parameters, adFormat,
                            com.applovin.impl.mediation.c.a.a_2.a(com.applovin.impl.mediation.c.a.a_2.this), adLoadListener, sdk);
                    // Parsing the bid is queued as a separate task rather than run inside this
                    // callback.
                    sdk.Cj()
                            .b(bidResponseHandler);
                }
                else
                {
                    if (x_2.FL())
                    {
                        logger.i(tag, StringDecoder.decode("", "") + parameters.getThirdPartyAdPlacementId() + StringDecoder.decode("", "") + statusCode);
                    }
                    adLoadListener.failedToReceiveAd(statusCode);
                }
            }

            @Override
            public void a(String url, int statusCode, String message, JSONObject errorResponse)
            {
                if (errorResponse != null)
                {
                    // With a null default, a missing code never matches, because
                    // equalsIgnoreCase(null) is false.
                    final String errorCode = JsonUtils.getString(errorResponse, StringDecoder.decode("", ""), null);
                    // A matching error code is reported as 204 whatever the HTTP status was; for
                    // example, an error response carrying that code with status 400 gives
                    // failedToReceiveAd(204).
                    if (StringDecoder.decode("", "").equalsIgnoreCase(errorCode))
                    {
                        Object info = JsonUtils.getObject(errorResponse, StringDecoder.decode("", ""), null);
                        if (x_2.FL())
                        {
                            logger.i(tag, StringDecoder.decode("", "") + parameters.getThirdPartyAdPlacementId() + StringDecoder.decode("", "") + info);
                        }
                        adLoadListener.failedToReceiveAd(HttpURLConnection.HTTP_NO_CONTENT);
                        return;
                    }
                }
                if (x_2.FL())
                {
                    logger.i(tag, StringDecoder.decode("", "") + parameters.getThirdPartyAdPlacementId() + StringDecoder.decode("", "") + statusCode);
                }
                adLoadListener.failedToReceiveAd(statusCode);
            }
        };
        // Only queued here; the callbacks above run later, when the task finishes.
        sdk.Cj()
                .b(networkRequestTask);
    }

    private void a(final MaxAdapterParameters parameters)
    {
        final Object requestIdParameter = parameters.getLocalExtraParameters()
                .get(StringDecoder.decode("", ""));
        // Overrides only with a valid String. A value of any other type, or an invalid string,
        // leaves the current awC unchanged.
        if (requestIdParameter instanceof String && StringUtils.isValidString((String) requestIdParameter))
        {
            if (sdk.Ci()
                    .FL())
            {
                sdk.Ci()
                        .f(tag, StringDecoder.decode("", "") + requestIdParameter);
            }

            this.awC = (String) requestIdParameter;
        }
    }
}
