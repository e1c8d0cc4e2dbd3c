package parser;

import eh.j1_2;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import pg.n_2;
import pg.r_2;

import strings.StringDecoder;

@DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.utils.M3U8Parser$buildHlsDownloadList$2", f = "M3U8Parser.kt", l = {}, m = "invokeSuspend")
public final class M3u8HlsListCoroutine extends SuspendLambda implements Function2 {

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
        return ((M3u8HlsListCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        cg.a_2 coroutineSingletons = cg.a_2.n;
        j1_2.e0(obj);
        ArrayList<String> file = new ArrayList();
        String str = "";
        try {
            String fetchText = M3u8Parser.fetchText(this.parser, this.url);
            og.f_2 matches = pg.e_2.a(new pg.e_2(StringDecoder.decode("", "")), fetchText);
            StringDecoder.decode("", "");
            og.f_2$a it = new og.f_2$a(matches);
            int i3 = 0;
            while (it.hasNext()) {
                it.next();
                if (++i3 < 0) {
                    j1_2.b0();
                    throw null;
                }
            }
            if (i3 <= 0) {
                return new Pair(str, file);
            }
            StringDecoder.decode("", "");
            og.f_2$a matchIterator = new og.f_2$a(matches);
            if (matchIterator.hasNext()) {
                String value = ((pg.c_2) matchIterator.next()).getValue();
                int indexOf = r_2.N0(value, StringDecoder.decode("", ""), 6);
                if (indexOf > 0) {
                    str = value.substring(indexOf, value.length());
                } else {
                    str = "";
                }
                og.f_2$a it2 = new og.f_2$a(matches);
                while (it2.hasNext()) {
                    String value2 = r_2.b1(((pg.c_2) it2.next()).getValue()).toString();
                    String k2 = StringDecoder.decode("", "");
                    String trim = n_2.z0(value2 == null || value2.length() == 0 ? "" : r_2.R0(value2, k2), StringDecoder.decode("", ""), "");
                    // relative entries are resolved against the base url
                    if (!n_2.B0(trim, StringDecoder.decode("", ""), false) && !n_2.w0(this.baseUrl)) {
                        trim = n_2.u0(this.baseUrl, StringDecoder.decode("", ""), false) ? this.baseUrl + trim : this.baseUrl + "" + trim;
                    }
                    if (!n_2.w0(trim) && !n_2.B0(trim, StringDecoder.decode("", ""), false)) {
                        trim = StringDecoder.decode("", "") + trim;
                    }
                    if (!n_2.w0(trim)) {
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
