/*
 * Reads the playlist at url and turns each line matching a fixed pattern into a Measurement. The
 * Measurement is built from three captured numbers and the following line joined to baseUrl. There
 * are no suspension points, so invokeSuspend fetches and parses in one blocking pass and needs a
 * dispatcher that allows blocking. Any exception ends parsing and returns the entries found so
 * far.
 */
package parser;

import kotlin.sequences.SequencesKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.metrics.Measurement;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import strings.StringDecoder;

@DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.utils.M3U8Parser$parseTopM3U8Header$2", f = "M3U8Parser.kt", l = {}, m = "invokeSuspend")
public final class M3u8HeaderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final M3u8Parser parser;
    public final String url;
    public final String baseUrl;

    public M3u8HeaderCoroutine(M3u8Parser parser, String url, String baseUrl, Continuation<? super M3u8HeaderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.parser = parser;
        this.url = url;
        this.baseUrl = baseUrl;
    }

    // create copies the captured parser and urls into a fresh instance bound to the new
    // continuation; invoke builds one and runs it with Unit.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new M3u8HeaderCoroutine(this.parser, this.url, this.baseUrl, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((M3u8HeaderCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ArrayList<Measurement> variants = new ArrayList();
        try {
            String fetchText = M3u8Parser.fetchText(this.parser, this.url);
            String pattern = StringDecoder.decode("", "");
            // A failed fetch yields "", which splits into one empty line and an empty result.
            // Lines are split on "\n" only.
            List<String> lines = StringsKt.split(fetchText, new String[]{"\n"}, false, 0);
            int index = 0;
            for (String line : lines) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                // Only the first match on each line is used, and the pattern is compiled again for
                // every line.
                MatchResult matchResult = (MatchResult) SequencesKt.firstOrNull(new Regex(pattern).findAll(line, 0));
                if (matchResult != null) {
                    List<String> groupValues = matchResult.getGroupValues();
                    if (groupValues != null) {
                        // Group 1 feeds timestamp, group 2 width and group 3 height; a missing or
                        // non-numeric group becomes 0. For example, groups "800000", "1280" and
                        // "720" give Measurement(800000, 1280, 720, ...).
                        long timestamp = 0;
                        String group1 = (String) CollectionsKt.getOrNull(groupValues, 1);
                        Long it = group1 != null ? StringsKt.toLongOrNull(group1) : null;
                        if (it != null) {
                            timestamp = it.longValue();
                        }
                        int height = 0;
                        String group2 = (String) CollectionsKt.getOrNull(groupValues, 2);
                        Integer it2 = group2 != null ? StringsKt.toIntOrNull(group2) : null;
                        int width = it2 != null ? it2.intValue() : 0;
                        String group3 = (String) CollectionsKt.getOrNull(groupValues, 3);
                        Integer it3 = group3 != null ? StringsKt.toIntOrNull(group3) : null;
                        if (it3 != null) {
                            height = it3.intValue();
                        }

                        // the stream entry follows on the next line
                        String nextLine = (String) CollectionsKt.getOrNull(lines, nextIndex);
                        if (!(nextLine == null || StringsKt.isBlank(nextLine))) {
                            variants.add(new Measurement(timestamp, width, height, this.baseUrl + nextLine));
                        }
                    }
                }
                index = nextIndex;
            }
        } catch (Exception exception) {
        }
        return variants;
    }
}
