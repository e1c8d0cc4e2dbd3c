/*
 * Base for tasks that post one tracking entry as JSON. run asks the subclass for the payload,
 * builds the body from the base parameters plus the entry's name and parameter map, and submits
 * it. Success goes to handleResponse, and failure passes only the status code to handleErrorCode.
 * A null payload skips the request and calls onMissingPayload instead.
 */
package com.applovin.impl.sdk.task;

import static strings.StringDecoder.decode;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.dialog.TrackingEntry;
import com.applovin.impl.sdk.network.NetworkService;
import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class EventPostTask
        extends ApiRequestTask {
    public EventPostTask(String name, Sdk sdk) {
        super( name, sdk );
    }

    private JSONObject buildPayload(TrackingEntry payload) {
        JSONObject jsonPayload = buildBaseParams();
        JsonUtils.putString( jsonPayload, decode( "", "" ), payload.getName() );

        final Map<String, String> params = payload.getParams();
        // The parameter map is added as a nested JSON object only when present; with a null map
        // the key is left out.
        if ( params != null )
        {
            JsonUtils.putJSONObject( jsonPayload, decode( "", "" ), new JSONObject( params ) );
        }

        return jsonPayload;
    }

    @Override
    public void run() {
        final TrackingEntry payload = getPayload();
        if ( payload != null )
        {
            if ( Logger.isLoggingEnabled() )
            {
                logger.debug( tag, decode( "", "" ) + payload + decode( "", "" ) );
            }

            submitRequest( buildPayload( payload ), new NetworkService.NetworkCallback<JSONObject>() {
                @Override
                public void onSuccess(final String requestUrl, final JSONObject response, final int statusCode) {
                    EventPostTask.this.handleResponse(response);
                }

                @Override
                public void onFailure(@Nullable final String requestUrl, final int statusCode, final String error, @Nullable final JSONObject fallbackResponse) {
                    // The request URL, error text and fallback response are dropped here;
                    // subclasses see only the status code.
                    EventPostTask.this.handleErrorCode(statusCode);
                }
            } );
        }
        else
        {
            if ( Logger.isLoggingEnabled() )
            {
                logger.warn( tag, decode( "", "" ) );
            }

            onMissingPayload();
        }
    }

    @Override
    public int getRetryCount() {
        // The retry count is read from the setting on every call rather than fixed at
        // construction.
        return sdk.getSetting(SettingKey.EVENT_POST_RETRY_COUNT);
    }

    public abstract TrackingEntry getPayload();

    public abstract void handleResponse(JSONObject response);
    
    public abstract void onMissingPayload();
}
