/*
 * Finds the first regex match in the page HTML and turns its first group into an id. It then asks
 * the `M3u8Parser` client, on the IO dispatcher, for a list of `Measurement` entries and builds
 * one `FileInfo` per entry from the page's Jsoup values. This is a hand-written suspend function:
 * `ParseState` keeps the locals across the suspension, and `stateBits` selects either the first
 * entry (0) or the resume (1). Every error path sorts the items collected so far and reports them
 * through `callOnResult`. A missing or blank match returns without reporting anything.
 */
package app.video.parser;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import app.metrics.Measurement;
import app.model4.FileInfo;
import app.handler.ResultHandler;
import app.tasks.UrlUtils;
import kotlin.ResultKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import parser.M3u8HeaderCoroutine;
import parser.M3u8Parser;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import strings.StringDecoder;
import kotlin.Unit;

public final class HtmlPageParser extends BaseParser {

    @Override
    public final Object parseHtmlCore(String html, String url, String extra, Continuation<? super Unit> continuation) {
        // On resume the html argument is null, so `pageHtml` is replaced from `state.html` before
        // Jsoup parses it.
        String pageHtml = html;
        // Continuation state of this suspend function
        @DebugMetadata(c="com.download.center.goodtool.ui.tab.web.parse.parser.other.XVideosImpl", f="XVideosImpl.kt", l={29}, m="htmlParseImpl")
        final class ParseState extends ContinuationImpl {
            // These fields hold the locals saved before suspending, so the resumed call can
            // restore them.
            public HtmlPageParser owner;
            public String html;
            public String referer;
            public ArrayList items;
            public String videoId;
            // This is the value handed back by the coroutine machinery when the call resumes: the
            // list or a failure.
            public Object result;
            // The low bits hold the label (0 or 1), and the sign bit marks a call that comes from
            // `invokeSuspend`.
            public int stateBits;

            public ParseState(Continuation continuation) { super(continuation); }

            @Override
            public final Object invokeSuspend(Object result) {
                this.result = result;
                // Setting the sign bit lets `parseHtmlCore` tell its own resumed continuation
                // apart from a caller's continuation.
                this.stateBits |= Integer.MIN_VALUE;
                // It re-enters with null arguments, because everything needed after the suspension
                // comes from this state object.
                return HtmlPageParser.this.parseHtmlCore(null, null, null, this);
            }
        }

        ParseState state;
        if (continuation instanceof ParseState) {
            state = (ParseState) continuation;
            // Clearing the flag leaves only the label; for example 0x80000001 becomes 1, which
            // takes the resume branch.
            if ((state.stateBits & Integer.MIN_VALUE) != 0) {
                state.stateBits -= Integer.MIN_VALUE;
            } else {
                // Without the flag, this is a caller's continuation of the same type, so it is
                // wrapped rather than reused.
                state = new ParseState(continuation);
            }
        } else {
            state = new ParseState(continuation);
        }
        
        Object result = state.result;
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        ArrayList items;
        HtmlPageParser owner;
        String referer;
        String videoId;

        if (state.stateBits == 0) {
            ResultKt.throwOnFailure(result);
            items = new ArrayList();
            String match;
            M3u8Parser m3u8;

            try {
                String pattern = StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Pattern p = Pattern.compile(pattern);
                Intrinsics.checkNotNullExpressionValue(p, StringDecoder.decode("", ""));
                StringDecoder.decode("", "");
                Intrinsics.checkNotNullParameter(html, StringDecoder.decode("", ""));
                Matcher matcher = p.matcher(html);
                Intrinsics.checkNotNullExpressionValue(matcher, StringDecoder.decode("", ""));
                MatchResult matchResult;
                // `find(0)` only checks that a match exists; `Regex.find` then runs again to get
                // the group values.
                if (!matcher.find(0)) {
                    matchResult = null;
                } else {
                    matchResult = new Regex(p).find(html, 0);
                }
                // This takes group 1 of the first match, or null when there is no match or the
                // pattern has no group 1.
                match = matchResult != null ? (String) CollectionsKt.getOrNull(matchResult.getGroupValues(), 1) : null;
                
                if (match == null || StringsKt.isBlank(match)) {
                    return Unit.INSTANCE;
                }
                
                // `videoId` is the normalized, cleaned form of the match; the coroutine receives
                // both the raw match and this id.
                videoId = UrlUtils.cleanUrl(UrlUtils.normalize(match));
                m3u8 = (M3u8Parser) client.getValue();
                
                state.owner = this;
                state.html = html;
                referer = url;
            } catch (Exception e) {
                referer = url;
                owner = this;
                owner.getClass();
                // This failure happens before any item is built, so an empty sorted list is
                // reported.
                BaseParser.sortByKey(items);
                owner.callOnResult(referer, BaseParser.wrapWithSummary(referer, items), true);
                return Unit.INSTANCE;
            }

            try {
                state.referer = url;
                state.items = items;
                state.videoId = videoId;
                // Label 1 is stored before the call, so a resume after suspension goes to the else
                // branch below.
                state.stateBits = 1;
                
                m3u8.getClass();
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                // If the coroutine finishes without suspending, `result` already holds the list,
                // and control falls through to building items.
                result = kotlinx.coroutines.BuildersKt.withContext(dispatcher, new M3u8HeaderCoroutine(m3u8, match, videoId, null), state);
                
                if (result == suspendMarker) {
                    // Returning the marker ends this call; the work continues later through
                    // `ParseState.invokeSuspend`.
                    return suspendMarker;
                }
                owner = this;
            } catch (Exception e) {
                owner = this;
                owner.getClass();
                BaseParser.sortByKey(items);
                owner.callOnResult(referer, BaseParser.wrapWithSummary(referer, items), true);
                return Unit.INSTANCE;
            }
        } else {
            if (state.stateBits != 1) {
                // Only labels 0 and 1 exist, so any other label is an invalid resume.
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            videoId = state.videoId;
            items = state.items;
            referer = state.referer;
            pageHtml = state.html;
            owner = state.owner;
            
            try {
                // A failure delivered by the coroutine is rethrown here, and the catch then
                // reports the empty list.
                ResultKt.throwOnFailure(result);
            } catch (Exception e) {
                owner.getClass();
                BaseParser.sortByKey(items);
                owner.callOnResult(referer, BaseParser.wrapWithSummary(referer, items), true);
                return Unit.INSTANCE;
            }
        }

        try {
            List previewList = (List) result;
            Document document = Jsoup.parse(pageHtml);
            owner.getClass();
            String pageTitle = BaseParser.findFallbackValue(document);
            
            // `maxTimeMs` feeds both `size` and the `lastModified` formula below.
            long maxTimeMs = BaseParser.parseMaxAgeMillis(document);
            String firstValue = BaseParser.findFirstValue(document);

            Iterator iter = previewList.iterator();
            while (iter.hasNext()) {
                Measurement preview = (Measurement) iter.next();
                int heightRes = preview.height; 
                String qualityStr = UrlUtils.formatCount(heightRes); 
                
                // The title is the sanitized page value followed by the formatted height and a
                // decoded suffix.
                String titleStr = UrlUtils.sanitizeName(pageTitle) + "" + qualityStr + StringDecoder.decode("", "");
                
                FileInfo info = new FileInfo();
                info.hidden = true;
                info.name = referer;
                info.label = preview.label;
                info.url = videoId;
                info.setPath(firstValue);
                info.title = titleStr;
                // Both divisions are on longs and truncate; for example, timestamp 80 and
                // `maxTimeMs` 5000 give 10 × 5 = 50, while `maxTimeMs` below 1000 gives 0.
                info.lastModified = (preview.timestamp / 8L) * (maxTimeMs / 1000L);
                info.size = maxTimeMs;
                info.thumbnail = qualityStr;
                // `type` keeps the raw height, and `thumbnail` keeps its formatted form.
                info.type = preview.height;
                
                items.add(info);
            }
            
        } catch (Exception e) {}

        // An exception inside the loop is swallowed, so whatever items were added before it are
        // still sorted and reported.
        owner.getClass();
        
        BaseParser.sortByKey(items);
        owner.callOnResult(referer, BaseParser.wrapWithSummary(referer, items), true);
        
        return Unit.INSTANCE;
    }

    public HtmlPageParser(ResultHandler.ParseListener listener) {
        super(listener);
    }

    @Override
    public final Unit loadResource(String filterFormat, String listType) {
        return Unit.INSTANCE;
    }
}
