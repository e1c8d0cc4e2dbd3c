/*
 * Reads the playlist at url and collects every match of a fixed pattern as a segment entry. It
 * returns a Pair of a file suffix taken from the first entry and the list of resolved segment
 * urls. Like the header parser, it runs in one blocking pass with no suspension points. Any
 * exception returns the suffix and urls gathered up to that point.
 */
package parser;

import java.util.Iterator;
import kotlin.sequences.Sequence;
import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import strings.StringDecoder;

@DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.utils.M3U8Parser$buildHlsDownloadList$2", f = "M3U8Parser.kt", l = {}, m = "invokeSuspend")
public final class M3u8HlsListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final M3u8Parser parser;

    public final String url;

    public final String baseUrl;

    public M3u8HlsListCoroutine(M3u8Parser parser, String url, String baseUrl, Continuation<? super M3u8HlsListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.parser = parser;
        this.url = url;
        this.baseUrl = baseUrl;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Fresh instance carrying the same parser and urls, bound to the new continuation; invoke
        // runs it with Unit.
        return (Continuation<Unit>) (Continuation) new M3u8HlsListCoroutine(this.parser, this.url, this.baseUrl, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((M3u8HlsListCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ArrayList<String> segmentUrls = new ArrayList();
        String suffix = "";
        try {
            String fetchText = M3u8Parser.fetchText(this.parser, this.url);
            // The match sequence is walked three times: to count, to read the first match and to
            // build the list. Each walk searches the text again.
            Sequence matches = new Regex(StringDecoder.decode("", "")).findAll(fetchText, 0);
            StringDecoder.decode("", "");
            Iterator counter = matches.iterator();
            int matchCount = 0;
            while (counter.hasNext()) {
                counter.next();
                if (++matchCount < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            // No matches, including a failed fetch that returned "", gives an empty suffix and an
            // empty list.
            if (matchCount <= 0) {
                return new Pair(suffix, segmentUrls);
            }
            StringDecoder.decode("", "");
            Iterator matchIterator = matches.iterator();
            if (matchIterator.hasNext()) {
                String value = ((MatchResult) matchIterator.next()).getValue();
                // The suffix runs from the last separator in the first match to its end. For
                // example, a 10-character match with the separator at index 6 gives its last four
                // characters. A separator at index 0, or none, gives "".
                int suffixStart = value.lastIndexOf(StringDecoder.decode("", ""));
                if (suffixStart > 0) {
                    suffix = value.substring(suffixStart, value.length());
                } else {
                    suffix = "";
                }
                Iterator entries = matches.iterator();
                while (entries.hasNext()) {
                    // Each entry is trimmed, loses a fixed prefix, and has every occurrence of a
                    // fixed substring removed, case-sensitively.
                    String entry = StringsKt.trim(((MatchResult) entries.next()).getValue()).toString();
                    String prefix = StringDecoder.decode("", "");
                    String segmentUrl = StringsKt.replace(entry == null || entry.length() == 0 ? "" : StringsKt.removePrefix(entry, prefix), StringDecoder.decode("", ""), "", false);
                    // relative entries are resolved against the base url
                    if (!StringsKt.startsWith(segmentUrl, StringDecoder.decode("", ""), false) && !StringsKt.isBlank(this.baseUrl)) {
                        // Both branches join baseUrl and the entry directly, so no separator is
                        // inserted either way.
                        segmentUrl = StringsKt.endsWith(this.baseUrl, StringDecoder.decode("", ""), false) ? this.baseUrl + segmentUrl : this.baseUrl + "" + segmentUrl;
                    }
                    // Any non-blank result that still lacks the second start marker gets a fixed
                    // string prepended; blank results are dropped.
                    if (!StringsKt.isBlank(segmentUrl) && !StringsKt.startsWith(segmentUrl, StringDecoder.decode("", ""), false)) {
                        segmentUrl = StringDecoder.decode("", "") + segmentUrl;
                    }
                    if (!StringsKt.isBlank(segmentUrl)) {
                        segmentUrls.add(segmentUrl);
                    }
                }
                return new Pair(suffix, segmentUrls);
            } else {
                throw new NoSuchElementException(StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            return new Pair(suffix, segmentUrls);
        }
    }
}
