/*
 * Turns a JSON ad object into an AdImpl and hands it to a ConfigCenter task, which is queued at
 * high priority to do the follow-up work; this task makes no network call itself.
 */
package com.applovin.impl.sdk.task;

import static strings.StringDecoder.decode;

import com.applovin.impl.sdk.ad.AdImpl;
import com.applovin.impl.sdk.ad.AdSource;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.Logger;
import com.applovin.impl.sdk.Sdk;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.json.JSONObject;

public class AdObjectTask extends MonitoredTask
{
    private final JSONObject adObject;
    private final JSONObject zoneJson;
    private final AdSource source;
    private final AppLovinAdLoadListener adLoadListener;


    public AdObjectTask(JSONObject jsonObject, JSONObject zoneJson, AdSource source, AppLovinAdLoadListener adLoadListener, Sdk sdk) {
        super( decode( "", "" ), sdk );

        this.adObject = jsonObject;
        this.zoneJson = zoneJson;
        this.source = source;
        this.adLoadListener = adLoadListener;
    }

    @Override
    public void run() {
        if ( Logger.isLoggingEnabled() ) logger.debug( tag, decode( "", "" ) );

        final AdImpl ad = new AdImpl( adObject, zoneJson, source, sdk );
        // Flags are read from the ad JSON with fallbacks for absent keys: cacheFirst defaults to
        // false and showOnLoad to true.
        final boolean cacheFirst = JsonUtils.getBoolean( adObject, decode( "", "" ), Boolean.FALSE );
        final boolean showOnLoad = JsonUtils.getBoolean( adObject, decode( "", "" ), Boolean.TRUE );

        final ConfigCenter cacheTask = new ConfigCenter( ad, sdk, adLoadListener );
        cacheTask.setShowOnLoad( showOnLoad );
        cacheTask.setCacheFirst( cacheFirst );

        // Both flags are set on the follow-up task before it is enqueued, so they are in place
        // whenever it runs.
        sdk.getTaskQueue().enqueue( cacheTask, TaskQueue.TaskPriority.HIGH );
    }
}
