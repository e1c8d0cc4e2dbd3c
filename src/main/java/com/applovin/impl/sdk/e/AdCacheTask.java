/*
 * Caches an ad's HTML and video resource, then ends every path with Lc(). run() picks its flow
 * from two task flags (skipCache, htmlFirst), the ad's Gj() flag and the SETTING_103 setting. With
 * SETTING_103 on, the work is wrapped in HtmlCacheTask and ResourceCacheTask objects, handed to
 * L(), whose callbacks write results into the shared ad. With it off, cacheHtml() and cacheVideo()
 * do the same work inline.
 */
package com.applovin.impl.sdk.e;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.impl.sdk.task.AdLoadTask;
import com.applovin.impl.sdk.task.HtmlCacheTask;
import com.applovin.impl.sdk.task.ResourceCacheTask;
import com.applovin.sdk.AppLovinAdLoadListener;
import strings.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdCacheTask extends f_2 {

    private final com.applovin.impl.sdk.ad.a_2 ad;
    /**
     * Set through setSkipCache() before run(); true sends run() down the same branch as an ad
     * whose Gj() is true.
     */
    private boolean skipCache;
    /**
     * Read only when ad.Gj() is true in the second branch: true calls Lh() before the HTML step,
     * false calls it right after.
     */
    private boolean htmlFirst;

    public AdCacheTask(com.applovin.impl.sdk.ad.a_2 ad, n_2 sdkInstance, AppLovinAdLoadListener listener) {
        super(Strings.get("", ""), ad, sdkInstance, listener);
        this.ad = ad;
    }

    @Override
    public void run() {
        super.run();

        boolean precached = ad.Gj();
        boolean skip = this.skipCache;

        // Neither flag is set, so everything is cached in one pass, HTML before video, and Lh()
        // runs once afterwards.
        if (!precached && !skip) {
            if (x_2.FL()) {
                logger.f(tag, Strings.get("", "") + ad.getAdIdNumber() + Strings.get("", ""));
            }

            if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_103)) {
                // Lf()'s tasks go first in the same list, ahead of the HTML and video tasks.
                List<AdLoadTask> tasks = new ArrayList<>();
                tasks.addAll(Lf());

                HtmlCacheTask task = createHtmlTask();
                if (task != null) {
                    tasks.add(task);
                }

                ResourceCacheTask videoTask = createVideoTask();
                if (videoTask != null) {
                    tasks.add(videoTask);
                }

                L(tasks);
                Lh();
            } else {
                Lg();
                cacheHtml();
                cacheVideo();
                Lh();
            }
        } else {
            if (x_2.FL()) {
                logger.f(tag, Strings.get("", "") + ad.getAdIdNumber() + Strings.get("", ""));
            }

            if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_103)) {
                // In this branch, Lf()'s tasks are passed to L() on their own, before any HTML or
                // video task is built.
                L(Lf());

                List<AdLoadTask> tasks = new ArrayList<>();
                if (precached) {
                    if (htmlFirst) {
                        Lh();

                        HtmlCacheTask task = createHtmlTask();
                        if (task != null) {
                            tasks.add(task);
                        }

                        ResourceCacheTask videoTask = createVideoTask();
                        if (videoTask != null) {
                            tasks.add(videoTask);
                        }
                    } else {
                        HtmlCacheTask task = createHtmlTask();
                        if (task != null) {
                            L(Arrays.asList(new AdLoadTask[]{task}));
                        }

                        Lh();

                        ResourceCacheTask videoTask = createVideoTask();
                        if (videoTask != null) {
                            tasks.add(videoTask);
                        }
                    }
                } else {
                    // Reached when only skipCache led here, with Gj() false: only the HTML is
                    // cached, and no video task is created.
                    Lh();
                    HtmlCacheTask task = createHtmlTask();
                    if (task != null) {
                        tasks.add(task);
                    }
                }

                // Holds only the video task when htmlFirst is false, because the HTML task was
                // already handed to L() by itself.
                L(tasks);
                Lh();
            } else {
                Lg();
                if (precached) {
                    if (htmlFirst) {
                        Lh();
                    }

                    cacheHtml();

                    if (!htmlFirst) {
                        Lh();
                    }

                    cacheVideo();
                } else {
                    // Same rule without SETTING_103: when only skipCache led here, cacheVideo() is
                    // not called.
                    Lh();
                    cacheHtml();
                }
            }
        }

        Lc();
    }

    private void cacheHtml() {
        if (x_2.FL()) logger.f(tag, Strings.get("", ""));

        // The HTML passes through two a() calls, first over five of the ad's values and then over
        // that result with ad.He() and the ad, before prepareHtml() runs.
        String cachedHtml = a(ad.Gf(), ad.Gc(), ad.Gd(), ad.He(), ad.Ge());
        String updatedHtml = a(cachedHtml, ad.He(), ad);

        String renderedHtml = prepareHtml(updatedHtml);
        ad.cS(renderedHtml);
        ad.aP(true);

        g(ad);

        if (x_2.FL()) {
            logger.f(tag, Strings.get("", "") + ad.getAdIdNumber());
        }

        logger.D(tag, Strings.get("", "") + ad.Gf());
    }

    private void cacheVideo() {
        // Returns with the ad untouched when Ld() is true.
        if (Ld()) return;

        Uri uri = dx(ad.Gn());
        // A null Uri from dx() leaves both the HTML and the ad's stored Uri unchanged.
        if (uri != null) {
            // When Iv() is true, only the first match of ad.Gi() in the stored HTML is replaced by
            // the Uri text; replaceFirst reads Gi() as a regular expression.
            if (ad.Iv()) {
                String updated = ad.Gf().replaceFirst(ad.Gi(), uri.toString());
                ad.cS(updated);

                if (x_2.FL()) {
                    logger.f(tag, Strings.get("", ""));
                }
            }

            ad.Gl();
            ad.j(uri);
        }
    }

    /**
     * A null result means run() adds no HTML task. The task starts from ad.Gf() with one a() call,
     * and its callback applies prepareHtml() and stores the result.
     */
    @Nullable
    private HtmlCacheTask createHtmlTask() {
        if (x_2.FL()) logger.f(tag, Strings.get("", ""));

        String originalHtml = ad.Gf();

        return a(
                originalHtml,
                ad.He(),
                new f_2.a_2() {
                    @Override
                    public void dA(String updatedHtml) {
                        // Static helpers let this anonymous callback reach the outer task's ad and
                        // prepareHtml().
                        String renderedHtml = prepareHtmlOf(AdCacheTask.this, updatedHtml);
                        getAd(AdCacheTask.this).cS(renderedHtml);
                        getAd(AdCacheTask.this).aP(true);

                        if (x_2.FL()) {
                            logger.f(AdCacheTask.this.tag, Strings.get("", "") + getAd(AdCacheTask.this).getAdIdNumber());
                        }

                        logger.D(tag, Strings.get("", "") + getAd(AdCacheTask.this).Gf());
                    }
                }
        );
    }

    /**
     * Null when b() yields no task; the callback applies the same Uri handling as cacheVideo().
     */
    @Nullable
    private ResourceCacheTask createVideoTask() {
        return b(
                ad.Gn(),
                new ResourceCacheTask.ResourceCacheCallback() {
                    @Override
                    public void onResult(@Nullable Uri uri) {
                        if (uri != null) {
                            if (getAd(AdCacheTask.this).Iv()) {
                                String updated = getAd(AdCacheTask.this).Gf().replaceFirst(getAd(AdCacheTask.this).Gi(), uri.toString());
                                getAd(AdCacheTask.this).cS(updated);

                                if (x_2.FL()) {
                                    logger.f(tag, Strings.get("", ""));
                                }
                            }

                            getAd(AdCacheTask.this).Gl();
                            getAd(AdCacheTask.this).j(uri);
                        }
                    }
                }
        );
    }

    /**
     * Up to two rewrites run in a fixed order: t_2.dP() when t_2.al() is true for the application
     * context, then sdk.CK().dp() when the ad enables open measurement. With both off, the input
     * is returned unchanged.
     */
    private String prepareHtml(String html) {
        if (com.applovin.impl.sdk.utils.t_2.al(n_2.getApplicationContext())) {
            html = com.applovin.impl.sdk.utils.t_2.dP(html);
        }

        if (ad.isOpenMeasurementEnabled()) {
            html = sdk.CK().dp(html);
        }

        return html;
    }

    public void setHtmlFirst(boolean htmlFirst) {
        this.htmlFirst = htmlFirst;
    }

    public void setSkipCache(boolean skipCache) {
        this.skipCache = skipCache;
    }

    /**
     * Static accessors for the anonymous callbacks in createHtmlTask() and createVideoTask().
     */
    public static com.applovin.impl.sdk.ad.a_2 getAd(AdCacheTask cacheTask) {
        return cacheTask.ad;
    }

    public static String prepareHtmlOf(AdCacheTask adCacheTask, String updatedHtml) {
        return adCacheTask.prepareHtml(updatedHtml);
    }

}
