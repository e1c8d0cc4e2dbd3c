/*
 * Asks the server for one item's size by opening an OkDownload connection to item.url with a
 * request method and up to two optional headers, then reading a numeric response header.
 * SizeFetchCoroutine runs it on the IO dispatcher, and QuerySizeCoroutine stores the result in the
 * item's lastModified. Network and parse problems never escape: any exception, a missing header or
 * a non-numeric value gives 0.
 */
package app.video.parser;

import app.model4.FileInfo;

import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.connection.DownloadConnection;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.text.StringsKt;

import strings.StringDecoder;

@DebugMetadata(
        f = "BaseParseImpl.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.BaseParseImpl$querySize$3"
)
public final class SizeProbeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileInfo item;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SizeProbeCoroutine(this.item, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SizeProbeCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long size = 0L;
        try {
            DownloadConnection request = OkDownload.with().connectionFactory().create(this.item.url);
            FileInfo item = this.item;
            String method = StringDecoder.decode("", "");
            request.setRequestMethod(method);

            String mimeType = item.mimeType;
            // Headers are added only for non-blank values, so a null or whitespace-only mimeType
            // or extension sends no header for it.
            if (mimeType != null && !StringsKt.isBlank(mimeType)) {
                request.addHeader(StringDecoder.decode("", ""), item.mimeType);
            }

            String extension = item.extension;
            if (extension != null && !StringsKt.isBlank(extension)) {
                request.addHeader(StringDecoder.decode("", ""), item.extension);
            }

            DownloadConnection.Connected connected = request.execute();
            String header = connected.getResponseHeaderField(StringDecoder.decode("", ""));
            Long parsed;
            long value;
            // toLongOrNull turns a bad value into 0 instead of an exception. For example, a header
            // of 1048576 yields 1048576, while an absent or non-numeric header yields 0.
            if (header != null && (parsed = StringsKt.toLongOrNull(header)) != null) {
                value = parsed;
            } else {
                value = 0L;
            }
            connected.getResponseHeaderField(StringDecoder.decode("", ""));
            size = value;
        } catch (Exception ignored) {
        }

        // size is still 0 here if creating the connection, executing it or reading its header
        // threw.
        return Long.valueOf(size);
    }

    public SizeProbeCoroutine(FileInfo item, Continuation<? super SizeProbeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.item = item;
    }
}
