/*
 * Detects application-not-responding events in the current process and turns them into crash
 * reports. markTrigger sets a pending flag and a trigger time, and checkAnr later reads the ANR
 * log text from AnrWatcher. When a report is due, recordAnr has native code write a thread trace
 * file, and parseStackLines splits that file into the main-thread stack, the other threads and the
 * names of the busiest threads, all held in instance fields. checkAnr copies those fields into
 * locals, usually clears them, and builds a CrashData with a nested dump object of diagnostic
 * fields. Without an ANR log it saves a simple upload file. With one, it parses the log's CPU
 * section through parseTrace, records an event, packs the files and notifies the registered
 * callbacks.
 */
package com.ralnevan.insight.anr;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashCallbackExt;
import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.ICrashCallback;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.CrashEntityBuilder;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.entity.ReportSanitizer;
import com.ralnevan.insight.event.AnrCombiner;
import com.ralnevan.insight.nativecrash.NativeCrashSession;
import com.ralnevan.insight.nativecrash.NativeDumpParser;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.CallbackRegistry;
import com.ralnevan.insight.runtime.IdUtils;
import com.ralnevan.insight.runtime.RuntimeHelper;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.TraceLog;
import com.ralnevan.insight.runtime.crash.CrashCollectorManager;
import com.ralnevan.insight.runtime.crash.CrashStateHolder;
import com.ralnevan.insight.util.AppFiles;
import com.ralnevan.insight.util.CrashFilter;
import com.ralnevan.insight.util.CrashFileUtils;
import com.ralnevan.insight.util.DateFormats;
import com.ralnevan.insight.util.DeviceUtils2;
import com.ralnevan.insight.util.FileUtils;
import com.ralnevan.insight.util.JsonUtils2;
import com.ralnevan.insight.util.ProcessUtils;
import com.ralnevan.insight.util.StackTraceUtils;
import com.ralnevan.insight.net.ConnectionInfo;
import com.ralnevan.insight.net.LogWriter;
import com.ralnevan.insight.io.StartupMarker;

import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state that links a trigger to the check that reports it. Fields in the trace dump
 * region are filled by recordAnr and parseStackLines, and checkAnr reads and resets them. Only a
 * few short sections lock on lock; everything else relies on the caller's threading.
 */
public class AnrManager {
    /**
     * checkAnr passes this to AnrWatcher.getMainThreadStack when it has to fetch a main-thread
     * stack directly; it is static, so it applies to every instance.
     */
    public static volatile boolean enabled = true;
    /**
     * forceCheck returns early while this is true; being static, one value is shared by all
     * instances.
     */
    private static volatile boolean checking = false;
    private final Context context;
    /**
     * Created in start, resumed by resume, and stopped and dropped by stop; it stays null before
     * start and after stop.
     */
    private EventLogger monitor;
    private volatile boolean started;
    /**
     * Wall-clock milliseconds of the last dump: app start time after start, then startTime in
     * recordAnr. checkAnr measures against it with a 20000 ms limit for reusing or discarding a
     * cached dump, and a 2000 ms limit for deleting the counter file.
     */
    private long lastCheckTime = -1;
    /**
     * File saved on the upload-only path of checkAnr. It is deleted when a later full report is
     * built or when the cached dump expires.
     */
    private File anrFile = null;
    /**
     * Taken as !Npth.hasCrash() during a full recordAnr and read through isNoCrash when the packed
     * report is saved.
     */
    private boolean crashFree = true;
    // region anr trace dump
    private JSONObject mainStack;
    /**
     * Raw lines of the trace file. parseStackLines replaces them with just the header lines when
     * it finds at least one non-main thread.
     */
    private JSONArray fileLines;
    private JSONArray threads;
    private JSONArray logcat;
    private JSONObject memoryInfo;
    private JSONObject environment;
    private boolean background;
    /**
     * Set by markTrigger and cleared by consumePending or checkAnr. checkAnr writes !pending into
     * the dump.
     */
    private volatile boolean pending;
    /**
     * With summary_2 and summary_3, names the thread with the highest first count, highest second
     * count and highest sum of both, as picked in parseStackLines.
     */
    private String summary_1 = StringDecoder.decode("", "");
    private String summary_2 = StringDecoder.decode("", "");
    private String summary_3 = StringDecoder.decode("", "");
    /**
     * Set from element 0 of the ignore config in isIgnored and written into the dump by checkAnr.
     */
    private String processName = StringDecoder.decode("", "");
    /**
     * Counts stacks shortened by trimArray during the current parse. It is reset at each parse and
     * whenever the cached dump is cleared, and it is written to the dump only when positive.
     */
    private int thrown = 0;
    /**
     * Thread count plus thread list from parseStackLines. It stays null when no non-main thread
     * was found, and checkAnr then substitutes a live thread dump on the full path.
     */
    private JSONObject summary;
    /**
     * Wall-clock time at which recordAnr collected its data. checkAnr uses it as the report's
     * logTime.
     */
    private long startTime = -1L;
    /**
     * Guards the flag reads in forceCheck and the justUpload assignment in checkAnr.
     */
    private final Object lock = new Object();
    /**
     * triggerTime is the uptime from markTrigger and is reset to -1 after each recordAnr.
     * lastTriggerTime keeps the previous trigger value, and recordAnr uses it to choose between
     * its full and trace-only branches.
     */
    private long triggerTime = -1, lastTriggerTime = 0;
    /**
     * Runs checkAnr(200, 25) and reports any Throwable, so a failed check never escapes into the
     * thread that called forceCheck.
     */
    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            try {
                checkAnr(200, 25);
            } catch (Throwable t) {
                ErrorReporter.getInstance().report(StringDecoder.decode("", ""), t);
            }
        }
    };
    /**
     * Counter read from the cache file by loadCount. markTrigger writes this value plus one back
     * to the file without changing the field, so repeated triggers in one run write the same
     * number.
     */
    private int anrCount = 0;
    /**
     * Built on first use by isIgnored, either from the runtime config or from four built-in
     * patterns.
     */
    private List<Pattern> ignorePatterns = null;
    /**
     * Compiled on first use in parseSampleCounts and reused for every later line; it is public, so
     * other code can set it first.
     */
    public Pattern stackPattern = null;
    /**
     * Created once by getCacheFile and reused for every later read, write and delete of the
     * counter.
     */
    private File cacheFile = null;

    public AnrManager(Context context) {
        this.context = context;
    }

    /**
     * Maps a fraction to one of six labels using upper bounds 0, 0.1, 0.3, 0.6 and 0.9. Zero or
     * negative values take the first label, and anything above 0.9 takes the last. For example,
     * 0.25 fails the 0.1 bound, passes the 0.3 bound and gets the third label.
     */
    private static String toLevel(float percent) {
        return StringDecoder.decode(percent <= 0
                ? ""
                : (percent <= 0.1f
                ? ""
                : (percent <= 0.3f
                ? ""
                : (percent <= 0.6f
                ? ""
                : (percent <= 0.9f
                ? ""
                : "")))), "");
    }

    /**
     * Labels the share value/total through toLevel. For example, sleeping 10 of total 40 gives
     * 0.25 and the third label. When total is zero or negative, there is nothing to divide by, so
     * one of two labels is chosen by whether value is positive.
     */
    private static String formatRatio(float value, float total) {
        if (total > 0) {
            return toLevel(value / total);
        } else {
            return StringDecoder.decode(value > 0 ? "" : "", "");
        }
    }

    /**
     * Takes a 0-100 percentage, so 45 becomes 0.45 and falls in the fourth label's range (above
     * 0.3, at most 0.6).
     */
    private static String levelFromPercent(float percent) {
        return toLevel(percent / 100f);
    }

    /**
     * Sums a per-state CPU map into five groups by key suffix and writes three entries whose keys
     * start with the category: the total as a level, plus the sleeping and I/O shares of that
     * total. An empty map writes only one placeholder entry. Keys matching none of the five
     * suffixes add to no group. Example: runnable 20, sleeping 10, io 10 gives total 40,
     * level(0.40) = fourth label and sleeping share 10/40 = third label.
     */
    private static void putTimeStats(
            HashMap<String, Float> stats, JSONObject target, String category) throws JSONException {
        String cat = android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), category);
        if (stats.isEmpty()) {
            target.put(android.support.v4.media.ResourceHelper.buildWithSuffix("", "", android.support.v4.media.BuilderHelper.newBuilder(cat)),
                    StringDecoder.decode("", ""));
        } else {
            float runnable = 0f, sleeping = 0f, io = 0f, lockWaiting = 0f, swapped = 0f;
            for (Map.Entry<String, Float> et : stats.entrySet()) {
                String key = et.getKey();
                if (key.endsWith(StringDecoder.decode("", ""))) {
                    runnable += et.getValue();
                } else if (key.endsWith(StringDecoder.decode("", ""))) {
                    sleeping += et.getValue();
                } else if (key.endsWith(StringDecoder.decode("", ""))) {
                    io += et.getValue();
                } else if (key.endsWith(StringDecoder.decode("", ""))) {
                    lockWaiting += et.getValue();
                } else if (key.endsWith(StringDecoder.decode("", ""))) {
                    swapped += et.getValue();
                }
            }
            // The total covers only the five matched groups, so the shares below are relative to
            // them and not to the whole CPU.
            float total = runnable + sleeping + io + lockWaiting + swapped;
            target.put(android.support.v4.media.ResourceHelper.buildWithSuffix("", "", android.support.v4.media.BuilderHelper.newBuilder(cat)),
                    levelFromPercent(total));
            target.put(android.support.v4.media.ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(cat)),
                    formatRatio(sleeping, total));
            target.put(android.support.v4.media.ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(cat)),
                    formatRatio(io, total));
        }
    }

    /**
     * Scans the stack lines for the first one that contains a fixed marker after index 0, and
     * splits the text from that marker with stackPattern. parts[1] and parts[2] are parsed with
     * Integer.decode, which also accepts 0x hex and leading-zero octal, and the result is {first,
     * second, first + second}. It returns null when no line matches or the split is too short. A
     * parse failure is rethrown as IllegalArgumentException carrying the line, which
     * parseStackLines reports and then skips.
     */
    @Nullable
    private int[] parseSampleCounts(@NonNull JSONArray stack) {
        String line;
        for (int index = 0; index < stack.length(); ++index) {
            line = stack.optString(index);
            int pcIndex = -1;
            if (line != null && !line.isEmpty()) {
                pcIndex = line.indexOf(StringDecoder.decode("", ""));
            }
            // The check is > 0 and not >= 0, so a marker at the very start of a line does not
            // count.
            if (pcIndex > 0) {
                if (stackPattern == null) {
                    stackPattern = Pattern.compile(StringDecoder.decode("", ""));
                }
                String[] parts = stackPattern.split(line.substring(pcIndex));
                if (parts == null || parts.length < 2) break;
                try {
                    int sampleCount = Integer.decode(parts[1]);
                    int full = Integer.decode(parts[2]);
                    return new int[]{sampleCount, full, sampleCount + full};
                } catch (Throwable e) {
                    throw new IllegalArgumentException(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), line));
                }
            }
        }
        return null;
    }

    /**
     * Reads the ANR log text in one pass using a small state machine. State 0 looks for the thread
     * line, 1 classifies the reason line, 2 reads a three-number load line, and 3 reads CPU usage
     * rows until the section ends. Any state of 4 or more ends the scan. The results are the
     * thread name, an anyMal flag, a result label and several CPU level labels, all written into
     * stats under fixed keys.
     */
    private void parseTrace(final String stack, JSONObject stats) throws JSONException {
        long start = SystemClock.uptimeMillis();
        String[] lines = stack.split("\n");
        String threadName = StringDecoder.decode("", ""), anyMalResult = StringDecoder.decode("", "");
        // Holds the three numbers from the load line. Each stays -1 unless the line splits into
        // exactly three parts.
        float[] poll = {-1, -1, -1};
        int state = 0;
        boolean anyMal = false;
        // One map per CPU row kind. Each map's keys are a namespace plus a state label, and its
        // values are percentages already divided by the core count, except in mainStat.
        HashMap<String, Float> mainStat = new HashMap<>(),
                lockStat = new HashMap<>(),
                ioStat = new HashMap<>(),
                sigStat = new HashMap<>(),
                binderStat = new HashMap<>();
        for (String line : lines) {
            // Blank lines are skipped without changing state, so sections may be separated by any
            // number of them.
            if (TextUtils.isEmpty(line)) continue;
            switch (state) {
                case 0:
                    line = line.trim();
                    // In state 0 the thread name is the rest of the first line that starts with
                    // the fixed prefix, with the prefix removed and trimmed.
                    if (line.startsWith(StringDecoder.decode("", ""))) {
                        threadName = line.replace((StringDecoder.decode("", "")), "").trim();
                        state = 1;
                    }
                    break;
                // Only two prefixes are accepted here. With the first, the same line falls through
                // into case 2; with the second, case 2 waits for the next line. Any other line is
                // ignored unless it contains a stop marker, which sets the result label and state
                // 10 and ends the loop.
                case 1:
                    line = line.trim();
                    String lc = line.toLowerCase();
                    boolean state2;
                    if (lc.startsWith(StringDecoder.decode("", ""))) {
                        line.substring(line.indexOf(':'));
                        state2 = false;
                    } else if (lc.startsWith(StringDecoder.decode("", ""))) {
                        line.substring(line.indexOf(':'));
                        state2 = true;
                    } else {
                        if (lc.contains(StringDecoder.decode("", ""))) {
                            anyMalResult = StringDecoder.decode("", "");
                            state = 10;
                        }
                        break;
                    }
                    // The first matching marker chooses the result label. In the third case the
                    // thread name is replaced by the text after the marker, but only when the
                    // current name equals one specific value.
                    if (lc.contains(StringDecoder.decode("", ""))) {
                        anyMalResult = StringDecoder.decode("", "");
                    } else if (lc.contains(StringDecoder.decode("", ""))) {
                        anyMalResult = StringDecoder.decode("", "");
                    } else if (lc.contains(StringDecoder.decode("", ""))) {
                        anyMalResult = StringDecoder.decode("", "");
                        if (StringDecoder.decode("", "").equalsIgnoreCase(threadName)) {
                            int idx = line.indexOf(StringDecoder.decode("", ""));
                            threadName = line.substring(StringDecoder.decode("", "").length() + idx).trim();
                        }
                    } else if (!lc.contains(StringDecoder.decode("", ""))) {
                        anyMalResult = StringDecoder.decode("", "");
                    } else {
                        anyMalResult = StringDecoder.decode("", "");
                    }
                    if (state2) {
                        state = 2;
                        break;
                    }
                    // the same line is also checked as a statistics line
                case 2:
                    line = line.trim();
                    // The load line moves the scan to state 3 even when it does not split into
                    // three numbers; in that case poll keeps its -1 values.
                    if (line.startsWith(StringDecoder.decode("", ""))) {
                        String res = line.replace(StringDecoder.decode("", ""), "").trim();
                        String[] ms = res.split(StringDecoder.decode("", ""));
                        if (3 == ms.length) {
                            for (int index = 0; index < ms.length; ++index) {
                                poll[index] = Float.valueOf(ms[index]);
                            }
                        }
                        state = 3;
                    }
                    break;
                case 3: {
                    // In state 3 a header row is recognised by its first two tokens. It sets
                    // anyMal when it contains a marker and ends the section once any map holds
                    // data, so a header seen before any data is skipped.
                    String[] ms = line.split(StringDecoder.decode("", ""));
                    if (ms.length >= 2) {
                        if (StringDecoder.decode("", "").equalsIgnoreCase(ms[0])
                                && StringDecoder.decode("", "").equalsIgnoreCase(ms[1])) {
                            if (line.contains(StringDecoder.decode("", ""))) {
                                anyMal = true;
                            }
                            if (!mainStat.isEmpty() || !binderStat.isEmpty() || !lockStat.isEmpty()
                                    || !sigStat.isEmpty() || !ioStat.isEmpty()) {
                                state = 4;
                            }
                        } else if (mainStat.isEmpty() || binderStat.isEmpty() || lockStat.isEmpty()
                                || sigStat.isEmpty() || ioStat.isEmpty()) {
                            HashMap<String, Float> target;
                            String namespace;
                            // The checks run in a fixed order. The total row goes to mainStat only
                            // while mainStat is empty. Rows mentioning the app package go to
                            // lockStat every time, with the namespace taken after '/' and dropping
                            // the last character, so "42/my.app:" gives "my.app". The binder, sig
                            // and io rows are each taken only once.
                            if (mainStat.isEmpty() && ms[1].equalsIgnoreCase(StringDecoder.decode("", ""))) {
                                namespace = "";
                                target = mainStat;
                            } else if (line.contains(context.getPackageName())) {
                                namespace = "";
                                for (int i = 0; i < ms.length; ++i) {
                                    if (ms[i].contains(context.getPackageName())) {
                                        int startIndex = ms[i].indexOf('/');
                                        namespace = ms[i].substring(startIndex + 1, ms[i].length() - 1) + "";
                                    }
                                }
                                target = lockStat;
                            } else if (binderStat.isEmpty() && line.contains(StringDecoder.decode("", ""))) {
                                namespace = "";
                                target = binderStat;
                            } else if (sigStat.isEmpty() && line.contains(StringDecoder.decode("", ""))) {
                                namespace = "";
                                target = sigStat;
                            } else if (ioStat.isEmpty() && line.contains(StringDecoder.decode("", ""))) {
                                namespace = "";
                                target = ioStat;
                            } else {
                                target = null;
                                namespace = "";
                            }
                            // The total comes from the first token that holds the marker; that
                            // token is parsed after the marker is removed. For non-main rows it is
                            // divided by the core count, so 80 on 4 cores is stored as 20. A parse
                            // failure stores -1 under a namespace key instead.
                            if (target != null) {
                                int next = 0;
                                while (!ms[next].contains(StringDecoder.decode("", ""))) {
                                    next++;
                                    if (next >= ms.length) break;
                                }
                                try {
                                    float rate = Float.valueOf(ms[next].replace((StringDecoder.decode("", "")), ""));
                                    String fullKey = namespace + StringDecoder.decode("", "");
                                    // values other than the total line are divided by the cpu count
                                    if (target != mainStat) {
                                        rate /= (float) DeviceUtils2.getCpuCount();
                                    }
                                    target.put(fullKey, rate);
                                } catch (Throwable e) {
                                    target.put(android.support.v4.media.ResourceHelper.buildWithSuffix("", "",
                                            android.support.v4.media.BuilderHelper.newBuilder(namespace)), -1f);
                                }
                                // The per-state figures come after the total. Every third token is
                                // compared with up to six state labels in a fixed order, and the
                                // number in the token just before the label is stored. The cases
                                // fall through, so a missing label is skipped and the next one is
                                // tried. The loop ends once the sixth label is found.
                                next += 3;
                                int sub = 0;
                                for (; next < ms.length; next += 3) {
                                    String key = null;
                                    switch (sub) {
                                        case 0:
                                            if (StringDecoder.decode("", "").equalsIgnoreCase(ms[next])) {
                                                key = StringDecoder.decode("", "");
                                                sub = 1;
                                                break;
                                            }
                                        case 1:
                                            if (StringDecoder.decode("", "").equalsIgnoreCase(ms[next])) {
                                                key = StringDecoder.decode("", "");
                                                sub = 2;
                                                break;
                                            }
                                        case 2:
                                            if (StringDecoder.decode("", "").equalsIgnoreCase(ms[next])) {
                                                key = StringDecoder.decode("", "");
                                                sub = 3;
                                                break;
                                            }
                                        case 3:
                                            if (StringDecoder.decode("", "").equalsIgnoreCase(ms[next])) {
                                                key = StringDecoder.decode("", "");
                                                sub = 4;
                                                break;
                                            }
                                        case 4:
                                            if (StringDecoder.decode("", "").equalsIgnoreCase(ms[next])) {
                                                key = StringDecoder.decode("", "");
                                                sub = 5;
                                                break;
                                            }
                                        case 5:
                                            if (StringDecoder.decode("", "").equalsIgnoreCase(ms[next])) {
                                                key = StringDecoder.decode("", "");
                                                sub = 6;
                                            }
                                    }
                                    if (key != null) {
                                        try {
                                            float rate = Float.valueOf(ms[next - 1].replace((StringDecoder.decode("", "")), ""));
                                            String fullKey = namespace + key;
                                            if (target != mainStat) {
                                                rate /= (float) DeviceUtils2.getCpuCount();
                                            }
                                            target.put(fullKey, rate);
                                        } catch (Throwable e) {
                                            target.put(android.support.v4.media.ConcatHelper.concat(namespace, key), -1f);
                                        }
                                    }
                                    if (sub >= 6) break;
                                }
                            }
                        } else {
                            state = 4;
                        }
                    }
                    break;
                }
            }
            // States 4 and 10 both end the scan right after the line that set them.
            if (state >= 4) break;
        }
        // The lock and main maps are expanded by putTimeStats. The binder, sig and io maps are
        // reduced to one level of their summed percent, or a placeholder when they are empty.
        stats.put(StringDecoder.decode("", ""), threadName);
        stats.put(StringDecoder.decode("", ""), String.valueOf(anyMal));
        stats.put(StringDecoder.decode("", ""), anyMalResult);
        putTimeStats(lockStat, stats, StringDecoder.decode("", ""));
        putTimeStats(mainStat, stats, StringDecoder.decode("", ""));
        if (binderStat.isEmpty()) {
            stats.put((StringDecoder.decode("", "")), (StringDecoder.decode("", "")));
        } else {
            stats.put((StringDecoder.decode("", "")), levelFromPercent(CrashFilter.sumValues(binderStat)));
        }
        if (sigStat.isEmpty()) {
            stats.put((StringDecoder.decode("", "")), (StringDecoder.decode("", "")));
        } else {
            stats.put((StringDecoder.decode("", "")), levelFromPercent(CrashFilter.sumValues(sigStat)));
        }
        if (ioStat.isEmpty()) {
            stats.put((StringDecoder.decode("", "")), (StringDecoder.decode("", "")));
        } else {
            stats.put((StringDecoder.decode("", "")), levelFromPercent(CrashFilter.sumValues(ioStat)));
        }
    }

    /**
     * Trims the stack with JsonUtils2.trimArray(256, 128) and counts a shortened stack in thrown.
     * It stores a constant 1 and the kept lines joined into one newline-ended string. It returns
     * null if a JSON put fails.
     */
    private JSONObject buildStackInfo(@NonNull JSONArray stack) {
        JSONObject obj = new JSONObject();
        JSONArray trimmed = JsonUtils2.trimArray(256, 128, stack);
        if (trimmed.length() != stack.length()) {
            thrown++;
        }
        try {
            obj.put(StringDecoder.decode("", ""), 1);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < trimmed.length(); i++) {
                builder.append(trimmed.getString(i)).append('\n');
            }
            obj.put(StringDecoder.decode("", ""), builder.toString());
        } catch (JSONException ignored) {
            obj = null;
        }
        return obj;
    }

    /**
     * Uses the same trimming and thrown counting as buildStackInfo, but keeps the lines as an
     * array next to the thread name. A JSON failure returns null, which is then added to the
     * threads array as is.
     */
    private JSONObject buildThreadInfo(String threadName, JSONArray stack) {
        JSONObject entry = new JSONObject();
        JSONArray trimmed = JsonUtils2.trimArray(256, 128, stack);
        if (trimmed.length() != stack.length()) {
            thrown++;
        }
        try {
            entry.put(StringDecoder.decode("", ""), threadName);
            entry.put(StringDecoder.decode("", ""), trimmed);
        } catch (JSONException ignored) {
            entry = null;
        }
        return entry;
    }

    // endregion
    private boolean consumePending(long uptime) {
        // When markTrigger has set pending, clears it and collects a dump at once through
        // recordAnr. Either way the result is false.
        if (pending) {
            pending = false;
            recordAnr(uptime);
            return false;
        } else {
            return false;
        }
    }

    /**
     * Reports the process as in the background only when it is not in the foreground and has been
     * in the background for more than 2000 ms. For example, after 1500 ms in the background it
     * still counts as foreground.
     */
    private boolean isBackground() {
        boolean b = !ProcessUtils.isAppForeground(context);
        if (b && CrashStateHolder.getInstance().getBackgroundDuration() <= 2000) {
            b = false;
        }
        return b;
    }

    /**
     * Builds the patterns on first use. Element 0 of the config is kept as processName, the rest
     * are compiled, and invalid regexes are dropped. A config holding only the process name
     * therefore gives an empty list that ignores nothing, and the four built-in patterns are used
     * only when there is no config at all. A thread is ignored only when a pattern matches its
     * whole name.
     */
    private boolean isIgnored(String thread) {
        if (ignorePatterns == null) {
            JSONArray ignores = RuntimeInfo.getAnrIgnoreConfig();
            if (ignores != null) {
                ignorePatterns = new LinkedList<>();
                processName = ignores.optString(0);
                for (int i = 1; i < ignores.length(); ++i) {
                    try {
                        ignorePatterns.add(Pattern.compile(ignores.optString(i)));
                    } catch (Throwable ignored) {
                    }
                }
            }

            if (ignorePatterns == null) {
                ignorePatterns = new LinkedList<>();
                ignorePatterns.add(Pattern.compile(StringDecoder.decode("", "")));
                ignorePatterns.add(Pattern.compile(StringDecoder.decode("", "")));
                ignorePatterns.add(Pattern.compile(StringDecoder.decode("", "")));
                ignorePatterns.add(Pattern.compile(StringDecoder.decode("", "")));
            }
        }
        for (Pattern pattern : ignorePatterns) {
            if (pattern.matcher(thread).matches()) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a new trigger, first gathers event history, up to 100 queued messages, a memory
     * snapshot, process memory, the background state and the crash-free flag; any failure there is
     * swallowed. Both branches then write a timestamp line into a per-process trace file,
     * overwriting it, and have native code dump the trace to that path. The file is read back and
     * parsed, and when no main stack was found one is fetched from AnrWatcher.
     */
    private void recordAnr(long uptime) {
        if (lastTriggerTime != triggerTime) {
            try {
                startTime = System.currentTimeMillis();
                threads = EventLogCollector.getInstance().getEvents();
                logcat = MessageQueueReflector.collectMessages(100, uptime);
                memoryInfo = EventLogCollector.getInstance().getSnapshot(uptime).toJson();
                environment = new JSONObject();
                ProcessUtils.collectMemory(context, environment);
                background = isBackground();
                crashFree = !Npth.hasCrash();
            } catch (Throwable ignored) {
            }
            try {
                Context ctx = context;
                // On the trace-only branch startTime is not refreshed, so lastCheckTime takes the
                // value from the previous full collection.
                lastCheckTime = startTime;
                String processSuffix = AppFiles.getProcessSuffix();
                File file = new File(
                        new File(AppFiles.getTempFile(ctx), processSuffix),
                        StringDecoder.decode("", "") + ProcessUtils.getProcessName(
                                context).replace(':', '_') + (StringDecoder.decode("", "")));
                file.getParentFile().mkdirs();

                FileUtils.writeText(file,
                        DateFormats.getDateFormat().format(new Date(System.currentTimeMillis())) + "\n", false);
                TraceLog.log(StringDecoder.decode("", ""), processSuffix);
                NativeImpl.dumpTrace(file.getAbsolutePath());
                try {
                    fileLines = FileUtils.readLinesFromPath(file.getAbsolutePath());
                    parseStackLines(fileLines);
                } catch (IOException e) {
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                }

                if (mainStack == null) {
                    mainStack = AnrWatcher.getMainThreadStack(true);
                }
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
            }
            CrashFileUtils.dumpLogcatState();
        } else {
            try {
                Context ctx = context;
                lastCheckTime = startTime;
                String processSuffix = AppFiles.getProcessSuffix();
                File file = new File(
                        new File(AppFiles.getTempFile(ctx), processSuffix),
                        StringDecoder.decode("", "") + ProcessUtils.getProcessName(
                                context).replace(':', '_') + (StringDecoder.decode("", "")));
                file.getParentFile().mkdirs();

                FileUtils.writeText(file,
                        DateFormats.getDateFormat().format(new Date(System.currentTimeMillis())) + "\n", false);
                TraceLog.log(StringDecoder.decode("", ""), processSuffix);
                NativeImpl.dumpTrace(file.getAbsolutePath());
                try {
                    fileLines = FileUtils.readLinesFromPath(file.getAbsolutePath());
                    parseStackLines(fileLines);
                } catch (IOException ignored) {
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                }

                if (mainStack == null) {
                    mainStack = AnrWatcher.getMainThreadStack(true);
                }
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
            }
        }
        // lastTriggerTime is never left at -1. Without a new markTrigger, triggerTime is -1 and
        // lastTriggerTime is -2 or an earlier trigger, so the next call still takes the full
        // branch. For example, the first call changes lastTriggerTime from 0 to -1 and then to -2.
        lastTriggerTime = triggerTime;
        triggerTime = -1;
        if (lastTriggerTime == -1) {
            lastTriggerTime = -1 - 1;
        }
    }

    /**
     * Splits the trace lines into header lines (trace) and thread blocks. A block starts at a line
     * containing a thread marker, and a blank line or the next thread line closes it. The first
     * main-thread block becomes mainStack and every other block joins threads. Blocks from
     * non-ignored threads are sampled to pick the three busiest thread names. A block that is not
     * followed by a blank line or another thread line is not added.
     */
    private void parseStackLines(JSONArray lines) {
        if (lines == null) {
            return;
        }
        mainStack = null;
        summary = null;
        thrown = 0;
        JSONArray threads = new JSONArray();
        JSONArray trace = new JSONArray();
        JSONArray stack = new JSONArray();
        summary_1 = StringDecoder.decode("", "");
        summary_2 = StringDecoder.decode("", "");
        summary_3 = StringDecoder.decode("", "");
        // Counts start at 0, so only a positive count can win, and on equal counts the earlier
        // thread keeps the title.
        int[] poll = {0, 0, 0};
        String threadName = null;
        int state = 0;
        for (int offset = 0; offset < lines.length(); offset++) {
            String line = lines.optString(offset);
            if (TextUtils.isEmpty(line)) {
                // The full name, including the appended suffix, is stored with the thread. The
                // name is cut at '(' only afterwards, for the ignore check and the summaries; a
                // name without '(' throws and is used uncut.
                if (stack.length() > 0 && !TextUtils.isEmpty(threadName)) {
                    if (mainStack == null && StringDecoder.decode("", "").equals(threadName)) {
                        mainStack = buildStackInfo(stack);
                    } else {
                        threads.put(buildThreadInfo(threadName, stack));
                    }
                    try {
                        if (!StringDecoder.decode("", "").equals(threadName)) {
                            threadName = threadName.substring(0, threadName.indexOf('(')).trim();
                        }
                    } catch (Throwable e) {
                        // ignore
                    }
                    if (!isIgnored(threadName)) {
                        int[] sample = null;
                        try {
                            sample = parseSampleCounts(stack);
                        } catch (IllegalArgumentException e) {
                            ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                        } catch (Throwable e) {
                        }
                        if (sample != null) {
                            if (sample[0] > poll[0]) {
                                poll[0] = sample[0];
                                summary_1 = threadName;
                            }
                            if (sample[1] > poll[1]) {
                                poll[1] = sample[1];
                                summary_2 = threadName;
                            }
                            if (sample[2] > poll[2]) {
                                poll[2] = sample[2];
                                summary_3 = threadName;
                            }
                        }
                    }
                }
                if (stack.length() > 0) {
                    stack = new JSONArray();
                }
                threadName = null;
            } else {
                switch (state) {
                    case 0:
                        // The line that switches to state 1 is itself kept in trace, so the header
                        // includes it.
                        if (line.startsWith(StringDecoder.decode("", ""))
                                || line.startsWith(StringDecoder.decode("", ""))
                                || line.startsWith(StringDecoder.decode("", ""))) {
                            state = 1;
                        }
                        trace.put(line);
                        break;
                    case 1:
                        if (line.contains(StringDecoder.decode("", ""))) {
                            if (stack.length() > 0 && !TextUtils.isEmpty(threadName)) {
                                if (mainStack == null && StringDecoder.decode("", "").equals(threadName)) {
                                    mainStack = buildStackInfo(stack);
                                } else {
                                    threads.put(buildThreadInfo(threadName, stack));
                                }
                                try {
                                    if (!StringDecoder.decode("", "").equals(threadName)) {
                                        threadName = threadName.substring(0, threadName.indexOf('(')).trim();
                                    }
                                } catch (Throwable e) {
                                    // ignore
                                }
                                if (!isIgnored(threadName)) {
                                    int[] sample = null;
                                    try {
                                        sample = parseSampleCounts(stack);
                                    } catch (IllegalArgumentException e) {
                                        ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                                    } catch (Throwable e) {
                                    }
                                    if (sample != null) {
                                        if (sample[0] > poll[0]) {
                                            poll[0] = sample[0];
                                            summary_1 = threadName;
                                        }
                                        if (sample[1] > poll[1]) {
                                            poll[1] = sample[1];
                                            summary_2 = threadName;
                                        }
                                        if (sample[2] > poll[2]) {
                                            poll[2] = sample[2];
                                            summary_3 = threadName;
                                        }
                                    }
                                }
                            }
                            // The thread name is the text between the first two quote characters.
                            // Non-main names get a fixed separator plus the rest of the line after
                            // the closing quote, and that suffix is cut back at '(' when the block
                            // closes.
                            threadName = line.substring(1, line.indexOf('\"', 1));
                            if (!StringDecoder.decode("", "").equals(threadName)) {
                                threadName = android.support.v4.media.ResourceHelper.buildWithSuffix("", "",
                                        android.support.v4.media.BuilderHelper.newBuilder(threadName)
                                                .append(StringDecoder.decode("", ""))
                                                .append(line.substring(line.indexOf('\"', 2) + 1)));
                            }

                            if (stack.length() > 0) {
                                stack = new JSONArray();
                            }
                            stack.put(line);
                            break;
                        }


                        // Lines before the first thread line in state 1 stay in the header; after
                        // that, every non-thread line belongs to the current block.
                        if (TextUtils.isEmpty(threadName)) {
                            trace.put(line);
                            break;
                        } else {
                            stack.put(line);
                            break;
                        }
                }

            }
        }
        // Only when a non-main thread was found are fileLines reduced to the header lines and
        // summary built. Otherwise fileLines keep the raw file and summary stays null.
        if (threads.length() > 0) {
            fileLines = trace;
            try {
                summary = new JSONObject();
                summary.put(StringDecoder.decode("", ""), threads.length());
                summary.put(StringDecoder.decode("", ""), threads);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calling start again has no effect. It creates the EventLogger bound to this manager and
     * starts the staleness clock at app start.
     */
    public void start() {
        if (started) {
            return;
        }
        monitor = new EventLogger(this);
        lastCheckTime = InsightCore.getAppStartTime();
        started = true;
    }

    /**
     * Returns justUpload, which becomes true only when a report is due and it is not the
     * upload-only case. The ri and anr arguments are not read in this method.
     */
    public boolean checkAnr(int ri, int anr) {
        // Captured before any work so that the dump records the thread pool state at the moment
        // the check began.
        boolean pool = ThreadPoolConfig.isEnabled();
        long uptime = SystemClock.uptimeMillis();
        boolean immediateAnr = consumePending(uptime);
        // Text of the ANR log; an empty value means there is nothing to report from it.
        String anrLog = AnrWatcher.getAnrLog(context, 1);
        long logTime = System.currentTimeMillis();
        String reason = StringDecoder.decode("", "");
        // True only when there is no ANR log and consumePending reported true. In that case a
        // minimal upload file is saved instead of a full report.
        boolean anrUpload = TextUtils.isEmpty(anrLog) && immediateAnr;
        JSONObject mainStack = null;
        JSONArray threads = null, logcat = null;
        JSONObject memoryInfo = null, environment = null;
        boolean background = false, justUpload = false;
        JSONArray fileLines = null;
        String summary1 = StringDecoder.decode("", ""), summary2 = StringDecoder.decode(
                "", ""), summary3 = StringDecoder.decode("", "");
        // A report is due. A cached dump is reused when one exists and is at most 20000 ms old;
        // otherwise a new one is recorded. For example, with lastCheckTime 25 s ago the dump is
        // stale and recordAnr runs again.
        if (immediateAnr || !TextUtils.isEmpty(anrLog)) {
            synchronized (lock) {
                justUpload = !anrUpload;
            }

            if (this.mainStack == null || System.currentTimeMillis() - lastCheckTime > 20000L) {
                if (pending) {
                    pending = false;
                    reason = StringDecoder.decode("", "");
                }
                recordAnr(uptime);
            } else {
                reason = StringDecoder.decode(anrUpload ? "" : "", "");
            }
            // store the backup
            mainStack = this.mainStack;
            summary1 = this.summary_1;
            summary2 = this.summary_2;
            summary3 = this.summary_3;
            fileLines = this.fileLines;
            threads = this.threads;
            logcat = this.logcat;
            memoryInfo = this.memoryInfo;
            environment = this.environment;
            background = this.background;
            logTime = this.startTime;
            if (!anrUpload) {
                this.mainStack = null;
                this.fileLines = null;
                this.logcat = null;
                this.memoryInfo = null;
                this.threads = null;
                this.summary_1 = StringDecoder.decode("", "");
                this.summary_2 = StringDecoder.decode("", "");
                this.summary_3 = StringDecoder.decode("", "");
                thrown = 0;
            }
        }
        // Nothing to report. A cached dump older than 20 s is discarded together with the upload
        // file. One older than 2 s only deletes the counter file when native is initialised. In
        // every case the result is false.
        if (!anrUpload && TextUtils.isEmpty(anrLog)) {
            if (this.mainStack != null && System.currentTimeMillis() - lastCheckTime > 20000L) {
                this.mainStack = null;
                this.fileLines = null;
                this.logcat = null;
                this.memoryInfo = null;
                this.threads = null;
                this.summary_1 = StringDecoder.decode("", "");
                this.summary_2 = StringDecoder.decode("", "");
                this.summary_3 = StringDecoder.decode("", "");
                thrown = 0;
                if (anrFile != null) {
                    FileUtils.deleteRecursively(anrFile);
                }
                anrFile = null;
                return false;
            } else if (this.mainStack != null && System.currentTimeMillis() - lastCheckTime > 2000L) {
                if (NativeImpl.isInited()) {
                    FileUtils.deleteRecursively(getCacheFile());
                }
                return false;
            } else {
                return false;
            }
        }
        // When no dump was available, collects the context and asks AnrWatcher for the main stack
        // directly. Failures leave mainStack null.
        if (mainStack == null) {
            try {
                if (logcat == null) {
                    threads = EventLogCollector.getInstance().getEvents();
                    logcat = MessageQueueReflector.collectMessages(100, uptime);
                    memoryInfo = EventLogCollector.getInstance().getSnapshot(uptime).toJson();
                    environment = new JSONObject();
                    ProcessUtils.collectMemory(context, environment);
                }
                mainStack = AnrWatcher.getMainThreadStack(enabled);
            } catch (Throwable ignored) {
            }
        }
        // Without a main stack there is nothing to report, so the method stops here.
        if (mainStack == null || mainStack.length() <= 0) {
            return justUpload;
        }
        CrashData data;
        JSONObject dump;
        try {
            // The header fields are added to the same object that mainStack refers to, and that
            // object is also stored in the data as a string.
            JSONObject header = mainStack;
            header.put(StringDecoder.decode("", ""), Process.myPid());
            header.put(StringDecoder.decode("", ""), context.getPackageName());
            header.put(StringDecoder.decode("", ""), 0);
            header.put(StringDecoder.decode("", ""), 10);
            data = new CrashData(new JSONObject());
            data.put(StringDecoder.decode("", ""), (Object) header.toString());
            data.put(StringDecoder.decode("", ""), 1);
            data.put(StringDecoder.decode("", ""), (Object) reason);
            data.put(StringDecoder.decode("", ""), (Object) threads);
            data.put(StringDecoder.decode("", ""), memoryInfo);
            data.put(StringDecoder.decode("", ""), (Object) logcat);
            data.put(StringDecoder.decode("", ""), System.currentTimeMillis());
            data.put(StringDecoder.decode("", ""), logTime);
            StartupMarker.createMarkerFile();
            data.putMemoryInfo(environment);
            // The upload-only path has no log text, so a fixed placeholder is stored in its place.
            data.put(StringDecoder.decode("", ""), (Object) (anrUpload ? StringDecoder.decode("", "") : anrLog));
            if (fileLines != null) {
                data.put(StringDecoder.decode("", ""), (Object) fileLines);
            }
            // Uses summary except when, on the full path, it is missing or empty; then a live dump
            // of the current threads is taken instead.
            data.put(StringDecoder.decode("", ""),
                    !anrUpload && (this.summary == null || this.summary.length() == 0)
                            ? StackTraceUtils.getThreadsJson((String) null) : this.summary);
            CrashType type = CrashType.ANR;
            // The collector may return a different object, so every later put goes to the returned
            // one.
            data = CrashCollectorManager.getInstance().collect(type, data);
            data.put(StringDecoder.decode("", ""), background);
            data.put(StringDecoder.decode("", ""), (Object) com.ralnevan.insight.device.DeviceId.getDeviceIdString(InsightCore.getContext()));

            data.put(StringDecoder.decode("", ""), (Object) StringDecoder.decode("", ""));
            data.put(StringDecoder.decode("", ""), (Object) InsightCore.buildCrashFileName(logTime, type, false, false));
            data.put(StringDecoder.decode("", ""), RuntimeHelper.SessionIdProvider.get());

            // The dump is fetched after collection and after ReportSanitizer runs. Because it is
            // the same nested object, every later put on it also changes data's JSON.
            dump = data.getJson().optJSONObject(StringDecoder.decode("", ""));
            ReportSanitizer.sanitize(data.getJson());
        } catch (Throwable e) {
            ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
            return justUpload;
        }
        try {
            if (dump == null) {
                dump = new JSONObject();
                data.put(StringDecoder.decode("", ""), dump);
            }

            dump.put(StringDecoder.decode("", ""), reason);
            dump.put(StringDecoder.decode("", ""), summary1);
            dump.put(StringDecoder.decode("", ""), summary2);
            dump.put(StringDecoder.decode("", ""), summary3);
            dump.put(StringDecoder.decode("",
                    ""), processName);
            dump.put((StringDecoder.decode("", "")), formatElapsed(logTime));
            dump.put((StringDecoder.decode("", "")),
                    String.valueOf(RuntimeInfo.getConfigState()));
            dump.put((StringDecoder.decode("", "")),
                    String.valueOf(StartupMarker.createMarkerFile()));
            dump.put((StringDecoder.decode("", "")),
                    StringDecoder.decode("", ""));
            dump.put(StringDecoder.decode("", ""), String.valueOf(data.getUploadState()));
            dump.put(StringDecoder.decode("", ""), String.valueOf(data.getFilterState()));
            dump.put(StringDecoder.decode("", ""), String.valueOf(data.getStorageState()));
            dump.put(StringDecoder.decode("", ""), String.valueOf(data.getHeaderState()));
            dump.put(StringDecoder.decode("", ""), String.valueOf(Header.getCommonState()));
            dump.put(StringDecoder.decode("", ""), String.valueOf(NativeImpl.getStatus()));
            dump.put(StringDecoder.decode("", ""), String.valueOf(Header.getDeviceState()));
            dump.put(StringDecoder.decode("", ""),
                    String.valueOf(data.getCustomState()));
            dump.put(StringDecoder.decode("", ""),
                    StringDecoder.decode(NativeCrashSession.isStarted() ? "" : "", ""));
            dump.put((StringDecoder.decode("", "")),
                    String.valueOf(!pending));
            dump.put((StringDecoder.decode("", "")),
                    String.valueOf(pool));
            dump.put((StringDecoder.decode("", "")),
                    StringDecoder.decode(Npth.hasCrash() ? "" : "", ""));
            dump.put((StringDecoder.decode("", "")),
                    String.valueOf(AnrWatcher.isFromCache()));

            dump.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            dump.put(StringDecoder.decode("", ""), String.valueOf(anrUpload));
            dump.put(StringDecoder.decode("", ""), CrashStateHolder.getInstance().getState());
            if (thrown > 0) {
                dump.put((StringDecoder.decode("", "")),
                        String.valueOf(thrown));
            }
            // On the upload-only path, unless collection is active, the original value of a header
            // field is saved into the dump and the field is set to 2010. On the full path the ANR
            // log is parsed into the dump, and a parse failure is reported without stopping the
            // report.
            if (anrUpload) {
                if (!isCollecting()) {
                    dump.put((StringDecoder.decode("", "")),
                            String.valueOf(data.getHeader().getJson().opt(StringDecoder.decode("", ""))));
                    JSONObject od = data.getHeader().getJson();
                    od.put(StringDecoder.decode("", ""), 2010);
                }
            } else {
                try {
                    parseTrace(anrLog, dump);
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                }
            }
        } catch (Throwable ignored) {
        }

        // Saves the data as a simple upload file in the data directory and remembers it in
        // anrFile. A later full report or the expiry of the cached dump deletes it.
        if (anrUpload) {
            try {
                String event = ConnectionInfo.getUploadUrl();
                File file = new File(AppFiles.getDataFile(context), InsightCore.buildCrashFileName(logTime, CrashType.ANR, false, false));
                anrFile = file;
                FileUtils.saveCrashJsonSimple(file,
                        file.getName(), event, data.getJson(), ConnectionInfo.getUploadOption());
                return justUpload;
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
            }
        } else {
            try {
                // Removes the file from an earlier upload-only save before recording the ANR
                // event.
                if (anrFile != null) {
                    FileUtils.deleteRecursively(anrFile);
                    anrFile = null;
                }
                AnrCombiner.getInstance().record(CrashType.ANR, logTime, InsightCore.getEventParams());
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                return justUpload;
            }
            try {
                // The value is the length of the copied logcat tail; above 1024, a marker field is
                // added to the data.
                long lastLogTime = CrashFileUtils.copyLogcatTail().length();

                if (lastLogTime > 1024) {
                    data.put((StringDecoder.decode("", "")), StringDecoder.decode("", ""));
                }
            } catch (Throwable ignored) {
            }
            // Native dump records found in the log and temp directories are counted into the dump
            // and, when there are any, written to the report file.
            try {
                JSONArray array = NativeDumpParser.parse(
                        AppFiles.getLogDir(InsightCore.getContext()),
                        AppFiles.getTempFile(InsightCore.getContext())
                );
                dump.put((StringDecoder.decode("", "")),
                        String.valueOf(array.length()));
                if (array.length() > 0) {
                    FileUtils.writeJsonArray(AppFiles.getReportFile(InsightCore.getContext()), array, false);
                }
            } catch (Throwable ignored) {
            }
            try {
                // Files named by a field of the main stack are packed with the data. The pack
                // callback saves the report with the log time and the crash-free flag from
                // recordAnr, and the callbacks are then notified with the same field and files.
                String jt = mainStack.optString((StringDecoder.decode("", "")));
                final JSONArray files = CrashEntityBuilder.collectFiles(jt);
                JSONObject data1 = data.getJson();
                final long time = logTime;
                CrashEntityBuilder.pack(data1, files,
                        new CrashEntityBuilder.PackCallback() {
                            @Override
                            public void onPacked(JSONObject data) {
                                LogWriter.getInstance().saveAnrReport(data, time, isNoCrash(AnrManager.this));
                            }
                        }
                );
                notifyCallbacks(jt, files);
                return justUpload;
            } catch (Throwable e) {
                ErrorReporter.getInstance().report((StringDecoder.decode("", "")), e);
            }
        }
        return justUpload;
    }

    /**
     * Static accessor used by the pack callback, which has no other handle on the crash-free flag.
     */
    public static boolean isNoCrash(AnrManager ipc) {
        return ipc.crashFree;
    }

    /**
     * Each callback runs in its own try block, so a failing callback is reported and the rest
     * still run. Extended callbacks also get the packed file list.
     */
    private static void notifyCallbacks(String crash, JSONArray files) {
        for (ICrashCallback callback : CallbackRegistry.getInstance().getCallbacks()) {
            try {
                if (callback instanceof CrashCallbackExt) {
                    ((CrashCallbackExt) callback).onCrashWithFiles(CrashType.ANR, crash, null, files);
                } else {
                    callback.onCrash(CrashType.ANR, crash, null);
                }
            } catch (Throwable e) {
                ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
            }
        }
    }

    /**
     * Buckets the time from app start to the ANR as under 30 s, 1 min, 2 min, 5 min, 10 min, 30
     * min or 1 h, or longer. For example, 90000 ms fails the 60000 bound, passes the 120000 bound
     * and gets the third label.
     */
    private String formatElapsed(long logTime) {
        long elapsed = logTime - InsightCore.getAppStartTime();
        return StringDecoder.decode(elapsed <
                30000 // 30s
                ? ""
                : (elapsed < 60000 ? ""
                :(elapsed <  120000 ? ""
                        :(elapsed < 300000 ? ""
                                :(
                                elapsed < 600000 ? ""
                                        : (elapsed < 1800000 ?
                                        ""
                                        : (elapsed < 3600000 ? ""
                                        : "")))))), "");
    }

    /**
     * The counter file sits in the files directory under a fixed prefix plus the process name
     * after a regex replacement. It is built once and reused.
     */
    private File getCacheFile() {
        if (cacheFile == null) {
            cacheFile = new File(context.getFilesDir(), (StringDecoder.decode("", "") + (ProcessUtils.getProcessName(context).replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", "")))));
        }
        return cacheFile;
    }

    private boolean isCollecting() {
        return RuntimeInfo.isCollecting();
    }

    /**
     * Checks the flag again under the lock, then runs the check synchronously on the caller's
     * thread, not on a new one.
     */
    public void forceCheck() {
        if (checking) {
            return;
        }
        synchronized (lock) {
            if (checking) {
                return;
            }
        }
        checkTask.run();
    }

    /**
     * Does nothing before start or after stop, because monitor is null then.
     */
    public void resume() {
        if (monitor != null) {
            monitor.resume();
        }
    }

    /**
     * Calling stop again has no effect. It stops and drops the EventLogger so that a later start
     * creates a fresh one.
     */
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        if (monitor != null) {
            monitor.stop();
        }
        monitor = null;
    }

    /**
     * When native is initialised, persists the counter plus one first, so the count survives even
     * if the process dies during the ANR. It then records the trigger uptime and raises pending
     * for the next check.
     */
    public void markTrigger() {
        if (NativeImpl.isInited()) {
            try {
                FileUtils.writeText(getCacheFile(), String.valueOf(anrCount + 1), false);
            } catch (Throwable t) {
                ErrorReporter.getInstance().report(StringDecoder.decode("", ""), t);
            }
        }
        triggerTime = SystemClock.uptimeMillis();
        pending = true;
    }

    /**
     * Reads the counter file: a value of 2 or more turns native off, and smaller values turn it
     * on; for example, "2" disables it. Integer.decode also accepts hex such as "0x2". A missing
     * or unreadable file turns native on, and any other failure, such as text that is not a
     * number, deletes the file and leaves the native setting unchanged.
     */
    public void loadCount() {
        File cache = getCacheFile();
        try {
            anrCount = Integer.decode(FileUtils.readAllTextFromPath(cache.getAbsolutePath()));
            if (anrCount >= 2) {
                NativeImpl.setEnabled(false);
            } else {
                NativeImpl.setEnabled(true);
            }
        } catch (IOException ignored) {
            NativeImpl.setEnabled(true);
        } catch (Throwable e) {
            // 格式wrong 直接删除
            FileUtils.deleteRecursively(cache);
        }
    }
}
