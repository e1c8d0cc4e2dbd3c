/*
 * Loads ads and caches them per config key. startLoad checks the activity, the remote entry's
 * network gate and the configured request lists, picks one list by weighted random draw, and
 * launches StartLoadContinuation on an IO scope. That coroutine runs StartLoadJob, which calls
 * dequeue to reuse a cached adapter and enqueue to cache a newly loaded one. Cached adapters sit
 * in queues keyed by the config entry's key, shared by every placement with that key. dequeue
 * drops them lazily once they are older than the entry's expiry. Each early failure in startLoad
 * reports an error code and then notifies the listener.
 */
package adload;

import androidx.fragment.app.FragmentActivity;

import ads.model.AdHeader;
import app.callback.Callback;
import kotlin.collections.CollectionsKt;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import config.RemoteConfig;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Deferred;
import ad.error.AdErrorCode;
import ad.error.UnknownTypeException;
import kotlinx.coroutines.Dispatchers;
import app.network.EnabledCheck;
import kotlin.random.Random;
import runtime.AppContextHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import app.task.AdAdapter;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class AdManager {
    /**
     * This is the process-wide instance, created by the nested holder class when AdManager is
     * first initialized.
     */
    public static final AdManager INSTANCE = SingletonHolder.INSTANCE;
    /**
     * Coroutine scope on the IO dispatcher in which startLoad launches each load.
     */
    public final CoroutineScope scope;
    /**
     * Maps a config entry key to a ConcurrentLinkedQueue of AdAdapter. The map itself is a plain
     * LinkedHashMap, so it relies on enqueue and dequeue being synchronized on this instance.
     */
    public final LinkedHashMap queues;
    /**
     * Holds the latest Deferred per load key, put here by StartLoadContinuation. A new load for
     * the same key replaces the entry without cancelling the earlier job.
     */
    public final ConcurrentHashMap<String, Deferred<Boolean>> jobs;

    public static final class SingletonHolder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public AdManager() {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.queues = new LinkedHashMap();
        this.jobs = new ConcurrentHashMap();
    }

    // Stamps the adapter with the current time and appends it to the queue of the placement's configured key.
    public final synchronized void enqueue(String placement, AdAdapter adapter) {
        LinkedHashMap queues = this.queues;
        // dequeue later compares this stamp against the entry's expiryMinutes.
        adapter.timestamp = System.currentTimeMillis();
        AdHeader entry = RemoteConfig.INSTANCE.getEntry(placement);
        // The queue is looked up by the entry key, not by the placement, so placements mapped to
        // the same key share one cache.
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) queues.get(entry.key);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue();
        }
        queue.offer(adapter);
        // This stores a newly created queue. For an existing queue it re-inserts the same object,
        // which changes nothing.
        queues.put(entry.key, queue);
    }

    // Returns the first cached adapter that has not expired, dropping expired ones on the way;
    // null when the placement is blocked or nothing is cached.
    public final synchronized AdAdapter dequeue(String placement, boolean consume) {
        AdHeader entry = RemoteConfig.INSTANCE.getEntry(placement);
        boolean blocked;
        // A network-gated entry is blocked unless the dispatcher holder exists and EnabledCheck
        // reports enabled. A missing holder counts as disabled.
        if (entry.requiresNetwork) {
            com.applovin.exoplayer2.h.l0_2 holder = AppContextHolder.dispatcher;
            boolean isAdEnabled;
            if (holder != null) {
                ((EnabledCheck) holder.target).getClass();
                isAdEnabled = EnabledCheck.isEnabled();
            } else {
                isAdEnabled = false;
            }
            blocked = !isAdEnabled;
        } else {
            blocked = false;
        }
        if (blocked) {
            return null;
        }
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) this.queues.get(entry.key);
        AdAdapter adapter;
        // With consume set, poll removes the head. Otherwise peek leaves a valid adapter queued
        // for the next caller.
        if (consume) {
            adapter = queue != null ? (AdAdapter) queue.poll() : null;
        } else {
            adapter = queue != null ? (AdAdapter) queue.peek() : null;
        }
        while (adapter != null) {
            long timestamp = adapter.timestamp;
            int expiryMinutes = entry.expiryMinutes;
            // Example: with expiryMinutes 30 the limit is 1,800,000 ms. An adapter stamped 31
            // minutes ago is removed and the next one is examined, while one stamped 29 minutes
            // ago is returned.
            if (System.currentTimeMillis() - timestamp <= TimeUnit.MINUTES.toMillis(expiryMinutes)) {
                break;
            }
            if (queue != null) {
                // After poll this remove finds nothing. After peek it is what drops the expired
                // head; without it the loop would keep seeing the same adapter.
                queue.remove(adapter);
            }
            if (consume) {
                if (queue != null) {
                    adapter = (AdAdapter) queue.poll();
                    continue;
                }
            } else if (queue != null) {
                adapter = (AdAdapter) queue.peek();
                continue;
            }
            adapter = null;
        }
        return adapter;
    }

    public final void startLoad(FragmentActivity activity, String key, boolean reload, Callback callback) {
        // The listener carries the callback and the key through the whole load. An existing
        // placementKey is kept, and only a blank one is replaced by key.
        ListenerImpl l = new ListenerImpl(callback);
        l.sourceTag = key;
        if (StringsKt.isBlank(l.placementKey)) {
            l.placementKey = key;
        }
        boolean isAdEnabled;
        // Each early exit below reports its own AdErrorCode and then notifies, so the callback
        // hears back even though no coroutine is started.
        if (activity == null) {
            l.handleError(new UnknownTypeException(AdErrorCode.NO_ACTIVITY));
            l.notifyAdLoaded();
            return;
        }
        AdHeader entry = RemoteConfig.INSTANCE.getEntry(key);

        boolean blocked;
        // This is the same network gate as in dequeue; a blocked entry fails with DISABLED.
        if (entry.requiresNetwork) {
            com.applovin.exoplayer2.h.l0_2 holder = AppContextHolder.dispatcher;
            if (holder != null) {
                ((EnabledCheck) holder.target).getClass();
                isAdEnabled = EnabledCheck.isEnabled();
            } else {
                isAdEnabled = false;
            }
            blocked = !isAdEnabled;
        } else {
            blocked = false;
        }

        if (blocked) {
            l.handleError(new UnknownTypeException(AdErrorCode.DISABLED));
            l.notifyAdLoaded();
            return;
        }
        // Pick a request list at random, weighted by the configured values.
        List w = (List) RemoteConfig.INSTANCE.weights.get(key);
        int index = 0;
        if (w != null) {
            // rand is uniform over 0..100 inclusive. Example: weights [30, 70] give index 0 for
            // rand 0..30 and index 1 for 31..100. If the weights sum to less than rand, index
            // stays 0.
            int rand = Random.Default.nextInt(101);
            Iterator it = w.iterator();
            int i = 0;
            int cumulative = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                int next = i + 1;
                // i only becomes negative when the int counter overflows, and that case throws.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                } else {
                    cumulative += ((Number) it.next()).intValue();
                    if (rand <= cumulative) {
                        index = i;
                        break;
                    }
                    i = next;
                }
            }
        }
        List lists = (List) RemoteConfig.INSTANCE.entryLists.get(key);
        // A missing list of lists, or an index beyond its size, gives null and so a NO_CONFIG
        // failure.
        List success = lists != null ? (List) CollectionsKt.getOrNull(lists, index) : null;
        if (success == null) {
            l.handleError(new UnknownTypeException(AdErrorCode.NO_CONFIG));
            l.notifyAdLoaded();
            return;
        }
        // The load goes on asynchronously: startLoad returns at once, and results reach the caller
        // through the listener.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new StartLoadContinuation(this, key, reload, l, success, activity, null));
    }
}
