/*
 * Prepares an ad's media before loading finishes, pointing the ad's image URIs, native-resource
 * video or HTML, companion resource and HTML template at the copies returned by the caching
 * helpers. run picks one of four paths from vastAd.Gj() and the SETTING_103 flag. With the flag,
 * the work is wrapped in task objects built by Lf, Lr, Ls, Lt and Lu and passed to L in groups;
 * without it, Lg, Lq, Ln, Lo, Lp and g do it inline. vastAd.MK() and vastAd.MJ() set whether Lh
 * comes before the media work and which media is handled first; each path calls Lh once, then run
 * ends with Gl() and Lc().
 */
package com.applovin.impl.sdk.e;

import strings.Strings;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import app.util.AppUtils;
import app.util.LayoutHelper;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.task.AdLoadTask;
import com.applovin.impl.sdk.task.HtmlCacheTask;
import com.applovin.impl.sdk.task.ResourceCacheTask;
import com.applovin.impl.tracking.AppLovinAd2;
import com.applovin.impl.tracking.CompanionAd;
import com.applovin.impl.tracking.VastMediaFile;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class h extends f_2 {
    /**
     * The same object the constructor passes to the superclass, kept with its AppLovinAd2 type so
     * this class can call AppLovinAd2 methods on it; the static accessor a(h) returns it to the
     * anonymous callbacks.
     */
    private final AppLovinAd2 vastAd;

    public h(final AppLovinAd2 appLovinAd, final com.applovin.impl.sdk.n_2 sdk, final AppLovinAdLoadListener adLoadListener) {
        super(Strings.StringDecoder.decode("", ""), appLovinAd, sdk, adLoadListener);
        vastAd = appLovinAd;
    }

    @Override
    public void run() {
        // The superclass's run is called first, before any caching decision is made.
        super.run();

        // Chooses the outer branch: when true, Lh's position depends on vastAd.MK(), and the
        // video/HTML work and the companion work are split around it; when false, Lh runs only
        // after all media work.
        final boolean cacheAdResources = vastAd.Gj();

        // Logging is built only when x_2.FL() is true, so the StringBuilder work is skipped
        // otherwise; the same check guards every log call below.
        if (com.applovin.impl.sdk.x_2.FL()) {
            final StringBuilder logBuilder = new StringBuilder();
            logBuilder.append(Strings.StringDecoder.decode("", ""));
            LayoutHelper.appendPair(logBuilder, cacheAdResources ? Strings.StringDecoder.decode("", "") : "", "", "");
            logBuilder.append(aiO.getAdIdNumber());
            logBuilder.append(Strings.StringDecoder.decode("", ""));
            logger.f(tag, logBuilder.toString());
        }

        if (cacheAdResources) {
            // SETTING_103 picks the task-based path, where work is packaged by Lf, Lr, Ls, Lt and
            // Lu, over the inline path, where Lg, Lq, Ln, Lo and Lp do the same kinds of work
            // directly.
            if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_103).booleanValue()) {
                // Lf's tasks and the image tasks from Lr are always passed to L in a group of
                // their own, ahead of everything else on this path.
                final List<AdLoadTask> tasksToRunImmediately = new ArrayList<>();
                tasksToRunImmediately.addAll(Lf());
                tasksToRunImmediately.addAll(Lr());
                L(tasksToRunImmediately);

                // When vastAd.MK() is true, Lh is called before any video, HTML or companion task
                // is built, and those three then go to L together as one group.
                if (vastAd.MK()) {
                    Lh();

                    final List<AdLoadTask> tasksToRunNormally = new ArrayList<>();

                    // Ls, Lu and Lt each return null when there is nothing to do, so each result
                    // is checked before it joins the list; an empty list can still reach L.
                    final AdLoadTask videoTask = Ls();
                    if (videoTask != null) {
                        tasksToRunNormally.add(videoTask);
                    }

                    final HtmlCacheTask htmlCacheTask = Lu();
                    if (htmlCacheTask != null) {
                        tasksToRunNormally.add(htmlCacheTask);
                    }

                    final ResourceCacheTask companionCacheTask = Lt();
                    if (companionCacheTask != null) {
                        tasksToRunNormally.add(companionCacheTask);
                    }

                    L(tasksToRunNormally);
                } else {
                    final List<AdLoadTask> tasksToRunFirst = new ArrayList<>();
                    final List<AdLoadTask> tasksToRunLater = new ArrayList<>();

                    // The MJ() value decides the order around Lh: with aXW, the video and HTML
                    // template tasks go first and the companion task after Lh; with any other
                    // value, the order is reversed.
                    if (vastAd.MJ() == AppLovinAd2.b_2.aXW) {
                        final AdLoadTask normalTask = Ls();
                        if (normalTask != null) {
                            tasksToRunFirst.add(normalTask);
                        }

                        final HtmlCacheTask htmlCacheTask = Lu();
                        if (htmlCacheTask != null) {
                            tasksToRunFirst.add(htmlCacheTask);
                        }

                        L(tasksToRunFirst);

                        // Lh sits between the two groups, so only the first group's tasks have
                        // been passed to L when it runs.
                        Lh();

                        final ResourceCacheTask companionTask = Lt();
                        if (companionTask != null) {
                            tasksToRunLater.add(companionTask);
                        }
                        L(tasksToRunLater);
                    } else {
                        final ResourceCacheTask companionCacheTask = Lt();
                        if (companionCacheTask != null) {
                            tasksToRunFirst.add(companionCacheTask);
                        }
                        L(tasksToRunFirst);

                        Lh();

                        final AdLoadTask videoTask = Ls();
                        if (videoTask != null) {
                            tasksToRunLater.add(videoTask);
                        }

                        final HtmlCacheTask htmlCacheTask = Lu();
                        if (htmlCacheTask != null) {
                            tasksToRunLater.add(htmlCacheTask);
                        }

                        L(tasksToRunLater);
                    }
                }
            } else {
                // Inline path: Lg and the image step Lq always run first, whatever MK() and MJ()
                // return.
                Lg();
                Lq();

                // This check and the !MK() check further down are exact opposites, so Lh runs
                // exactly once, either before or after the first media step.
                if (vastAd.MK()) {
                    Lh();
                }

                // With aXW the native resource (Ln), HTML template (Lp) and g come before the
                // companion (Lo); otherwise Lo comes first, and the second MJ() check below runs
                // whichever half was skipped here.
                if (vastAd.MJ() == AppLovinAd2.b_2.aXW) {
                    Ln();
                    Lp();
                    g(vastAd);
                } else {
                    Lo();
                }

                if (!vastAd.MK()) {
                    Lh();
                }

                if (vastAd.MJ() == AppLovinAd2.b_2.aXW) {
                    Lo();
                } else {
                    Ln();
                    Lp();
                    g(vastAd);
                }
            }
        } else {
            if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_103).booleanValue()) {
                // Without caching, the image tasks come before Lf's tasks, then the video,
                // companion and HTML tasks, all passed to L as one group.
                final List<AdLoadTask> tasksToRunNormally = new ArrayList<>();
                tasksToRunNormally.addAll(Lr());
                tasksToRunNormally.addAll(Lf());

                final AdLoadTask videoTask = Ls();
                if (videoTask != null) {
                    tasksToRunNormally.add(videoTask);
                }

                final ResourceCacheTask companionTask = Lt();
                if (companionTask != null) {
                    tasksToRunNormally.add(companionTask);
                }

                final HtmlCacheTask htmlCacheTask = Lu();
                if (htmlCacheTask != null) {
                    tasksToRunNormally.add(htmlCacheTask);
                }

                L(tasksToRunNormally);

                // On both non-caching paths Lh comes after every media step.
                Lh();
            } else {
                Lg();

                // Cache the images
                Lq();

                Ln();
                Lo();
                Lp();

                g(vastAd);

                Lh();
            }
        }

        if (com.applovin.impl.sdk.x_2.FL()) {
            logger.f(tag, Strings.StringDecoder.decode("", "") + vastAd.getAdIdNumber());
        }

        // Every branch reaches these two calls, Gl() on the ad and then Lc(), after Lh has already
        // run.
        vastAd.Gl();

        Lc();
    }

    /**
     * Inline handling of the companion ad's native resource: checks each link of vastAd.MW(),
     * getCompanionAd(), getNativeResource(), logs and returns at the first one that fails, then
     * acts on the media file's Nt() type.
     */
    private void Ln()
    {
        // Ld() is checked first, and when it is true the method does nothing, not even log.
        if (Ld()) return;

        if ( vastAd.MW() )
        {
            final CompanionAd companionAd = vastAd.getCompanionAd();

            if ( companionAd != null )
            {
                final VastMediaFile mediaFile = companionAd.getNativeResource();

                if ( mediaFile != null )
                {
                    final Uri nativeResourceUri = mediaFile.getUri();
                    // A missing URI becomes an empty string, which URLUtil.isValidUrl rejects, so
                    // the check below then passes only if the inline content is a valid string.
                    final String nativeResourceUrl = nativeResourceUri != null ? nativeResourceUri.toString() : "";
                    final String fallbackHtml = mediaFile.getContent();

                    if ( URLUtil.isValidUrl( nativeResourceUrl ) || StringUtils.isValidString( fallbackHtml ) )
                    {
                        // For aYT the resource URL goes through b(...); only a non-null result
                        // replaces the media file's URI and sets aP(true), so a failure leaves the
                        // original URI in place.
                        if ( mediaFile.Nt() == VastMediaFile.a_2.aYT )
                        {
                            if ( com.applovin.impl.sdk.x_2.FL() )
                                android.support.v4.media.BuildAndLogHelper.logBetween( "", "", new StringBuilder(), nativeResourceUrl, "", "", logger, tag );

                            final Uri cachedVideoUri = b( nativeResourceUrl, Collections.emptyList(), false );
                            if ( cachedVideoUri != null )
                            {
                                mediaFile.u(cachedVideoUri);

                                vastAd.aP( true );
                            }
                            else
                            {
                                if ( com.applovin.impl.sdk.x_2.FL() ) logger.i( tag, Strings.StringDecoder.decode("", ""));
                            }
                        } else if ( mediaFile.Nt() == VastMediaFile.a_2.aYV )
                        {
                            // A resource URL is loaded first; otherwise the inline HTML is used
                            if ( StringUtils.isValidString( nativeResourceUrl ) )
                            {
                                if ( com.applovin.impl.sdk.x_2.FL() )
                                    android.support.v4.media.BuildAndLogHelper.logBetween( "", "", new StringBuilder(), nativeResourceUrl, "", "", logger, tag );

                                // The text returned by dz(url) is used only if it is a valid
                                // string; otherwise the media file is left unchanged and only a
                                // log line is written.
                                final String html = dz(nativeResourceUrl);

                                if ( StringUtils.isValidString( html ) )
                                {
                                    if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, Strings.StringDecoder.decode("", ""));

                                    final String modifiedHtml = a(html, Collections.<String>emptyList(), vastAd);

                                    mediaFile.dZ(modifiedHtml);

                                    vastAd.aP( true );
                                }
                                else
                                {
                                    if ( com.applovin.impl.sdk.x_2.FL() ) logger.i( tag, Strings.StringDecoder.decode("", "") + nativeResourceUrl );
                                }
                            }
                            else
                            {
                                if ( com.applovin.impl.sdk.x_2.FL() ) AppUtils.logMessage( "", "", new StringBuilder(), fallbackHtml, logger, tag );

                                final String modifiedHtml;
                                // With SETTING_312 on, the inline HTML first goes through dC,
                                // which swaps each matched resource URL for its returned URI; with
                                // it off, the HTML is used as is. In both cases it then passes
                                // through a(...) before being stored with dZ.
                                if ( sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_312).booleanValue() )
                                {
                                    modifiedHtml = dC( fallbackHtml );
                                }
                                else
                                {
                                    modifiedHtml = fallbackHtml;
                                }

                                mediaFile.dZ( a( modifiedHtml, Collections.<String>emptyList(), vastAd ) );

                                vastAd.aP( true );
                            }
                        } else if ( mediaFile.Nt() == VastMediaFile.a_2.aYU )
                        {
                            // For aYU nothing is cached or changed; the branch only logs.
                            if ( com.applovin.impl.sdk.x_2.FL() ) logger.f( tag, Strings.StringDecoder.decode("", ""));
                        }
                    }
                    else
                    {
                        if ( com.applovin.impl.sdk.x_2.FL() ) logger.h( tag, Strings.StringDecoder.decode("", ""));
                    }
                }
                else
                {
                    if ( com.applovin.impl.sdk.x_2.FL() ) logger.i( tag, Strings.StringDecoder.decode("", ""));
                }
            }
            else
            {
                if ( com.applovin.impl.sdk.x_2.FL() ) logger.f( tag, Strings.StringDecoder.decode("", ""));
            }
        }
        else
        {
            if ( com.applovin.impl.sdk.x_2.FL() ) logger.f( tag, Strings.StringDecoder.decode("", ""));
        }
    }

    /**
     * Inline companion step: returns quietly when Ld() is true, MN() is null, MO() is null or Gm()
     * is null; only when vastAd.MX() is false does it log why.
     */
    private void Lo()
    {
        if ( Ld() ) return;

        if ( vastAd.MX() )
        {
            if ( vastAd.MN() != null )
            {
                final com.applovin.impl.b.o companionAd = vastAd.MO();

                if ( companionAd != null )
                {
                    final Uri companionResourceUri = companionAd.Gm();

                    if ( companionResourceUri != null )
                    {
                        // The resource goes through a(...) with an empty list and false; the
                        // companion's URI is replaced through j only when a non-null URI comes
                        // back.
                        final Uri cachedCompanionUri = a( companionResourceUri.toString(), Collections.emptyList(), false );
                        if ( cachedCompanionUri != null )
                        {
                            if ( com.applovin.impl.sdk.x_2.FL() )
                                logger.f( tag, Strings.StringDecoder.decode("", "") + cachedCompanionUri);

                            companionAd.j(cachedCompanionUri);
                        }
                        else
                        {
                            if ( com.applovin.impl.sdk.x_2.FL() )
                                logger.i( tag, Strings.StringDecoder.decode("", "") + companionAd);
                        }
                    }
                }
            }
        }
        else
        {
            if ( com.applovin.impl.sdk.x_2.FL() )
                logger.f( tag, Strings.StringDecoder.decode("", ""));
        }
    }

    /**
     * Builds the HTML template for the ad: only runs when m_2.c(vastAd) is true and Ld() is false,
     * and stores its result on the ad with dW.
     */
    private void Lp()
    {
        if ( Ld() ) return;

        if ( com.applovin.impl.b.m_2.c( vastAd ) )
        {
            String htmlToCache;

            // When MV() is set, the HTML comes from c(MV().toString(), He(), true); otherwise the
            // ad's own MU() text is used.
            if ( vastAd.MV() != null )
            {
                if ( com.applovin.impl.sdk.x_2.FL() )
                    logger.f( tag, Strings.StringDecoder.decode("", "") + vastAd.MV() + Strings.StringDecoder.decode("", ""));

                htmlToCache = c( vastAd.MV().toString(), vastAd.He(), true);
            }
            else
            {
                htmlToCache = vastAd.MU();
            }

            if ( StringUtils.isValidString( htmlToCache ) )
            {
                // The HTML is always passed through a(...) with He() and aiO; when
                // isOpenMeasurementEnabled() is true, its output then goes through sdk.CK().dp
                // before being stored.
                final String templateHtml = a(htmlToCache, vastAd.He(), aiO);

                final String finalHtml;
                if ( vastAd.isOpenMeasurementEnabled() )
                {
                    finalHtml = sdk.CK().dp(templateHtml);
                }
                else
                {
                    finalHtml = templateHtml;
                }

                vastAd.dW( finalHtml );

                if ( com.applovin.impl.sdk.x_2.FL() )
                    logger.f( tag, Strings.StringDecoder.decode("", "") + vastAd.MU() + Strings.StringDecoder.decode("", "") + vastAd.getAdIdNumber());
            }
            else
            {
                // An empty or invalid HTML string leaves the ad's stored HTML untouched.
                if ( com.applovin.impl.sdk.x_2.FL() ) logger.f( tag, Strings.StringDecoder.decode("", ""));
            }
        }
    }

    /**
     * Inline image step: passes aiO.Ip() and aiO.Iq() through c(...) and replaces each through l
     * or m only when a non-null URI comes back, so a failed image keeps its original URI.
     */
    private void Lq()
    {
        if ( com.applovin.impl.sdk.x_2.FL() )
            logger.f( tag, Strings.StringDecoder.decode("", ""));

        final Uri cachedFirstImageUri = c( aiO.Ip(), Strings.StringDecoder.decode("", "") );
        if ( cachedFirstImageUri != null )
        {
            aiO.l( cachedFirstImageUri );
        }

        final Uri cachedSecondImageUri = c( aiO.Iq(), Strings.StringDecoder.decode("", "") );
        if ( cachedSecondImageUri != null )
        {
            aiO.m( cachedSecondImageUri );
        }

        if ( com.applovin.impl.sdk.x_2.FL() )
            logger.f( tag, Strings.StringDecoder.decode("", "") + aiO.Ip() + Strings.StringDecoder.decode("", "") + aiO.Iq());
    }

    // Caches each matched resource URL and points the HTML at the cached copy
    private String dC(String html)
    {
        // The pattern comes from SETTING_313, and group 1 of each match is taken as the URL, so
        // the pattern must capture the URL in its first group.
        final List<String> resourceUrls = StringUtils.getRegexMatches( StringUtils.match( html, sdk.a( com.applovin.impl.sdk.config.SettingKey.SETTING_313 ) ), 1 );
        String resultHtml = html;

        // Example: with matches A, B and C where B fails, A and C are replaced, the success count
        // rises by two and the failure count by one, and B stays in the HTML.
        for ( final String resourceUrl : resourceUrls )
        {
            // Empty matches are skipped before the cancel check, so they never count as successes
            // or failures.
            if ( TextUtils.isEmpty( resourceUrl ) ) continue;

            // Stop and keep the original HTML once a shown ad asks to cancel caching
            if ( aiO.shouldCancelHtmlCachingIfShown() && aiO.hasShown() )
            {
                if ( com.applovin.impl.sdk.x_2.FL() )
                    logger.f( tag, Strings.StringDecoder.decode("", ""));
                aIi.markCachingCancelled();
                // The cancel check runs before each URL, so replacements already made in
                // resultHtml are dropped, while the k(...) calls and success counts made for them
                // remain.
                return html;
            }

            final Uri cachedResourceUri = b( resourceUrl, Collections.<String>emptyList(), false );
            if ( cachedResourceUri != null )
            {
                // String.replace swaps every occurrence, so a URL that appears several times in
                // the HTML needs to be cached only once.
                resultHtml = resultHtml.replace( resourceUrl, cachedResourceUri.toString() );
                aiO.k(cachedResourceUri);
                aIi.incrementCacheSuccess();
            }
            else
            {
                if ( com.applovin.impl.sdk.x_2.FL() ) logger.i( tag, Strings.StringDecoder.decode("", "") + resourceUrl );
                aIi.incrementCacheFailure();
            }
        }

        return resultHtml;
    }

    /**
     * vastAd.MH().JH() is called before the superclass's Lh, so it runs ahead of whatever Lh does
     * there.
     */
    @Override
    public void Lh()
    {
        vastAd.MH().JH();

        super.Lh();
    }

    /**
     * On the error path, vastAd.MH().JJ() is called before the superclass handles the error code.
     */
    @Override
    public void gP(final int errorCode)
    {
        vastAd.MH().JJ();

        super.gP( errorCode );
    }

    /**
     * Builds up to two image tasks, one each for aiO.Ip() and aiO.Iq() when they are non-null; the
     * list is empty when both are null, and it is never null.
     */
    public List<ResourceCacheTask> Lr()
    {
        if ( com.applovin.impl.sdk.x_2.FL() )
            logger.f( tag, Strings.StringDecoder.decode("", ""));

        final List<ResourceCacheTask> imageTasks = new ArrayList<>();

        if ( aiO.Ip() != null )
        {
            final ResourceCacheTask imageTask = a(aiO.Ip().toString(), new ResourceCacheTask.ResourceCacheCallback()
            {
                @Override
                public void onResult(@Nullable Uri cachedUri)
                {
                    // The callback passes the Uri it receives, marked @Nullable, straight to aiO.l
                    // without a null check.
                    aiO.l(cachedUri);

                    if ( com.applovin.impl.sdk.x_2.FL() )
                        logger.f( tag, Strings.StringDecoder.decode("", "") + cachedUri);
                }
            });

            imageTasks.add( imageTask );
        }

        if ( aiO.Iq() != null )
        {
            final ResourceCacheTask imageTask = a( aiO.Iq().toString(), new ResourceCacheTask.ResourceCacheCallback()
            {
                @Override
                public void onResult(@Nullable Uri cachedUri)
                {
                    aiO.m(cachedUri);

                    if ( com.applovin.impl.sdk.x_2.FL() )
                        logger.f( tag, Strings.StringDecoder.decode("", "") + cachedUri);
                }
            } );

            imageTasks.add( imageTask );
        }

        return imageTasks;
    }

    /**
     * Task-based form of Ln: applies the same checks and Nt() choice but returns one task instead
     * of caching inline, or null when a check fails or the type is aYU or not matched.
     */
    @Nullable
    private AdLoadTask Ls()
    {
        if ( !vastAd.MW() )
        {
            if ( com.applovin.impl.sdk.x_2.FL() )
                logger.f( tag, Strings.StringDecoder.decode("", ""));
            return null;
        }

        final CompanionAd companionAd = vastAd.getCompanionAd();
        if ( companionAd == null )
        {
            if ( com.applovin.impl.sdk.x_2.FL() )
                logger.f( tag, Strings.StringDecoder.decode("", ""));
            return null;
        }

        final VastMediaFile mediaFile = companionAd.getNativeResource();
        if ( mediaFile == null )
        {
            if ( com.applovin.impl.sdk.x_2.FL() )
            {
                logger.i( tag, Strings.StringDecoder.decode("", ""));
            }

            return null;
        }

        final Uri nativeResourceUri = mediaFile.getUri();
        final String nativeResourceUrl = ( nativeResourceUri != null ) ? nativeResourceUri.toString() : "";
        final String fallbackHtml = mediaFile.getContent();

        // Both a valid URL and valid inline content must be missing for this early return; either
        // one alone is enough to continue.
        if ( !URLUtil.isValidUrl( nativeResourceUrl ) && !StringUtils.isValidString( fallbackHtml ) )
        {
            if ( com.applovin.impl.sdk.x_2.FL() )
                logger.h( tag, Strings.StringDecoder.decode("", ""));
            return null;
        }

        if ( mediaFile.Nt() == VastMediaFile.a_2.aYT )
        {
            if ( com.applovin.impl.sdk.x_2.FL() )
                android.support.v4.media.BuildAndLogHelper.logBetween( "", "", new StringBuilder(), nativeResourceUrl, "", "", logger, tag );

            // The video task writes the URI back and sets aP(true) only when the callback gets a
            // non-null URI; it passes the same empty list and false that Ln's inline call uses.
            return new ResourceCacheTask( nativeResourceUrl, vastAd, Collections.emptyList(), false, aIi, sdk, new ResourceCacheTask.ResourceCacheCallback()
            {
                @Override
                public void onResult(@Nullable Uri cachedVideoUri)
                {
                    if ( cachedVideoUri != null )
                    {
                        mediaFile.u(cachedVideoUri);

                        h.a(h.this).aP( true );
                    }
                    else
                    {
                        if ( com.applovin.impl.sdk.x_2.FL() ) logger.i( tag, Strings.StringDecoder.decode("", ""));
                    }
                }
            } );
        }
        else if ( mediaFile.Nt() == VastMediaFile.a_2.aYV )
        {
            // A resource URL is loaded first; otherwise the inline HTML is used
            if ( StringUtils.isValidString( nativeResourceUrl ) )
            {
                if ( com.applovin.impl.sdk.x_2.FL() )
                    android.support.v4.media.BuildAndLogHelper.logBetween( "", "", new StringBuilder(), nativeResourceUrl, "", "", logger, tag );

                // dz runs here, while the task is being built, and not inside the task; only the
                // later processing of its HTML is deferred to the returned task.
                final String html = dz( nativeResourceUrl );

                if ( StringUtils.isValidString( html ) )
                {
                    if ( com.applovin.impl.sdk.x_2.FL() ) logger.f( tag, Strings.StringDecoder.decode("", ""));

                    return a( html, Collections.emptyList(), new f_2.a_2()
                    {
                        @Override
                        public void dA(final String result)
                        {
                            mediaFile.dZ( result );

                            h.a(h.this).aP( true );
                        }
                    } );
                }
                else
                {
                    // When dz returns no valid HTML, this branch falls through to the final null
                    // return, so no task is built.
                    if ( com.applovin.impl.sdk.x_2.FL() ) logger.i( tag, Strings.StringDecoder.decode("", "") + nativeResourceUrl );
                }
            }
            else
            {
                if ( com.applovin.impl.sdk.x_2.FL() ) AppUtils.logMessage( "", "", new StringBuilder(), fallbackHtml, logger, tag );

                // The inline HTML is handed to the task as is; SETTING_312 and dC are not applied
                // on this path.
                return a( fallbackHtml, Collections.emptyList(), new f_2.a_2()
                {
                    @Override
                    public void dA(final String result)
                    {
                        mediaFile.dZ( result );

                        h.a(h.this).aP(  true );
                    }
                } );
            }
        }
        else if ( mediaFile.Nt() == VastMediaFile.a_2.aYU )
        {
            if ( com.applovin.impl.sdk.x_2.FL() ) logger.f( tag, Strings.StringDecoder.decode("", ""));
        }

        return null;
    }

    /**
     * Task-based form of Lo: returns null at the first missing link (MX() false, MN(), MO() or
     * Gm() null), logging only for the MX() case.
     */
    @Nullable
    public ResourceCacheTask Lt()
    {
        if ( !vastAd.MX() )
        {
            if ( com.applovin.impl.sdk.x_2.FL() )
                logger.f( tag, Strings.StringDecoder.decode("", ""));
            return null;
        }
        if ( vastAd.MN() == null ) return null;

        final com.applovin.impl.b.o companionAd = vastAd.MO();
        if ( companionAd == null ) return null;

        final Uri companionResourceUri = companionAd.Gm();
        if ( companionResourceUri == null ) return null;

        if ( com.applovin.impl.sdk.x_2.FL() )
            logger.f( tag, Strings.StringDecoder.decode("", "") + companionAd + Strings.StringDecoder.decode("", ""));

        return a( companionResourceUri.toString(), Collections.emptyList(), false, new ResourceCacheTask.ResourceCacheCallback()
        {
            @Override
            public void onResult(@Nullable Uri cachedUri)
            {
                // A null result keeps the companion's original URI and only logs it.
                if ( cachedUri != null )
                {
                    if ( com.applovin.impl.sdk.x_2.FL() )
                        logger.f( tag, Strings.StringDecoder.decode("", "") + cachedUri);

                    companionAd.j(cachedUri);
                }
                else
                {
                    if ( com.applovin.impl.sdk.x_2.FL() )
                        logger.i( tag, Strings.StringDecoder.decode("", "") + companionAd);
                }
            }
        } );
    }

    /**
     * Task-based form of the template step: uses the ad's MU() text only and does not check
     * m_2.c(vastAd) or MV() as Lp does.
     */
    @Nullable
    public HtmlCacheTask Lu()
    {
        final HtmlCacheTask htmlTask;

        // TextUtils.isEmpty is true for both null and "", so either value means no task.
        if ( TextUtils.isEmpty( vastAd.MU() ) )
        {
            if ( com.applovin.impl.sdk.x_2.FL() ) logger.f( tag, Strings.StringDecoder.decode("", ""));
            return null;
        }

        htmlTask = a( vastAd.MU(), vastAd.He(), new f_2.a_2()
        {
            @Override
            public void dA(final String fileData)
            {

                final String finalHtml;
                // The callback reads the ad through the static accessor; as in Lp, it passes the
                // result through sdk.CK().dp only when isOpenMeasurementEnabled() is true, then
                // stores it with dW.
                if ( h.a(h.this).isOpenMeasurementEnabled() )
                {
                    finalHtml = sdk.CK().dp( fileData);
                }
                else
                {
                    finalHtml = fileData;
                }

                h.a(h.this).dW( finalHtml );

                if ( com.applovin.impl.sdk.x_2.FL() )
                    logger.f( tag, Strings.StringDecoder.decode("", "") + h.a(h.this).MU() + Strings.StringDecoder.decode("", "") + h.a(h.this).getAdIdNumber());
            }
        } );

        return htmlTask;
    }

    /**
     * Static accessor for vastAd, used by the anonymous callbacks as h.a(h.this) to reach the ad.
     */
    public static AppLovinAd2 a(h task) {
        return task.vastAd;
    }

}
