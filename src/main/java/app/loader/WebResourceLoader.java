/*
 * Routes a web page or resource URL to an extraction path and hands every result to one
 * LoadCallback. The constructor wraps that callback in three forwarders. dispatchByType, and the
 * local branch of loadResource, pick a parser from the SiteType found for the URL's host.
 * loadQueries sizes download tasks built from a JSON query list. Otherwise loadResource sends an
 * HTTP request whose callback reports through the fetch or parse forwarder. Which path
 * loadResource takes depends on the static session timestamps in SessionMetrics, so those must be
 * in their intended state before it is called.
 */
package app.loader;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.net.Uri;
import android.support.v4.media.BuilderHelper;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.applovin.exoplayer2.callback.j;
import com.download.center.goodtool.ui.tab.web.parse.parser.data.JsQueryData;

import app.consent.AppUtils;
import app.consent.CookieHelper;
import app.handler.ResultHandler;
import app.handler.SizeCallback;
import app.metrics.SessionMetrics;
import app.metrics.SiteType;
import app.model4.FileInfo;
import app.parser.ParseCallback;
import network.RequestSender;
import app.video.VideoParseCallback;
import app.video.parser.AnchorListParser;
import app.video.parser.BaseParser;
import app.video.parser.HtmlPageParser;
import app.video.parser.JsonParser;
import app.video.parser.JsonScriptParser;
import app.video.parser.LinkParser;
import app.video.parser.MissAvParser;
import app.video.parser.NullParser;
import app.video.parser.PornhubParser;
import app.video.parser.ResourceLoadCoroutine;
import app.video.parser.ScriptJsonParser;
import app.video.parser.SingleLinkParser;
import app.video2.VideoUrlClassifier;
import download.DownloadManager;
import parser.DownloadJsHelper;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import strings.StringDecoder;
import kotlin.collections.CollectionsKt;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WebResourceLoader {
    public ParseResultForwarder cacheHandler;
    public FetchResultForwarder fetchHandler;
    public CacheResultForwarder parseHandler;

    /**
     * The same callback is wrapped three times, so results reach one LoadCallback whichever
     * handler produces them.
     */
    public WebResourceLoader(LoadCallback resultCallback) {
        this.cacheHandler = new ParseResultForwarder(resultCallback);
        this.fetchHandler = new FetchResultForwarder(resultCallback);
        this.parseHandler = new CacheResultForwarder(resultCallback);
    }

    /**
     * Nothing is parsed and no result is reported when the host's key maps to no SiteType.
     */
    public final void dispatchByType(String htmlContent, String pageUrl, String userAgent) {
        ResultHandler handler = this.cacheHandler;
        handler.getClass();
        String domainKey = "";
        try {
            // The host is split on a decoded separator, and the key is built from its last two
            // segments; for segments [a, b, c, d], takeLast gives [c, d], which are rejoined with
            // the decoded separator, and the limit of -1 means no truncation.
            List<String> segments = StringsKt.split(new URL(pageUrl).getHost(), new String[]{StringDecoder.decode("", "")}, false, 0);
            if (segments.size() >= 2) {
                domainKey = CollectionsKt.joinToString(CollectionsKt.takeLast(segments, 2), StringDecoder.decode("", ""), "", "", -1, "...", null);
            }
        } catch (Exception unused) {
        }
        SiteType type = SiteType.companion.with(domainKey);
        if (type != null) {
            StringDecoder.decode("", "");
            // The handler is prepared for this page before any parser is built, and every parser
            // below reports through handler.listener.
            handler.prepare(pageUrl);
            if (SiteType.LINK == type) {
                BaseParser parser = new LinkParser(handler.listener);
                // Each parser starts with reset set; only the LINK type also enables size
                // fetching, while every other branch turns it off.
                parser.reset = true;
                parser.sizeFetchEnabled = true;
                parser.htmlParse(htmlContent, pageUrl, userAgent);
            } else if (SiteType.PORNHUB == type) {
                BaseParser parser = new PornhubParser(handler.listener);
                parser.reset = true;
                parser.sizeFetchEnabled = false;
                parser.htmlParse(htmlContent, pageUrl, userAgent);
            } else if (SiteType.JSON_SCRIPT == type) {
                BaseParser parser = new JsonScriptParser(handler.listener);
                parser.reset = true;
                parser.sizeFetchEnabled = false;
                parser.htmlParse(htmlContent, pageUrl, userAgent);
            } else if (SiteType.ANCHOR_LIST == type) {
                BaseParser parser = new AnchorListParser(handler.listener);
                parser.reset = true;
                parser.sizeFetchEnabled = false;
                parser.htmlParse(htmlContent, pageUrl, userAgent);
            } else if (SiteType.MISS_AV == type) {
                BaseParser parser = new MissAvParser(handler.listener);
                parser.reset = true;
                parser.sizeFetchEnabled = false;
                parser.htmlParse(htmlContent, pageUrl, userAgent);
            } else if (SiteType.HTML_PAGE == type || SiteType.HTML_PAGE_ALT == type) {
                BaseParser parser = new HtmlPageParser(handler.listener);
                parser.reset = true;
                parser.sizeFetchEnabled = false;
                parser.htmlParse(htmlContent, pageUrl, userAgent);
            } else if (SiteType.JSON == type) {
                BaseParser parser = new JsonParser(handler.listener);
                parser.reset = true;
                parser.sizeFetchEnabled = false;
                parser.htmlParse(htmlContent, pageUrl, userAgent);
            } else if (SiteType.SCRIPT_JSON == type) {
                BaseParser parser = new ScriptJsonParser(handler.listener);
                parser.reset = true;
                parser.sizeFetchEnabled = false;
                parser.htmlParse(htmlContent, pageUrl, userAgent);
            } else if (SiteType.SINGLE_LINK == type) {
                BaseParser parser = new SingleLinkParser(handler.listener);
                parser.reset = true;
                parser.sizeFetchEnabled = false;
                parser.htmlParse(htmlContent, pageUrl, userAgent);
            } else if (SiteType.REMOTE == type) {
                // The remote parser is a shared lazy instance, so it is re-bound to this handler's listener
                BaseParser remote = handler.services.remoteParser.getValue();
                remote.listener = handler.listener;
                remote.reset = true;
                remote.sizeFetchEnabled = false;
                remote.htmlParse(htmlContent, pageUrl, userAgent);
            }
        }
    }

    /**
     * JSON that cannot be parsed, and any later error, are only printed, so the caller gets no
     * result and no exception.
     */
    public final void loadQueries(String jsonBody, String requestId) {
        ResultHandler cache = this.cacheHandler;
        cache.getClass();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        try {
            NullParser parser = new NullParser();
            ArrayList<JsQueryData> queries;
            try {
                queries = AppUtils.parseList(com.google.gson.JsonParser.parseString(jsonBody), JsQueryData.class);
            } catch (Exception e) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                e.toString();
                e.printStackTrace();
                // A null list skips task building entirely, so a parse failure ends the call here.
                queries = null;
            }
            if (queries != null) {
                // Tasks are built from the queries and sorted by key before their sizes are
                // queried; the SizeCallback carries the cache handler, parser, request id and task
                // list, so that results report through that handler.
                ArrayList tasks = DownloadJsHelper.instance.buildTaskList(queries);
                BaseParser.sortByKey(tasks);
                parser.querySize(tasks, new SizeCallback(cache, parser, requestId, tasks));
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("", "");
            e.toString();
        }
    }

    /**
     * The branch follows SessionMetrics: with no session start, the fetch path runs; with a start
     * but no end, the parse path runs; when both are set, the URL is resolved locally by site
     * type.
     */
    public final void loadResource(String pageUrl, String referrer) throws Throwable {
        String domainKey;
        if (SessionMetrics.sessionStart == null) {
            FetchResultForwarder fetcher = this.fetchHandler;
            Long startTime = System.currentTimeMillis();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            RequestSender sender = RequestSender.Holder.INSTANCE;
            // Cookie acceptance is switched on before the cookie header is read, and the request
            // is timed from the start time captured above.
            CookieManager.getInstance().setAcceptCookie(true);
            HashMap<String, String> headers = new HashMap<>();
            // The two nested putThenDecode calls add header entries and return the key under which
            // the stored cookies for the decoded host are placed.
            String cookieKey = BuilderHelper.putThenDecode("", "", headers,
                    BuilderHelper.putThenDecode("", "", headers, StringDecoder.decode("", ""), "", ""), "", "");
            String cookieHost = StringDecoder.decode("", "");
            headers.put(cookieKey, CookieHelper.SingletonHolder.INSTANCE.getCookies(cookieHost));
            // The response goes to VideoParseCallback with the fetch forwarder, start time and
            // URL, so its results end at the shared callback.
            sender.send(pageUrl, headers, new VideoParseCallback(fetcher, startTime, pageUrl));
        } else if (SessionMetrics.sessionEnd == null) {
            CacheResultForwarder responseParser = this.parseHandler;
            RequestSender sender = RequestSender.Holder.INSTANCE;
            HashMap<String, String> headers = new HashMap<>();
            // Only one putThenDecode call builds headers on this path, and acceptance is not
            // switched on first.
            String cookieKey = BuilderHelper.putThenDecode("", "", headers, StringDecoder.decode("", ""), "", "");
            String cookieHost = StringDecoder.decode("", "");
            headers.put(cookieKey, CookieHelper.SingletonHolder.INSTANCE.getCookies(cookieHost));
            // The response is handled by ParseCallback, which reports through the parse forwarder.
            sender.send(pageUrl, headers, new ParseCallback(responseParser, pageUrl));
        } else {
            ResultHandler loader = this.cacheHandler;
            loader.getClass();
            try {
                // This is the same host-to-key derivation as in dispatchByType, but it falls back
                // to "" on fewer than two segments or on an exception.
                List<String> segments = StringsKt.split(new URL(pageUrl).getHost(), new String[]{StringDecoder.decode("", "")}, false, 0);
                domainKey = segments.size() >= 2 ? CollectionsKt.joinToString(CollectionsKt.takeLast(segments, 2), StringDecoder.decode("", ""), "", "", -1, "...", null) : "";
            } catch (Exception unused) {
                domainKey = "";
            }
            SiteType type = SiteType.companion.with(domainKey);
            boolean unknownSite = type == null;
            if (unknownSite) {
                // Unknown site: treat the referrer as a direct media link
                loader.prepare(pageUrl);
                String lastPathSegment = Uri.parse(referrer).getLastPathSegment();
                // The referrer's last path segment must end with one of two decoded suffixes;
                // otherwise the method throws.
                if (!(lastPathSegment.endsWith(StringDecoder.decode("", ""))
                        || lastPathSegment.endsWith(StringDecoder.decode("", "")))) {
                    throw new Exception();
                }
                // The source is a decoded prefix followed by the text after the last occurrence of
                // a decoded delimiter in that segment.
                String fileName = StringDecoder.decode("", "")
                        + lastPathSegment.substring(lastPathSegment.lastIndexOf(StringDecoder.decode("", "")) + 1);
                FileInfo entry = new FileInfo();
                entry.name = pageUrl;
                entry.referer = referrer;
                entry.mimeType = null;
                entry.source = fileName;
                // The entry's url is the referrer's encoded path, and its sortDirection comes from
                // classifying the referrer.
                entry.url = Uri.parse(referrer).getEncodedPath();
                entry.sortDirection = new VideoUrlClassifier(referrer).getSiteType();
                // TextUtils.isEmpty returns true for null, so the first branch is the one taken;
                // the title becomes the current time in milliseconds followed by the referrer's
                // last path segment.
                if (TextUtils.isEmpty(null)) {
                    entry.title = System.currentTimeMillis() + Uri.parse(referrer).getLastPathSegment();
                } else {
                    entry.title = System.currentTimeMillis() + ((String) null);
                }
                entry.lastModified = -1L;
                // If an equal entry is already among the handler's items, it is dropped and the
                // method throws instead of reporting a duplicate.
                if (loader.items.contains(entry)) {
                    entry = null;
                }
                if (entry == null) {
                    throw new Exception();
                }
                // The items are cleared so that the new entry is the only result; onResult
                // receives the previous value of the notified flag while setting it, and the entry
                // is then queued for download with the referrer.
                loader.clear();
                loader.items.add(entry);
                loader.onResult(pageUrl, loader.items, loader.notified.getAndSet(true));
                DownloadManager.Holder.INSTANCE.enqueue(new j(loader, entry, pageUrl, 2), referrer, null);
                return;
            }
            // A known type must be marked supported; of those, only LINK starts work here, on the
            // parser's coroutine scope, and any other supported type returns without a result.
            if (!unknownSite && type.supported) {
                loader.prepare(pageUrl);
                if (SiteType.LINK == type) {
                    BaseParser parser = new LinkParser(loader.listener);
                    parser.reset = true;
                    parser.sizeFetchEnabled = true;
                    BuildersKt.launch((CoroutineScope) parser.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResourceLoadCoroutine(parser, pageUrl, referrer, null));
                }
            }
        }
    }
}
