/*
 * Finds a video id in a page with a decoded regex, asks an M3u8Parser for the variants of a
 * playlist built from that id, and turns each variant Measurement into a hidden FileInfo with an
 * estimated size. parseHtmlCore is a coroutine state machine. State 0 parses the page, saves its
 * locals in ContinuationState and runs M3u8HeaderCoroutine on Dispatchers.IO through withContext.
 * When it resumes with label 1, it restores those locals and builds the items. A blank id or any
 * failure ends the call without calling callOnResult.
 */
package app.video.parser;

import app.metrics.Measurement;
import app.model4.FileInfo;
import app.tasks.UrlUtils;
import app.handler.ResultHandler;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parser.M3u8HeaderCoroutine;
import parser.M3u8Parser;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import strings.StringDecoder;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class MissAvParser extends BaseParser {
    public MissAvParser(ResultHandler.ParseListener parseListener) {
        super(parseListener);
    }

    /**
     * Note how the caller maps its values here: it passes the estimated byte size as lastModified
     * and the duration as size. url is the variant path with its last segment removed by
     * stripLastSegment, and type is the height.
     */
    public static FileInfo buildVariantItem(String url, String source, String title, long lastModified, long size, Measurement measurement) {
        FileInfo fileInfo = new FileInfo();
        String quality = UrlUtils.formatCount(measurement.height);
        fileInfo.hidden = true;
        fileInfo.name = url;
        fileInfo.setPath(source);
        fileInfo.path = measurement.label;
        fileInfo.url = UrlUtils.stripLastSegment(fileInfo.path);
        fileInfo.lastModified = lastModified;
        fileInfo.title = UrlUtils.sanitizeName(title) + "_" + quality + StringDecoder.decode("", "");
        fileInfo.thumbnail = quality;
        fileInfo.size = size;
        fileInfo.type = measurement.height;
        return fileInfo;
    }

    /**
     * Takes group 1 of the first regex match, splits it on a decoded delimiter, reverses the parts
     * when there is more than one, and joins them with "-". With delimiter d, "adbdc" becomes
     * [a,b,c], then [c,b,a], then "c-b-a". No match, a blank group or an exception returns "".
     */
    public static String extractVideoId(String html) {
        String videoId = "";
        try {
            Matcher matcher = Pattern.compile(StringDecoder.decode("", "")).matcher(html);
            String match;
            if (!matcher.find() || (match = matcher.group(1)) == null) {
                match = "";
            }
            if (!StringsKt.isBlank(match)) {
                String[] delimiters = new String[]{StringDecoder.decode("", "")};
                Collection parts = StringsKt.split(match, delimiters, false, 0);
                StringDecoder.decode("", "");
                List ordered;
                // A single part is kept as it is, because reversing it would change nothing.
                if (parts.size() <= 1) {
                    ordered = CollectionsKt.toList(parts);
                } else {
                    ordered = CollectionsKt.toMutableList(parts);
                    StringDecoder.decode("", "");
                    Collections.reverse(ordered);
                }
                // join the parts with '-'
                int index = 0;
                for (Object obj : ordered) {
                    int next = index + 1;
                    // This guard can only fire after Integer.MAX_VALUE parts, when the index wraps
                    // negative.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String part = (String) obj;
                    StringBuilder builder = new StringBuilder().append(videoId);
                    if (index != 0) {
                        part = "-" + part;
                    }
                    videoId = builder.append(part).toString();
                    index = next;
                }
            }
        } catch (Exception e) {
        }
        return videoId;
    }

    @Override
    public final Unit loadResource(String url, String content) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object parseHtmlCore(String html, String url, String baseUrl, Continuation<? super Unit> continuation) {
        // Holds every local that must survive the suspension in withContext, plus the state label
        // and the resumed result.
        @DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.MissAvImpl", f = "MissAvImpl.kt", l = 35, m = "htmlParseImpl")
        final class ContinuationState extends ContinuationImpl {
            public int label;
            public MissAvParser parser;
            public String url;
            public ArrayList items;
            public String source;
            public String title;
            public long duration;
            public Object result;

            public ContinuationState(Continuation completion) {
                super(completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                // Setting the sign bit marks this re-entry as a resumption, so the check below
                // reuses this object instead of wrapping it in a new one.
                this.label |= Integer.MIN_VALUE;
                // The null arguments are never read, because state 1 takes everything it needs
                // from the saved fields.
                return MissAvParser.this.parseHtmlCore(null, null, null, this);
            }
        }

        ContinuationState continuationState;
        resolve: {
            if (continuation instanceof ContinuationState) {
                continuationState = (ContinuationState) continuation;
                int label = continuationState.label;
                if ((label & Integer.MIN_VALUE) != 0) {
                    // Clears the marker bit so that label holds just the state number again.
                    continuationState.label = label - Integer.MIN_VALUE;
                    break resolve;
                }
            }
            // A first call, or a continuation that belongs to a caller, gets a fresh state object
            // that wraps it.
            continuationState = new ContinuationState(continuation);
        }
        Object result = continuationState.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = continuationState.label;
        long duration;
        String title;
        String source;
        ArrayList items;
        String pageUrl;
        BaseParser parser;
        if (state != 0) {
            if (state != 1) {
                // Only states 0 and 1 exist, so any other label throws.
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            duration = continuationState.duration;
            title = continuationState.title;
            source = continuationState.source;
            items = continuationState.items;
            pageUrl = continuationState.url;
            parser = continuationState.parser;
            try {
                // A failed playlist fetch ends quietly, with nothing reported.
                ResultKt.throwOnFailure(result);
            } catch (Exception e) {
                return Unit.INSTANCE;
            }
        } else {
            ResultKt.throwOnFailure(result);
            items = new ArrayList();
            try {
                String videoId = extractVideoId(html);
                // Without an id no playlist URL can be built, so the call ends without reporting.
                if (StringsKt.isBlank(videoId)) {
                    return Unit.INSTANCE;
                }
                Document document = Jsoup.parse(html);
                duration = parseMaxAgeMillis(document);
                source = findFirstValue(document);
                String pageTitle = findFallbackValue(document);
                // A blank page title is replaced by the current epoch milliseconds as text, so the
                // title is never empty.
                title = StringsKt.trim((CharSequence) (StringsKt.isBlank(pageTitle) ? String.valueOf(System.currentTimeMillis()) : pageTitle)).toString();
                String prefix = StringDecoder.decode("", "");
                String playlistUrl = prefix + videoId + StringDecoder.decode("", "");
                String baseDir = prefix + videoId + "/";
                M3u8Parser m3u8Parser = (M3u8Parser) client.getValue();
                // Everything is saved before the label becomes 1 and before withContext runs,
                // because after a suspension only these fields remain.
                continuationState.parser = this;
                pageUrl = url;
                continuationState.url = url;
                continuationState.items = items;
                continuationState.source = source;
                continuationState.title = title;
                continuationState.duration = duration;
                continuationState.label = 1;
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                result = kotlinx.coroutines.BuildersKt.withContext(dispatcher, new M3u8HeaderCoroutine(m3u8Parser, playlistUrl, baseDir, null), continuationState);
                // On suspension the marker is returned and the work continues in invokeSuspend.
                // Otherwise result already holds the measurement list and execution falls through.
                if (result == suspended) {
                    return suspended;
                }
                parser = this;
            } catch (Exception e) {
                return Unit.INSTANCE;
            }
        }
        try {
            for (Measurement measurement : (List<Measurement>) result) {
                // The measurement timestamp is used as a bit rate, and the division by 8 happens
                // before the multiplication. For example, 800000 / 8 = 100000, and with a duration
                // of 120000 ms (120 s) the estimate is 12000000. Both divisions are integer
                // divisions.
                long timestamp = measurement.timestamp;
                long seconds = duration / 1000L;
                // estimated size: bits per second / 8 * seconds
                items.add(buildVariantItem(pageUrl, source, title, timestamp / 8L * seconds, duration, measurement));
            }
            sortByKey(items);
            // The variants are reported once, after sorting, with the final flag set.
            parser.callOnResult(pageUrl, BaseParser.wrapWithSummary(pageUrl, items), true);
        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
