/*
 * Keeps one ExposureTask per ad in a static concurrent map, keyed by a hash of the request and ad
 * ids. track creates or reuses the task for a view and starts it. dispatch and dispatchForModel
 * forward a click id to the task. release and ExposureHandler's finishing steps remove it. The map
 * is the only link between callers and the handler thread, so once a task is removed here, getTask
 * and dispatchForModel can no longer find it.
 */
package com.bytedance.sdk.openadsdk.exposure;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import strings.Strings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Centralized tracker responsible for managing exposure tasks for ad views.
 * <p>
 * 负责管理广告视图曝光任务的核心 Tracker。
 */
public class ExposureTracker {

    private static final Map<Integer, ExposureTask> handlers = new ConcurrentHashMap<>();

    public static void track(View view, AdModel model, int dur) {
        if (view == null || model == null || model.isTrackingSkipped()) {
            return;
        }

        boolean track = shouldTrack(model);
        // Excluded ad types get -1 instead of the caller's duration.
        ExposureTask task = getOrCreate(view, model, track,
                (AdTypeChecker.isExcluded(model) ? -1 : dur));
        execute(task);
    }

    public static void remove(Integer key) {
        handlers.remove(key);
    }

    private static boolean shouldTrack(AdModel model) {
        if (model == null) {
            return false;
        }
        String type = AdUtils.getEventTag(model);
        // The event tag must equal one of three fixed values. The remaining checks also drop
        // excluded types, display type 5, ineligible models and models without media info.
        boolean tagMatches = Strings.decode("", "").equals(type)
                || Strings.decode("", "").equals(type)
                || Strings.decode("", "").equals(type);
        boolean eligible = tagMatches && !AdTypeChecker.isExcluded(model);
        return eligible && model.getDisplayType() != 5
                && AdModel.isEligible(model)
                && model.getMediaInfo() != null;
    }

    public static Integer generateKey(AdModel model) {
        // Uses string concatenation, so requestId "r1" with adId "a9" hashes "r1a9", and a null
        // requestId contributes the text "null"; id pairs with the same concatenation share a key.
        return (model.getRequestId() + model.getAdId()).hashCode();
    }

    private static ExposureTask getOrCreate(View view, AdModel model, boolean trackExp, int minDur) {
        if (view == null || model == null || model.getAdId() == null) {
            return null;
        }

        Integer key = generateKey(model);
        if (handlers.containsKey(key)) {
            // Another thread may remove the entry between containsKey and get, so r can be null,
            // and execute then does nothing. An existing task keeps its original trackExp and
            // minDur and only gets the new view.
            ExposureTask r = handlers.get(key);
            if (r != null) {
                r.attachView(view);
            }
            return r;
        }

        ExposureTask task = ExposureTask.create(trackExp, key, view, model, minDur);
        handlers.put(key, task);
        return task;
    }


    private static void execute(ExposureTask task) {
        if (task == null) {
            return;
        }

        task.start();
    }

    public static void dispatch(ExposureTask task, int clickId) {
        if (task == null) {
            return;
        }

        task.dispatch(clickId);
    }

    public static void release(AdModel model) {
        if (model == null || model.getAdId() == null) {
            return;
        }

        Integer viewId = generateKey(model);
        ExposureTask task = handlers.get(viewId);
        if (task != null) {
            task.release();
        }

        remove(viewId);
        if (handlers.size() <= 0) {
            ExposureHandler.prepare();
        }
    }


    public static void dispatchForModel(AdModel model, int clickId) {
        if (model == null || model.getAdId() == null) {
            return;
        }

        Integer viewId = generateKey(model);
        dispatch(handlers.get(viewId), clickId);
    }

    public static ExposureTask getTask(Integer hashCode) {
        return handlers.get(hashCode);
    }
}
