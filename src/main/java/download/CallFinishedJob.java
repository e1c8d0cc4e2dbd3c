/*
 * Reports the end of an HLS download; HlsDownloadHelper.finish launches it with its success flag.
 * On success it removes the manager's task from DownloadManager.runningList and requires a
 * non-null output path. It then calls onPending on every non-null TaskListener in the manager's
 * map and posts a task notification built from the final byte count. On failure it sends a
 * CompleteEvent with code 2 and cancels the task's notification.
 */
package download;

import app.dao.DownloadInfo;
import app.model3.Span;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import download.notification.NotificationHelper;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import java.util.Map;

@DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$callFinished$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class CallFinishedJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final HlsDownloadHelper.Listener listener;
  // Chooses the branch taken in invokeSuspend; finish passes its own argument through unchanged.
  public final boolean success;
  public final HlsDownloadHelper helper;

  @Override
  public final Object invokeSuspend(final Object result) {
    ResultKt.throwOnFailure(result);

    ManagerCallback listener = (ManagerCallback) this.listener;
    DownloadInfo config = this.helper.config;

    if (this.success) {
      // Removal happens before the listeners are called, so they see the task already gone from
      // the running list.
      DownloadManager.runningList.remove(listener.task);
      // Throws NullPointerException before any listener is told when the path is null; the
      // helper's constructor sets it to outputPath.
      kotlin.jvm.internal.Intrinsics.checkNotNull(config.path);

      for (Map.Entry<String, TaskListener> entry : listener.manager.listenerMap.entrySet()) {
        TaskListener taskListener = entry.getValue();
        // Null entries in the map are skipped rather than called.
        if (taskListener != null) {
          taskListener.onPending(config);
        }
      }

      NotificationHelper instance = NotificationHelper.Holder.instance;
      // The Span carries only the downloaded size; the other two arguments are zero.
      Span span = new Span(config.downloadedSize, 0L, 0L);

      // Any throwable while building or posting the notification is printed and swallowed, so the
      // coroutine still returns normally.
      try {
        if (!config.isDeleted) {
          // The id is the url's hash, so the same url always maps to the same notification id.
          int notificationId = config.url.hashCode();
          NotificationHelper.getNotificationManager().notify(notificationId, instance.buildTaskNotification(config, span, true, false));
        }
      } catch (Throwable error) {
        error.printStackTrace();
      }
    }
    else {
      listener.manager.notifyListeners(new CompleteEvent(2, config));
      NotificationHelper.cancelNotification(config);
    }

    return Unit.INSTANCE;
  }

  public CallFinishedJob(final HlsDownloadHelper.Listener listener,
                  final boolean success, final HlsDownloadHelper helper,
                  final Continuation<? super CallFinishedJob> continuation) {
    // Arity 2 matches Function2, the (scope, continuation) shape that launch calls.
    super(2, (Continuation) continuation);
    this.listener = listener;
    this.success = success;
    this.helper = helper;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
    // The copy keeps the success flag, so the branch chosen does not change between create and
    // run.
    return (Continuation<Unit>) ((Continuation) new CallFinishedJob(this.listener, this.success, this.helper, (Continuation) continuation));
  }

  @Override
  public final Object invoke(final Object scope, final Object continuation) {
    return ((CallFinishedJob)(Object) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
