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

import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

import strings.StringDecoder;

@DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.utils.M3U8Parser$buildHlsDownloadList$2", f = "M3U8Parser.kt", l = {}, m = "invokeSuspend")
public final class M3u8HlsListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final M3u8Parser parser;

    public final String url;

    public final String baseUrl;

    public M3u8HlsListCoroutine(M3u8Parser m3u8Parser, String str, String str2, Continuation<? super M3u8HlsListCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.parser = m3u8Parser;
        this.url = str;
        this.baseUrl = str2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new M3u8HlsListCoroutine(this.parser, this.url, this.baseUrl, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((M3u8HlsListCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList<String> file = new ArrayList();
        String str = "";
        try {
            String fetchText = M3u8Parser.fetchText(this.parser, this.url);
            Sequence matches = new Regex(StringDecoder.decode("", "")).findAll(fetchText, 0);
            StringDecoder.decode("", "");
            Iterator it = matches.iterator();
            int i3 = 0;
            while (it.hasNext()) {
                it.next();
                if (++i3 < 0) {
                    CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
            if (i3 <= 0) {
                return new Pair(str, file);
            }
            StringDecoder.decode("", "");
            Iterator matchIterator = matches.iterator();
            if (matchIterator.hasNext()) {
                String value = ((MatchResult) matchIterator.next()).getValue();
                int indexOf = value.lastIndexOf(StringDecoder.decode("", ""));
                if (indexOf > 0) {
                    str = value.substring(indexOf, value.length());
                } else {
                    str = "";
                }
                Iterator it2 = matches.iterator();
                while (it2.hasNext()) {
                    String value2 = StringsKt.trim((CharSequence) ((MatchResult) it2.next()).getValue()).toString();
                    String k2 = StringDecoder.decode("", "");
                    String trim = StringsKt.replace(value2 == null || value2.length() == 0 ? "" : StringsKt.removePrefix(value2, k2), StringDecoder.decode("", ""), "", false);
                    // relative entries are resolved against the base url
                    if (!StringsKt.startsWith(trim, StringDecoder.decode("", ""), false) && !StringsKt.isBlank(this.baseUrl)) {
                        trim = StringsKt.endsWith(this.baseUrl, StringDecoder.decode("", ""), false) ? this.baseUrl + trim : this.baseUrl + "" + trim;
                    }
                    if (!StringsKt.isBlank(trim) && !StringsKt.startsWith(trim, StringDecoder.decode("", ""), false)) {
                        trim = StringDecoder.decode("", "") + trim;
                    }
                    if (!StringsKt.isBlank(trim)) {
                        file.add(trim);
                    }
                }
                return new Pair(str, file);
            } else {
                throw new NoSuchElementException(StringDecoder.decode("", ""));
            }
        } catch (Exception e2) {
            return new Pair(str, file);
        }
    }
}
