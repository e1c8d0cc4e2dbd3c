package com.applovin.impl.b;

import android.net.Uri;
import android.webkit.URLUtil;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.x_2;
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
    private static final DateFormat aZc = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.US);
    private static final Random       aZd = new Random( System.currentTimeMillis() );

    private static String Nx()
    {
        return Integer.toString( 10000000 + aZd.nextInt( 99999999 - 10000000 ) );
    }

    private static String Ny()
    {
        aZc.setTimeZone( TimeZone.getDefault() );

        return aZc.format( new Date() );
    }

    public static void a(e_2 adContext, AppLovinAdLoadListener loadListener, f_2 verificationError, int error, com.applovin.impl.sdk.n_2 sdk)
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
        Set<k> progressTrackers = a( adContext, sdk );
        a( progressTrackers, verificationError, sdk );
    }

    public static boolean b(a_2 ad)
    {
        if ( ad == null )
        {
            return false;
        }

        n_2 sdkImpl = ad.MN();
        if ( sdkImpl == null )
        {
            return false;
        }

        List<o> companions = sdkImpl.Nz();
        return companions != null && !companions.isEmpty();
    }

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

    public static boolean c(a_2 ad)
    {
        if ( ad == null )
        {
            return false;
        }

        d_2 companionAd = ad.MQ();
        if ( companionAd == null )
        {
            return false;
        }

        final i resource = companionAd.Nh();
        if ( resource == null )
        {
            return false;
        }

        return resource.Nu() != null || StringUtils.isValidString( resource.Nv() );
    }

    public static boolean d(x_2 node)
    {
        if ( node == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        return null != node.dT( StringDecoder.decode("", "") );
    }

    public static boolean e(x_2 node)
    {
        if ( node == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        return null != node.dT( StringDecoder.decode("", "") );
    }

    public static f_2 a(a_2 ad)
    {
        if ( !b( ad ) && !c( ad ) )
        {
            return f_2.aYy;
        }

        return null;
    }

    public static Uri a(String url, long secondsOffset, Uri videoUri, f_2 error, com.applovin.impl.sdk.n_2 sdk)
    {
        if ( !URLUtil.isValidUrl( url ) )
        {
            sdk.Ci();
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                sdk.Ci().i( StringDecoder.decode("", ""), StringDecoder.decode("", "") );
            }

            return null;
        }

        try
        {
            final String errorCode = Integer.toString( error.getErrorCode() );
            String parsed = url.replace( StringDecoder.decode("", ""), errorCode ).replace( StringDecoder.decode("", ""), errorCode );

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
            sdk.Ci();
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                sdk.Ci().c( StringDecoder.decode("", ""), StringDecoder.decode("", "") + url, th );
            }

            sdk.CN().g( StringDecoder.decode("", ""), th );
        }

        return null;
    }

    public static void a(Set<k> trackers, com.applovin.impl.sdk.n_2 sdk)
    {
        a( trackers, -1, null, f_2.aYt, sdk );
    }

    public static void a(Set<k> trackers, f_2 error, com.applovin.impl.sdk.n_2 sdk)
    {
        a( trackers, -1, null, error, sdk );
    }

    public static void a(Set<k> trackers, long secondsOffset, Uri videoUri, f_2 error, com.applovin.impl.sdk.n_2 sdk)
    {
        if ( sdk == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        if ( trackers != null && !trackers.isEmpty() )
        {
            for ( final k tracker : trackers )
            {
                final Uri finalUrl = a( tracker.Nw(), secondsOffset, videoUri, error, sdk );
                if ( null != finalUrl )
                {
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

    public static void a(x_2 rootVar, Map<String, Set<k>> accumulator,
            e_2 adContext, com.applovin.impl.sdk.n_2 sdk)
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

        final x_2 trackersRoot = rootVar.dS( StringDecoder.decode("", "") );
        if ( trackersRoot != null )
        {
            final List<x_2> trackerNodes = trackersRoot.dR( StringDecoder.decode("", "") );
            if ( trackerNodes != null )
            {
                for ( x_2 trackerNode : trackerNodes )
                {
                    String key = trackerNode.MC().get( StringDecoder.decode("", "") );
                    if ( StringUtils.isValidString( key ) )
                    {
                        final k progressTracker = k.b( trackerNode, adContext, sdk );
                        if ( progressTracker != null )
                        {
                            Set<k> trackers = accumulator.get( key );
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

    public static void a(List<x_2> trackerNodes, Set<k> accumulator,
            e_2 adContext, com.applovin.impl.sdk.n_2 sdk)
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

        for ( x_2 trackerNode : trackerNodes )
        {
            final k progressTracker = k.b( trackerNode, adContext, sdk );
            if ( progressTracker != null )
            {
                accumulator.add( progressTracker );
            }
        }
    }

    public static String a(e_2 adContext)
    {
        if ( adContext == null )
        {
            throw new IllegalArgumentException( StringDecoder.decode("", "") );
        }

        List<x_2> nodes = adContext.Nl();

        if ( adContext.Nl().size() > 0 )
        {
            x_2 node = nodes.get( nodes.size() - 1 );
            x_2 wrappedResource = node.dT( StringDecoder.decode("", "") );

            if ( wrappedResource != null )
            {
                return wrappedResource.MD();
            }
        }

        return null;
    }

    public static String a(x_2 rootVar, String name, String defaultValue)
    {
        x_2 childVar = rootVar.dS( name );
        if ( childVar != null )
        {
            String valStr = childVar.MD();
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

    private static Set<k> a(e_2 adContext, com.applovin.impl.sdk.n_2 sdk)
    {
        Set<k> resultSet = null;

        if ( adContext != null )
        {
            final List<x_2> nodes = adContext.Nl();
            resultSet = new HashSet<>( nodes.size() );

            for ( x_2 node : nodes )
            {
                // Prefer the first child, fall back to the second
                x_2 wrappedResource = node.dT( StringDecoder.decode("", "") );
                if ( wrappedResource == null )
                {
                    wrappedResource = node.dT( StringDecoder.decode("", "") );
                }

                if ( wrappedResource != null )
                {
                    final List<x_2> trackerNodes = wrappedResource.dR( StringDecoder.decode("", "") );
                    resultSet = a( resultSet, trackerNodes, adContext, sdk );
                }
                else
                {
                    final List<x_2> trackerNodes = node.dR( StringDecoder.decode("", "") );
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

    private static Set<k> a(Set<k> resultSet, List<x_2> trackerNodes,
            e_2 adContext, com.applovin.impl.sdk.n_2 sdk)
    {
        if ( trackerNodes != null )
        {
            for ( x_2 trackerNode : trackerNodes )
            {
                final k progressTracker = k.b( trackerNode, adContext, sdk );
                if ( progressTracker != null )
                {
                    resultSet.add( progressTracker );
                }
            }
        }

        return resultSet;
    }
}
