/*
 * Concatenates the downloaded segment files into one output file and then finalizes the download.
 * Segments are copied in the iteration order of helper.segments through one 4096-byte buffer.
 * After the last segment it calls deleteFiles(true), sets totalSize from the output length, asks
 * the media scanner to index config.path when that path is set, and reports success with
 * finish(true). An Exception at any step ends in finish(false) instead.
 */
package download;

import android.media.MediaScannerConnection;
import android.text.TextUtils;

import ad.appopen.AdRequestThrottle;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import strings.StringDecoder;
import kotlin.Unit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

@DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$mergeVideo$2", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class MergeVideoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HlsDownloadHelper helper;

    public MergeVideoContinuation(HlsDownloadHelper hlsDownloadHelper, Continuation<? super MergeVideoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.helper = hlsDownloadHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            File outFile = new File(this.helper.outputPath);
            // FileOutputStream truncates an existing file at this path, so a rerun rewrites the
            // output from the start.
            FileOutputStream outputStream = new FileOutputStream(outFile);
            try {
                byte[] buffer = new byte[4096];
                Iterator<HlsDownloadHelper.Segment> it = this.helper.segments.iterator();
                // append every segment file to the output file in order
                while (true) {
                    // With an empty segment list this branch is taken at once: the output stays
                    // empty, totalSize becomes 0, and the download still finishes as successful.
                    if (!it.hasNext()) {
                        StringDecoder.decode("", "");
                        HlsDownloadHelper hlsDownloadHelper = this.helper;
                        hlsDownloadHelper.deleteFiles(true);
                        // This is read after the loop has copied the segments, so segments of
                        // 1,000, 2,000 and 500 bytes give a totalSize of 3,500.
                        hlsDownloadHelper.config.totalSize = outFile.length();
                        if (!TextUtils.isEmpty(hlsDownloadHelper.config.path)) {
                            // The scan target is config.path, and ScanCallback is given the helper
                            // to handle the scan result.
                            MediaScannerConnection.scanFile(AdRequestThrottle.application, new String[]{hlsDownloadHelper.config.path}, null, new ScanCallback(hlsDownloadHelper));
                        }
                        hlsDownloadHelper.finish(true);
                        Unit unit = Unit.INSTANCE;
                        break;
                    }
                    HlsDownloadHelper.Segment next = it.next();
                    FileInputStream inputStream = new FileInputStream(next.file);
                    try {
                        while (true) {
                            // read returns -1 at end of file. A short read writes only the count
                            // it read, so the last partial buffer adds no padding.
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        inputStream.close();
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable error) {
                        // closeFinally closes the segment stream and attaches any failure from
                        // close to the original error as a suppressed exception before it is
                        // rethrown.
                        CloseableKt.closeFinally(inputStream, error);
                        throw error;
                    }
                    CloseableKt.closeFinally(inputStream, null);
                }
            } catch (Throwable failure) {
                // The output stream is closed the same way. The rethrown error then reaches the
                // Exception handler below, while a Throwable that is not an Exception escapes the
                // coroutine.
                CloseableKt.closeFinally(outputStream, failure);
                throw failure;
            }
            CloseableKt.closeFinally(outputStream, null);
        } catch (Exception e) {
            String tag = this.helper.logTag;
            StringDecoder.decode("", "");
            e.toString();
            // A failure while opening, reading, writing or finalizing marks the download as
            // failed.
            this.helper.finish(false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MergeVideoContinuation(this.helper, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MergeVideoContinuation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
