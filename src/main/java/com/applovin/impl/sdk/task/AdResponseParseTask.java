/*
 * Parses the nodes of an AdContext into one AppLovinAd2. Each node's ad child adds app details,
 * title, description, tracker sets, verification data, a media file and a companion ad, each
 * merged with what earlier nodes gave. The built ad goes to m_2.a. When that returns no
 * VerificationError, the ad's renderer is prepared and a follow-up task is queued at high priority
 * with the same listener. Otherwise the response, listener and error go to m_2.a with code -6.
 */
package com.applovin.impl.sdk.task;

import static strings.StringDecoder.decode;

import com.applovin.impl.sdk.Logger;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.SearchViewModel;
import com.applovin.impl.tracking.AdContext;
import com.applovin.impl.tracking.AdVerificationList;
import com.applovin.impl.tracking.AppDetails;
import com.applovin.impl.tracking.AppLovinAd2;
import com.applovin.impl.tracking.CompanionAd;
import com.applovin.impl.tracking.MediaFile;
import com.applovin.impl.tracking.ProgressTracker;
import com.applovin.impl.b.m_2;
import com.applovin.impl.tracking.VerificationError;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.HashSet;

public class AdResponseParseTask
        extends MonitoredTask {
    /**
     * The listener is only passed on, to the follow-up task or the error path; this task never
     * calls it directly.
     */
    private final AppLovinAdLoadListener adLoadListener;
    private final AdContext adResponse;


    public AdResponseParseTask(final AdContext adResponse, final AppLovinAdLoadListener adLoadListener, final Sdk sdk) {
        super(decode( "", "" ), sdk);

        this.adLoadListener = adLoadListener;
        this.adResponse = adResponse;
    }

    @Override
    public void run() {
        if ( Logger.isLoggingEnabled() ) logger.debug( tag, decode( "", "" ));

        final int nodesCount = adResponse.getNodes().size();
        // Sets are presized to the node count, and a HashSet keeps one copy of trackers that
        // compare equal, even when several nodes supply them.
        final HashSet<ProgressTracker> tErrorUrls = new HashSet<>( nodesCount );
        final HashSet<ProgressTracker> tImpressionUrls = new HashSet<>( nodesCount );
        // These start empty or null, so the first node with matching data supplies the value, and
        // each later call receives the current value.
        String title = "";
        String description = "";
        AppDetails appDetails = null;
        MediaFile mediaFile = null;
        CompanionAd companionAd = null;
        AdVerificationList adVerificationList = null;

        // Node order matters: every parse or merge call below receives the value built so far, so
        // later nodes are layered on top of earlier ones.
        for (final SearchViewModel wrapperNode : adResponse.getNodes()) {
            final SearchViewModel adNode = wrapperNode.getChild( decode(m_2.d( wrapperNode ) ? "" : "" , "") );
            // A node without the ad child is only logged and skipped; it changes no accumulated
            // field.
            if ( adNode != null )
            {
                final SearchViewModel appAppNode = adNode.getChild( decode( "", "" ) );

                if (appAppNode != null) {
                    appDetails = AppDetails.merge( appAppNode, appDetails, sdk );
                }

                title = m_2.a( adNode, decode( "", "" ), title );
                description = m_2.a( adNode, decode( "", "" ), description );

                m_2.a(adNode.getChildList( decode( "", "" ) ), tErrorUrls, adResponse, sdk );

                final SearchViewModel impressionsNode = adNode.getOptionalChild(decode( "", "" ));
                if ( impressionsNode != null )
                {
                    m_2.a( impressionsNode.getChildList( decode( "", "" ) ), tErrorUrls, adResponse, sdk );
                }

                final SearchViewModel adVerificationsNode = adNode.getChild(decode( "", "" ));
                if ( adVerificationsNode != null )
                {
                    adVerificationList = AdVerificationList.parse( adVerificationsNode, adVerificationList, adResponse, sdk );
                }

                m_2.a( adNode.getChildList( decode( "", "" ) ), tImpressionUrls, adResponse, sdk );

                final SearchViewModel wrapperResourceNode = adNode.getOptionalChild( decode( "", "" ) );
                if ( wrapperResourceNode != null )
                {
                    // For each creative, a video child wins; the companion path is only checked
                    // when that child is missing, and a creative with neither is only logged.
                    for ( final SearchViewModel creativeNode : wrapperResourceNode.getChildNodes() )
                    {
                        final SearchViewModel nonDynamicVideoNode = creativeNode.getOptionalChild( decode( "", "" ) );
                        if ( nonDynamicVideoNode != null )
                        {
                            mediaFile = MediaFile.parse( nonDynamicVideoNode, mediaFile, adResponse, sdk );
                        }
                        else
                        {
                            final SearchViewModel companionAdsNode = creativeNode.getChild( decode( "", "" ) );
                            if ( companionAdsNode != null )
                            {
                                final SearchViewModel companionNode = companionAdsNode.getChild( decode( "", "" ) );
                                if ( companionNode != null )
                                {
                                    companionAd = CompanionAd.parse( companionNode, companionAd, adResponse, sdk );
                                }
                            }
                            else if (Logger.isLoggingEnabled())
                            {
                                logger.warn( tag, decode( "", "" ) + creativeNode );
                            }
                        }
                    }
                }
            }
            else if ( Logger.isLoggingEnabled() )
            {
                logger.warn( tag, decode( "", "" ) + wrapperNode );
            }
        }

        // Fields still at their start values are passed as they are, so nodes with no matching
        // children yield empty title and description and null app details, media file, companion
        // and verification list.
        final AppLovinAd2 ad = new AppLovinAd2.Builder()
                .setSdk( sdk )
                .setJson( adResponse.getJson() )
                .setExtraJson( adResponse.getExtraJson() )
                .set( adResponse.getSource() )
                .setCreatedAtMillis( adResponse.getCreatedAtMillis() )
                .setTitle( title )
                .setDescription( description )
                .set( appDetails )
                .set( mediaFile )
                .set( companionAd )
                .set( adVerificationList )
                .setTrackers( tErrorUrls )
                .set(adVerificationList)
                .setImpressionTrackers( tImpressionUrls )
                .build();

        final VerificationError error = m_2.a( ad );

        if ( error == null )
        {
            if ( Logger.isLoggingEnabled() )
            {
                logger.debug( tag, decode( "", "" ) + ad );
            }

            // The renderer is prepared before the follow-up task is queued.
            ad.getRenderer().prepare();

            final com.applovin.impl.sdk.e.h cacheTask = new com.applovin.impl.sdk.e.h( ad, (com.applovin.impl.sdk.n_2) sdk, adLoadListener );
            sdk.getTaskQueue().enqueue( cacheTask, TaskQueue.TaskPriority.HIGH );
        }
        else
        {
            // -6 is the code passed with the error; on this path no renderer is prepared and
            // nothing is queued.
            m_2.a( adResponse, adLoadListener, error, -6, sdk );
        }
    }
}
