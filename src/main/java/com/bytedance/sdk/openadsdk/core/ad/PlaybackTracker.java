/*
 * Collects ad tracking events by playback stage, plus percent-offset and time-offset events, and
 * fires them through AdEvent.track as playback moves. Each addX method appends to one list, and
 * the matching sendX method dispatches that same list. That pairing, not the field name, decides
 * which events fire. mergeFrom, toJson and fromJson carry the lists between instances and JSON.
 * trackProgress is fed position and duration; it picks the offset events that have been reached,
 * reports each quartile crossing once and forwards it to a ViewabilitySession. Recorders and
 * reports read adInfo and tag at send time, so setAdInfo and setTag only affect sends made after
 * them.
 */
package com.bytedance.sdk.openadsdk.core.ad;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;
import com.bytedance.sdk.openadsdk.core.tracking.offset.PercentOffset;
import com.bytedance.sdk.openadsdk.core.tracking.offset.TimeOffset;
import com.bytedance.sdk.openadsdk.core.verification.request.EventListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Plain fields hold the lists and the quartile flags; only the start and complete guards use
 * atomics.
 */
public class PlaybackTracker {
    /**
     * Each stage list is filled by one addX and sent by one sendX, with matching names.
     * startEvents pairs addInitEvents with sendEvents, pauseEvents pairs addStartEvents with
     * sendStartEvents, and resumeEvents pairs addPauseEvents with sendPauseEvents. The pattern
     * continues down to initEvents, which pairs addEndEvents with sendEndEvents.
     */
    public List<AdEvent> startEvents = new ArrayList<>();
    public List<AdEvent> pauseEvents = new ArrayList<>();
    public List<AdEvent> resumeEvents = new ArrayList<>();
    public List<AdEvent> skipEvents = new ArrayList<>();
    public List<AdEvent> completeEvents = new ArrayList<>();
    public List<AdEvent> muteEvents = new ArrayList<>();
    public List<AdEvent> closeEvents = new ArrayList<>();
    public List<AdEvent> clickEvents = new ArrayList<>();

    public List<AdEvent> endEvents = new ArrayList<>();
    public List<AdEvent> initEvents = new ArrayList<>();


    /**
     * addPercentEvents and addTimeEvents re-sort the whole list after every add, using the offset
     * types' own ordering; findMatchingEvents still scans every entry.
     */
    public List<PercentOffset> percentEvents = new ArrayList<>();
    public List<TimeOffset> timeEvents = new ArrayList<>();

    /**
     * Every AdEvent.track call receives host.g(), or null when host is null.
     */
    private final com.bytedance.sdk.openadsdk.core.h.a_2 host;

    /**
     * These flags let sendStartEvents and sendCompleteEvents fire at most once per tracker, even
     * when called from several threads; no other send method is guarded this way.
     */
    private final AtomicBoolean startSent = new AtomicBoolean(false);
    private final AtomicBoolean completeSent = new AtomicBoolean(false);
    /**
     * Wall-clock time of the last accepted trackProgress call. It starts at 0, so the first call
     * always passes the 1000 ms throttle.
     */
    private long lastProgressTime;
    /**
     * Together with midpointSent and quartileThreeSent, this flag makes each 25/50/75% report fire
     * once per tracker; none of them is ever reset.
     */
    private boolean quartileOneSent;
    private AdModel adInfo;
    private boolean midpointSent;
    private String tag;
    private boolean quartileThreeSent;

    public PlaybackTracker(com.bytedance.sdk.openadsdk.core.h.a_2 bundle) {
        this.host = bundle;
    }

    /**
     * Dispatches the list filled by addInitEvents with time -1 and the caller's listener; this is
     * the only send that passes a listener.
     */
    public void sendEvents(EventListener listener) {
        dispatchEventsWithoutParams(-1, startEvents, listener);
    }

    public void sendPauseEvents(long time) {
        dispatchEventsWithoutParams(time, resumeEvents, null);
    }

    public void sendResumeEvents(long time) {
        dispatchEventsWithoutParams(time, skipEvents, null);
    }

    public void sendSkipEvents(long time) {
        // Unlike most stage sends, this one attaches a recorder built with adInfo and rate 1.0f.
        dispatchEvents(time, completeEvents, null, new AdEvent.AdEventRecorder(StringDecoder.decode("",""), adInfo, 1.0f));
    }

    public void sendCompleteEvents(long time) {
        // compareAndSet flips the flag only on the first call, so repeated completion callbacks
        // dispatch the list once.
        if (completeSent.compareAndSet(false, true)) {
            dispatchEventsWithoutParams(time, muteEvents, null);
        }
    }

    public void sendMuteEvents(long time) {
        dispatchEventsWithoutParams(time, closeEvents, null);
    }

    public void sendCloseEvents(long time) {
        dispatchEvents(time, clickEvents, null, new AdEvent.AdEventRecorder(StringDecoder.decode("", ""), adInfo));
    }

    public void sendClickEvents(long time) {
        dispatchEventsWithoutParams(time, endEvents, null);
    }

    public void sendEndEvents(long time) {
        dispatchEventsWithoutParams(time, initEvents, null);
    }

    /**
     * Puts the given value under a single key and sends it through AdEventReporter with the
     * current adInfo and tag. Any failure, including a JSON error, is swallowed so progress
     * tracking carries on.
     */
    private void reportValue(String rate) {
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode("",""), rate);
            AdEventReporter.reportWithExtra(adInfo, tag, StringDecoder.decode("", ""), result);
        } catch (Throwable ignored) {
        }
    }

    public void sendStartEvents(long time) {
        if (startSent.compareAndSet(false, true)) {
            dispatchEvents(time, pauseEvents, null, new AdEvent.AdEventRecorder(StringDecoder.decode("", ""), adInfo));
        }
    }

    public void addResumeEvents(List<AdEvent> list) {
        this.skipEvents.addAll(list);
    }

    public void addSkipEvents(List<AdEvent> list) {
        this.completeEvents.addAll(list);
    }

    public void addMuteEvents(List<AdEvent> list) {
        this.closeEvents.addAll(list);
    }

    public void addCloseEvents(List<AdEvent> list) {
        this.clickEvents.addAll(list);
    }

    /**
     * Appends, then sorts the whole list, so the final order does not depend on call order; an
     * empty argument still triggers a re-sort.
     */
    public void addPercentEvents(List<PercentOffset> percentOffsets) {
        this.percentEvents.addAll(percentOffsets);
        Collections.sort(this.percentEvents);
    }

    public void addTimeEvents(List<TimeOffset> timeOffsets) {
        this.timeEvents.addAll(timeOffsets);
        Collections.sort(this.timeEvents);
    }

    private JSONArray timeEventsToJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (TimeOffset offset : this.timeEvents) {
            array.put(offset.toJson());
        }
        return array;
    }

    public void setAdInfo(AdModel model) {
        this.adInfo = model;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Ignores an empty name or a negative offset; 0 ms is accepted. It goes through addTimeEvents
     * so the list stays sorted.
     */
    public void addTimeEvent(final String events, final long duration) {
        if (TextUtils.isEmpty(events) || duration < 0) {
            return;
        }
        addTimeEvents(Collections.singletonList(new TimeOffset.TimeOffsetBuilder(events, duration).build()));
    }

    /**
     * Same checks as addTimeEvent: an empty name or a negative percent is dropped, 0 is kept.
     */
    public void addPercentEvent(final String event, final float percent) {
        if (TextUtils.isEmpty(event) || percent < 0) {
            return;
        }
        addPercentEvents(Collections.singletonList(new PercentOffset.PercentOffsetBuilder(event, percent).build()));
    }

    public void addCompleteEvents(List<AdEvent> list) {
        this.muteEvents.addAll(list);
    }

    public void trackProgress(long currentMs, long totalMs, ViewabilitySession session) {
        // Calls within 1000 ms of the last accepted one are dropped. Only calls with valid inputs
        // update lastProgressTime, so an invalid call does not delay the next one.
        if (System.currentTimeMillis() - lastProgressTime < 1000) {
            return;
        }
        // Needs a non-negative position and a positive duration; a totalMs of 0 is rejected before
        // the division.
        if (currentMs >= 0 && totalMs > 0) {
            lastProgressTime = System.currentTimeMillis();
            float rate = currentMs * 1f / totalMs;

            // Offsets are matched against the raw rate, before any clamping below. For example,
            // 3000 of 10000 ms matches percent offsets using 0.3.
            List<AdEvent> events = findMatchingEvents(currentMs, rate);

            // Because of the else-if chain, at most one quartile fires per call. A first call at
            // 0.8 reports only the 25% mark; the 50% mark waits for the next accepted call, at
            // least a second later. The rate is then replaced by the threshold, so 0.3 reaches the
            // recorder as 0.25. Codes 6, 7 and 8 go to the session with the 25, 50 and 75% marks.
            if (rate >= 0.25f && !quartileOneSent) {
                reportValue(StringDecoder.decode("", ""));
                rate = 0.25f;
                quartileOneSent = true;
                if (session != null) {
                    dispatchQuartile(session, 6);
                }
            } else if (rate >= 0.5f && !midpointSent) {
                reportValue(StringDecoder.decode("", ""));
                rate = 0.5f;
                midpointSent = true;
                if (session != null) {
                    dispatchQuartile(session, 7);
                }
            } else if (rate >= 0.75f && !quartileThreeSent) {
                reportValue(StringDecoder.decode("", ""));
                rate = 0.75f;
                quartileThreeSent = true;
                if (session != null) {
                    dispatchQuartile(session, 8);
                }
            }

            // Rates under 3% are recorded as 0; for example, 200 of 10000 ms gives 0.02, which
            // becomes 0.
            if (rate < 0.03f) {
                rate = 0.0f;
            }

            // All matched offset events go out in one call, with a recorder carrying the final
            // rate. An empty match list is still passed to AdEvent.track.
            dispatchEvents(currentMs, events, null, new AdEvent.AdEventRecorder(StringDecoder.decode("", ""), adInfo, rate));
        }
    }

    public void addInitEvents(List<AdEvent> adEvents) {
        this.startEvents.addAll(adEvents);
    }

    private JSONArray percentEventsToJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (PercentOffset offset : this.percentEvents) {
            array.put(offset.toJson());
        }
        return array;
    }

    /**
     * Defers the notification by posting a Runnable through h.a().
     * ViewabilitySession.notifyQuartile still moves the work to the main thread if it runs
     * elsewhere.
     */
    private void dispatchQuartile(final ViewabilitySession session, final int q) {
        com.bytedance.sdk.component.utils.h.a().post(new Runnable() {
            @Override
            public void run() {
                if (session != null) {
                    session.notifyQuartile(q);
                }
            }
        });
    }

    /**
     * Every dispatch passes through here to AdEvent.track, together with the optional listener and
     * recorder.
     */
    private void dispatchEvents(long currentMs, List<AdEvent> events, EventListener listener, AdEvent.AdEventRecorder recorder) {
        AdEvent.track(events, listener, currentMs, host != null ? host.g() : null, recorder);
    }

    private void dispatchEventsWithoutParams(long currentMs, List<AdEvent> events, EventListener listener) {
        dispatchEvents(currentMs, events, listener, null);
    }

    /**
     * Returns a new list with percent offsets whose isReached accepts rate, followed by time
     * offsets whose isReached accepts ms. Nothing is removed from the source lists, so the same
     * offset can be returned on later calls.
     */
    public List<AdEvent> findMatchingEvents(long ms, float rate) {
        List<AdEvent> events = new ArrayList<>();

        for (int i = 0; i < percentEvents.size(); i++) {
            PercentOffset offset = percentEvents.get(i);
            if (offset.isReached(rate)) {
                events.add(offset);
            }
        }
        for (int i = 0; i < timeEvents.size(); i++) {
            TimeOffset offset = timeEvents.get(i);
            if (offset.isReached(ms)) {
                events.add(offset);
            }
        }

        return events;
    }

    public void addStartEvents(List<AdEvent> adEvents) {
        this.pauseEvents.addAll(adEvents);
    }

    /**
     * Appends each of other's lists to the same-named list here, because each addX writes the
     * field that its sendX reads. Duplicates are kept, and the percent and time lists are
     * re-sorted by their add methods.
     */
    public void mergeFrom(PlaybackTracker other) {
        addInitEvents(other.startEvents);
        addStartEvents(other.pauseEvents);
        addPauseEvents(other.resumeEvents);
        addResumeEvents(other.skipEvents);
        addSkipEvents(other.completeEvents);
        addCompleteEvents(other.muteEvents);
        addMuteEvents(other.closeEvents);
        addCloseEvents(other.clickEvents);
        addClickEvents(other.endEvents);
        addEndEvents(other.initEvents);
        addPercentEvents(other.percentEvents);
        addTimeEvents(other.timeEvents);
    }

    public void addClickEvents(List<AdEvent> list) {
        this.endEvents.addAll(list);
    }

    public void addEndEvents(List<AdEvent> list) {
        this.initEvents.addAll(list);
    }

    public void addPauseEvents(List<AdEvent> adEvents) {
        this.resumeEvents.addAll(adEvents);
    }

    /**
     * Writes the twelve lists under twelve keys in field order; percent and time offsets use their
     * own toJson.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(startEvents));
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(pauseEvents));
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(resumeEvents));
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(skipEvents));
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(completeEvents));
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(muteEvents));
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(closeEvents));
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(clickEvents));
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(endEvents));
        json.put(StringDecoder.decode("", ""), AdEvent.toJsonArray(initEvents));
        json.put(StringDecoder.decode("", ""), percentEventsToJson());
        json.put(StringDecoder.decode("", ""), timeEventsToJson());
        return json;
    }

    /**
     * Reads each key back through the matching addX, so parsed events are appended to any events
     * already held rather than replacing them. For four lists, the extra true argument is passed
     * through to AdEvent.fromJsonArray.
     */
    public void fromJson(JSONObject json) {
        addInitEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", ""))));
        addStartEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", ""))));
        addPauseEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", "")), true));
        addResumeEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", "")), true));
        addSkipEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", ""))));
        addCompleteEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", ""))));
        addMuteEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", ""))));
        addCloseEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", ""))));
        addClickEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", "")), true));
        addEndEvents(AdEvent.fromJsonArray(json.optJSONArray(StringDecoder.decode("", "")), true));
        addPercentEvents(AdEvent.parsePercentOffsets(json.optJSONArray(StringDecoder.decode("", ""))));
        addTimeEvents(AdEvent.parseTimeOffsets(json.optJSONArray(StringDecoder.decode("", ""))));
    }
}
