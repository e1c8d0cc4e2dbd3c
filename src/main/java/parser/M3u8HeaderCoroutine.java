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

import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

import strings.StringDecoder;

@DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.utils.M3U8Parser$parseTopM3U8Header$2", f = "M3U8Parser.kt", l = {}, m = "invokeSuspend")
public final class M3u8HeaderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final M3u8Parser parser;
    public final String url;
    public final String baseUrl;

    public M3u8HeaderCoroutine(M3u8Parser m3u8Parser, String str, String str2, Continuation<? super M3u8HeaderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.parser = m3u8Parser;
        this.url = str;
        this.baseUrl = str2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new M3u8HeaderCoroutine(this.parser, this.url, this.baseUrl, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((M3u8HeaderCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList<Measurement> file = new ArrayList();
        try {
            String fetchText = M3u8Parser.fetchText(this.parser, this.url);
            String k = StringDecoder.decode("", "");
            List<String> split = StringsKt.split(fetchText, new String[]{"\n"}, false, 0);
            String str = this.baseUrl;
            int i2 = 0;
            for (Object obj2 : (Iterable) split) {
                int i3 = i2 + 1;
                if (i2 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                String str1 = (String) obj2;
                MatchResult matchResult = (MatchResult) SequencesKt.firstOrNull(new Regex(k).findAll(str1, 0));
                if (matchResult != null) {
                    List<String> groupValues = matchResult.getGroupValues();
                    if (groupValues != null) {
                        long j = 0;
                        String group1 = (String) CollectionsKt.getOrNull(groupValues, 1);
                        Long it = group1 != null ? StringsKt.toLongOrNull(group1) : null;
                        if (it != null) {
                            j = it.longValue();
                        }
                        int i32 = 0;
                        String group2 = (String) CollectionsKt.getOrNull(groupValues, 2);
                        Integer it2 = group2 != null ? StringsKt.toIntOrNull(group2) : null;
                        int intValue = it2 != null ? it2.intValue() : 0;
                        String group3 = (String) CollectionsKt.getOrNull(groupValues, 3);
                        Integer it3 = group3 != null ? StringsKt.toIntOrNull(group3) : null;
                        if (it3 != null) {
                            i32 = it3.intValue();
                        }

                        // the stream entry follows on the next line
                        String str2 = (String) CollectionsKt.getOrNull(split, i3);
                        if (!(str2 == null || StringsKt.isBlank(str2))) {
                            file.add(new Measurement(j, intValue, i32, str + str2));
                        }
                    }
                }
                i2 = i3;
            }
        } catch (Exception exception) {
        }
        return file;
    }
}
