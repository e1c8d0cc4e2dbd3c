/*
 * Uploads batches of ad event requests handed in by the batch pipeline and reports each batch's
 * result back through a callback. process reads the type of the first request. For type 0 it
 * groups requests by a payload key, turns each group into AdRequestInfo events and uploads them
 * through doBid, whose payload shape depends on the configured bid mode. For type 1 it wraps every
 * request as a log entry and sends one signed body through requestBids. Both paths run on a
 * background executor, collect ResponseItems into one shared list, and record counts and outcomes
 * in AdStatsReporter.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.ipc.provider.batch.BatchCallback;
import com.bytedance.sdk.component.ipc.provider.batch.BatchProcessor;
import com.bytedance.sdk.component.dispatch.thread.BatchResponse;
import com.bytedance.sdk.component.dispatch.thread.ResponseItem;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.FileHasher;
import com.bytedance.sdk.openadsdk.core.AdManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.BatchUploadSettings;
import com.bytedance.sdk.openadsdk.log.upload.LogBatch;
import com.bytedance.sdk.openadsdk.report.AdRequestInfo;
import com.bytedance.sdk.openadsdk.report.UploadResult;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdBidLoader implements BatchProcessor {

    /**
     * One ReportBuilder, shared by every doBid call, that builds the device info, event lists and
     * JSON payloads.
     */
    private final ReportBuilder bidTracker = new ReportBuilder();

    /**
     * Stays null until requestBids or doBid first fills it from AppContext; code outside this
     * class can also set it.
     */
    public AdManager<AdRequestInfo> bidService;

    /**
     * Returns true when there are no events, or when the first event's JSON is null or has no
     * non-empty value under the decoded key; isClientError never reports such a batch as a client
     * error.
     */
    private boolean isEmptyResponse(List<AdRequestInfo> events) {
        if (events == null || events.size() == 0) {
            return true;
        }
        JSONObject lastEvent = events.get(0).buildJson();
        return lastEvent == null
                || TextUtils.isEmpty(lastEvent.optString(StringDecoder.decode("", "")));
    }

    /**
     * Buckets requests by the string under a decoded key in each payload and keeps input order
     * within a bucket. A request with a null payload is dropped, so it never gets a ResponseItem.
     * Payloads without the key all land in one bucket, because optString returns "" for a missing
     * key. Buckets come back in HashMap order, which sets the upload order.
     */
    private HashMap<String, List<Request>> groupByPlacement(List<Request> requests) {
        HashMap<String, List<Request>> groupMap = new HashMap<>();
        List<Request> emptyList = new ArrayList<>();

        for (int i = 0; i < requests.size(); i++) {
            Request request = requests.get(i);
            JSONObject params = request.getPayload();
            if (params == null) continue;

            String key = params.optString(StringDecoder.decode("", ""));
            List<Request> group = groupMap.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groupMap.put(key, group);
            }
            group.add(request);
        }

        return groupMap;
    }

    /**
     * Sends type 1 entries as one JSON body. Returns null without uploading when the list is null
     * or empty, or when batch upload is disabled in settings.
     */
    public UploadResult requestBids(List<LogBatch.Entry> events) {
        if (bidService == null) {
            bidService = AppContext.getAdManager();
        }

        if (events == null || events.size() == 0) {
            return null;
        }

        if (!BatchUploadSettings.isEnabled()) {
            return null;
        }

        JSONObject body = new JSONObject();
        // An exception while filling the body is ignored, and whatever fields were already put are
        // still uploaded.
        try {
            JSONArray eventArray = new JSONArray();
            for (LogBatch.Entry e : events) {
                eventArray.put(e.data);
            }
            body.put(StringDecoder.decode("", ""),
                    eventArray);
            // The timestamp is in whole seconds: 12,345 ms becomes 12.
            long ts = System.currentTimeMillis() / 1000L;
            body.put(StringDecoder.decode("", ""), ts);

            // The signature is the hash of the seconds value as text followed by a decoded suffix,
            // so it changes whenever ts changes.
            String signStringf = String.valueOf(ts)
                    .concat(StringDecoder.decode("", ""));
            String md5 = FileHasher.hash(signStringf);
            body.put(StringDecoder.decode("", ""), md5);
        } catch (Exception e) {
        }

        return bidService.upload(body);
    }

    /**
     * Treats codes 400 to 499 as client errors: 404 gives true, while 399 and 500 give false. This
     * applies only when isEmptyResponse is false for the batch. result must be non-null; process
     * calls this only after checking that.
     */
    private boolean isClientError(List<AdRequestInfo> events, UploadResult result) {
        if (isEmptyResponse(events)) {
            return false;
        }

        return 400 <= result.code && result.code < 500;
    }

    /**
     * Uploads one group of events in the shape set by the bid mode. Returns the upload result, or
     * null when no service can be obtained. Mode 3 makes one upload, mode 2 makes two and returns
     * only the second result, and any other mode uploads the events as given. Every payload built
     * in one call shares the same timestamp and device info.
     */
    public UploadResult doBid(List<AdRequestInfo> events) {
        if (bidService == null) {
            bidService = AppContext.getAdManager();
        }
        if (bidService == null) {
            return null;
        }

        // Read on every call, so a changed setting applies from the next group on.
        int bidMode = AdSettings.getInstance().getBidMode();
        // check if 'BidMode' has the value of 3
        if (3 == bidMode) {
            // buildEventList method is called with two arguments, 'events' and 'false'
            List<AdRequestInfo> validEvents = bidTracker.buildEventList(events, false);
            // get the current time in milliseconds
            long ts = System.currentTimeMillis();
            // build a device info object
            JSONObject deviceInfo = bidTracker.buildDeviceInfo();
            // build a payload object with the valid events, the current time, the device info, and a flag
            JSONObject payload = bidTracker.buildPayload(validEvents, ts, deviceInfo, true);
            // upload the payload with the extracted first value from events and a flag
            return bidService.upload(payload, bidTracker.extractFirstValue(events), true);
            // check if 'bidMode' is equal to 2
        } else if (2 == bidMode) {
            // get the current timestamp in milliseconds
            long ts = System.currentTimeMillis();

            // create a device JSON object using the buildDeviceInfo() method
            JSONObject device = bidTracker.buildDeviceInfo();

            // create an event list using the buildEventList() method
            List<AdRequestInfo> dedupEvents = bidTracker.buildEventList(events, true);

            // build the first payload object from that event list
            JSONObject dedupPayloadArr = bidTracker.buildPayload(dedupEvents, ts, device, true);

            // upload the first payload
            bidService.upload(dedupPayloadArr,
                    bidTracker.extractFirstValue(events), true);

            // get the second event list using the copyWithTypeFlag() method
            List<AdRequestInfo> payloadArr = bidTracker.copyWithTypeFlag(events);

            // build the second payload object
            JSONObject arr = bidTracker.buildPayload(payloadArr, ts, device, false);

            // upload the second payload and return the result
            return bidService.upload(arr, bidTracker.extractFirstValue(events), false);
        } else { // otherwise
            // get the current timestamp in milliseconds
            long ts = System.currentTimeMillis();

            // create a device JSON object using the buildDeviceInfo() method
            JSONObject device = bidTracker.buildDeviceInfo();

            // create a payload object from the events using the buildPayload() method
            JSONObject payload = bidTracker.buildPayload(events, ts, device, false);

            // upload the payload object and return the result
            return bidService.upload(payload, bidTracker.extractFirstValue(events), false);
        }
    }

    /**
     * The batch type comes from the first request only, and the whole list is handled as that
     * type. A null or empty list, a null first request, or a type other than 0 or 1 returns at
     * once without calling the callback. Otherwise the callback, if one is given, is called from
     * the background task.
     */
    @Override
    public void process(final List<Request> requests, @Nullable final BatchCallback callback) {
        if (requests == null || requests.isEmpty()) {
            return;
        }

        Request sample = requests.get(0);
        if(sample == null)return;
        byte bidType = sample.getType();

        // Shared with the background task, which fills it and passes it to callback.onComplete
        // when it finishes.
        final List<ResponseItem> results = new ArrayList<>();

        if (bidType == 0) {
            ThreadUtils.execute(new NamedRunnable(StringDecoder.decode("", "")) {
                @Override
                public void run() {
                    // If grouping fails, itor stays null and the callback gets the still-empty
                    // list.
                    Iterator<Map.Entry<String, List<Request>>> itor = null;
                    try {
                        itor = groupByPlacement(requests).entrySet().iterator();
                    } catch (Throwable th) {
                        Logger2.e(StringDecoder.decode("",
                                ""), th.getMessage());
                    }
                    if (itor == null) {
                        if (callback != null) {
                            callback.onComplete(results);
                        }
                        return;
                    }

                    // A Throwable in one group is logged and the loop moves on, so that group gets
                    // no ResponseItem.
                    while (itor.hasNext()) {
                        try {
                            // Counted once per group, before the upload, whatever its outcome.
                            AdStatsReporter.recordCount(AdStatsReporter.ctrlStatsType0);
                            Map.Entry<String, List<Request>> group = itor.next();
                            List<Request> groupReq = group.getValue();
                            List<AdRequestInfo> logEvents = new ArrayList<>();
                            for (Request request : groupReq) {
                                JSONObject params = request.getPayload();
                                logEvents.add(new AdRequestInfo(request.getEventId(), params));
                            }

                            UploadResult result = doBid(logEvents);
                            if (callback != null && result != null) {
                                boolean isRetry = result.retry;
                                // A 4xx on a batch whose first event has a non-empty key value is
                                // forced to retry, even when the result said not to.
                                boolean isClientSideError = isClientError(logEvents, result);
                                if(isClientSideError) {
                                    isRetry = true;
                                }
                                BatchResponse res = new BatchResponse(result.success, result.code, result.message, isRetry, "");
                                results.add(new ResponseItem(res, groupReq));
                                // A 200 records success, a non-200 that will be retried records
                                // failure, and a non-200 without retry records nothing.
                                if (result.code == 200) {
                                    AdStatsReporter.recordOutcome(AdStatsReporter.ctrlStatsType0, true);
                                } else if (isRetry) {
                                    // failed
                                    AdStatsReporter.recordOutcome(AdStatsReporter.ctrlStatsType0, false);
                                }
                            }
                        } catch (Throwable th) {
                            Logger2.e(StringDecoder.decode("",
                                    ""), th.getMessage());
                        }
                    }

                    // Called once after all groups, with one ResponseItem for each group that got
                    // a result.
                    if (callback != null) {
                        callback.onComplete(results);
                    }
                }
            }, 10);
        } else if (bidType == 1) {
            // Every request becomes an entry here, including any with a null payload, unlike type
            // 0 grouping.
            List<LogBatch.Entry> logEvents = new ArrayList<>();
            for (Request request : requests) {
                JSONObject params = request.getPayload();
                logEvents.add(new LogBatch.Entry(request.getEventId(), params));
            }
            AdStatsReporter.recordCount(AdStatsReporter.ctrlStatsType1);
            if (logEvents.size() > 0) {
                ThreadUtils.execute(new NamedRunnable(StringDecoder.decode("", "")) {
                    @Override
                    public void run() {
                        UploadResult result = requestBids(logEvents);

                        if (callback != null && result != null) {
                            BatchResponse res = new BatchResponse(result.success, result.code, result.message, result.retry, "");
                            // One response covers the whole request list, and the callback fires
                            // before the outcome stats are recorded.
                            results.add(new ResponseItem(res, requests));
                            callback.onComplete(results);

                            if (result.code == 200) {
                                AdStatsReporter.recordOutcome(AdStatsReporter.ctrlStatsType1, true);
                            }
                            else if (result.retry) {
                                // failed
                                AdStatsReporter.recordOutcome(AdStatsReporter.ctrlStatsType1, false);
                            }
                        } else if (callback != null) {
                            // With no result the callback still fires, with an empty list.
                            callback.onComplete(results);
                        }
                    }
                }, 5);
            }
        }
    }
}
