/*
 * Builds and sends ad event postbacks. The constructor gathers the inputs: fixed default
 * parameters, resolved macros, extra body values and an error (a substitute when none is given).
 * When the task runs, it picks the explicit URL list or asks the ad for one. For each URL it fills
 * in macro and error placeholders, then splits the query string. Values that match a key of the
 * parameter-mapping setting go into the request body, and the rest stay in the URL. Each URL
 * becomes its own request, handed to the SDK's postback service.
 */
package com.applovin.impl.mediation.postback;

import android.net.Uri;
import android.support.v4.media.ResourceHelper;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.ad.f_2;
import com.applovin.impl.mediation.b.a_2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.config.SdkSettings;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.task.MonitoredTask;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.adapter.MaxAdapterError;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import strings.Strings;

/**
 * Posts ad event post back to the server.
 */
public class PostbackTask
    extends MonitoredTask
{
    /**
     * Reported as the mediated network error code whenever the error carries no adapter details.
     */
    private final static int DEFAULT_ERROR_CODE = 0;

    /**
     * Derived from the postback endpoint and passed to the ad when it is asked for its postback
     * URLs.
     */
    private final String encodedAdUnitId;

    @Nullable
    private final f_2 ad; // If this is null, we'll still send postbacks with available parameters
    @Nullable
    private final MaxError error; // If this is null, we'll send default error parameters
    @Nullable
    private final List<String> postbackUrls; // If this is null, we'll fallback to ad's postback URLs

    /**
     * Sent with every request built by this task. It is set once in the constructor and shared by
     * all URLs.
     */
    private final Map<String, String> postbackParameters;
    private final Map<String, String> macros;
    /**
     * Starting contents of each URL's body map. It is copied per URL, so values added for one URL
     * never leak into the next.
     */
    private final Map<String, Object> extraParameters;

    public PostbackTask(String postbackEndpoint,
                        @Nullable List<String> postbackUrls,
                        Map<String, String> macros,
                        @Nullable Map<String, Object> extraParameters,
                        @Nullable MaxError error,
                        @Nullable f_2 ad,
                        Sdk sdk,
                        boolean shouldEncodeAdInfo)
    {
        super( Strings.decode( "", "" ), sdk );
        this.encodedAdUnitId = ResourceHelper.buildWithSuffix( "", "", android.support.v4.media.BuilderHelper.newBuilder( postbackEndpoint ) );
        this.postbackUrls = postbackUrls;
        this.macros = AdResolver.resolve( macros, sdk );
        this.extraParameters = extraParameters == null ? new HashMap<>() : extraParameters;
        // Substituting an error with code -1 lets the placeholder replacement in run always read a
        // code and message.
        this.error = error != null ? error : new MaxErrorImpl( -1 );
        this.ad = ad;

        // Convenience parameters that we'll send with every postback
        Map<String, String> defaultPostbackParameters = new HashMap<>( 7 );
        defaultPostbackParameters.put( Strings.decode( "", "" ), postbackEndpoint );
        if ( shouldEncodeAdInfo && ad != null )
        {
            defaultPostbackParameters.put( Strings.decode( "", "" ), ad.getNetworkName() );
        }
        if ( ad instanceof a_2 )
        {
            a_2 mediatedAd = (a_2) ad;
            defaultPostbackParameters.put( Strings.decode( "", "" ), mediatedAd.getAdUnitId() );
            defaultPostbackParameters.put( Strings.decode( "", "" ), mediatedAd.getFormat().getLabel() );
            if ( shouldEncodeAdInfo )
            {
                defaultPostbackParameters.put( Strings.decode( "", "" ), mediatedAd.getThirdPartyAdPlacementId() );
            }
        }
        // Checks the constructor argument, not the field, so code and message parameters are added
        // only when the caller passed a real error.
        if ( error != null )
        {
            defaultPostbackParameters.put( Strings.decode( "", "" ), String.valueOf( error.getCode() ) );
            defaultPostbackParameters.put( Strings.decode( "", "" ), error.getMessage() );
        }
        this.postbackParameters = defaultPostbackParameters;
    }

    private void dispatchRequest(String postbackUrl, Map<String, Object> queryParams)
    {
        // Default parameters go out as request parameters, while the per-URL map becomes the body.
        // Requests are not persistent, and encoding follows an SDK setting.
        final HttpRequest httpRequest = HttpRequest.builder()
                .url( postbackUrl )
                .httpMethod( Strings.decode( "", "" ) )
                .parameters( postbackParameters )
                .persistent( false )
                .body( queryParams )
                .encoded( sdk.getSetting( SdkSettings.ENCODE_POSTBACK_REQUESTS ).booleanValue() )
                .build();

        getSdk().getPostbackService().dispatch( httpRequest );
    }

    /**
     * Substitutes four placeholders: the error's code and message, and the mediated network code
     * and message. Both messages are URI-encoded. For a plain error with code -1, the code
     * placeholder becomes "-1", the mediated code becomes "0" and the mediated message becomes
     * empty.
     */
    private String replaceErrorPlaceholders(final String postbackUrl, final MaxError maxError)
    {
        int mediatedErrorCode = DEFAULT_ERROR_CODE;
        String mediatedErrorMessage = "";

        // Check if raw mediated network error details can be supplied
        if ( maxError instanceof MaxAdapterError )
        {
            MaxAdapterError adapterError = (MaxAdapterError) maxError;
            mediatedErrorCode = adapterError.getMediatedNetworkErrorCode();
            mediatedErrorMessage = adapterError.getMediatedNetworkErrorMessage();
        }

        return postbackUrl.replace( Strings.decode( "", "" ), String.valueOf( maxError.getCode() ) )
                .replace( Strings.decode( "", "" ), StringUtils.encodeUriString( maxError.getMessage() ) )
                .replace( Strings.decode( "", "" ), String.valueOf( mediatedErrorCode ) )
                .replace( Strings.decode( "", "" ), StringUtils.encodeUriString( mediatedErrorMessage ) );
    }

    /**
     * Replaces every literal occurrence of each key with its value, and a null value becomes empty
     * text.
     */
    private String replacePlaceholders(String postbackUrl, Map<String, String> replacements)
    {
        for ( String key : replacements.keySet() )
        {
            postbackUrl = postbackUrl.replace( key, StringUtils.emptyIfNull( replacements.get( key ) ) );
        }

        return postbackUrl;
    }

    /**
     * An explicit list, even an empty one, takes precedence over the ad's URLs. A null result here
     * means nothing is sent.
     */
    @Nullable
    private List<String> getPostbackUrls()
    {
        // Use the explicitly given URLs, if any
        if ( postbackUrls != null ) return postbackUrls;

        // Else try to fetch it from the ad itself
        return ad != null ? ad.getPostbackUrls( encodedAdUnitId ) : null;
    }

    /**
     * A setting that is not valid JSON yields an empty map, so no query value is treated as a
     * mapping key.
     */
    private Map<String, String> getSettingsMap()
    {
        // The settings map is stored as a JSON string
        String settingsMapStr = sdk.getSetting( SdkSettings.POSTBACK_PARAMETER_MAPPING );

        try
        {
            return JsonUtils.toStringMap( new JSONObject( settingsMapStr ) );
        }
        catch ( JSONException e )
        {
            return Collections.emptyMap();
        }
    }

    @Override
    public void run()
    {
        List<String> postbackUrls = getPostbackUrls();
        // A null or empty URL list ends the task without sending anything.
        if ( CollectionUtils.isEmpty( postbackUrls ) ) return;

        Map<String, String> settingsMap = getSettingsMap();
        for ( String postbackUrl : postbackUrls )
        {
            // Macros are applied before error placeholders, so a macro value that itself contains
            // an error placeholder also gets substituted.
            Uri postbackUri = Uri.parse( replaceErrorPlaceholders( replacePlaceholders( postbackUrl, macros ), error ) );
            // The query is cleared and rebuilt below, keeping only the parameters whose values are
            // not mapping keys.
            Uri.Builder postbackUriBuilder = postbackUri.buildUpon().clearQuery();

            Map<String, Object> queryParams = new HashMap<>( extraParameters );
            Set<String> parameterNames = postbackUri.getQueryParameterNames();
            for ( String name : parameterNames )
            {
                String value = postbackUri.getQueryParameter( name );

                // Check if the value is a settings map key
                if ( settingsMap.containsKey( value ) )
                {
                    // Rely on the ad to handle the decoding, if available
                    if ( ad == null ) continue;

                    // Example: for a query of a=1&b=K, where K is a mapping key, a=1 stays in the
                    // URL. The name b is dropped from the URL, and the body gets b set to the ad's
                    // decoding of the mapped raw value. Without an ad, b is dropped from both.
                    String rawValue = settingsMap.get( value );
                    queryParams.put( name, ad.decodeParameter( rawValue ) );
                }
                else
                {
                    postbackUriBuilder.appendQueryParameter( name, value );
                }
            }

            if ( sdk.getSetting( SdkSettings.ADD_DATA_PARAMETERS_TO_POSTBACKS ).booleanValue() )
            {
                // The extended collector is used when present, and otherwise the basic one.
                // Collected values overwrite extra parameters that have the same name.
                queryParams.putAll( sdk.getExtendedDataCollector() != null ? sdk.getExtendedDataCollector().collectParameters() : sdk.getDataCollector().collectParameters() );
            }

            // One request per URL, each with its own body map.
            dispatchRequest( postbackUriBuilder.build().toString(), queryParams );
        }
    }
}
