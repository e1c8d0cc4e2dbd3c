/*
 * Formats Throwable stack traces and live-thread dumps for crash reports, and reads log files with
 * head/tail truncation. There are three output paths for a throwable: text through a PrintWriter
 * (getStackTraceString, dumpWithDigest), a flat StackTraceElement array (getStackFrames), and
 * direct writes to a file descriptor through NativeImpl (printNativeTrace). The text and array
 * paths truncate the same way. A long top-level trace keeps its head and its last 128 frames, and
 * each nested suppressed or cause trace gets a smaller frame budget. One identity set per call
 * ensures a throwable reached twice is not expanded again. Other helpers find runs of
 * keyword-matching frames as JSON ranges, build a JSON dump of all threads, and walk cause chains
 * for OutOfMemoryError; literal labels come from StringTable.get.
 */
package com.ralnevan.insight.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.nativecrash.NativeImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ralnevan.insight.util.StringTable;

/**
 * Has no instance state; the only field is the constant EMPTY_FRAME, and every method is static.
 */
public final class StackTraceUtils {

    // Keeps the first lines of the file and the last lines, counting the ones dropped in between.
    public static String readTruncatedFile(String path) {
        // Returns null for an empty path or a missing file, and an empty string for an existing
        // empty file, so callers can tell the two apart.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists()) {
            return null;
        }

        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        int skipped = 0;
        int lineCount = 0;
        // For a 1000-line file, the head keeps 257 lines and the tail receives the other 743 lines
        // but retains only the last 256, so skipped ends at 487.
        int maxLines = 256;

        LinkedList<String> head = new LinkedList<>();
        LinkedList<String> tail = new LinkedList<>();

        try {
            reader = new BufferedReader(new FileReader(file));

            String line;
            while ((line = reader.readLine()) != null) {
                if (lineCount <= maxLines) {
                    head.add(line);
                    builder.append(line).append('\n');
                } else {
                    tail.add(line);
                    // The tail is a sliding window: each line beyond 256 evicts the oldest one,
                    // and each eviction is counted.
                    if (tail.size() > maxLines) {
                        tail.poll();
                        skipped++;
                    }
                }
                lineCount++;
            }
        } catch (Throwable e) {
            // ignored
        } finally {
            // A read failure is swallowed, so whatever was gathered before the error is still
            // returned.
            IoUtils.closeQuietly(reader);
        }

        if (!tail.isEmpty()) {
            // The marker with the dropped-line count is written only when the tail actually
            // evicted lines; otherwise head and tail join seamlessly.
            if (skipped != 0) {
                builder
                        .append(StringTable.get("", ""))
                        .append(skipped)
                        .append(StringTable.get("", ""));
            }

            for (String item : tail) {
                builder.append(item).append('\n');
            }
        }

        return builder.toString();
    }

    /**
     * Writes one nested throwable to the descriptor, then its suppressed throwables, then its
     * cause. Every write failure is swallowed, so output continues with the next piece.
     */
    private static void writeNativeThrowable(Throwable throwable, int fd, String causePrefix, String indent) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        try {
            // Indent and prefix are written before the header so that the class name and message
            // follow them on the same line; frame lines carry no indent.
            NativeImpl.writeToFd(fd, indent);
            NativeImpl.writeToFd(fd, causePrefix);
        } catch (Throwable ignored) {
            // ignored
        }
        printThrowableHeader(throwable, fd);
        for (StackTraceElement frame : stackTrace) {
            printFrame(frame, fd);
        }
        Throwable[] suppressed = throwable.getSuppressed();
        // Suppressed throwables go one tab deeper, while the cause keeps the current indent, so a
        // cause chain stays left-aligned.
        for (Throwable suppression : suppressed) {
            writeNativeThrowable(suppression, fd,
                    StringTable.get("", ""),
                    indent + '\t');
        }
        Throwable cause = throwable.getCause();
        if (cause != null) {
            writeNativeThrowable(cause, fd,
                    StringTable.get("", ""),
                    indent);
        }
    }

    /**
     * Prints one nested throwable with at most maxFrames + 1 leading frames plus a tail, then
     * recurses into suppressed throwables and the cause with a halved budget. All levels share
     * visited.
     */
    private static void printThrowableTrace(Throwable throwable, PrintWriter writer,
                                            StackTraceElement[] parentStack, String causePrefix, String indent,
                                            Set<Throwable> visited, int maxFrames) {

        // visited is an identity set shared across the whole recursion, so a throwable reached
        // twice, such as one in a cause cycle, is printed once and then only referred to by a
        // short line.
        if (visited.contains(throwable)) {
            writer.println(StringTable.get("", "") + throwable + StringTable.get("", ""));
            return;
        }

        visited.add(throwable);

        StackTraceElement[] stackTrace = throwable.getStackTrace();

        // Only when the trace exceeds the budget are the head, the omitted count and the tail
        // printed; otherwise every frame is printed.
        boolean truncated = stackTrace.length > maxFrames;

        writer.println(indent + causePrefix + throwable);

        int frameCount = 0;
        for (StackTraceElement frame : stackTrace) {
            if (truncated && frameCount > maxFrames) {
                // With maxFrames 128 and 300 frames, frames 0 to 128 are printed, this line
                // reports 300 - 129 - 64 = 107 omitted, and the last 64 frames (236 to 299)
                // follow.
                writer.println(StringTable.get("", "") + (stackTrace.length - frameCount - maxFrames / 2) +
                        StringTable.get("", ""));
                break;
            }
            writer.println(StringTable.get("", "") + frame);
            frameCount++;
        }

        if (truncated) {
            for (int i = stackTrace.length - maxFrames / 2; i < stackTrace.length; i++) {
                writer.println(StringTable.get("", "") + stackTrace[i]);
            }
        }

        Throwable[] suppressed = throwable.getSuppressed();
        for (Throwable sup : suppressed) {
            String prefix = StringTable.get("", "");
            String newIndent = indent + "\t";
            // Each level halves the budget with a floor of 10: 128 becomes 64, then 32, 16 and 10,
            // and stays at 10 from then on (16 / 2 = 8 is raised to 10).
            int newMax = maxFrames / 2;
            if (newMax <= 10) newMax = 10;
            printThrowableTrace(sup, writer, stackTrace, prefix, newIndent, visited, newMax);
        }

        Throwable cause = throwable.getCause();
        if (cause != null) {
            String prefix = StringTable.get("", "");
            int newMax = maxFrames / 2;
            if (newMax <= 10) newMax = 10;
            printThrowableTrace(cause, writer, stackTrace, prefix, indent, visited, newMax);
        }
    }

    /**
     * Mirrors printThrowableTrace, but it appends frames to a list. EMPTY_FRAME appears where the
     * text version prints a header, an omitted-count line or a repeat notice.
     */
    private static void collectThrowableFrames(Throwable throwable, List<StackTraceElement> frames,
                                               StackTraceElement[] parentStack, String causePrefix, String indent,
                                               Set<Throwable> visited, int maxFrames) {

        if (visited.contains(throwable)) {
            frames.add(EMPTY_FRAME);
            return;
        }

        visited.add(throwable);

        // Starts at -1 because of the pre-increment in the check: the first frame sees 0, so
        // maxFrames + 1 frames are kept, the same as the text version.
        int frameCount = -1;
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        boolean truncated = stackTrace.length > maxFrames;

        // Each throwable's block in the list begins with EMPTY_FRAME as a separator from the
        // previous one.
        frames.add(EMPTY_FRAME);

        for (StackTraceElement frame : stackTrace) {
            if (truncated && ++frameCount > maxFrames) {
                frames.add(EMPTY_FRAME);
                break;
            }
            frames.add(frame);
        }

        if (truncated) {
            for (int i = stackTrace.length - maxFrames / 2; i < stackTrace.length; i++) {
                frames.add(stackTrace[i]);
            }
        }

        Throwable[] suppressed = throwable.getSuppressed();
        for (Throwable sup : suppressed) {
            String prefix = StringTable.get("", "");
            String newIndent = indent + "\t";
            int newMax = maxFrames / 2;
            if (newMax <= 10) newMax = 10;
            collectThrowableFrames(sup, frames, stackTrace, prefix, newIndent, visited, newMax);
        }

        Throwable cause = throwable.getCause();
        if (cause != null) {
            String prefix = StringTable.get("", "");
            int newMax = maxFrames / 2;
            if (newMax <= 10) newMax = 10;
            collectThrowableFrames(cause, frames, stackTrace, prefix, indent, visited, newMax);
        }
    }

    @NonNull
    public static String getStackTraceString(@NonNull Throwable tr) {
        String str = "";

        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);

        try {
            printStackTrace(tr, pw);
            str = writer.toString();
        } catch (Throwable e) {
        } finally {
            pw.close();
        }

        return str;
    }

    @NonNull
    public static String dumpWithDigest(@NonNull Throwable tr, Thread thread, PrintStream stream, StackFilters.Filter filter) throws IOException {
        MessageDigest digest = null;
        try {
            // The algorithm name comes from StringTable; if getInstance fails, digest stays null
            // and the trace is still written.
            digest = MessageDigest.getInstance(StringTable.get("", ""));
        } catch (Throwable e) {
        }

        StackFilters writer = new StackFilters(stream, digest, filter);

        try {
            printStackTrace(tr, writer);
        } catch (Throwable e) {
        }
        // The writer is closed after printing, and the digest is read afterwards, so everything
        // flushed on close is included.
        writer.close();

        String digestHex = null;
        if (digest != null) {
            digestHex = toHex(digest.digest());
        }

        // Null when no digest could be created, despite the annotation.
        return digestHex;
    }

    /**
     * Produces two lowercase hex digits per byte, high nibble first; for example, byte 0x0A
     * becomes "0a" and byte -1 becomes "ff" through the & 0xFF mask. Null or empty input gives "".
     */
    private static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return "";
        }

        char[] HEX_DIGITS = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
        char[] hex = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            int v = b & 0xFF;
            hex[index++] = HEX_DIGITS[v >>> 4];
            hex[index++] = HEX_DIGITS[v & 0xF];
        }
        return new String(hex);
    }

    /**
     * Concatenates appendFrame output for every frame; frames are separated only by the
     * table-supplied text appendFrame adds.
     */
    public static String formatStackTrace(StackTraceElement [] frames) {
        StringBuilder sb = new StringBuilder();
        for(StackTraceElement e : frames) {
            appendFrame(e,sb);
        }
        return sb.toString();
    }

    /**
     * Appends class, method, file and line, each followed by table-supplied text, and returns the
     * same builder for chaining. A null file name is appended as "null".
     */
    public static StringBuilder appendFrame(StackTraceElement e,StringBuilder sb) {
        String fqcn = e.getClassName();
        return
                sb.append(StringTable.get("", "")).append(fqcn)
                        .append(StringTable.get("", "")).append(e.getMethodName())
                        .append(StringTable.get("", "")).append(e.getFileName())
                        .append(StringTable.get("", "")).append(e.getLineNumber())
                        .append(StringTable.get("", ""));
    }

    /**
     * A range of frame indexes in which -1 in start means no run is open; end is exclusive once
     * the range is written out.
     */
    public static class StackRange {
        public int start;
        public int end;

        public StackRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put(StringTable.get("", ""), start);
                object.put(StringTable.get("", ""), end);
            } catch (Throwable e) {
                // ignored
            }

            return object;
        }
    }

    /**
     * Emits one range per run of consecutive frames whose class name contains any keyword. For
     * classes [a, xK, yK, b, zK] with keyword K, the output is {1,3} and {4,5}.
     */
    public static JSONArray findMatchingRanges(StackTraceElement[] stackTrace, String[] keywords) {
        StackRange currentRange = new StackRange(-1, -1);
        JSONArray ranges = new JSONArray();

        for (int i = 0; i < stackTrace.length; i++) {
            if (currentRange.start == -1) {
                if (containsAny(stackTrace[i].getClassName(), keywords)) {
                    currentRange.start = i;
                    currentRange.end = i;
                }
            } else {
                // The empty branch means the run simply continues; only a non-matching frame
                // closes it.
                if (containsAny(stackTrace[i].getClassName(), keywords)) {
                } else {
                    currentRange.end = i;
                    ranges.put(currentRange.toJson());
                    currentRange = new StackRange(-1, -1);
                }
            }
        }

        if (currentRange.start != -1) {
            // A run still open at the end closes at the array length, which keeps end exclusive.
            currentRange.end = stackTrace.length;
            ranges.put(currentRange.toJson());
        }

        return ranges;
    }

    /**
     * Same run detection as the element overload, matched directly against each line's text
     * instead of a class name.
     */
    public static JSONArray findMatchingRanges(String[] stackTrace, String[] keywords) {
        StackRange currentRange = new StackRange(-1, -1);
        JSONArray ranges = new JSONArray();

        for (int i = 0; i < stackTrace.length; i++) {
            if (currentRange.start == -1) {
                if (containsAny(stackTrace[i], keywords)) {
                    currentRange.start = i;
                    currentRange.end = i;
                }
            } else {
                if (containsAny(stackTrace[i], keywords)) {
                } else {
                    currentRange.end = i;
                    ranges.put(currentRange.toJson());
                    currentRange = new StackRange(-1, -1);
                }
            }
        }

        if (currentRange.start != -1) {
            currentRange.end = stackTrace.length;
            ranges.put(currentRange.toJson());
        }

        return ranges;
    }

    /**
     * Writes one frame line: a prefix, the class, a separator and the method, then a location part
     * chosen by the native flag, the file name and the line number. Errors are swallowed per
     * frame, so a failure truncates only this line.
     */
    private static void printFrame(StackTraceElement frame, int fd) {
        try {
            writeNative(StringTable.get("", ""), fd);
            writeNative(frame.getClassName(), fd);
            writeNative(StringTable.get("", ""), fd);
            writeNative(frame.getMethodName(), fd);

            // The order of checks matters: native frames ignore file and line, a known file shows
            // the line only when it is non-negative, and a line without a file is shown alone.
            if (frame.isNativeMethod()) {
                writeNative(StringTable.get("", ""), fd);
            } else if (frame.getFileName() != null) {
                if (frame.getLineNumber() >= 0) {
                    writeNative(StringTable.get("", ""), fd);
                    writeNative(frame.getFileName(), fd);
                    writeNative(StringTable.get("", ""), fd);
                    writeNative(String.valueOf(frame.getLineNumber()), fd);
                } else {
                    writeNative(StringTable.get("", ""), fd);
                    writeNative(frame.getFileName(), fd);
                }
                writeNative(StringTable.get("", ""), fd);
            } else if (frame.getLineNumber() >= 0) {
                writeNative(StringTable.get("", ""), fd);
                writeNative(String.valueOf(frame.getLineNumber()), fd);
                writeNative(StringTable.get("", ""), fd);
            } else {
                writeNative(StringTable.get("", ""), fd);
            }

            // Every frame ends with a newline, even when a location part failed to be chosen.
            writeNative("\n", fd);
        } catch (Throwable e) {
            // ignored
        }
    }

    private static void writeNative(String content, int fd) {
        NativeImpl.writeToFd(fd, content);
    }

    /**
     * Returns false for a null key array or a null or empty string; otherwise it returns true on
     * the first key the string contains.
     */
    public static boolean containsAny(String str, String [] keys) {
        if (keys != null && !TextUtils.isEmpty(str)) {
            for (String k : keys) {
                if (str.contains(k)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Nullable
    public static JSONObject getThreadsJson(String crashThread) {
        try {
            Map<Thread,StackTraceElement[]> map = Thread.getAllStackTraces();
            JSONObject root = new JSONObject();
            if (map == null) {
                return null;
            } else {
                // The count is taken before filtering, so it includes threads that are later
                // skipped.
                root.put(StringTable.get("", ""), map.size());
            }

            JSONArray threads = new JSONArray();
            for (Map.Entry<Thread,StackTraceElement[]> entry : map.entrySet()) {
                JSONObject threadJson = new JSONObject();
                Thread thread = entry.getKey();

                String threadName = thread.getName();
                if (isIgnoredThread(threadName)) {
                    continue;
                }

                // The crash thread is excluded by exact, prefix or suffix name match, so names
                // that only wrap it are also dropped.
                if (crashThread != null && (crashThread.equals(threadName) || threadName.startsWith(crashThread) || threadName.endsWith(crashThread))) {
                    continue;
                }

                threadJson.put(StringTable.get("", ""), thread.getName() + StringTable.get("", "") + thread.getId() + StringTable.get("", ""));

                StackTraceElement[] stackTrace = entry.getValue();
                // Threads with an empty stack are dropped; a null stack array keeps the thread but
                // gives it no stack entry.
                boolean hasTrace = true;
                if (stackTrace != null) {
                    JSONArray stackArray = new JSONArray();

                    for (StackTraceElement e : stackTrace) {
                        stackArray.put(e.getClassName() + StringTable.get("", "") + e.getMethodName()
                             + StringTable.get("", "") + e.getLineNumber() + StringTable.get("", ""));
                    }

                    threadJson.put(StringTable.get("", ""), stackArray);

                    if (stackArray.length() <= 0) {
                        hasTrace = false;
                    }
                }

                if (hasTrace) {
                    threads.put(threadJson);
                }
            }

            root.put(StringTable.get("", ""), threads);
            return root;
        } catch (Throwable e) {
            // ignored
        }
        return null;
    }

    /**
     * A name is ignored if it equals or starts with any entry of the set from
     * NetworkErrors.getRetryErrors().
     */
    private static boolean isIgnoredThread(String name) {
        Set<String> keywords = NetworkErrors.getRetryErrors();

        boolean ignored = false;
        if (keywords.contains(name)) {
            ignored = true;
        } else {
            for (String s : keywords) {
                if (!TextUtils.isEmpty(name) && name.startsWith(s)) {
                    ignored = true;
                    break;
                }
            }
        }
        return ignored;
    }

    /**
     * Walks the cause chain looking for an OutOfMemoryError, and returns false if the walk throws.
     */
    public static boolean isOutOfMemoryError(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        int depth = 0;
        Throwable current = throwable;
        try {
            while (current != null) {
                if (current instanceof OutOfMemoryError) {
                    return true;
                }
                // Bounds the walk to 22 throwables (depths 0 to 21), so a cyclic cause chain still
                // terminates.
                if (depth > 20) {
                    break;
                }
                ++depth;
                current = current.getCause();
            }
        } catch (Throwable e) {
        }

        return false;
    }

    // Any failure while inspecting the chain (e.g. a missing message) counts as a match.
    public static boolean isLowMemoryMessage(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        int depth = 0;
        Throwable current = throwable;
        try {
            while (current != null) {
                // Matches only an OutOfMemoryError whose message contains either of two
                // table-supplied fragments; other throwables in the chain are passed over.
                if (current instanceof OutOfMemoryError && (current.getMessage().contains(StringTable.get("", "")) ||
                        current.getMessage().contains(StringTable.get("", "")))) {
                    return true;
                }
                if (depth > 20) {
                    break;
                }
                ++depth;
                current = current.getCause();
            }
        } catch (Throwable e) {
            return true;
        }

        return false;
    }

    /**
     * Writes the class name, then the table separator and the localized message only when the
     * message is non-null, then a newline.
     */
    private static void printThrowableHeader(Throwable throwable, int fd) {
        String message = throwable.getLocalizedMessage();

        try {
            writeNative(throwable.getClass().getName(), fd);
            if (message != null) {
                writeNative(StringTable.get("", ""), fd);
                writeNative(message, fd);
            }
            writeNative("\n", fd);
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Top-level text formatting: the throwable's own line, then its frames, truncated when there
     * are more than 384. Suppressed throwables and the cause are then handed to
     * printThrowableTrace with a starting budget of 128 and the shared visited set.
     */
    private static void printStackTrace(Throwable throwable, PrintWriter writer) {
        if (throwable == null || writer == null) {
            return;
        }

        Throwable current = throwable;
        Set<Throwable> visited = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        visited.add(current);
        writer.println(throwable);

        StackTraceElement[] stackTrace = current.getStackTrace();
        boolean needSkip = false;
        int maxStackDepth = 384;
        int headLimit = 256;
        int tailCount = 128;
        // Truncation starts only above 384 frames; at 384 or fewer, every frame is printed.
        if (stackTrace.length > maxStackDepth) {
            needSkip = true;
        }

        int index = 0;
        for (StackTraceElement e : stackTrace) {
            if (needSkip && index > headLimit) {
                // With 500 frames, frames 0 to 256 are printed, this line reports 500 - 257 - 128
                // = 115 omitted, and the last 128 follow, accounting for all 500.
                writer.println(StringTable.get("", "") + (stackTrace.length - index - tailCount) + StringTable.get("", ""));
                break;
            }

            writer.println(StringTable.get("", "") + e);
            ++index;
        }

        if (needSkip) {
            for (int i = stackTrace.length - tailCount; i < stackTrace.length; i++) {
                writer.println(StringTable.get("", "") + stackTrace[i]);
            }
        }

        Throwable[] suppressed = current.getSuppressed();
        for (Throwable sup : suppressed) {
            // The top throwable is already in visited, so a suppressed throwable or cause that
            // points back to it is not expanded again.
            printThrowableTrace(sup, writer, stackTrace, StringTable.get("", ""), "\t", visited, tailCount);
        }

        Throwable cause = current.getCause();
        if (cause != null) {
            printThrowableTrace(cause, writer, stackTrace, StringTable.get("", ""), "", visited, tailCount);
        }
    }

    /**
     * List counterpart of printStackTrace, with the same 384/256/128 limits; it appends into
     * frames instead of printing.
     */
    private static void collectFrames(Throwable throwable, List<StackTraceElement> frames) {
        if (throwable == null || frames == null) {
            return;
        }

        Throwable current = throwable;
        Set<Throwable> visited = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        visited.add(current);

        // The leading EMPTY_FRAME stands where the text version prints the throwable's own line.
        frames.add(EMPTY_FRAME);

        StackTraceElement[] stackTrace = current.getStackTrace();
        boolean needSkip = false;
        int maxStackDepth = 384;
        int headLimit = 256;
        int tailCount = 128;
        if (stackTrace.length > maxStackDepth) {
            needSkip = true;
        }

        int index = 0;
        for (StackTraceElement e : stackTrace) {
            if (needSkip && index > headLimit) {
                frames.add(EMPTY_FRAME);
                break;
            }

            frames.add(e);
            ++index;
        }

        if (needSkip) {
            for (int i = stackTrace.length - tailCount; i < stackTrace.length; i++) {
                frames.add(stackTrace[i]);
            }
        }

        Throwable[] suppressed = current.getSuppressed();
        for (Throwable sup : suppressed) {
            collectThrowableFrames(sup, frames, stackTrace, StringTable.get("", ""), "\t", visited, tailCount);
        }

        Throwable cause = current.getCause();
        if (cause != null) {
            collectThrowableFrames(cause, frames, stackTrace, StringTable.get("", ""), "", visited, tailCount);
        }
    }

    /**
     * Entry point for descriptor output; it never throws, so it can run in crash-handling paths.
     */
    public static void printNativeTrace(@NonNull Throwable throwable, int fd) {
        try {
            writeThrowable(throwable, fd);
        } catch (Throwable e) {
            // ignored
        }
    }

    private static void writeThrowable(Throwable throwable, int fd) {
        // Does nothing for a null throwable or a descriptor of zero or below; the top level is
        // written with no indent or prefix.
        if (throwable == null || fd <= 0) {
            return;
        }
        printThrowableHeader(throwable, fd);
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        for (StackTraceElement e : stackTrace) {
            printFrame(e, fd);
        }

        Throwable[] suppressed = throwable.getSuppressed();
        for (Throwable sup : suppressed) {
            writeNativeThrowable(sup, fd, StringTable.get("", ""), "\t");
        }

        Throwable cause = throwable.getCause();
        if (cause != null) {
            writeNativeThrowable(cause, fd, StringTable.get("", ""), "");
        }
    }

    private static final StackTraceElement EMPTY_FRAME = new StackTraceElement("", "", "", 0);

    /**
     * Never returns null: if collection throws, the frames gathered up to that point are returned.
     */
    public static StackTraceElement[] getStackFrames(@NonNull Throwable throwable) {
        StackTraceElement[] array;
        List<StackTraceElement> frames = new ArrayList<>();
        try {
            collectFrames(throwable, frames);
        } catch (Throwable e) {
            // ignore
        }
        array = frames.toArray(new StackTraceElement[frames.size()]);
        return array;
    }
}
