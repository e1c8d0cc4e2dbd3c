/*
 * Coroutine body that performs one ad load and completes with TRUE or FALSE as its Deferred
 * result. It first peeks the manager's cache. A live adapter is reported at once, or, for a
 * reload, taken as proof that nothing needs loading. Otherwise it walks the request list in order,
 * letting Dispatcher pick a GatedTask per request, checking that task's limits and awaiting its
 * execute. The first non-null result is cached with enqueue and reported; exceptions go to the
 * listener and the next request is tried. The fields prefixed initial hold the captured arguments,
 * and the rest hold loop state across the single suspension point.
 */
package adload;

import androidx.fragment.app.FragmentActivity;

import app.dispatch.Dispatcher;
import app.task.AdAdapter;
import app.task.GatedTask;

import ads.model.AdRequest;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.download.center.goodtool.ad.callback.ListenerImpl;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.Iterator;
import java.util.List;

import ad.error.AdErrorCode;

import ad.error.UnknownTypeException;

import strings.StringDecoder;

import kotlin.Unit;

@DebugMetadata(c = "com.download.center.goodtool.ad.manager.AdManager$startLoad$1$job$1", f = "AdManager.kt", l = {108}, m = "invokeSuspend")
public final class StartLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public ObjectRef resultRef;
    public ListenerImpl listener;
    public FragmentActivity activity;
    public AdManager manager;
    public Iterator iterator;
    public AdRequest current;
    public ObjectRef savedRef;
    // 0 before the first run and 1 while suspended in execute. Any other value is rejected on
    // resume.
    public int label;
    public final AdManager initialManager;
    public final String initialKey;
    public final boolean initialReload;
    public final ListenerImpl initialListener;
    public final List<AdRequest> initialItems;
    public final FragmentActivity initialActivity;

    public StartLoadJob(AdManager manager, String key, boolean reload, ListenerImpl listener, List<AdRequest> items, FragmentActivity activity, Continuation<? super StartLoadJob> completion) {
        super(2, (Continuation) completion);
        this.initialManager = manager;
        this.initialKey = key;
        this.initialReload = reload;
        this.initialListener = listener;
        this.initialItems = items;
        this.initialActivity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new StartLoadJob(this.initialManager, this.initialKey, this.initialReload, this.initialListener, this.initialItems, this.initialActivity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StartLoadJob) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Serves a still valid cached ad when there is one; otherwise tries the requests in turn
    // and caches the first ad that loads.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        AdRequest adRequest = null;
        Iterator it;
        AdManager adManager;
        FragmentActivity fragmentActivity;
        ListenerImpl listenerImpl;
        ObjectRef failedRef = null;
        ObjectRef resumedRef = null;
        ListenerImpl resumedListener = null;
        FragmentActivity resumedActivity = null;
        AdManager resumedManager = null;
        Iterator resumedIterator = null;
        AdRequest resumedRequest = null;
        ObjectRef targetRef = null;
        CoroutineSingletons savedSingletons = null;
        Throwable th = null;
        ObjectRef valueRef = null;
        int step;
        // On resume after execute, this restores the loop state saved before suspending and treats
        // a failed result like an exception from that request.
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ObjectRef saved = this.savedRef;
            adRequest = this.current;
            it = this.iterator;
            adManager = this.manager;
            fragmentActivity = this.activity;
            listenerImpl = this.listener;
            failedRef = this.resultRef;
            try {
                // A failure here is routed to step 2, so it is reported and the loop moves on
                // instead of ending the job.
                ResultKt.throwOnFailure(result);
                resumedRef = failedRef;
                resumedListener = listenerImpl;
                resumedActivity = fragmentActivity;
                resumedManager = adManager;
                resumedIterator = it;
                resumedRequest = adRequest;
                targetRef = saved;
                savedSingletons = coroutineSingletons;
                step = 1;
            } catch (Throwable e) {
                th = e;
                savedSingletons = coroutineSingletons;
                step = 2;
            }
        } else {
            ResultKt.throwOnFailure(result);
            valueRef = new ObjectRef();
            AdManager instance = AdManager.INSTANCE;
            // This uses peek, not poll: the cached adapter stays in the queue after it is reported
            // below.
            AdAdapter dequeue = this.initialManager.dequeue(this.initialKey, false);
            valueRef.element = dequeue;
            if (dequeue != null) {
                // A reload that finds a valid cached ad returns TRUE without touching the
                // listener, since the cache is already filled.
                if (this.initialReload) {
                    return Boolean.TRUE;
                }
                dequeue.consumed = true;
                ListenerImpl cachedListener = this.initialListener;
                cachedListener.setAdInfo(dequeue.getRequest());
                AdAdapter cached = (AdAdapter) valueRef.element;
                long requestTime = cached.requestTime;
                long timestamp = cached.timestamp;
                // The listener reports the cached ad's original request time, and its cache
                // timestamp as the show time.
                cachedListener.requestTime = requestTime;
                cachedListener.showTime = timestamp;
                cachedListener.reportLoadResult(true, false);
                return Boolean.TRUE;
            }
            Iterable list = this.initialItems;
            listenerImpl = this.initialListener;
            fragmentActivity = this.initialActivity;
            adManager = this.initialManager;
            it = list.iterator();
            step = 0;
        }
        while (true) {
            switch (step) {
                case 0:
                    if (it.hasNext()) {
                        adRequest = (AdRequest) it.next();
                        listenerImpl.setAdInfo(adRequest);
                        try {
                            // Dispatcher picks the task for this request. checkLimits may throw,
                            // which skips the request through step 2 without calling execute.
                            GatedTask gatedTask = Dispatcher.INSTANCE.dispatch(adRequest);
                            gatedTask.checkLimits(adRequest);
                            // The loop state is saved in fields before execute because, after a
                            // suspension, execution restarts at the top of invokeSuspend with only
                            // these fields to go on.
                            this.resultRef = valueRef;
                            this.listener = listenerImpl;
                            this.activity = fragmentActivity;
                            this.manager = adManager;
                            this.iterator = it;
                            this.current = adRequest;
                            this.savedRef = valueRef;
                            this.label = 1;
                            Object wait = gatedTask.execute(fragmentActivity, adRequest, listenerImpl, this);
                            // The suspension marker means execute will resume this object later
                            // with label 1. Any other value is the result itself and is handled at
                            // once in step 1.
                            if (wait == coroutineSingletons) {
                                return coroutineSingletons;
                            }
                            resumedRef = valueRef;
                            savedSingletons = coroutineSingletons;
                            result = wait;
                            resumedListener = listenerImpl;
                            resumedActivity = fragmentActivity;
                            resumedManager = adManager;
                            resumedIterator = it;
                            resumedRequest = adRequest;
                            targetRef = resumedRef;
                            step = 1;
                            continue;
                        } catch (Throwable e) {
                            th = e;
                            failedRef = valueRef;
                            savedSingletons = coroutineSingletons;
                            step = 2;
                            continue;
                        }
                    }
                    // This is reached when the iterator is exhausted, meaning each request failed
                    // or yielded null. The job then reports LOAD_FAILED and completes with FALSE.
                    UnknownTypeException unknownTypeException = new UnknownTypeException(AdErrorCode.LOAD_FAILED);
                    this.initialListener.handleError(unknownTypeException);
                    this.initialListener.notifyAdLoaded();
                    return Boolean.FALSE;
                case 1:
                    try {
                        // The task's result becomes the candidate adapter; targetRef and valueRef
                        // point to the same ObjectRef.
                        targetRef.element = result;
                        coroutineSingletons = savedSingletons;
                        adRequest = resumedRequest;
                        it = resumedIterator;
                        adManager = resumedManager;
                        fragmentActivity = resumedActivity;
                        listenerImpl = resumedListener;
                        valueRef = resumedRef;
                        break;
                    } catch (Throwable e) {
                        th = e;
                        adRequest = resumedRequest;
                        it = resumedIterator;
                        adManager = resumedManager;
                        fragmentActivity = resumedActivity;
                        listenerImpl = resumedListener;
                        failedRef = resumedRef;
                        step = 2;
                        continue;
                    }
                default:
                    // Step 2 reports the error without stopping. With an empty valueRef, the loop
                    // goes on to the next request.
                    listenerImpl.handleError(th);
                    coroutineSingletons = savedSingletons;
                    valueRef = failedRef;
                    break;
            }
            // Example: take requests [A, B], where A's checkLimits throws and B's execute returns
            // an adapter. A's error reaches the listener. B's adapter is then tagged with B,
            // cached and reported, and the job returns TRUE.
            Object loaded = valueRef.element;
            if (loaded != null) {
                ((AdAdapter) loaded).request = adRequest;
                // The adapter is cached under its request's placement, which enqueue resolves to
                // the entry key, so a later load for that key can reuse it.
                adManager.enqueue(adRequest.placement, (AdAdapter) loaded);
                listenerImpl.reportLoadResult(false, false);
                return Boolean.TRUE;
            }
            step = 0;
        }
    }
}
