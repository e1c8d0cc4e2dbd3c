/*
 * Base for SDK tasks that fetch and cache an ad's resources and then report the ad to an
 * AppLovinAdLoadListener. run() registers the task with sdk.CW() when aiO.Hi() is true, and both
 * f() and Lc() unregister it. Le() cancels work by setting the aUY flag, flagging the queued
 * AdLoadTasks and shutting down the two executors the constructor may create. Resources are either
 * downloaded on the calling thread (c, d, dz and the Uri-returning a and b) or wrapped in
 * ResourceCacheTask and HtmlCacheTask objects whose callbacks feed results back into aiO, with the
 * download paths counting into the shared aIi counters. A failure reaches the listener once
 * through gP, and success reaches it once through Lh on the UI thread.
 */
package com.applovin.impl.sdk.e;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.stats.StatCounters;
import com.applovin.impl.sdk.task.AdLoadTask;
import com.applovin.impl.sdk.task.HtmlCacheTask;
import com.applovin.impl.sdk.task.ResourceCacheTask;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdkUtils;

import strings.StringDecoder;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract, so it is meant to be extended; it also listens through the mediation h.a_2 interface,
 * whose f() callback is handled below.
 */
public abstract class f_2 extends d_2 implements com.applovin.impl.mediation.h.a_2
{
    /**
     * The ad whose resources are cached; the constructor rejects null, so every method
     * dereferences it without checking.
     */
    public final com.applovin.impl.sdk.ad.e_2 aiO;
    /**
     * One StatCounters instance is passed to each task and download created here, so byte counts,
     * cache hits, failures and cancellation add up for the whole ad.
     */
    public final StatCounters aIi;
    /**
     * Characters that end a URL while the HTML is scanned, built once by KZ(); it always contains
     * the double quote.
     */
    private final Collection<Character> aUX;
    /**
     * Executor handed to sdk.Cj().a in L() for AdLoadTask lists; created only when SETTING_103 is
     * on, otherwise null, and set back to null once shut down.
     */
    public ExecutorService aUJ;
    /**
     * Suffix appended to both executor names: the ad's Hj() value when valid, otherwise a random
     * UUID.
     */
    public String aVb;
    /**
     * Executor handed to each HtmlCacheTask built here; it follows the same creation and shutdown
     * rules as aUJ.
     */
    public ExecutorService aUZ;
    /**
     * The last list submitted through L(); Le() walks it to request cancellation.
     */
    public List<AdLoadTask> aVa;
    /**
     * Obtained from sdk.Cy(); its methods open streams with fallbacks, map file names to File
     * objects, test them with g, copy streams into files and read streams or files back as
     * strings.
     */
    private final com.applovin.impl.sdk.t_2 aCu;
    /**
     * Set to null after the first success or failure report, so the listener hears at most one
     * outcome.
     */
    private AppLovinAdLoadListener aUW;
    /**
     * Cancellation flag set by Le() and by a timeout match in the HTML rewriter; read through Ld()
     * and never reset.
     */
    private boolean aUY;

    public f_2(final String taskName, final com.applovin.impl.sdk.ad.e_2 ad, final com.applovin.impl.sdk.n_2 sdk, final AppLovinAdLoadListener listener)
    {
        super(taskName, sdk);

        // Fails fast because the methods below read aiO without a null check.
        if ( ad == null ) throw new IllegalArgumentException(StringDecoder.decode("", ""));

        this.aiO = ad;
        aUW = listener;
        aCu = sdk.Cy();
        aUX = KZ();
        aIi = new StatCounters();

        // Both executors exist only when SETTING_103 is true; SETTING_104 sizes the ad-load pool
        // and SETTING_105 the HTML pool.
        if ( sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_103).booleanValue() )
        {
            // For example, an ad whose Hj() is empty or invalid gets a fresh random UUID here.
            aVb = StringUtils.isValidString(ad.Hj()) ? ad.Hj() : UUID.randomUUID().toString();
            aUJ = sdk.Cj().e(StringDecoder.decode("", "") + aVb, sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_104).intValue());
            aUZ = sdk.Cj().e(StringDecoder.decode("", "") + aVb, sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_105).intValue());
        }
    }


    /**
     * Stores the list before submitting it so a later Le() can flag each task; returns the futures
     * produced by sdk.Cj().a.
     */
    public List<Future<Boolean>> L(final List<AdLoadTask> tasks)
    {
        aVa = tasks;

        return sdk.Cj().a(tasks, aUJ);
    }

    /**
     * Normal teardown: unregisters from sdk.CW() and shuts both executors down without flagging
     * any task; because the fields are nulled, a repeated call only unregisters again.
     */
    public void Lc()
    {
        sdk.CW().b(this);

        if ( aUJ != null )
        {
            aUJ.shutdown();
            aUJ = null;
        }

        if ( aUZ != null )
        {
            aUZ.shutdown();
            aUZ = null;
        }
    }

    public void Le()
    {
        // Set first so loops that poll Ld(), such as the HTML rewriter, stop at their next check.
        aUY = true;

        if ( aVa != null && !aVa.isEmpty() )
        {
            for ( final AdLoadTask task : aVa )
            {
                // Tasks are only asked to stop through their cancelRequested flag; shutdown()
                // below lets running work finish and only refuses new submissions.
                task.cancelRequested.set(true);
            }
        }

        if ( aUJ != null )
        {
            aUJ.shutdown();
            aUJ = null;
        }

        if ( aUZ != null )
        {
            aUZ.shutdown();
            aUZ = null;
        }
    }

    /**
     * Builds, without running them, one ResourceCacheTask for each of aiO.Ir() and aiO.Is() that
     * is non-null; each callback writes the cached URI back through n or o, and the list is empty
     * when both are null.
     */
    public List<AdLoadTask> Lf()
    {
        if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, StringDecoder.decode("", ""));

        List<AdLoadTask> tasks = new ArrayList<>();

        if ( aiO.Ir() != null )
        {
            tasks.add(a(aiO.Ir().toString(), (uri) -> {
                aiO.n(uri);
                if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, StringDecoder.decode("", "") + uri);
            }));
        }

        if ( aiO.Is() != null )
        {
            tasks.add(a(aiO.Is().toString(), uri -> {
                aiO.o(uri);
                if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, StringDecoder.decode("", "") + uri);
            }));
        }

        return tasks;
    }

    /**
     * Synchronous counterpart of Lf(): caches Ir() and Is() on the calling thread through c(Uri,
     * String) and replaces each only when a local URI came back, so a failed download keeps the
     * original URI.
     */
    public void Lg()
    {
        if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, StringDecoder.decode("", ""));

        Uri updatedUri = c(aiO.Ir(), StringDecoder.decode("", ""));
        if ( updatedUri != null )
        {
            aiO.n(updatedUri);
        }

        updatedUri = c(aiO.Is(), StringDecoder.decode("", ""));
        if ( updatedUri != null )
        {
            aiO.o(updatedUri);
        }

        if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, StringDecoder.decode("", "") + aiO.Ir() + StringDecoder.decode("", "") + aiO.Is());
    }

    /**
     * Posts the success report to the UI thread; the static c(f_2) bridge calls Li() there.
     */
    public void Lh()
    {
        if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, StringDecoder.decode("", "") + aiO);
        AppLovinSdkUtils.runOnUiThread(() -> c(this));
    }

    // Reports the ad to the load listener once, then drops the listener
    private void Li()
    {
        // Copied to a local so the null check and the call use the same reference.
        final AppLovinAdLoadListener listener = aUW;
        if ( listener != null )
        {
            listener.adReceived(aiO);
            aUW = null;
        }
    }

    /**
     * Plain wrapper: unlike the four-argument overload, the callback is passed through unchanged,
     * so a null result does not trigger gP.
     */
    public ResourceCacheTask a(final String resourceUri, final ResourceCacheTask.ResourceCacheCallback callback)
    {
        return new ResourceCacheTask(resourceUri, aiO, aIi, sdk, callback);
    }

    @Nullable
    public ResourceCacheTask b(final String resourceUri, final ResourceCacheTask.ResourceCacheCallback callback)
    {
        // Uses the ad's He() list as the cache directories with cancellation enabled; returns null
        // when the URL is empty.
        return a(resourceUri, aiO.He(), true, callback);
    }

    /**
     * Returns null for a null or empty URI, otherwise delegates to dy(), which may also return
     * null; logTag only labels the log lines.
     */
    @Nullable
    public Uri c(final Uri resourceUri, final String logTag)
    {
        if ( resourceUri == null )
        {
            if ( com.applovin.impl.sdk.x_2.FL() ) android.support.v4.media.BuildAndLogHelper.logBetween("", "", new StringBuilder(), logTag, "", "", logger, tag);
            return null;
        }

        final String resourceUrl = resourceUri.toString();
        if ( TextUtils.isEmpty(resourceUrl) )
        {
            if ( com.applovin.impl.sdk.x_2.FL() ) android.support.v4.media.BuildAndLogHelper.logBetween("", "", new StringBuilder(), logTag, "", "", logger, tag);
            return null;
        }

        if ( com.applovin.impl.sdk.x_2.FL() ) android.support.v4.media.BuildAndLogHelper.logBetween("", "", new StringBuilder(), logTag, "", "", logger, tag);
        return dy(resourceUrl);
    }

    @Nullable
    public String d(final String resourceUrl, @Nullable final List<String> fallbackUrls, final boolean shouldCancelCaching)
    {
        // Reads the resource straight from the stream, without writing a cache file; returns null
        // when no stream opens or when reading throws.
        final InputStream inputStream = aCu.a(resourceUrl, fallbackUrls, shouldCancelCaching, aIi);
        if ( inputStream == null ) return null;

        String streamContent = null;
        try
        {
            streamContent = aCu.b(inputStream);
        }
        catch ( Throwable th )
        {
            if ( com.applovin.impl.sdk.x_2.FL() ) logger.c(tag, StringDecoder.decode("", ""), th);
            // Read failures are reported through sdk.CN() as well as logged, and the method then
            // returns the still-null content.
            sdk.CN().d(tag, StringDecoder.decode("", ""), th);
        }
        finally
        {
            // The stream is passed to t_2.a on both the success and the failure path.
            com.applovin.impl.sdk.utils.t_2.a(inputStream, sdk);
        }

        return streamContent;
    }

    /**
     * Fetches the URL through sdk.Cl() with a request built here and returns the body string, or
     * null for an empty URL or a failed request.
     */
    public String dz(final String resourceUrl)
    {
        if ( TextUtils.isEmpty(resourceUrl) ) return null;

        final com.applovin.impl.sdk.network.c_2 request = com.applovin.impl.sdk.network.c_2.F(sdk)
                .da(resourceUrl)
                .db(StringDecoder.decode("", ""))
                .ad("")
                .gE(0)
                .Jd();

        // The AtomicReference gives the anonymous callback a writable holder, since captured
        // locals must be effectively final.
        final AtomicReference<String> ref = new AtomicReference<>(null);

        sdk.Cl().a(request, new com.applovin.impl.sdk.network.b_2.a_2(), new com.applovin.impl.sdk.network.b_2.d_2()
        {
            @Override
            public void a(final String url, final int statusCode, final String content, final Object reason)
            {
                // The untyped callbacks cast their arguments and forward to the typed overloads
                // below.
                a(url, statusCode, content, (String) reason);
            }

            @Override
            public void a(final String url, final Object content, final int statusCode)
            {
                b(url, (String) content, statusCode);
            }

            public void b(final String url, final String content, final int statusCode)
            {
                ref.set(content);
            }

            // The failure path only logs and reports, so ref stays null and the caller receives
            // null.
            public void a(final String url, final int statusCode, final String content, final String reason)
            {
                if ( com.applovin.impl.sdk.x_2.FL() ) logger.i(tag, StringDecoder.decode("", "") + resourceUrl + StringDecoder.decode("", ""));

                final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), resourceUrl);

                sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);
                sdk.CN().c(StringDecoder.decode("", ""), resourceUrl, statusCode);
            }
        });

        // Read right after sdk.Cl().a returns, so it is non-null only if the success callback ran
        // before that call returned.
        final String response = ref.get();
        if ( response != null )
        {
            // Counts characters as bytes read; for example, a 1,024-character body adds 1024.
            aIi.addBytesRead(response.length());
        }

        return response;
    }

    @Override
    public void f(final com.applovin.impl.mediation.b.a_2 ad)
    {
        // Compares the other ad's xT() with this ad's Hj(), ignoring case; only a match cancels
        // this task, but the task unregisters in either case.
        if ( ad.xT().equalsIgnoreCase(aiO.Hj()) )
        {
            if ( com.applovin.impl.sdk.x_2.FL() ) logger.i(tag, StringDecoder.decode("", ""));

            Le();
        }

        sdk.CW().b(this);
    }

    public void g(final com.applovin.impl.sdk.ad.e_2 ad)
    {
        // Loads the ad's HTML through the five-argument a(...); only when GV() is true and the
        // result is valid are its resource URLs rewritten to cached URIs and stored with cV.
        final String html = a(ad.GU(), ad.GR(), ad.GS(), ad.He(), ad.GT());

        if ( ad.GV() && StringUtils.isValidString(html) )
        {
            final String newHtml = a(html, ad.He(), ad);

            ad.cV(newHtml);
            logger.D(tag, StringDecoder.decode("", "") + newHtml);
        }
    }

    /**
     * Reports the failure once and clears the listener, then calls Le() every time, even when the
     * listener was already gone.
     */
    public void gP(final int errorCode)
    {
        if ( aUW != null )
        {
            if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, StringDecoder.decode("", "") + errorCode);

            aUW.failedToReceiveAd(errorCode);
            aUW = null;
        }
        Le();
    }


    @Override
    public void run()
    {
        // Registers with sdk.CW() only when Hi() is true; f() and Lc() remove the registration.
        if ( aiO.Hi() )
        {
            if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, StringDecoder.decode("", ""));

            sdk.CW().a(this);
        }
    }

    @Nullable
    public ResourceCacheTask a(final String resourceUrl, final List<String> cacheDirs, final boolean shouldCancelCaching, final ResourceCacheTask.ResourceCacheCallback callback)
    {
        // Returns null for an empty URL; the wrapping callback then forwards only non-null URIs,
        // and a null result reports -202 through gP, so callback never receives null.
        if (TextUtils.isEmpty(resourceUrl))
        {
            if (com.applovin.impl.sdk.x_2.FL()) logger.f(tag, StringDecoder.decode("", ""));

            return null;
        }

        if (com.applovin.impl.sdk.x_2.FL()) android.support.v4.media.BuildAndLogHelper.logBetween("", "", new StringBuilder(), resourceUrl, "", "", logger, tag);

        return new ResourceCacheTask(resourceUrl, aiO, cacheDirs, shouldCancelCaching, aIi, sdk, new ResourceCacheTask.ResourceCacheCallback()
        {
            @Override
            public void onResult(@Nullable final Uri uri)
            {
                if (uri != null)
                {
                    if (com.applovin.impl.sdk.x_2.FL()) logger.f(tag, StringDecoder.decode("", "") + aiO.getAdIdNumber() + StringDecoder.decode("", "") + uri);

                    callback.onResult(uri);
                }
                else
                {
                    if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", ""));

                    gP(-202);
                }
            }
        });
    }

    @Nullable
    public Uri a(final String resourceUrl, final List<String> cacheDirs, final boolean shouldCancelCaching)
    {
        // An invalid URL returns null without any report; a missing cached filename also reports
        // -202 through gP, while later failures only log and report to sdk.CN().
        if (StringUtils.isValidString(resourceUrl))
        {
            if (com.applovin.impl.sdk.x_2.FL()) android.support.v4.media.BuildAndLogHelper.logBetween("", "", new StringBuilder(), resourceUrl, "", "", logger, tag);

            // aCu.a receives rY(), the ad's cache prefix, the candidate directories, the cancel
            // option and the shared counters, and returns a file name that is checked for validity
            // below.
            final String cachedFilename = aCu.a(rY(), resourceUrl, aiO.getCachePrefix(), cacheDirs, shouldCancelCaching, aIi);

            if (StringUtils.isValidString(cachedFilename))
            {
                final File cachedFile = aCu.a(cachedFilename, rY());
                if (cachedFile != null)
                {
                    final Uri localUri = Uri.fromFile(cachedFile);
                    if (localUri != null)
                    {
                        if (com.applovin.impl.sdk.x_2.FL()) logger.f(tag, StringDecoder.decode("", "") + aiO.getAdIdNumber() + StringDecoder.decode("", "") + cachedFilename);

                        return localUri;
                    }
                    else
                    {
                        if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", "") + cachedFile);

                        final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), cachedFilename);

                        sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);
                    }
                }
                else
                {
                    if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", "") + cachedFilename);

                    final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), cachedFilename);

                    sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);
                }
            }
            else
            {
                if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", "") + resourceUrl);

                final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), resourceUrl);

                sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);

                gP(-202);
            }
        }

        return null;
    }

    @Nullable
    public String c(final String resourceUrl, @Nullable final List<String> fallbackUrls, final boolean shouldCancelCaching)
    {
        // Makes sure the resource is in the file cache and returns what aCu.a(File) reads from it;
        // an invalid URL returns null, and any throwable is logged and also yields null.
        if ( StringUtils.isValidString(resourceUrl) )
        {
            final Uri resourceUri = Uri.parse(resourceUrl);

            if ( resourceUri == null )
            {
                if ( com.applovin.impl.sdk.x_2.FL() ) logger.f(tag, StringDecoder.decode("", ""));
                return null;
            }
            else
            {
                final String cacheKey = com.applovin.impl.sdk.utils.t_2.a(resourceUri, aiO.getCachePrefix(), sdk);
                try
                {
                    final File cachedFile = aCu.a(cacheKey, rY());
                    // A file that aCu.g reports as present is reused; otherwise the resource is
                    // downloaded into that file first.
                    final boolean isCached = aCu.g(cachedFile);
                    if ( !isCached )
                    {
                        InputStream inputStream = null;
                        try
                        {
                            inputStream = aCu.a(resourceUrl, fallbackUrls, shouldCancelCaching, aIi);
                            if ( inputStream != null )
                            {
                                aCu.a(inputStream, cachedFile);
                            }
                            else
                            {
                                if ( com.applovin.impl.sdk.x_2.FL() ) logger.i(tag, StringDecoder.decode("", "") + resourceUrl);

                                final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), resourceUrl);
                                sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);
                            }
                        }
                        finally
                        {
                            // The stream is passed to t_2.a whether or not copying succeeded;
                            // inputStream stays null when opening failed.
                            com.applovin.impl.sdk.utils.t_2.a(inputStream, sdk);
                        }
                    }

                    return aCu.a(cachedFile);
                }
                catch ( Throwable th )
                {
                    if ( com.applovin.impl.sdk.x_2.FL() )
                    {
                        logger.c(tag, StringDecoder.decode("", "") + resourceUrl + StringDecoder.decode("", ""), th);
                    }
                }
            }
        }

        return null;
    }

    @Nullable
    public String a(@Nullable final String defaultValue, @Nullable final String resourceUrl, final boolean shouldLoadContents, @Nullable final List<String> fallbackUrls, final boolean shouldCancelCaching)
    {
        // The result defaults to defaultValue: an invalid resourceUrl returns it without loading,
        // and a failed load returns it too, reporting -203 through gP only when defaultValue is
        // null or empty.
        String modifiedResourceUrl = defaultValue;

        if ( StringUtils.isValidString(resourceUrl) )
        {
            final String loadedContents = a(resourceUrl, shouldLoadContents, fallbackUrls, shouldCancelCaching);

            if ( StringUtils.isValidString(loadedContents) )
            {
                modifiedResourceUrl = loadedContents;
            }
            else if (TextUtils.isEmpty(defaultValue))
            {
                gP(-203);

                if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", "") + resourceUrl + StringDecoder.decode("", ""));

                HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), resourceUrl);
                sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);
            }
        }

        return modifiedResourceUrl;
    }

    @Nullable
    private String a(final String resourceUrl, final boolean shouldLoadContents, @Nullable final List<String> fallbackUrls, final boolean shouldCancelCaching)
    {
        // True selects the disk-caching reader c(...); false reads the stream directly with
        // d(...).
        return shouldLoadContents ? c(resourceUrl, fallbackUrls, shouldCancelCaching) : d(resourceUrl, fallbackUrls, shouldCancelCaching);
    }

    private Collection<Character> KZ()
    {
        // The HashSet drops duplicate characters from the SETTING_98 string, and the double quote
        // is added whatever the setting holds.
        final Collection<Character> charSet = new HashSet<>();
        for (char delimiter : sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_98).toCharArray())
        {
            charSet.add(delimiter);
        }
        charSet.add('"');
        return charSet;
    }

    // Replaces resource URLs found in the HTML with the URIs of their cached copies
    public String a(final String originalHtml, final List<String> cacheDirs, final com.applovin.impl.sdk.ad.e_2 ad)
    {
        if (TextUtils.isEmpty(originalHtml))
        {
            return originalHtml;
        }

        // SETTING_99 turns rewriting off, and the input comes back unchanged.
        if (!sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_99).booleanValue())
        {
            if (com.applovin.impl.sdk.x_2.FL()) logger.f(tag, StringDecoder.decode("", ""));

            return originalHtml;
        }

        // Edits go into a copy; each early return hands back originalHtml, so a partial rewrite is
        // dropped.
        final StringBuilder htmlBuilder = new StringBuilder(originalHtml);

        final boolean shouldCancelHtmlCachingIfShown = ad.shouldCancelHtmlCachingIfShown();
        final boolean shouldSkipMatchingForVideo = ad.Iv();
        final List<String> timeoutStrings = ad.Hd();

        // Each entry of cacheDirs is treated as a URL prefix and searched separately, starting
        // again from the beginning of the already edited HTML.
        for (final String prefix : cacheDirs)
        {
            int startIndex = 0;
            int currentIndex = 0;

            while (startIndex < htmlBuilder.length())
            {
                // Checked on each pass so a cancel through Le() or a timeout below abandons the
                // rewrite.
                if (Ld())
                {
                    return originalHtml;
                }

                startIndex = htmlBuilder.indexOf(prefix, currentIndex);

                if (startIndex == -1)
                {
                    break;
                }

                final int length = htmlBuilder.length();
                currentIndex = startIndex;

                // Scans to the first delimiter in aUX; for example, a prefix of length 8 found at
                // index 100 with a quote at index 130 gives result = substring(108, 130), the 22
                // characters after the prefix.
                while (currentIndex < length && !aUX.contains(htmlBuilder.charAt(currentIndex)))
                {
                    currentIndex++;
                }

                // Reaching the end of the HTML without a delimiter aborts the whole rewrite;
                // currentIndex equals startIndex only when the prefix starts with a delimiter
                // character.
                if (currentIndex > startIndex && currentIndex != length)
                {
                    int substringIndex = startIndex + prefix.length();
                    final String result = htmlBuilder.substring(substringIndex, currentIndex);

                    if (StringUtils.isValidString(result))
                    {
                        // Once the ad has been shown, caching stops if the ad asks for that, and
                        // the counters record the cancellation.
                        if (shouldCancelHtmlCachingIfShown && ad.hasShown())
                        {
                            if (com.applovin.impl.sdk.x_2.FL()) logger.f(tag, StringDecoder.decode("", ""));

                            aIi.markCachingCancelled();

                            return originalHtml;
                        }

                        // When Iv() is true, the URL equal to Gh() is left in place and not
                        // cached.
                        if (shouldSkipMatchingForVideo && ad.Gh().equals(prefix + result))
                        {
                            if (com.applovin.impl.sdk.x_2.FL()) android.support.v4.media.BuildAndLogHelper.logBetween("", "", new StringBuilder(), result, "", "", logger, tag);
                        }
                        else
                        {
                            final Uri uri = K(prefix, result);
                            if (uri != null)
                            {
                                // Replaces prefix and path with the local URI; the next indexOf
                                // starts from currentIndex, an offset measured before this
                                // replacement.
                                htmlBuilder.replace(startIndex, currentIndex, uri.toString());
                                ad.k(uri);

                                aIi.incrementCacheSuccess();
                            }
                            else
                            {
                                final String fullUrl = android.support.v4.media.ConcatHelper.concat(prefix, result);

                                // A failed URL that appears in the ad's Hd() list fails the whole
                                // load with -203 and sets aUY, so the next Ld() check returns
                                // originalHtml; other failures are only counted and reported.
                                if (timeoutStrings.contains(fullUrl))
                                {
                                    gP(-203);
                                    aUY = true;
                                }

                                aIi.incrementCacheFailure();

                                if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", "") + fullUrl);

                                final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), fullUrl);
                                sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);
                            }
                        }
                    }
                    else if (com.applovin.impl.sdk.x_2.FL()) app.util.AppUtils.logMessage("", "", new StringBuilder(), result, logger, tag);
                }
                else
                {
                    if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", ""));

                    return originalHtml;
                }
            }
        }

        return htmlBuilder.toString();
    }

    // Returns a local URI for the resource, downloading it into the cache when it is not there yet
    @Nullable
    private Uri K(final String prefix, final String resourceUrl)
    {
        final String cachePrefix = aiO.getCachePrefix();

        final String fileSrc;
        // SETTING_113 chooses how the cache file name is derived: from t_2.a over the parsed URL,
        // or from the URL with one substring removed and the cache prefix put in front.
        if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_113).booleanValue())
        {
            fileSrc = com.applovin.impl.sdk.utils.t_2.a(Uri.parse(resourceUrl), cachePrefix, sdk);
        }
        else
        {
            final String strippedUrl = resourceUrl.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

            fileSrc = StringUtils.isValidString(cachePrefix) ? android.support.v4.media.ConcatHelper.concat(cachePrefix, strippedUrl) : strippedUrl;
        }

        // Resolved against the application context; null means there is no file location, so
        // nothing is cached.
        File file = aCu.a(fileSrc, com.applovin.impl.sdk.n_2.getApplicationContext());
        if (file == null)
        {
            return null;
        }

        boolean isCached = aCu.g(file);

        if (isCached)
        {
            // A cache hit adds its file size to the counters and skips the download.
            aIi.addCachedBytes(file.length());

            return Uri.parse(StringDecoder.decode("", "") + file.getAbsolutePath());
        }
        else
        {
            String fileUrl = (android.support.v4.media.ConcatHelper.concat(prefix, resourceUrl));
            // Downloads prefix plus resourceUrl into the file, passing the prefix as the only list
            // entry; a false result falls through to null, which the caller counts as a failure.
            if (aCu.a(file, fileUrl, Arrays.asList(prefix), aIi))
            {
                return Uri.parse(StringDecoder.decode("", "") + file.getAbsolutePath());
            }
        }

        return null;
    }

    public static void c(final f_2 task)
    {
        // Static bridge called from the UI-thread lambda in Lh().
        task.Li();
    }

    public boolean Ld()
    {
        return aUY;
    }

    @Nullable
    public Uri dx(final String resourceUrl)
    {
        // Goes through the three-argument a(...), which may report -202 through gP; dy() goes
        // through b(...), which never calls gP.
        return a(resourceUrl, aiO.He(), true);
    }

    @Nullable
    public Uri dy(final String resourceUrl)
    {
        return b(resourceUrl, aiO.He(), true);
    }

    @Nullable
    public Uri b(final String resourceUrl, final List<String> cacheDirs, final boolean shouldCancelCaching)
    {
        try
        {
            // Same lookup as the three-argument a(...), but without the URL validity check and
            // without gP; any throwable is caught, and every failure returns null after logging
            // and a report to sdk.CN().
            final String filename = aCu.a(rY(), resourceUrl, aiO.getCachePrefix(), cacheDirs, shouldCancelCaching, aIi);

            if (StringUtils.isValidString(filename))
            {
                final File file = aCu.a(filename, rY());
                if (file != null)
                {
                    final Uri fileUri = Uri.fromFile(file);

                    if (fileUri != null)
                    {
                        return fileUri;
                    }
                    else
                    {
                        if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", ""));

                        final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), filename);
                        sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);
                    }
                }
                else
                {
                    if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", "") + filename);

                    final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), filename);
                    sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);
                }
            }
            else
            {
                if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, StringDecoder.decode("", "") + resourceUrl);

                final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), resourceUrl);
                sdk.CN().a(com.applovin.impl.sdk.r_2.a_2.aFx, StringDecoder.decode("", ""), parameters);
            }
        }
        catch (Throwable th)
        {
            if (com.applovin.impl.sdk.x_2.FL())
            {
                logger.c(tag, StringDecoder.decode("", "") + resourceUrl, th);
            }

            final HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), resourceUrl);
            sdk.CN().a(tag, StringDecoder.decode("", ""), th, parameters);
        }

        return null;
    }

    public HtmlCacheTask a(final String htmlString, final List<String> resourceDomains, final a_2 callback)
    {
        // Hands the task the aUZ executor; exceeding the size limit fails the load with -203 and
        // skips the callback, otherwise a non-null callback receives the processed HTML.
        return new HtmlCacheTask(htmlString, aiO, resourceDomains, aIi, aUZ, sdk, new HtmlCacheTask.HtmlCacheCallback()
        {
            @Override
            public void onResult(final String html, final boolean sizeLimitExceeded)
            {
                if (sizeLimitExceeded)
                {
                    gP(-203);
                }
                else
                {
                    if (callback != null)
                    {
                        callback.dA(html);
                    }
                }
            }
        });
    }

    /**
     * Receives the HTML produced by an HtmlCacheTask built above.
     */
    public interface a_2
    {
        void dA(String html);
    }
}
