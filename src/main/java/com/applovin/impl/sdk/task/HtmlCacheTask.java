/*
 * Finds resource URLs inside an ad's HTML, caches each one through its own ResourceCacheTask on
 * the supplied executor, and rewrites the HTML so cached resources point at their local URIs.
 * cacheHtml scans the unchanged html field by the configured prefixes and, when a setting allows,
 * by a configured regex. It merges the resulting tasks into a set deduplicated by URL, runs them
 * all with invokeAll and hands the rewritten buffer to the callback. Per-resource callbacks run on
 * executor threads and share htmlBuffer, so every edit and the final read take lock. A failed
 * resource can also fire the callback early with resourceFailed true, so the callback may be
 * called twice.
 */
package com.applovin.impl.sdk.task;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.Ad;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.stats.StatCounters;
import com.applovin.impl.sdk.utils.StringUtils;

import strings.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class HtmlCacheTask
        extends AdLoadTask {
    private final HtmlCacheCallback callback;
    private final StatCounters listener;
    private final String html;
    private final List<String> prefixes;
    private final Ad ad;

    private final ExecutorService executor;
    private final Object lock;
    /**
     * Working copy of html that the resource callbacks edit in place; it starts equal to html,
     * while scanning always reads the html field.
     */
    private StringBuffer htmlBuffer;
    /**
     * Stays null until cacheHtml has collected the resources.
     */
    @Nullable
    private List<ResourceCacheTask> tasks;

    public HtmlCacheTask(String html, Ad ad, List<String> prefixes, StatCounters statCounters, ExecutorService executorService, Sdk sdk, HtmlCacheCallback htmlCacheCallback) {
        super(Strings.decode("", ""), sdk);
        this.html = html;
        this.ad = ad;
        this.prefixes = prefixes;
        this.listener = statCounters;
        this.executor = executorService;
        this.callback = htmlCacheCallback;
        this.htmlBuffer = new StringBuffer(html);
        this.lock = new Object();
    }

    /**
     * Applies the regex from SETTING_313 to html and takes capture group 1 of each match as a URL.
     * Returns null on cancel, which makes the caller drop every regex resource. These tasks get no
     * prefixes and useCache false.
     */
    private HashSet<ResourceCacheTask> collectRegexResources() {
        HashSet<ResourceCacheTask> hashSet = new HashSet<>();
        for (String resource : StringUtils.getRegexMatches(StringUtils.match(this.html, sdk.getSetting(SettingKey.SETTING_313)), 1)) {
            if (this.cancelRequested.get()) {
                return null;
            }
            // Blank or invalid matches are skipped and only logged.
            if (!StringUtils.isValidString(resource)) {
                if (Logger2.isEnabled()) {
                    Logger2 logger = this.logger;
                    String tag = this.tag;
                    app.util.AppUtils.logMessage("", "", new StringBuilder(), resource, logger, tag);
                    continue;
                } else {
                    continue;
                }
            }

            // The set compares tasks by URL, so a URL matched twice keeps only the first task and
            // its callback.
            hashSet.add(new ResourceCacheTask(resource, this.ad, Collections.emptyList(), false, this.listener, this.sdk, new ResourceCacheTask.ResourceCacheCallback() {
                @Override
                public void onResult(@Nullable Uri uri) {
                    if (uri != null) {
                        synchronized (HtmlCacheTask.this.lock) {
                            // Only the first occurrence of the URL still in the buffer is swapped
                            // for the local URI. Finding and replacing must happen together under
                            // lock because other tasks edit the same buffer at the same time.
                            int indexOf = HtmlCacheTask.this.htmlBuffer.indexOf(resource);
                            HtmlCacheTask.this.htmlBuffer.replace(indexOf, resource.length() + indexOf, uri.toString());
                        }
                        HtmlCacheTask.this.ad.addCachedUri(uri);
                        HtmlCacheTask.this.listener.incrementCacheSuccess();
                        return;
                    }
                    Logger2 logger = HtmlCacheTask.this.logger;
                    if (Logger2.isEnabled()) {
                        HtmlCacheTask.this.logger.info(HtmlCacheTask.this.tag, Strings.decode("", "") + resource);
                    }
                    // Any failed regex resource reports the original html as failed, unlike prefix
                    // resources, where only required URLs do.
                    if (HtmlCacheTask.this.callback != null) {
                        HtmlCacheTask.this.callback.onResult(html, true);
                    }
                    HtmlCacheTask.this.listener.incrementCacheFailure();
                }
            }));
        }
        return hashSet;
    }

    private HashSet<ResourceCacheTask> collectPrefixResources() {
        HashSet<ResourceCacheTask> hashSet = new HashSet<>();
        Collection<Character> delimiterChars = getDelimiterChars();
        for (String prefix : this.prefixes) {
            // i is the start of the current match; i2 is where the last URL ended and where the
            // next search begins.
            int i = 0;
            int i2 = 0;
            // Each resource runs from a prefix match up to the next delimiter character.
            while (i < this.html.length()) {
                if (this.cancelRequested.get()) {
                    return null;
                }
                // Searching from i2 keeps an already taken URL from being matched again.
                i = this.html.indexOf(prefix, i2);
                if (i == -1) {
                    break;
                }
                int length = this.html.length();
                // The scan starts at the match itself, so a prefix that contains a delimiter
                // character stops at once with i2 == i.
                for (i2 = i; i2 < length && !delimiterChars.contains(Character.valueOf(this.html.charAt(i2))); i2++) {
                }
                // A usable match needs at least one non-delimiter character and a delimiter before
                // the end of html; otherwise the branch below aborts.
                if (i2 > i && i2 != length) {
                    String substring = this.html.substring(prefix.length() + i, i2);
                    if (StringUtils.isValidString(substring)) {
                        // The ad's excluded URL, compared as prefix plus suffix, gets no task.
                        if (!this.ad.hasExcludedUrl() || !this.ad.getExcludedUrl().equals(prefix + substring)) {
                            final String resource = android.support.v4.media.ConcatHelper.concat(prefix, substring);
                            hashSet.add(new ResourceCacheTask(resource, this.ad, Arrays.asList(prefix), true, this.listener, this.sdk, new ResourceCacheTask.ResourceCacheCallback() {
                                @Override
                                public void onResult(@Nullable Uri uri) {
                                    if (uri != null) {
                                        synchronized (HtmlCacheTask.this.lock) {
                                            int indexOf = HtmlCacheTask.this.htmlBuffer.indexOf(resource);
                                            HtmlCacheTask.this.htmlBuffer.replace(indexOf, resource.length() + indexOf, uri.toString());
                                        }
                                        HtmlCacheTask.this.ad.addCachedUri(uri);
                                        HtmlCacheTask.this.listener.incrementCacheSuccess();
                                        return;
                                    }
                                    // A failure counts as fatal only when the full URL is one of
                                    // the ad's required resource URLs.
                                    if (HtmlCacheTask.this.ad.getRequiredResourceUrls().contains(prefix + substring) && HtmlCacheTask.this.callback != null) {
                                        HtmlCacheTask.this.callback.onResult(html, true);
                                    }
                                    HtmlCacheTask.this.listener.incrementCacheFailure();
                                }
                            }));
                        } else if (Logger2.isEnabled()) {
                            Logger2 logger = this.logger;
                            String tag = this.tag;
                            android.support.v4.media.BuildAndLogHelper.logBetween("", "", new StringBuilder(), substring, "", "", logger, tag);
                        }
                    } else if (Logger2.isEnabled()) {
                        Logger2 logger = this.logger;
                        String tag = this.tag;
                        app.util.AppUtils.logMessage("", "", new StringBuilder(), substring, logger, tag);
                    }
                    continue;
                }
                if (Logger2.isEnabled()) {
                    this.logger.error(this.tag, Strings.decode("", ""));
                }
                // A null result discards the resources of every prefix, including those collected
                // before this one.
                return null;
            }
        }
        return hashSet;
    }

    /**
     * Builds the set of characters that end a URL: every character of SETTING_98 plus a double
     * quote, which is always added.
     */
    private Collection<Character> getDelimiterChars() {
        HashSet<Character> hashSet = new HashSet<>();
        for (char c : sdk.getSetting(SettingKey.SETTING_98).toCharArray()) {
            hashSet.add(c);
        }
        hashSet.add('"');
        return hashSet;
    }

    /**
     * Reports with resourceFailed false; it does nothing once cancel has been requested.
     */
    private void notifyCallback(@Nullable String html) {
        if (!this.cancelRequested.get() && this.callback != null) {
            this.callback.onResult(html, false);
        }
    }

    /**
     * Returns true only when at least one resource task ran. Cancel returns false with no
     * callback; empty html, caching turned off by SETTING_99, or no resources found all return
     * false and report the html unchanged.
     */
    public Boolean cacheHtml() throws Exception {
        if (this.cancelRequested.get()) {
            return false;
        }
        if (TextUtils.isEmpty(this.html)) {
            notifyCallback(this.html);
            return false;
        } else if (!sdk.getSetting(SettingKey.SETTING_99).booleanValue()) {
            if (Logger2.isEnabled()) {
                this.logger.info(this.tag, Strings.decode("", ""));
            }
            notifyCallback(this.html);
            return false;
        } else {
            HashSet hashSet = new HashSet();
            // A null from a collector, after cancel or an aborted scan, adds nothing, and the work
            // goes on with whatever the other collector found.
            HashSet collectPrefixResources = collectPrefixResources();
            if (collectPrefixResources != null) {
                hashSet.addAll(collectPrefixResources);
            }
            if (sdk.getSetting(SettingKey.SETTING_312).booleanValue()) {
                HashSet<ResourceCacheTask> collectRegexResources = collectRegexResources();
                if (collectRegexResources != null) {
                    hashSet.addAll(collectRegexResources);
                }
            }
            this.tasks = new ArrayList<>(hashSet);
            if (this.cancelRequested.get()) {
                return false;
            }
            if (this.tasks == null || this.tasks.isEmpty()) {
                notifyCallback(this.html);
                return false;
            }
            if (Logger2.isEnabled()) {
                this.logger.info(this.tag, Strings.decode("", "") + this.tasks.size() + Strings.decode("", ""));
            }
            // invokeAll blocks until every task has finished, so the buffer read below already
            // holds every successful replacement.
            this.executor.invokeAll(this.tasks);
            // Reads under the same lock that guards each edit.
            synchronized (this.lock) {
                notifyCallback(this.htmlBuffer.toString());
            }
            return true;
        }
    }

    @Override
    public Object call() throws Exception {
        return this.cacheHtml();
    }

    public interface HtmlCacheCallback {

        /**
         * When resourceFailed is true, html is the original, unrewritten text.
         */
        void onResult(String html, boolean resourceFailed);
    }
}
