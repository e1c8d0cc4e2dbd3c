/*
 * Drives an OMID ad session for a native video ad, turning player callbacks into OMID media and ad
 * events. The constructor builds VAST properties from the ad's skip offset.
 * createAdSessionConfiguration and createAdSessionContext supply the session setup; the context
 * step collects JavaScript verification resources from the ad and reports an error for each
 * verification it cannot use. onSessionStarted creates the MediaEvents object the track methods
 * call, so media events need a started session. The send methods pass each event to the inherited
 * runOnUiThread; loaded, start, pause and complete go out at most once per instance, and buffer
 * start and finish alternate.
 */
package com.applovin.impl.sdk.omid;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.tracking.AdVerification;
import com.applovin.impl.tracking.AppLovinAd2;
import com.applovin.impl.tracking.MediaAsset;
import com.applovin.impl.b.m_2;
import com.applovin.impl.tracking.VerificationError;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;
import com.iab.omid.library.applovin.adsession.Owner;
import com.iab.omid.library.applovin.adsession.Partner;
import com.iab.omid.library.applovin.adsession.VerificationScriptResource;
import com.iab.omid.library.applovin.adsession.media.InteractionType;
import com.iab.omid.library.applovin.adsession.media.MediaEvents;
import com.iab.omid.library.applovin.adsession.media.Position;
import com.iab.omid.library.applovin.adsession.media.VastProperties;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.Strings;

public class OmidVideoTracker
        extends AbstractAdSessionTracker {
    private final AppLovinAd2 ad2;
    private final VastProperties vastProperties;

    /**
     * Each flag is claimed with compareAndSet, so only the first caller gets through. bufferFlag
     * is the one that is cleared again: it is true while a buffer start has no matching finish.
     */
    private final AtomicBoolean bufferFlag = new AtomicBoolean( );
    private final AtomicBoolean startFlag = new AtomicBoolean( );
    private final AtomicBoolean loadedFlag = new AtomicBoolean( );
    private final AtomicBoolean pauseFlag = new AtomicBoolean( );
    private final AtomicBoolean completeFlag = new AtomicBoolean( );

    /**
     * Assigned in onSessionStarted and left null if that has not run or creation failed; the track
     * methods call it without a check.
     */
    private MediaEvents mediaEvents;

    public OmidVideoTracker(final AppLovinAd2 ad2) {
        super(ad2);

        this.ad2 = ad2;

        final float skipOffset = ad2.getSkipOffset( );
        // A skip offset of -1 marks the media as non-skippable. Any other value, such as 5, is
        // passed through as the skip offset. Both cases set autoplay to true and the position to
        // STANDALONE.
        if (ad2.getSkipOffset( ) == -1) {
            vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
        } else {
            vastProperties = VastProperties.createVastPropertiesForSkippableMedia(skipOffset, true, Position.STANDALONE);
        }
    }

    public void sendLoaded() {
        if (loadedFlag.compareAndSet(false, true)) {
            runOnUiThread(Strings.decode("", ""), this::trackLoaded);
        }
    }

    public void sendPause() {
        if (pauseFlag.compareAndSet(false, true)) {
            runOnUiThread(Strings.decode("", ""), this::trackPause);
        }
    }

    public void sendComplete() {
        if (completeFlag.compareAndSet(false, true)) {
            runOnUiThread(Strings.decode("", ""), this::trackComplete);
        }
    }

    public void sendBufferStart() {
        // Flips false to true, so repeated starts send one event until a finish resets the flag.
        if (bufferFlag.compareAndSet(false, true)) {
            runOnUiThread(Strings.decode("", ""), this::trackBufferStart);
        }
    }

    public void sendBufferFinish() {
        // Flips true to false, so a finish with no pending start is dropped.
        if (bufferFlag.compareAndSet(true, false)) {
            runOnUiThread(Strings.decode("", ""), this::trackBufferFinish);
        }
    }

    @Override
    public void onSessionStarted(final AdSession adSession) {
        try {
            // A failure is logged only when debug logging is on, and mediaEvents keeps its
            // previous value.
            mediaEvents = MediaEvents.createMediaEvents(adSession);
        } catch (final Throwable th) {
            if (Logger2.isDebugEnabled( )) {
                logger.error(tag, Strings.decode("", ""), th);
            }
        }
    }

    public void sendStart(final float duration, final boolean muted) {
        // The lambda captures duration and muted, and trackStart maps muted to volume 0 and
        // unmuted to 1.
        if (startFlag.compareAndSet(false, true)) {
            runOnUiThread(Strings.decode("", ""),
                    () -> OmidVideoTracker.this.trackStart(duration, muted)
            );
        }
    }

    @Override
    @Nullable
    public AdSessionConfiguration createAdSessionConfiguration() {
        AdSessionConfiguration result = null;
        try {
            // A video creative whose impression counts at begin-to-render, with impression and
            // media events both owned by native code, and verification scripts not isolated. Any
            // exception yields a null configuration.
            result = AdSessionConfiguration.createAdSessionConfiguration(
                    CreativeType.VIDEO,
                    ImpressionType.BEGIN_TO_RENDER,
                    Owner.NATIVE,
                    Owner.NATIVE,
                    false
            );
        } catch (Throwable th) {
            if (Logger2.isDebugEnabled( )) {
                logger.error(tag, Strings.decode("", ""), th);
            }
        }

        return result;
    }

    @Override
    @Nullable
    public AdSessionContext createAdSessionContext(@Nullable final WebView ignored) {
        assert ad2.getVerificationContainer( ) != null;

        final List<VerificationScriptResource> resources = new ArrayList<VerificationScriptResource>( );

        // Each verification must pass three checks in order. The first failed check reports a
        // VerificationError through m_2.a with that verification's tracking events, and the loop
        // moves on to the next verification.
        for (final AdVerification verification : ad2.getVerificationContainer( ).getVerifications( )) {
            final List<MediaAsset> mediaAssets = verification.getResources( );
            // A verification with no resources at all reports RESOURCE_ERROR.
            if (mediaAssets.isEmpty( )) {
                m_2.a(verification.getTrackingEvents( ), VerificationError.RESOURCE_ERROR, sdk);
                continue;
            }

            final List<MediaAsset> jsAssets = new ArrayList<MediaAsset>( );
            for (final MediaAsset mediaAsset : mediaAssets) {
                // Only assets whose type matches the decoded constant, compared ignoring case, are
                // kept; if none match, UNSUPPORTED_RESOURCE is reported.
                if (Strings.decode("", "").equalsIgnoreCase(mediaAsset.getType( ))) {
                    jsAssets.add(mediaAsset);
                }
            }
            if (jsAssets.isEmpty( )) {
                m_2.a(verification.getTrackingEvents( ), VerificationError.UNSUPPORTED_RESOURCE, sdk);
                continue;
            }

            final List<URL> urls = new ArrayList<URL>( );
            for (final MediaAsset jsAsset : jsAssets) {
                // A malformed URL is logged and skipped. RESOURCE_ERROR is reported only when no
                // URL in the verification parses.
                try {
                    final URL url = new URL(jsAsset.getUrl( ));
                    urls.add(url);
                } catch (final Throwable th) {
                    if (Logger2.isDebugEnabled( )) {
                        logger.error(tag, Strings.decode("", ""), th);
                    }
                }
            }
            if (urls.isEmpty( )) {
                m_2.a(verification.getTrackingEvents( ), VerificationError.RESOURCE_ERROR, sdk);
                continue;
            }

            final String parameters = verification.getVerificationParameters( );
            final String vendorKey = verification.getVendor( );
            final boolean isParamsExists = StringUtils.isValidString(parameters);
            // Parameters need a vendor key, but a vendor key without parameters is accepted. For
            // example, parameters "x" with an empty vendor are rejected, while an empty parameter
            // string gets the without-parameters variant.
            if (isParamsExists && !StringUtils.isValidString(vendorKey)) {
                m_2.a(verification.getTrackingEvents( ), VerificationError.RESOURCE_ERROR, sdk);
                continue;
            }
            // One resource is added per parsed URL, so two JavaScript assets give two resources
            // sharing the same vendor key and parameters.
            for (final URL url : urls) {
                final VerificationScriptResource resource = isParamsExists
                        ? VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, url, parameters)
                        : VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url);
                resources.add(resource);
            }
        }

        final String omidJsServiceContent = sdk.getOmidManager( ).getScriptContent( );
        // Without the OMID service script, the method returns null even if verification resources
        // were collected.
        if (TextUtils.isEmpty(omidJsServiceContent)) {
            if (Logger2.isDebugEnabled( )) {
                logger.info(tag, Strings.decode("", ""));
            }

            return null;
        }

        AdSessionContext result = null;
        try {
            final Partner partner = sdk.getOmidManager( ).getPartner( );
            final String customReferenceData = ad2.getOpenMeasurementCustomReferenceData( );
            final String contentUrl = ad2.getOpenMeasurementContentUrl( );

            // The partner and service script come from the OMID manager; the content URL and
            // custom reference data come from the ad. Any exception here leaves the result null.
            result = AdSessionContext.createNativeAdSessionContext(partner, omidJsServiceContent, resources, contentUrl, customReferenceData);
        } catch (Throwable th) {
            if (Logger2.isDebugEnabled( )) {
                logger.error(tag, Strings.decode("", ""), th);
            }
        }

        return result;
    }

    private void trackClick() {
        mediaEvents.adUserInteraction(InteractionType.CLICK);
    }

    private void trackSkip() {
        mediaEvents.skipped( );
    }

    private void trackBufferFinish() {
        mediaEvents.bufferFinish( );
    }

    private void trackBufferStart() {
        mediaEvents.bufferStart( );
    }

    private void trackResume() {
        mediaEvents.resume( );
    }

    private void trackPause() {
        mediaEvents.pause( );
    }

    private void trackComplete() {
        mediaEvents.complete( );
    }

    private void trackThirdQuartile() {
        mediaEvents.thirdQuartile( );
    }

    private void trackMidpoint() {
        mediaEvents.midpoint( );
    }

    private void trackFirstQuartile() {
        mediaEvents.firstQuartile( );
    }

    @Override
    public void trackLoaded() {
        // Uses the inherited adEvents with the VAST properties built in the constructor, not
        // mediaEvents.
        adEvents.loaded(vastProperties);
    }

    private void trackVolumeChange(final boolean isMuted) {
        // Volume is binary: 0.0 when muted and 1.0 otherwise, with no level in between.
        final float scalar = isMuted ? 0.0f : 1.0f;

        mediaEvents.volumeChange(scalar);
    }

    private void trackStart(final float duration, final boolean isMuted) {
        final float scalar = isMuted ? 0.0f : 1.0f;

        mediaEvents.start(duration, scalar);
    }

    /**
     * The static invokers call the track methods directly on the caller's thread. They bypass
     * runOnUiThread and the once-only flags.
     */
    public static void invokeTrackClick(final OmidVideoTracker tracker) {
        tracker.trackClick( );
    }

    public static void invokeTrackSkip(final OmidVideoTracker tracker) {
        tracker.trackSkip( );
    }

    public static void invokeTrackLoaded(final OmidVideoTracker tracker) {
        tracker.trackLoaded( );
    }

    public static void invokeTrackPause(final OmidVideoTracker tracker) {
        tracker.trackPause( );
    }

    public static void invokeTrackResume(final OmidVideoTracker tracker) {
        tracker.trackResume( );
    }

    public static void invokeTrackVolumeChange(final OmidVideoTracker tracker, final boolean isMuted) {
        tracker.trackVolumeChange(isMuted);
    }

    public static void invokeTrackThirdQuartile(final OmidVideoTracker tracker) {
        tracker.trackThirdQuartile( );
    }

    public static void invokeTrackBufferFinish(final OmidVideoTracker tracker) {
        tracker.trackBufferFinish( );
    }

    public static void invokeTrackBufferStart(final OmidVideoTracker tracker) {
        tracker.trackBufferStart( );
    }

    public static void invokeTrackFirstQuartile(final OmidVideoTracker tracker) {
        tracker.trackFirstQuartile( );
    }

    public static void invokeTrackComplete(final OmidVideoTracker tracker) {
        tracker.trackComplete( );
    }

    public static void invokeTrackMidpoint(final OmidVideoTracker tracker) {
        tracker.trackMidpoint( );
    }

    public void startTracking() {
        // The session is started with no view attached, through the inherited
        // startSessionWithoutView.
        runOnUiThread(Strings.decode("", ""), this::startSessionWithoutView);
    }

    public void sendQuartileOne() {
        // The quartile, skip, resume and volume senders have no guard flag, so every call sends an
        // event.
        runOnUiThread(Strings.decode("", ""), this::trackFirstQuartile);
    }

    public void sendQuartileTwo() {
        runOnUiThread(Strings.decode("", ""), this::trackMidpoint);
    }

    public void sendQuartileThree() {
        runOnUiThread(Strings.decode("", ""), this::trackThirdQuartile);
    }

    public void sendSkip() {
        runOnUiThread(Strings.decode("", ""), this::trackSkip);
    }

    public void sendResume() {
        runOnUiThread(Strings.decode("", ""), this::trackResume);
    }

    public void sendVolumeChange(final boolean isMuted) {
        runOnUiThread(Strings.decode("", ""), () -> OmidVideoTracker.this.trackVolumeChange(isMuted));
    }
}
