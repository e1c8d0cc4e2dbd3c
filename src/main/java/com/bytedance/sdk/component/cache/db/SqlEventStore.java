/*
 * Table-backed store that inherits delayed batch inserts from BufferedEventStore and adds reading,
 * deleting, counting and a size threshold, all against tableName(). queryEventsLimited reads at
 * most 100 rows and decrypts those flagged 1. It turns each into a JsonRecord tagged with
 * getSubType and getType, and afterwards deletes rows whose text came out empty. saveEvents and
 * deleteEvents run one SQL statement over a key list built by buildInClause, then drop the same
 * keys from the pending buffer. RetryPolicy supplies the query size (max) and the threshold (min).
 */
package com.bytedance.sdk.component.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.media.AppendHelper;
import android.support.v4.media.BuilderHelper;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.ComponentConfig;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.metrics.ComponentMetrics;
import com.bytedance.sdk.component.event.core.config.EventLimits;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.monitor.cache.RequestReporter;
import com.bytedance.sdk.component.monitor.cache.StatsRecorder;
import com.bytedance.sdk.component.cache.DbConfig;
import com.bytedance.sdk.component.cache2.CacheOps;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Event store backed by a database table; rows flagged as encrypted are decrypted when read.
 */
public class SqlEventStore extends BufferedEventStore {

    private final Context context2;

    /**
     * After the constructor this is never null; a null argument is replaced by
     * RetryPolicy.defaultPolicy().
     */
    private RetryPolicy config;

    /**
     * Row ids whose payload produced empty text during the current queryEventsLimited call; they
     * are deleted and cleared in its finally block.
     */
    public List<String> failedIds = new ArrayList<>();

    public SqlEventStore(Context context, RetryPolicy p) {
        super(context);
        this.context2 = context;
        this.config = p;
        if (config == null) {
            config = RetryPolicy.defaultPolicy();
        }
    }

    /**
     * Returns the number read from the table, or 0 when the query fails.
     */
    public int countEvents() {
        // The value is column 0 of the first row of a one-column query; any exception, including
        // one from an empty cursor, leaves count at 0, and the cursor is closed either way.
        Cursor cursor = null;
        int count = 0;
        try {
            Context ctx = getContext();
            String table = tableName();
            String decoded = StringDecoder.decode("","");
            cursor = CacheOps.query(ctx, table,
                    new String[]{ decoded },
                    null, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            // silent
        } finally {
            if (cursor != null) {
                try { cursor.close(); } catch (Exception e) {}
            }
        }
        return count;
    }

    @Override
    public String tableName() {
        DbConfig dbCfg = SdkContext.getInstance().getDbConfig();
        if (dbCfg != null) {
            return dbCfg.getTableName();
        }
        return null;
    }

    /**
     * Logs each request's key, runs one SQL statement over all the keys, then removes those keys
     * from pending so buffered copies are not inserted later. Null or empty input does nothing.
     */
    public void saveEvents(List<Request> input) {
        if (input != null && input.size() != 0) {
            LinkedList keys = new LinkedList<>();
            for (Request r : input) {
                keys.add(r.getKey());
                RequestReporter.logRequest(r);
            }
            ReportHelper.reportPair(StringDecoder.decode("",""),
                    tableName() + StringDecoder.decode("","") + keys.size());
            String key = StringDecoder.decode("","");
            String where = key + tableName() + StringDecoder.decode("","")
                    + buildInClause(StringDecoder.decode("",""), keys, 1000, true);
            CacheOps.execSql(getContext(), where);
            removePending(keys);
        }
    }

    public List<Request> queryEventsLimited(int limit, String orderDesc) {
        List<Request> results = new ArrayList<>();
        // EventLimits may adjust the requested limit using the context before it is clamped.
        long dbLimit = EventLimits.getLimit(limit, getContext());
        ReportHelper.reportTertiary(BuilderHelper.newBuilder("")
                .append(tableName())
                .append(StringDecoder.decode("",""))
                .append(dbLimit)
                .append(StringDecoder.decode("",""))
                .append(limit)
                .toString());
        // Clamps to 1..100: 250 becomes 100, 0 or -5 becomes 1, 40 stays 40.
        dbLimit = dbLimit > 0L ? (dbLimit > 100L ? 100L : dbLimit) : 1L;
        String limitStr = AppendHelper.buildWithPrefix("", "", BuilderHelper.newBuilder(orderDesc), dbLimit);
        Cursor cursor = null;
        // Cleared first so ids left from an earlier call are not deleted twice.
        failedIds.clear();
        try {
            Context ctx = getContext();
            String table = tableName();
            String colUuid = StringDecoder.decode("","");
            String colStatus = StringDecoder.decode("","");
            String colType = StringDecoder.decode("","");
            // Only in lite mode on a store whose getSubType returns 3 is a fourth column read; its
            // value becomes the record's count.
            if (RequestReporter.isLiteMode() && getSubType() == 3) {
                String colCount = StringDecoder.decode("","");
                cursor = CacheOps.query(ctx, table, new String[]{
                        colUuid, colStatus, colType, colCount
                }, null, null, null, null, limitStr);
            } else {
                cursor = CacheOps.query(ctx, table, new String[]{
                        colUuid, colStatus, colType
                }, null, null, null, null, limitStr);
            }
            if (cursor != null) {
                // Its decrypt is used only for rows whose flag column is 1.
                ComponentConfig cc = SdkContext.getInstance().getComponentConfig();
                while (cursor.moveToNext()) {
                    try {
                        int idxUuid = cursor.getColumnIndex(StringDecoder.decode("",""));
                        String reqId = cursor.getString(idxUuid);

                        int idxData = cursor.getColumnIndex(StringDecoder.decode("",""));
                        String body = cursor.getString(idxData);

                        int idxType = cursor.getColumnIndex(StringDecoder.decode("",""));
                        int encFlag = cursor.getInt(idxType);

                        int statusCnt = 0;
                        if (RequestReporter.isLiteMode() && getSubType() == 3) {
                            int idxCnt = cursor.getColumnIndex(StringDecoder.decode("",""));
                            statusCnt = cursor.getInt(idxCnt);
                        }

                        String json = body;
                        // Any flag other than 1 passes the stored text through unchanged.
                        if (encFlag == 1) {
                            json = cc.decrypt(body);
                        }
                        // Empty text (blank or failed decryption) is reported and the id queued
                        // for deletion, so the row is not returned again on the next read.
                        if (TextUtils.isEmpty(json)) {
                            ReportHelper.reportPrimary(StringDecoder.decode("",""));
                            failedIds.add(reqId);
                        } else {
                            // Checked before adding, so the list can reach 101 entries; the query
                            // limit above is also at most 100.
                            if (results.size() > 100) break;
                            // A JSON parse error is caught per row below, so that row is skipped
                            // but neither returned nor queued for deletion.
                            JSONObject jo = new JSONObject(json);
                            JsonRecord jr = new JsonRecord(reqId, jo);
                            // Status comes from getSubType and priority from getType, so
                            // subclasses tag their records by overriding those two.
                            jr.setStatus(getSubType());
                            jr.setPriority(getType());
                            if (RequestReporter.isLiteMode() && getSubType() == 3) {
                                jr.setCount(statusCnt);
                            }
                            RequestReporter.logRecord(jo, jr);
                            results.add(jr);
                        }
                    } catch (Throwable t) {
                        ReportHelper.reportQuaternary(t.getMessage());
                    }
                }
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                    // Failed rows are deleted only after the cursor is closed; an exception from
                    // either step is swallowed.
                    if (!failedIds.isEmpty()) {
                        deleteEvents(failedIds);
                        failedIds.clear();
                    }
                } catch (Exception e2) {}
            }
        }
        ReportHelper.reportTertiary(BuilderHelper.newBuilder("")
                .append(tableName())
                .append(StringDecoder.decode("",""))
                .append(results.size())
                .toString());
        return results;
    }

    public static String buildStatement(String s) {
        return StringDecoder.decode("", "") + s
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "");
    }

    /**
     * Asks for config.getMax() rows, which queryEventsLimited still clamps to 1..100; dir is
     * passed on as the ordering text.
     */
    public List<Request> queryEvents(String dir) {
        if (config == null) {
            return new ArrayList<>();
        }
        return queryEventsLimited(config.getMax(), dir);
    }

    /**
     * ids must be non-null, since its size is read first. One statement covers every id in groups
     * of up to 1000; the count is recorded in metrics, and the same keys are dropped from pending
     * so a later flush does not re-insert them.
     */
    public void deleteEvents(List<String> ids) {
        ReportHelper.reportPair(StringDecoder.decode("",""),
                tableName() + StringDecoder.decode("","") + ids.size());
        String key = StringDecoder.decode("","");
        String where = key + tableName() + StringDecoder.decode("","")
                + buildInClause(StringDecoder.decode("",""), ids, 1000, true);
        CacheOps.execSql(getContext(), where);
        StatsRecorder.recordCount(ComponentMetrics.Keys.deleteCountKey(), ids.size());
        removePending(ids);
    }

    /**
     * Compares the row count with config.getMin(): 30 rows with min 50 gives false, 50 gives true.
     * In silent mode, event types 1 and 2 return true once a single row exists. A failed count
     * reads as 0.
     */
    public boolean reachedLimit(int eventType) {
        if (config == null) {
            return false;
        }
        int totalCount = countEvents();
        int maxCount = config.getMin();
        ReportHelper.reportTertiary(BuilderHelper.newBuilder("")
                .append(tableName())
                .append(StringDecoder.decode("",""))
                .append(totalCount)
                .append(StringDecoder.decode("",""))
                .append(maxCount)
                .append(StringDecoder.decode("",""))
                .append(eventType)
                .toString());
        if (RequestReporter.isSilentMode()
                && (eventType == 1 || eventType == 2)) {
            return totalCount >= 1;
        }
        return totalCount >= maxCount;
    }

    /** Joins the values in batches of at most 1000 into one clause. */
    private static String buildInClause(final String column, final List<?> values,
                                        final int batchSize, final boolean inlinePlaceholders) {
        String prefix = StringDecoder.decode(inlinePlaceholders ? "" : "", "");
        String infix = StringDecoder.decode(inlinePlaceholders ? "" : "", "");
        // Batch size is capped at 1000 even when a larger value is passed.
        int maxBatch = Math.min(batchSize, 1000);
        int totalSize = values.size();
        // Ceiling division: 2500 values with batch 1000 give 3 groups (0-999, 1000-1999,
        // 2000-2499); an empty list gives 0 groups.
        int batchCount = totalSize % maxBatch == 0 ? totalSize / maxBatch
                : totalSize / maxBatch + 1;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < batchCount; i++) {
            int from = i * maxBatch;
            int to = Math.min(from + maxBatch, totalSize);
            String joined = defaultIfEmpty(
                    TextUtils.join(StringDecoder.decode("",""), values.subList(from, to)), "");
            // The infix goes only between groups, never before the first.
            if (i != 0) result.append(infix);
            result.append(column)
                    .append(prefix)
                    .append(StringDecoder.decode("",""))
                    .append(joined)
                    .append(StringDecoder.decode("",""));
        }
        // When no group was written, as with an empty list, the fallback text built from column
        // and prefix is returned.
        return defaultIfEmpty(result.toString(),
                ResourceHelper.buildWithSuffix("", "", AppendHelper.newBuilder(column, prefix)));
    }

    private static String defaultIfEmpty(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    /**
     * Becomes each read record's priority; subclasses override it.
     */
    public byte getType() {
        return 2;
    }

    /**
     * Becomes each read record's status; a value of 3 enables the extra count column in lite mode.
     */
    public byte getSubType() {
        return 0;
    }
}
