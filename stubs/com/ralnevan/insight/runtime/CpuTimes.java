// Stand-in for the crash SDK's native CPU time reader: the thread's user and system time from /proc, in milliseconds.
package com.ralnevan.insight.runtime;

import java.io.BufferedReader;
import java.io.FileReader;

public final class CpuTimes {
    private CpuTimes() {}

    public static long getThreadCpuTime(int tid) throws Exception {
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/self/task/" + tid + "/stat"))) {
            String line = in.readLine();
            // fields after the command name, which is in parentheses: state is field 3, utime 14, stime 15
            String[] f = line.substring(line.lastIndexOf(')') + 2).split(" ");
            return (Long.parseLong(f[11]) + Long.parseLong(f[12])) * 10;
        }
    }
}
