/*
 * Keeps event records in a database table named by the SDK's database config and hands them to
 * callers as Request objects, using CacheOps for every read and statement. loadEvents reads a
 * capped page of rows, decrypts flagged payloads, wraps valid JSON as JsonRecord and collects the
 * ids of empty rows in pendingDeleteIds, which are deleted once the cursor is closed. insertEvents
 * and deleteEvents each build one statement from the table name and a list of keys through
 * buildInClause, run it, and then pass the same keys to the inherited removePending. isFull
 * compares the row count with the retry policy's minimum.
 */
package com.bytedance.sdk.component.cache.db;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.media.AppendHelper;
import android.support.v4.media.BuilderHelper;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.cache2.CacheOps;
import com.bytedance.sdk.component.ipc.provider.metrics.ComponentMetrics;
import com.bytedance.sdk.component.event.core.config.EventLimits;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;
import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.monitor.cache.RequestReporter;
import com.bytedance.sdk.component.monitor.cache.StatsRecorder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

public class EventDbStore extends BufferedEventStore {

    private RetryPolicy config;
    public List<String> pendingDeleteIds = new ArrayList<>();

    /**
     * A null policy is replaced with RetryPolicy.defaultPolicy(), so queryEvents and isFull read
     * their limits from that default instead.
     */
    public EventDbStore(Context context, RetryPolicy retryPolicy) {
        super(context);
        this.config = retryPolicy;
        if (retryPolicy == null) {
            this.config = RetryPolicy.defaultPolicy();
        }
    }

    /**
     * The argument goes after the first decoded fragment and before all the others, in that fixed
     * order.
     */
    public static String buildSelection(String str) {
        return StringDecoder.decode("", "") + str + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "");
    }

    /**
     * The page size comes from EventLimits.getQueryLimit and is clamped to the range 1..100. For
     * example, 250 becomes 100, 0 or a negative value becomes 1, and 40 stays 40.
     */
    public List<Request> loadEvents(int i4, String str) {
        long a10 = EventLimits.getQueryLimit(i4, getContext());
        if (a10 > 0) {
            if (a10 > 100) {
                a10 = 100;
            }
        } else {
            a10 = 1;
        }
        // The clause built from str and the clamped limit is passed as the last argument of the
        // query below.
        String str2 = AppendHelper.buildWithPrefix("", "", BuilderHelper.newBuilder(str), a10);
        ArrayList<Request> arrayList = new ArrayList<>();
        // pendingDeleteIds is a public field reused across calls, so it is cleared here to make
        // sure only ids found in this read get deleted.
        this.pendingDeleteIds.clear();
        Cursor query = CacheOps.query(getContext(), tableName(), new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")}, null, null, null, null, str2);
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    try {
                        String string = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                        String string2 = query.getString(query.getColumnIndex(StringDecoder.decode("", "")));
                        // A flag of 1 in the third column marks a payload that must go through the
                        // SDK cipher before parsing. Any other value is parsed as stored.
                        if (query.getInt(query.getColumnIndex(StringDecoder.decode("", ""))) == 1) {
                            string2 = SdkContext.getInstance().getCipher().decrypt(string2);
                        }
                        // A row whose payload is empty, or decrypts to empty, is not returned; its
                        // id is queued for deletion instead.
                        if (TextUtils.isEmpty(string2)) {
                            this.pendingDeleteIds.add(string);
                        } else if (arrayList.size() <= 100) {
                            JSONObject jSONObject = new JSONObject(string2);
                            JsonRecord jsonRecord = new JsonRecord(string, jSONObject);
                            // Every record loaded here gets the constant priority 2 from
                            // getTypeEncrypted and the status 1 from scheduleFlush.
                            jsonRecord.setPriority(getTypeEncrypted());
                            jsonRecord.setStatus(scheduleFlush());
                            arrayList.add(jsonRecord);
                        } else {
                            break;
                        }
                    } catch (Throwable unused) {
                    }
                }
            } finally {
                // Deletion runs in finally after close, so empty rows are purged even when the
                // loop left through break. Errors from close or delete are swallowed, and the
                // records already collected are still returned.
                try {
                    query.close();
                    if (!this.pendingDeleteIds.isEmpty()) {
                        deleteEvents(this.pendingDeleteIds);
                        this.pendingDeleteIds.clear();
                    }
                } catch (Exception unused2) {
                }
            }
        }
        return arrayList;
    }

    @Override
    public String tableName() {
        return SdkContext.getInstance().getDbConfig().getEventTableName();
    }

    // Reads the first column of the first row; stays 0 when the query fails.
    public int count() {
        int i4 = 0;
        Cursor cursor = null;
        try {
            cursor = CacheOps.query(getContext(), tableName(), new String[]{StringDecoder.decode("", "")}, null, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                i4 = cursor.getInt(0);
            }
        } catch (Throwable unused) {
        }
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception unused3) {
            }
        }
        return i4;
    }

    /**
     * The policy's max is passed as the first argument of loadEvents, which feeds it to
     * EventLimits.getQueryLimit before clamping.
     */
    public List<Request> queryEvents(String str) {
        RetryPolicy retryPolicy = this.config;
        if (retryPolicy == null) {
            return new ArrayList<>();
        }
        return loadEvents(retryPolicy.getMax(), str);
    }

    /**
     * Null or empty input returns before any statement is built. Keys are gathered in list order
     * and each request is logged. The count is reported, one statement over all keys is executed,
     * and removePending then gets the same keys.
     */
    public void insertEvents(List<Request> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        LinkedList linkedList = new LinkedList();
        Iterator<Request> it = list.iterator();
        while (it.hasNext()) {
            Request request = it.next();
            linkedList.add(request.getKey());
            RequestReporter.logRequest(request);
        }
        ReportHelper.reportPair(StringDecoder.decode("", ""), tableName() + StringDecoder.decode("", "") + linkedList.size());
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode("", ""));
        sb2.append(tableName());
        sb2.append(StringDecoder.decode("", ""));
        sb2.append(buildInClause(StringDecoder.decode("", ""), linkedList, 1000, true));
        CacheOps.execSql(getContext(), sb2.toString());
        removePending(linkedList);
    }

    /**
     * There is no null check, so a null list throws at list.size(). The size is reported and
     * recorded under the deleted-events metric key, and removePending gets the same ids.
     */
    public void deleteEvents(List<String> list) {
        ReportHelper.reportPair(StringDecoder.decode("", ""), tableName() + StringDecoder.decode("", "") + list.size());
        StringBuilder sb2 = new StringBuilder();
        sb2.append(StringDecoder.decode("", ""));
        sb2.append(tableName());
        sb2.append(StringDecoder.decode("", ""));
        sb2.append(buildInClause(StringDecoder.decode("", ""), list, 1000, true));
        CacheOps.execSql(getContext(), sb2.toString());
        StatsRecorder.record(ComponentMetrics.Keys.deletedEventsKey(), list.size());
        removePending(list);
    }

    /**
     * The argument is not read. A failed count() yields 0, so in that case the result is true only
     * when the policy min is 0 or less.
     */
    public boolean isFull(int i4) {
        if (this.config == null) {
            return false;
        }
        return count() >= this.config.getMin();
    }

    // Joins the values in chunks of at most 1000, each chunk led by the column name.
    private static String buildInClause(String str, List<?> collection, int i4, boolean z10) {
        // z10 chooses the fragment pair: k10 follows str at the head of each chunk, and k11
        // separates consecutive chunks.
        String k10 = StringDecoder.decode(z10 ? "" : "", "");
        String k11 = StringDecoder.decode(z10 ? "" : "", "");
        StringBuilder sb2 = new StringBuilder();
        // Callers here pass 1000, so chunks never exceed 1000 values. A value of 0 or less would
        // break the division below, so it must be positive.
        int min = Math.min(i4, 1000);
        int size = collection.size();
        // Ceiling division. With 2500 values and min 1000 this gives 2 + 1 = 3 chunks covering
        // 0-999, 1000-1999 and 2000-2499. An empty list gives 0 chunks.
        int i10 = size % min == 0 ? size / min : (size / min) + 1;
        for (int i11 = 0; i11 < i10; i11++) {
            int i12 = i11 * min;
            String valueOrDefault = valueOrDefault(TextUtils.join(StringDecoder.decode("", ""), collection.subList(i12, Math.min(i12 + min, size))), "");
            if (i11 != 0) {
                sb2.append(k11);
            }
            sb2.append(str);
            sb2.append(k10);
            sb2.append(StringDecoder.decode("", ""));
            sb2.append(valueOrDefault);
            sb2.append(StringDecoder.decode("", ""));
        }
        // When no chunk was written, as with an empty list, a fallback built from str and k10 is
        // returned instead of an empty string.
        return valueOrDefault(sb2.toString(), ResourceHelper.buildWithSuffix("", "", AppendHelper.newBuilder(str, k10)));
    }

    private static String valueOrDefault(String str, String str2) {
        return TextUtils.isEmpty(str) ? str2 : str;
    }

    public byte scheduleFlush() {
        return 1;
    }

    public byte getTypeEncrypted() {
        return 2;
    }
}
