package app.crash;

import androidx.annotation.RestrictTo;

import callbacks.SendCallback;

import com.facebook.internal.f0_2;
import com.facebook.internal.g0_2;

import coroutines.CoroutineUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.crashreport.CrashLog;
import app.crashreport.FileNameParser;

import ranges.IntIterator;

import strings.StringDecoder;

import collections.CollectionUtils2;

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
        final String appPackage = FileNameParser.prefix;
        Throwable cause = e;
        Throwable causeChain = null;
        // Walk the cause chain until a stack frame from the app is found.
        causes:
        while (cause != null && cause != causeChain) {
            for (StackTraceElement element : cause.getStackTrace()) {
                if (FileNameParser.isFromApp(element)) {
                    shouldReport = true;
                    break causes;
                }
            }
            causeChain = cause;
            cause = cause.getCause();
        }
        if (shouldReport) {
            app.crashreport.CrashReporter.report(e);
            new CrashLog(e, CrashLog.Type.CRASH).send();
        }
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(t, e);
        }
    }

    public static final class CrashLogSender {

        public static void sendCrashLogs() {
            if (g0_2.z()) {
                return;
            }
            final File crashDir = FileNameParser.getCrashDir();
            final File[] listOfCrashFiles =
                    crashDir == null ? new File[0] : crashDir.listFiles(new f0_2(1));
            final File[] files = listOfCrashFiles == null ?
                    new File[0] : listOfCrashFiles;
            List crashLogs = new ArrayList(files.length);
            for (File file : files) {
                crashLogs.add(CrashLog.Factory.create(file));
            }

            List validLogsList = new ArrayList<>();
            for (Object element : crashLogs) {
                if (((CrashLog) element).isValid()) {
                    validLogsList.add(element);
                }
            }
            validLogsList = CollectionUtils2.sortedWith(new OrderComparator(0),
                            validLogsList);

            JSONArray log = new JSONArray();
            // At most the first five logs are sent.
            IntIterator indices = CoroutineUtils.range(0, Math.min(validLogsList.size(), 5)).iterator();
            while (indices.hasNext) {
                log.put(validLogsList.get(indices.nextInt()));
            }
            FileNameParser.send(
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
