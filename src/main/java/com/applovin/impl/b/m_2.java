/*
 * Builds and fires tracking requests for ads, and checks whether an ad has usable media. The
 * public entry taking a load listener first reports the failure code to the listener. It then
 * gathers ProgressTracker objects from every node of the AdContext and sends one request per
 * tracker. Each tracker URL goes through the URL builder, which fills placeholder tokens with an
 * error code, an optional time offset, an optional video URI, a random number and the current
 * local time. The random generator and date formatter are static and shared by every call.
 */
package com.applovin.impl.b;

import android.net.Uri;
import android.webkit.URLUtil;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.SearchViewModel;
import com.applovin.impl.tracking.AdContext;
import com.applovin.impl.tracking.AppLovinAd2;
import com.applovin.impl.tracking.CompanionAd;
import com.applovin.impl.tracking.MediaFile;
import com.applovin.impl.tracking.ProgressTracker;
import com.applovin.impl.tracking.VastMediaFile;
import com.applovin.impl.tracking.VerificationError;
import com.applovin.sdk.AppLovinAdLoadListener;
import strings.StringDecoder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class m_2
{
    /**
     * Shared formatter for the timestamp token. Ny resets its time zone to the device default
     * before each use, so a change to the default zone takes effect on the next URL built.
     */
    private static final DateFormat aZc = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.US);
    /**
     * Seeded with the current time, so the cache-buster values differ between process starts.
     */
    private static final Random       aZd = new Random( System.currentTimeMillis() );

    private static String Nx()
    {
        // nextInt(89999999) yields 0..89999998, so the result always lies in 10000000..99999998
        // and always has eight digits.
        return Integer.toString( 10000000 + aZd.nextInt( 99999999 - 10000000 ) );
    }

    private static String Ny()
    {
        aZc.setTimeZone( TimeZone.getDefault() );

        return aZc.format( new Date() );
    }

    /**
     * Throws if sdk is null, before the listener is told anything. The listener is optional and is
     * notified first; tracking requests are dispatched after it.
     */
    public static void a(AdContext adContext, AppLovinAdLoadListener loadListener, VerificationError verificationError, int error, Sdk sdk)
    {
        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        // Report load failure to publisher
        if ( loadListener != null )
        {
            loadListener.failedToReceiveAd( error );
        }

        // Dispatch the error tracking requests
        Set<ProgressTracker> progressTrackers = a( adContext, sdk );
        a( progressTrackers, verificationError, sdk );
    }

    /**
     * True only when the ad, its media file and a non-empty URI list all exist; any missing link
     * gives false.
     */
    public static boolean b(AppLovinAd2 ad)
    {
        if ( ad == null )
        {
            return false;
        }

        MediaFile sdkImpl = ad.getMediaFile();
        if ( sdkImpl == null )
        {
            return false;
        }

        List<android.net.Uri> companions = sdkImpl.getMediaFiles();
        return companions != null && !companions.isEmpty();
    }

    /**
     * Splits a positive second count into hours, minutes within the hour and seconds within the
     * minute. For 3725 that gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds. Zero or
     * negative input returns a fixed fallback string instead.
     */
    private static String bZ(long seconds)
    {
        if ( seconds > 0 )
        {
            long hours   = TimeUnit.SECONDS.toHours( seconds );
            long minutes = TimeUnit.SECONDS.toMinutes( seconds ) % TimeUnit.MINUTES.toSeconds( 1 );
            long secs    = seconds % TimeUnit.MINUTES.toSeconds( 1 );

            return String.format( Locale.US, StringDecoder.decode("", ""), hours, minutes, secs );
        }

        return StringDecoder.decode("", "");
    }

    /**
     * True when the companion's native resource has either a URI or content that StringUtils
     * accepts as valid; a missing ad, companion or resource gives false.
     */
    public static boolean c(AppLovinAd2 ad)
    {
        if ( ad == null )
        {
            return false;
        }

        CompanionAd companionAd = ad.getCompanionAd();
        if ( companionAd == null )
        {
            return false;
        }

        final VastMediaFile resource = companionAd.getNativeResource();
        if ( resource == null )
        {
            return false;
        }

        return resource.getUri() != null || StringUtils.isValidString( resource.getContent() );
    }

    /**
     * Reports whether a fixed named child exists; a null node is rejected with an exception rather
     * than false.
     */
    public static boolean d(SearchViewModel node)
    {
        if ( node == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        return null != node.getChild( StringDecoder.decode("", "") );
    }

    public static boolean e(SearchViewModel node)
    {
        if ( node == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        return null != node.getChild( StringDecoder.decode("", "") );
    }

    /**
     * Returns NO_SUPPORTED_MEDIA only when neither the media-file check nor the companion check
     * passes; null means the ad has at least one usable source.
     */
    public static VerificationError a(AppLovinAd2 ad)
    {
        if ( !b( ad ) && !c( ad ) )
        {
            return VerificationError.NO_SUPPORTED_MEDIA;
        }

        return null;
    }

    /**
     * Returns null for a URL that URLUtil rejects, or when any step throws. A null error is one
     * such case, because getErrorCode then throws inside the try. The replacements run in sequence
     * on the growing string, so text inserted by an earlier step, such as the video URI, is also
     * searched by the later ones.
     */
    public static Uri a(String url, long secondsOffset, Uri videoUri, VerificationError error, Sdk sdk)
    {
        if ( !URLUtil.isValidUrl( url ) )
        {
            // The logging call below runs only when the static check passes; invalid URLs are
            // dropped either way.
            sdk.Ci();
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                sdk.Ci().i( StringDecoder.decode("", ""), StringDecoder.decode("", "") );
            }

            return null;
        }

        try
        {
            // The same error code fills two different tokens.
            final String errorCode = Integer.toString( error.getErrorCode() );
            String parsed = url.replace( StringDecoder.decode("", ""), errorCode ).replace( StringDecoder.decode("", ""), errorCode );

            // A negative offset leaves the offset token untouched, and the overloads below pass
            // -1. An offset of 0 still reaches bZ, which returns its fallback string.
            if ( secondsOffset >= 0 )
            {
                final String formattedOffset = bZ( secondsOffset );
                parsed = parsed.replace( StringDecoder.decode("", ""), formattedOffset );
            }

            if ( videoUri != null )
            {
                parsed = parsed.replace( StringDecoder.decode("", ""), videoUri.toString() );
            }

            // Cache-buster substitution
            parsed = parsed.replace( StringDecoder.decode("", ""), Nx() );

            // Timestamp substitution
            parsed = parsed.replace( StringDecoder.decode("", ""), Ny() );
            return Uri.parse( parsed );
        }
        catch ( Throwable th )
        {
            // Any Throwable is caught, so a failure in building the URL or parsing the Uri never
            // reaches the caller. It is logged when enabled, reported through sdk.CN(), and then
            // null is returned.
            sdk.Ci();
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                sdk.Ci().c( StringDecoder.decode("", ""), StringDecoder.decode("", "") + url, th );
            }

            sdk.CN().g( StringDecoder.decode("", ""), th );
        }

        return null;
    }

    /**
     * Sends every tracker with GENERAL_ERROR, no time offset and no video URI.
     */
    public static void a(Set<ProgressTracker> trackers, Sdk sdk)
    {
        a( trackers, -1, null, VerificationError.GENERAL_ERROR, sdk );
    }

    public static void a(Set<ProgressTracker> trackers, VerificationError error, Sdk sdk)
    {
        a( trackers, -1, null, error, sdk );
    }

    /**
     * Throws if sdk is null, even when there are no trackers. A null or empty set sends nothing.
     * Trackers whose URL cannot be built are skipped, and the rest are still sent.
     */
    public static void a(Set<ProgressTracker> trackers, long secondsOffset, Uri videoUri, VerificationError error, Sdk sdk)
    {
        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        if ( trackers != null && !trackers.isEmpty() )
        {
            for ( final ProgressTracker tracker : trackers )
            {
                final Uri finalUrl = a( tracker.getUrl(), secondsOffset, videoUri, error, sdk );
                if ( null != finalUrl )
                {
                    // Each finished URL becomes one request handed to sdk.CQ(); the loop does not
                    // wait on any result.
                    sdk.CQ().a(
                            com.applovin.impl.sdk.network.h.JB()
                             .dh( finalUrl.toString() )
                             .aX( false )
                             .JD(), false
                    );
                }
            }
        }
    }

    /**
     * Groups trackers under the attribute value read from each child node, adding to the caller's
     * map in place. A null root or map is logged and ignored. A missing optional container child
     * leaves the map unchanged.
     */
    public static void a(SearchViewModel rootVar, Map<String, Set<ProgressTracker>> accumulator,
            AdContext adContext, Sdk sdk)
    {
        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        if ( rootVar == null )
        {
            sdk.Ci();
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                sdk.Ci().i( StringDecoder.decode("", ""), StringDecoder.decode("", "") );
            }

            return;
        }
        if ( accumulator == null )
        {
            sdk.Ci();
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                sdk.Ci().i( StringDecoder.decode("", ""), StringDecoder.decode("", "") );
            }

            return;
        }

        final SearchViewModel trackersRoot = rootVar.getOptionalChild( StringDecoder.decode("", "") );
        if ( trackersRoot != null )
        {
            final List<SearchViewModel> trackerNodes = trackersRoot.getChildList( StringDecoder.decode("", "") );
            if ( trackerNodes != null )
            {
                for ( SearchViewModel trackerNode : trackerNodes )
                {
                    String key = trackerNode.getAttributes().get( StringDecoder.decode("", "") );
                    // Nodes whose key StringUtils rejects are logged and skipped rather than
                    // stored under an empty key.
                    if ( StringUtils.isValidString( key ) )
                    {
                        final ProgressTracker progressTracker = ProgressTracker.parse( trackerNode, adContext, sdk );
                        if ( progressTracker != null )
                        {
                            // The first tracker for a key creates that key's HashSet. Later ones
                            // join it, so trackers that are equal collapse into one entry.
                            Set<ProgressTracker> trackers = accumulator.get( key );
                            if ( trackers != null )
                            {
                                trackers.add( progressTracker );
                            }
                            else
                            {
                                trackers = new HashSet<>();
                                trackers.add( progressTracker );
                                accumulator.put( key, trackers );
                            }
                        }
                    }
                    else
                    {
                        sdk.Ci();
                        if ( com.applovin.impl.sdk.x_2.FL() )
                        {
                            sdk.Ci().i( StringDecoder.decode("", ""), StringDecoder.decode("", "") + trackerNode );
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds a parsed tracker for each node to the caller's set. Nodes that parse to null are
     * skipped. A null list or set is logged and nothing is added.
     */
    public static void a(List<SearchViewModel> trackerNodes, Set<ProgressTracker> accumulator,
            AdContext adContext, Sdk sdk)
    {
        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        if ( trackerNodes == null )
        {
            sdk.Ci();
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                sdk.Ci().i( StringDecoder.decode("", ""), StringDecoder.decode("", "") );
            }

            return;
        }
        if ( accumulator == null )
        {
            sdk.Ci();
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                sdk.Ci().i( StringDecoder.decode("", ""), StringDecoder.decode("", "") );
            }

            return;
        }

        for ( SearchViewModel trackerNode : trackerNodes )
        {
            final ProgressTracker progressTracker = ProgressTracker.parse( trackerNode, adContext, sdk );
            if ( progressTracker != null )
            {
                accumulator.add( progressTracker );
            }
        }
    }

    /**
     * Looks only at the last node in the context. It returns the value of one fixed child there,
     * or null if there are no nodes or that child is absent. Throws on a null context.
     */
    public static String a(AdContext adContext)
    {
        if ( adContext == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        List<SearchViewModel> nodes = adContext.getNodes();

        if ( adContext.getNodes().size() > 0 )
        {
            SearchViewModel node = nodes.get( nodes.size() - 1 );
            SearchViewModel wrappedResource = node.getChild( StringDecoder.decode("", "") );

            if ( wrappedResource != null )
            {
                return wrappedResource.getValue();
            }
        }

        return null;
    }

    /**
     * Falls back to defaultValue both when the child is absent and when its value fails
     * StringUtils.isValidString. rootVar must not be null, since getOptionalChild is called on it
     * directly.
     */
    public static String a(SearchViewModel rootVar, String name, String defaultValue)
    {
        SearchViewModel childVar = rootVar.getOptionalChild( name );
        if ( childVar != null )
        {
            String valStr = childVar.getValue();
            if ( StringUtils.isValidString( valStr ) )
            {
                return valStr;
            }
            else
            {
                return defaultValue;
            }
        }
        else
        {
            return defaultValue;
        }
    }

    /**
     * Returns null for a null context; otherwise it returns a set, possibly empty, filled from all
     * nodes in list order.
     */
    private static Set<ProgressTracker> a(AdContext adContext, Sdk sdk)
    {
        Set<ProgressTracker> resultSet = null;

        if ( adContext != null )
        {
            final List<SearchViewModel> nodes = adContext.getNodes();
            resultSet = new HashSet<>( nodes.size() );

            for ( SearchViewModel node : nodes )
            {
                // Prefer the first child, fall back to the second
                SearchViewModel wrappedResource = node.getChild( StringDecoder.decode("", "") );
                if ( wrappedResource == null )
                {
                    wrappedResource = node.getChild( StringDecoder.decode("", "") );
                }

                // Tracker nodes are read from the wrapping child when one exists, and from the
                // node itself when neither child is found.
                if ( wrappedResource != null )
                {
                    final List<SearchViewModel> trackerNodes = wrappedResource.getChildList( StringDecoder.decode("", "") );
                    resultSet = a( resultSet, trackerNodes, adContext, sdk );
                }
                else
                {
                    final List<SearchViewModel> trackerNodes = node.getChildList( StringDecoder.decode("", "") );
                    resultSet = a( resultSet, trackerNodes, adContext, sdk );
                }
            }

            sdk.Ci();
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                sdk.Ci().f( StringDecoder.decode("", ""), StringDecoder.decode("", "") + resultSet.size() + StringDecoder.decode("", "") + resultSet );
            }

        }

        return resultSet;
    }

    private static Set<ProgressTracker> a(Set<ProgressTracker> resultSet, List<SearchViewModel> trackerNodes,
            AdContext adContext, Sdk sdk)
    {
        // Adds into the same set it receives and returns it, so the caller's reassignment keeps
        // one shared instance. A null list adds nothing.
        if ( trackerNodes != null )
        {
            for ( SearchViewModel trackerNode : trackerNodes )
            {
                final ProgressTracker progressTracker = ProgressTracker.parse( trackerNode, adContext, sdk );
                if ( progressTracker != null )
                {
                    resultSet.add( progressTracker );
                }
            }
        }

        return resultSet;
    }
}
