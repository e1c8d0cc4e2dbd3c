/*
 * Acts as an uncaught-exception handler that analyzes and saves a crash report only when some
 * throwable in the cause chain has a stack frame that InstrumentUtility.isFromFbOrMeta accepts,
 * then passes the exception to the wrapped handler when there is one. CrashLogSender later loads
 * saved report files, keeps the valid ones, sorts them with OrderComparator kind 0 and uploads at
 * most five, handing the whole valid list to a SendCallback.
 */
package app.crash;

import androidx.annotation.RestrictTo;

import callbacks.SendCallback;

import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import strings.StringDecoder;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    public static CrashReporter instance;

    public static final CrashLogSender sender;

    public CrashReporter(final Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    public final Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        boolean shouldReport = false;
        Throwable cause = e;
        // Remembers the previous throwable, so a cause that points to itself ends the loop instead
        // of repeating forever.
        Throwable causeChain = null;
        // Walk the cause chain until a stack frame from the app is found.
        causes:
        while (cause != null && cause != causeChain) {
            for (StackTraceElement element : cause.getStackTrace()) {
                if (InstrumentUtility.isFromFbOrMeta(element)) {
                    shouldReport = true;
                    break causes;
                }
            }
            causeChain = cause;
            cause = cause.getCause();
        }
        if (shouldReport) {
            app.crashreport.CrashReporter.analyze(e);
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save();
        }
        // Runs whether or not a report was saved, so the wrapped handler's crash handling still
        // happens.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(t, e);
        }
    }

    public static final class CrashLogSender {

        public static void sendCrashLogs() {
            // Returns without reading or sending anything when data processing is restricted.
            if (Utility.isDataProcessingRestricted()) {
                return;
            }
            // the report folder's crash logs, as the SDK's own filter lists them
            final File[] listOfCrashFiles = InstrumentUtility.listExceptionReportFiles();
            // A null listing is treated as no files, so the upload still runs with an empty array.
            final File[] files = listOfCrashFiles == null ?
                    new File[0] : listOfCrashFiles;
            List crashLogs = new ArrayList(files.length);
            for (File file : files) {
                crashLogs.add(InstrumentData.Builder.load(file));
            }

            List validLogsList = new ArrayList<>();
            for (Object element : crashLogs) {
                if (((InstrumentData) element).isValid()) {
                    validLogsList.add(element);
                }
            }
            // Kind 0 orders by InstrumentData's own compareTo; for example, with seven valid logs
            // only the first five after sorting go into the array.
            validLogsList = CollectionsKt.sortedWith(validLogsList,
                            new OrderComparator(0));

            JSONArray log = new JSONArray();
            // At most the first five logs are sent.
            IntIterator indices = RangesKt.until(0, Math.min(validLogsList.size(), 5)).iterator();
            while (indices.hasNext()) {
                log.put(validLogsList.get(indices.nextInt()));
            }
            InstrumentUtility.sendReports(
                    StringDecoder.k("", ""),
                    log,
                    new SendCallback(validLogsList, 2));
        }
    }

    static {
        StringDecoder.k("", "");
        sender = new CrashLogSender();
    }
}
