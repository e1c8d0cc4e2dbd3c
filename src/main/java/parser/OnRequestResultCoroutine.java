/*
 * Handles a successful config reply: it reads a status field and an encrypted field from the JSON
 * payload. When the status equals a fixed value, it decrypts the field, extracts a nested JSON
 * object and stores its entries via saveJsonValues. It then records the refresh time and clears
 * DownloadJsHelper.running, also after any Exception.
 */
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

import remote.ConfigCipher;

import org.json.JSONObject;

import strings.StringDecoder;

@DebugMetadata(c = "com.download.center.goodtool.ui.tab.web.parse.parser.utils.DownloadJsHelper$onRequestResult$1", f = "DownloadJsHelper.kt", l = {}, m = "invokeSuspend")
public final class OnRequestResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String payload;

    public OnRequestResultCoroutine(String payload, Continuation<? super OnRequestResultCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.payload = payload;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnRequestResultCoroutine(this.payload, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OnRequestResultCoroutine) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            JSONObject response = new JSONObject(this.payload);
            String status = response.optString(StringDecoder.decode("", ""));
            final String encrypted = response.optString(StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            if (Intrinsics.areEqual(StringDecoder.decode("", ""), status)) {
                // The decrypted text must be JSON whose field holds the text of a second JSON
                // object. A missing field gives "", new JSONObject("") throws, and the catch skips
                // both saving and the timestamp.
                final String decrypted = ConfigCipher.decrypt(encrypted, StringDecoder.cipherKey);
                String values = new JSONObject(decrypted).optString(StringDecoder.decode("", ""));
                DownloadJsHelper.saveJsonValues(DownloadJsHelper.instance, new JSONObject(values == null ? "" : values));
                // remember when the values were last refreshed
                MmkvStore.put(StringDecoder.decode("", ""), new Long(System.currentTimeMillis()));
            }
        } catch (Exception exception) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            exception.toString();
        }
        // Reached after any Exception as well, so a bad reply does not leave later requests
        // blocked.
        DownloadJsHelper.running.set(false);
        return Unit.INSTANCE;
    }
}
