/*
 * Activates the Open Measurement SDK and holds its JavaScript for injection into ad HTML and for
 * native session contexts. activateIfEnabled checks the enabled setting and posts activation to
 * the UI thread; after activation a background task reads the bundled raw script resource into
 * scriptContent. Until that task finishes getScriptContent returns null, and injectScript returns
 * the HTML unchanged whenever injection throws. The partner sent with each session is built from
 * the configured partner name and the AppLovin SDK version.
 */
package com.applovin.impl.sdk.omid;

import android.content.Context;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.task.RunnableTask;
import com.applovin.impl.sdk.task.TaskQueue;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;
import com.iab.omid.library.applovin.Omid;
import com.iab.omid.library.applovin.ScriptInjector;
import com.iab.omid.library.applovin.adsession.Partner;

import strings.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class OmidManager
{
    private final Sdk sdk;
    private final Context appContext;
    /**
     * Written by the background load and read by injectScript and getScriptContent; it stays null
     * if the resource cannot be opened or read.
     */
    private String scriptContent;

    public OmidManager(final Sdk sdk)
    {
        this.sdk = sdk;
        this.appContext = Sdk.getApplicationContext();
    }

    private void activateOmid()
    {
        // Start time for the activation duration that is logged when debug logging is on.
        final long begin = System.currentTimeMillis();

        Omid.activate( appContext );

        if ( Logger2.isDebugEnabled() )
        {
            final String duration = StringDecoder.decode( "", "" ) + StringDecoder.decode( isInitialized() ? "" : "", "" ) + StringDecoder.decode( "", "" ) + ( System.currentTimeMillis() - begin ) + StringDecoder.decode( "", "" );
            sdk.getLogger().debug( StringDecoder.decode( "", "" ), duration );
        }

        // This queues the script load, so the script is only read after activation has run.
        scheduleActivation();
    }

    @Nullable
    public String getScriptContent()
    {
        return scriptContent;
    }

    public void activateIfEnabled()
    {
        if ( sdk.getSetting( SettingKey.OMID_ENABLED ) )
        {
            if ( Logger2.isDebugEnabled() )
            {
                final String message = StringDecoder.decode( "", "" ) + getSdkVersion() + StringDecoder.decode( "", "" );
                sdk.getLogger().debug( StringDecoder.decode( "", "" ), message );
            }

            AppLovinSdkUtils.runOnUiThread( this::activateOmid );
        }
    }

    private void loadScript()
    {
        // Makes the load happen once; later calls return as soon as the content is set.
        if ( scriptContent != null )
        {
            return;
        }

        InputStream inputStream = null;
        BufferedReader reader;

        try
        {
            inputStream = appContext.getResources().openRawResource( R.raw.omsdk_v1_4_12 );
            reader = new BufferedReader( new InputStreamReader( inputStream ) );
        }
        catch ( Throwable th )
        {
            if ( Logger2.isDebugEnabled() )
            {
                sdk.getLogger().error( StringDecoder.decode( "", "" ), StringDecoder.decode( "", "" ), th );
            }

            return;
        }

        String responseString;

        try
        {
            final StringBuilder responseBuilder = new StringBuilder();

            String nextLine;
            // readLine strips line terminators, so the lines are joined with nothing between them.
            while ( ( nextLine = reader.readLine() ) != null )
            {
                responseBuilder.append( nextLine );
            }

            responseString = responseBuilder.toString();
            scriptContent = responseString;
        }
        catch ( Throwable th )
        {
            // A failed read leaves the script content unset
            StringDecoder.decode( "", "" );
            StringDecoder.decode( "", "" );
        }
        finally
        {
            // Closing the reader also closes the wrapped resource stream.
            quitStream( reader );
        }
    }

    private void scheduleActivation()
    {
        sdk.getTaskQueue().add( new RunnableTask( sdk, StringDecoder.decode( "", "" ), this::loadScript ), TaskQueue.TaskPriority.BACKGROUND );
    }

    private void quitStream(BufferedReader reader)
    {
        try
        {
            reader.close();
        }
        catch ( IOException e )
        {
            StringDecoder.decode( "", "" );
            StringDecoder.decode( "", "" );
        }
    }

    public String injectScript(String html)
    {
        try
        {
            String htmlWithTestScript = html;

            // In testing mode a second script from OmidScriptLoader is injected first, and the
            // main script is then injected into that result.
            if ( isTesting() )
            {
                String testScriptContent = OmidScriptLoader.loadScript( sdk );

                if ( StringUtils.isValidString( testScriptContent ) )
                {
                    htmlWithTestScript = ScriptInjector.injectScriptContentIntoHtml( testScriptContent, html );
                }
            }

            return ScriptInjector.injectScriptContentIntoHtml( scriptContent, htmlWithTestScript );
        }
        catch ( Throwable th )
        {
            if ( Logger2.isDebugEnabled() )
            {
                sdk.getLogger().error( StringDecoder.decode( "", "" ), StringDecoder.decode( "", "" ), th );
            }

            // Any failure returns the HTML as given, without either script.
            return html;
        }
    }

    public boolean isInitialized()
    {
        return Omid.isActive();
    }

    public Partner getPartner()
    {
        // The partner name comes from settings and the version is the AppLovin SDK version.
        return Partner.createPartner( sdk.getSetting( SettingKey.OMID_PARTNER_NAME ), AppLovinSdk.VERSION );
    }

    public boolean isTesting()
    {
        String enabled = sdk.getSettings().getExtraParameters().get( StringDecoder.decode( "", "" ) );
        if ( StringUtils.isValidString( enabled ) )
        {
            // Boolean.parseBoolean gives true only for "true" in any letter case; a missing or
            // invalid value means not testing.
            return Boolean.parseBoolean( enabled );
        }
        return false;
    }

    public String getSdkVersion()
    {
        return Omid.getVersion();
    }
}
