/*
 * Runs as a one-shot coroutine that HlsDownloadHelper.start launches when a listener is set. It
 * sends an ErrorEvent with code 1 for the helper's DownloadInfo to the manager's listeners. Then
 * it starts loading a thumbnail for the task's notification, unless a bitmap is already cached
 * under the task url. It never suspends, so it runs from start to end in a single call.
 */
package download;

import android.app.Application;

import app.consent.AppUtils;
import app.dao.DownloadInfo;
import ad.appopen.AdRequestThrottle;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import download.notification.NotificationHelper;
import download.notification.UrlBitmapTarget;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$callConnected$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class CallConnectedJob extends SuspendLambda implements Function2<Object, Object, Object> {
  // Captured at launch; invokeSuspend casts it to ManagerCallback without a check, so any other
  // Listener type throws ClassCastException there.
  public final HlsDownloadHelper.Listener listener;
  public final HlsDownloadHelper helper;

  @Override
  public final Object invokeSuspend(final Object result) {
    // Rethrows if the coroutine was resumed with a failure; with no suspension points this is the
    // only resume this body sees.
    ResultKt.throwOnFailure(result);
    HlsDownloadHelper.Listener listener = this.listener;
    // The config is read from the helper when the body runs, not when the job was launched.
    DownloadInfo config = this.helper.config;

    ManagerCallback callback = (ManagerCallback) listener;

    callback.manager.notifyListeners(new ErrorEvent(1, config));

    NotificationHelper instance = NotificationHelper.Holder.instance;

    // The task url is the cache key, so tasks with the same url share one cached bitmap.
    String id = config.url;

    String thumbnailUrl = config.thumbnailPath;

    // Load the notification image only once per task
    if (instance.bitmapCache.get(id) == null) {
      Application application = AdRequestThrottle.application;

      int size = (int) AppUtils.dpToPx(application, 30.0F);
      // The image is requested at 30 dp converted to pixels, and the UrlBitmapTarget is given the
      // helper and the same url key that the cache lookup above uses.
      AppUtils.loadImage(application, thumbnailUrl,
              size, new UrlBitmapTarget(instance, id)
      );
    }


    return Unit.INSTANCE;
  }

  public CallConnectedJob(final HlsDownloadHelper.Listener listener,
                   final HlsDownloadHelper helper,
                   final Continuation<? super CallConnectedJob> continuation) {
    super(2, (Continuation) continuation);
    this.listener = listener;
    this.helper = helper;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
    // create builds a new instance with the same listener and helper, so each launch runs on its
    // own copy.
    return (Continuation<Unit>) ((Continuation) new CallConnectedJob(this
            .listener, this
            .helper, (Continuation<? super CallConnectedJob>) continuation));
  }

  @Override
  public final Object invoke(final Object scope, final Object continuation) {
    // launch calls invoke, which makes the fresh copy and runs its body at once with Unit as the
    // resume value.
    return ((CallConnectedJob)(Object)this.create(scope,(Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
