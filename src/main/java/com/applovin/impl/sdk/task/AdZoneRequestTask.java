/*
 * Reports an event about one Ad through EventPostTask: the payload comes from the ad, the request
 * body carries the ad's zone id, ad id number and a code string, and the response or error code is
 * only logged.
 */
package com.applovin.impl.sdk.task;

import static strings.StringDecoder.decode;

import com.applovin.impl.sdk.Logger;
import com.applovin.impl.sdk.ad.Ad;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.dialog.TrackingEntry;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;

import org.json.JSONObject;

public class AdZoneRequestTask
        extends EventPostTask {
    private final Ad ad;

    public AdZoneRequestTask(Ad ad, Sdk sdk) {
        super( decode( "", "" ), sdk );

        this.ad = ad;
    }

    @Override
    public void handleErrorCode(int errorCode) {
        // The parent handling runs first; this override only adds a warning naming the ad and the
        // code.
        super.handleErrorCode( errorCode );

        if ( Logger.isLoggingEnabled() )
        {
            logger.warn( tag, decode( "", "" ) + ad + decode( "", "" ) + errorCode );
        }
    }


    @Override
    public void fillRequestBody(JSONObject requestBody) {
        JsonUtils.putString( requestBody, decode( "", "" ), this.ad.getAdZone().getId() );
        JsonUtils.putInt( requestBody, decode( "", "" ), this.ad.getAdIdNumber() );

        String clCode = this.ad.getClCode();
        // A missing or invalid code is replaced by a fixed fallback, so the body always carries
        // that field.
        if ( !StringUtils.isValidString( clCode ) )
            clCode = decode( "", "" );
        JsonUtils.putString( requestBody, decode( "", "" ), clCode );
    }

    @Override
    public String getEndpoint() {
        return decode( "", "" );
    }

    @Override
    public void onMissingPayload() {
        if ( Logger.isLoggingEnabled() )
        {
            logger.warn( tag, decode( "", "" ) + ad );
        }
    }

    @Override
    public TrackingEntry getPayload() {
        // When this returns null, EventPostTask sends no request and calls onMissingPayload, which
        // here only logs.
        return this.ad.getPayload();
    }

    @Override
    public void handleResponse(JSONObject response) {
        if ( Logger.isLoggingEnabled() )
        {
            logger.debug( tag, decode( "", "" ) + ad );
        }
    }
}
