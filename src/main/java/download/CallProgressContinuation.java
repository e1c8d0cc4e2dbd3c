/*
 * Publishes one progress update for a segmented download. It builds a Span from the helper's
 * running total of downloaded bytes and the two speeds it was given, stores it in the manager's
 * info map, notifies the manager's listeners and refreshes the download's notification.
 * ProgressJobContinuation launches one instance per tick on the helper's scope, and the coroutine
 * never suspends.
 */
package download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.dao.DownloadInfo;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import app.model3.Span;
import download.notification.NotificationHelper;
import kotlin.Unit;

@DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$callProgress$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class CallProgressContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long speed;
    public final HlsDownloadHelper.Listener task;
    public final HlsDownloadHelper helper;
    public final long displaySpeed;

    public CallProgressContinuation(HlsDownloadHelper.Listener task, HlsDownloadHelper helper, long speed, long displaySpeed, Continuation<? super CallProgressContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.task = task;
        this.helper = helper;
        this.speed = speed;
        this.displaySpeed = displaySpeed;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        HlsDownloadHelper.Listener listener = this.task;
        HlsDownloadHelper hlsDownloadHelper = this.helper;
        DownloadInfo config = hlsDownloadHelper.config;
        HlsDownloadHelper.Traffic traffic = hlsDownloadHelper.traffic;
        // The first value is the total read from the shared counter at this moment. speed is the
        // byte count of the last tick and displaySpeed is its scaled copy.
        Span span = new Span(traffic.downloaded.get(), this.speed, this.displaySpeed);
        // The listener must be a ManagerCallback; any other Listener implementation makes this
        // cast throw ClassCastException.
        ManagerCallback callback = (ManagerCallback) listener;
        // put replaces the earlier Span for the same task key, so the map holds just the latest
        // snapshot.
        callback.manager.infoMap.put(config.taskKey, span);
        callback.manager.notifyListeners(new StartEvent(2, config));
        String channelId = NotificationHelper.channelId;
        NotificationHelper notificationHelper = NotificationHelper.Holder.instance;
        notificationHelper.getClass();
        try {
            // refresh the progress notification of this download
            if (!config.isDeleted) {
                // The URL hash is the notification id, so repeated ticks for one download update a
                // single notification instead of stacking new ones.
                int hashCode = config.url.hashCode();
                NotificationHelper.getNotificationManager().notify(hashCode, notificationHelper.buildTaskNotification(config, span, false, true));
            }
        } catch (Throwable e) {
            // Failures while building or posting the notification are printed and swallowed, so
            // the map update above stands and the coroutine still completes normally.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CallProgressContinuation(this.task, this.helper, this.speed, this.displaySpeed, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a new instance through create and runs it once with Unit as the
        // starting result.
        return ((CallProgressContinuation) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
