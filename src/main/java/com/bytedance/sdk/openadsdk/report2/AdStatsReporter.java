/*
 * Tallies ad and control statistics in six shared StatsCounter objects, persists them to
 * multi-process preferences, then reports and clears the stored values. Callers record through
 * recordRequest, recordOutcome or recordCount, and each of these sets the counter's dirty flag.
 * flushStats serializes only the dirty counters: the three ad counters in the full toJson form,
 * the three ctrl counters in the shorter toSummaryJson form. reportSummaries reads six stored
 * strings, passes each to AdStatsManager.reportPair and clears the store after each one, so
 * flushStats must run first for the current counts to be reported. Every method swallows any
 * Throwable, so a failure is dropped silently.
 */
package com.bytedance.sdk.openadsdk.report2;

import com.bytedance.sdk.openadsdk.multipro.data.MultiProcessPrefs;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;

import org.json.JSONObject;

import strings.Strings;

/**
 * 成功/失败次数的计数工具类，统计结果先写入多进程存储，再统一上报
 */
public class AdStatsReporter {

    /**
     * Ad counters are written with toJson, and the constructor argument becomes the type field of
     * that JSON.
     */
    public static final StatsCounter adStatsType0 = new StatsCounter(0);
    public static final StatsCounter adStatsType1 = new StatsCounter(1);
    public static final StatsCounter adStatsType2 = new StatsCounter(2);

    /**
     * These reuse the type numbers 0 to 2 but are written with toSummaryJson, so only the success,
     * failure, type and event counts are stored.
     */
    public static final StatsCounter ctrlStatsType0 = new StatsCounter(0);
    public static final StatsCounter ctrlStatsType1 = new StatsCounter(1);
    public static final StatsCounter ctrlStatsType2 = new StatsCounter(2);

    /**
     * A success adds duration to totalLatency so that toJson can average it over successes. A
     * failure is tallied per code, so failures with codes 5, 5 and 7 give codeCounts {5:2, 7:1}.
     */
    public static void recordRequest(StatsCounter sc, boolean success, int code, long duration) {
        try {
            // The flag is set before counting so that the next flushStats writes this counter.
            sc.dirty.getAndSet(true);
            if (success) {
                sc.successCount.incrementAndGet();
                sc.totalLatency.addAndGet(duration);
            } else {
                sc.failureCount.incrementAndGet();
                // The first failure with a code stores 1, and each later one adds 1.
                if (sc.codeCounts.containsKey(code)) {
                    sc.codeCounts.put(code, sc.codeCounts.get(code) + 1);
                } else {
                    sc.codeCounts.put(code, 1);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 只记录有结果/无结果
     */
    public static void recordOutcome(StatsCounter sc, boolean success) {
        // A success recorded here raises successCount without adding latency, which changes the
        // average that toJson computes.
        try {
            sc.dirty.getAndSet(true);
            if (success) {
                sc.successCount.incrementAndGet();
            } else {
                sc.failureCount.incrementAndGet();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 只记录触发次数
     */
    public static void recordCount(StatsCounter sc) {
        // eventCount appears only in toSummaryJson output, so it is stored only for the ctrl
        // counters.
        try {
            sc.dirty.getAndSet(true);
            sc.eventCount.incrementAndGet();
        } catch (Throwable ignored) {
        }
    }

    /**
     * The dirty flags are read but not cleared and the counters are not reset, so each flush
     * writes cumulative totals.
     */
    public static void flushStats() {
        try {
            if (adStatsType0.dirty.get()) {
                // If toJson returns null, toString throws, the catch ends the method, and the
                // counters after it are skipped for this flush.
                JSONObject json = adStatsType0.toJson();
                String v = json.toString();
                MultiProcessPrefs.putString(Strings.decode("", ""), Strings.decode("", ""), v);
            }
            if (adStatsType1.dirty.get()) {
                JSONObject json = adStatsType1.toJson();
                String v = json.toString();
                MultiProcessPrefs.putString(Strings.decode("", ""), Strings.decode("", ""), v);
            }
            if (adStatsType2.dirty.get()) {
                JSONObject json = adStatsType2.toJson();
                String v = json.toString();
                MultiProcessPrefs.putString(Strings.decode("", ""), Strings.decode("", ""), v);
            }

            if (ctrlStatsType0.dirty.get()) {
                JSONObject json = ctrlStatsType0.toSummaryJson();
                String v = json.toString();
                MultiProcessPrefs.putString(Strings.decode("", ""), Strings.decode("", ""), v);
            }
            if (ctrlStatsType1.dirty.get()) {
                JSONObject json = ctrlStatsType1.toSummaryJson();
                String v = json.toString();
                MultiProcessPrefs.putString(Strings.decode("", ""), Strings.decode("", ""), v);
            }
            if (ctrlStatsType2.dirty.get()) {
                JSONObject json = ctrlStatsType2.toSummaryJson();
                String v = json.toString();
                MultiProcessPrefs.putString(Strings.decode("", ""), Strings.decode("", ""), v);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * When nothing is stored, the empty default is what gets reported.
     */
    public static void reportSummaries() {
        try {
            // 读取已保存的统计结果，上报后清除
            AdStatsManager.reportPair(Strings.decode("", ""),
                    MultiProcessPrefs.getString(Strings.decode("", ""), Strings.decode("", ""), ""));
            // The clear comes after the report, so a value is not dropped before it is sent. If
            // reportPair throws, this clear and all later pairs are skipped.
            MultiProcessPrefs.clearValues(Strings.decode("", ""));

            AdStatsManager.reportPair(Strings.decode("", ""),
                    MultiProcessPrefs.getString(Strings.decode("", ""), Strings.decode("", ""), ""));
            MultiProcessPrefs.clearValues(Strings.decode("", ""));

            AdStatsManager.reportPair(Strings.decode("", ""),
                    MultiProcessPrefs.getString(Strings.decode("", ""), Strings.decode("", ""), ""));
            MultiProcessPrefs.clearValues(Strings.decode("", ""));

            AdStatsManager.reportPair(Strings.decode("", ""),
                    MultiProcessPrefs.getString(Strings.decode("", ""), Strings.decode("", ""), ""));
            MultiProcessPrefs.clearValues(Strings.decode("", ""));

            AdStatsManager.reportPair(Strings.decode("", ""),
                    MultiProcessPrefs.getString(Strings.decode("", ""), Strings.decode("", ""), ""));
            MultiProcessPrefs.clearValues(Strings.decode("", ""));

            AdStatsManager.reportPair(Strings.decode("", ""),
                    MultiProcessPrefs.getString(Strings.decode("", ""), Strings.decode("", ""), ""));
            MultiProcessPrefs.clearValues(Strings.decode("", ""));
        } catch (Throwable ignored) {
        }
    }
}
