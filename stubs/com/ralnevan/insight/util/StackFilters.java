// Stand-in for the crash SDK's stack writer: a PrintWriter onto the crash file that keeps the lines its filter
// accepts and digests each line it writes.
package com.ralnevan.insight.util;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.MessageDigest;

public class StackFilters extends PrintWriter {
    private final MessageDigest digest;
    private final Filter filter;

    public StackFilters(OutputStream out, MessageDigest digest, Filter filter) {
        super(out);
        this.digest = digest;
        this.filter = filter;
    }

    @Override
    public void println(String line) {
        if (filter != null && !filter.accept(line)) {
            return;
        }
        if (digest != null && line != null) {
            digest.update(line.getBytes());
        }
        super.println(line);
    }

    @Override
    public void println(Object line) {
        println(String.valueOf(line));
    }

    /** Which lines go into the file; all of them unless a caller narrows it. */
    public static class Filter {
        public boolean accept(String line) {
            return true;
        }
    }
}
