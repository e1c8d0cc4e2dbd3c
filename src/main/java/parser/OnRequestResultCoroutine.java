package parser;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.consent.MmkvStore;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import remote.ConfigCipher;

import org.json.JSONObject;

import strings.StringDecoder;

@DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.utils.DownloadJsHelper$onRequestResult$1", f = "DownloadJsHelper.kt", l = {}, m = "invokeSuspend")
public final class OnRequestResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String payload;

    public OnRequestResultCoroutine(String str, Continuation<? super OnRequestResultCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.payload = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnRequestResultCoroutine(this.payload, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnRequestResultCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            JSONObject jSONObject = new JSONObject(this.payload);
            String optString = jSONObject.optString(StringDecoder.decode("", ""));
            final String optString2 = jSONObject.optString(StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            if (Intrinsics.areEqual(StringDecoder.decode("", ""), optString)) {
                final String decrypted = ConfigCipher.decrypt(optString2, StringDecoder.cipherKey);
                DownloadJsHelper downloadJsHelper = DownloadJsHelper.instance;
                String optString3 = new JSONObject(decrypted).optString(StringDecoder.decode("", ""));
                DownloadJsHelper.saveJsonValues(downloadJsHelper, new JSONObject(optString3 == null ? "" : optString3));
                // remember when the values were last refreshed
                MmkvStore.put(StringDecoder.decode("", ""), new Long(System.currentTimeMillis()));
            }
        } catch (Exception exception) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            exception.toString();
        }
        DownloadJsHelper.running.set(false);
        return Unit.INSTANCE;
    }
}
