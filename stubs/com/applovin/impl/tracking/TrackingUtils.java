// Stand-in for the ad SDK's VAST tracking helpers (AppLovin SDK, not served): reads tracker elements
// into ProgressTracker objects.
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.SearchViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TrackingUtils {
    /** Adds a tracker for each of the nodes. */
    public static void addPostbacksFromList(List<SearchViewModel> nodes, Set<ProgressTracker> trackers, AdContext context, Sdk sdk) {
        for (SearchViewModel node : nodes) {
            ProgressTracker tracker = ProgressTracker.parse(node, null, sdk);
            if (tracker != null) {
                trackers.add(tracker);
            }
        }
    }

    /** Groups the trackers found in the node's tracker lists by their event name. */
    public static void collectPostbacksByKey(SearchViewModel node, Map<String, Set<ProgressTracker>> trackersByEvent, AdContext context, Sdk sdk) {
        for (SearchViewModel list : node.getChildNodes()) {
            for (SearchViewModel child : list.getChildNodes()) {
                ProgressTracker tracker = ProgressTracker.parse(child, null, sdk);
                if (tracker == null) {
                    continue;
                }
                String event = child.getAttributes().get("event");
                Set<ProgressTracker> trackers = trackersByEvent.get(event);
                if (trackers == null) {
                    trackers = new HashSet<>();
                    trackersByEvent.put(event, trackers);
                }
                trackers.add(tracker);
            }
        }
    }

    /** Calls each tracker's URL with the error's code filled in. */
    public static void dispatchPostbacksWithError(Set<ProgressTracker> trackers, VerificationError error, Sdk sdk) {
        if (trackers == null) {
            return;
        }
        for (ProgressTracker tracker : trackers) {
            String url = tracker.getUrl().replace("[ERRORCODE]", String.valueOf(error.getErrorCode()));
            sdk.getTaskQueue().add(() -> {
                try {
                    java.io.InputStream in = sdk.getHttpClient().fetch(url, null, false, new com.applovin.impl.sdk.stats.StatCounters());
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    com.applovin.impl.sdk.Logger2.e("TrackingUtils", "postback failed", e);
                }
            });
        }
    }
}
