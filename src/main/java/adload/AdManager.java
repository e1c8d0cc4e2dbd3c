package adload;

import androidx.fragment.app.FragmentActivity;

import admodel.PlacementConfig;
import app.callback.Callback;
import collections.CollectionUtils2;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import config.RemoteConfig;
import coroutines.Builders;
import coroutines.CoroutineScopes;
import coroutines.DispatcherProvider;
import coroutines.PendingResult;
import errors.AdErrorCode;
import exceptions.UnknownTypeException;
import internal.ContextScope;
import internal.Dispatchers;
import app.network.EnabledCheck;
import random.RandomSource;
import runtime.AppContextHolder;
import scheduling.CoroutineDispatcher;
import app.task.AdAdapter;
import text.StringsKt;
import util.CoroutineUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public final class AdManager {
    public static final AdManager INSTANCE = SingletonHolder.INSTANCE;
    public final ContextScope scope;
    public final LinkedHashMap queues;
    public final ConcurrentHashMap<String, PendingResult<Boolean>> jobs;

    public static final class SingletonHolder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public AdManager() {
        CoroutineDispatcher coroutineDispatcher = DispatcherProvider.DEFAULT;
        this.scope = CoroutineScopes.create(Dispatchers.IO);
        this.queues = new LinkedHashMap();
        this.jobs = new ConcurrentHashMap();
    }

    // Stamps the adapter with the current time and appends it to the queue of the placement's configured key.
    public final void enqueue(String placement, AdAdapter adapter) {
        LinkedHashMap queues = this.queues;
        adapter.timestamp = System.currentTimeMillis();
        PlacementConfig entry = RemoteConfig.INSTANCE.getEntry(placement);
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) queues.get(entry.key);
        if (queue == null) {
            queue = new ConcurrentLinkedQueue();
        }
        queue.offer(adapter);
        queues.put(entry.key, queue);
    }

    // Returns the first cached adapter that has not expired, dropping expired ones on the way;
    // null when the placement is blocked or nothing is cached.
    public final AdAdapter dequeue(String placement, boolean consume) {
        PlacementConfig entry = RemoteConfig.INSTANCE.getEntry(placement);
        boolean blocked;
        if (entry.requiresNetwork) {
            com.applovin.exoplayer2.h.l0_2 holder = AppContextHolder.dispatcher;
            boolean isAdEnabled;
            if (holder != null) {
                ((EnabledCheck) holder.b).getClass();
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
        if (consume) {
            adapter = queue != null ? (AdAdapter) queue.poll() : null;
        } else {
            adapter = queue != null ? (AdAdapter) queue.peek() : null;
        }
        while (adapter != null) {
            long timestamp = adapter.timestamp;
            int expiryMinutes = entry.expiryMinutes;
            if (System.currentTimeMillis() - timestamp <= TimeUnit.MINUTES.toMillis(expiryMinutes)) {
                break;
            }
            if (queue != null) {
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
        ListenerImpl l = new ListenerImpl(callback);
        l.sourceTag = key;
        if (StringsKt.isBlank(l.placementKey)) {
            l.placementKey = key;
        }
        boolean isAdEnabled;
        if (activity == null) {
            l.handleError(new UnknownTypeException(AdErrorCode.NO_ACTIVITY));
            l.notifyAdLoaded();
            return;
        }
        PlacementConfig entry = RemoteConfig.INSTANCE.getEntry(key);

        boolean blocked;
        if (entry.requiresNetwork) {
            com.applovin.exoplayer2.h.l0_2 holder = AppContextHolder.dispatcher;
            if (holder != null) {
                ((EnabledCheck) holder.b).getClass();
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
            int rand = RandomSource.Default.nextInt(101);
            Iterator it = w.iterator();
            int i = 0;
            int cumulative = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                int i2 = i + 1;
                if (i < 0) {
                    CoroutineUtils.throwIndexOverflow();
                    throw null;
                } else {
                    cumulative += ((Number) it.next()).intValue();
                    if (rand <= cumulative) {
                        index = i;
                        break;
                    }
                    i = i2;
                }
            }
        }
        List lists = (List) RemoteConfig.INSTANCE.entryLists.get(key);
        List success = lists != null ? (List) CollectionUtils2.getOrNull(index, lists) : null;
        if (success == null) {
            l.handleError(new UnknownTypeException(AdErrorCode.NO_CONFIG));
            l.notifyAdLoaded();
            return;
        }
        Builders.launch(this.scope, null, null, new StartLoadContinuation(this, key, reload, l, success, activity, null), 3);
    }
}
