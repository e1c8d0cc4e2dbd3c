/*
 * Runs as a coroutine that parseAndStart launches once the status is PREPARING and before the
 * playlist is fetched. It passes an ErrorEvent with code 2 carrying the helper's DownloadInfo to
 * the manager's listeners and does nothing else.
 */
package download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(
  c = "com.download.center.goodtool.download.HLSDownloadHelper$callPrepare$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend"
)
public final class CallPrepareJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final HlsDownloadHelper.Listener listener;
  public final HlsDownloadHelper helper;

  @Override
  public final Object invokeSuspend(final Object result) {
    // Rethrows a failed resume; the body has no suspension point.
    ResultKt.throwOnFailure(result);

    ManagerCallback callback = (ManagerCallback) this.listener;
    // The event takes the helper's config as read when the body runs.
    ErrorEvent event = new ErrorEvent(2, this.helper.config);

    callback.manager.notifyListeners(event);

    return Unit.INSTANCE;
  }

  public CallPrepareJob(final HlsDownloadHelper.Listener listener, final HlsDownloadHelper helper, final Continuation<? super CallPrepareJob> continuation) {
    super(2, (Continuation) continuation);
    this.listener = listener;
    this.helper = helper;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
    // Each launch runs on its own copy with the same listener and helper.
    return (Continuation<Unit>) ((Continuation) new CallPrepareJob(this
            .listener, this
            .helper, (Continuation<? super CallPrepareJob>) continuation));
  }

  @Override
  public final Object invoke(final Object scope, final Object continuation) {
    // Creates the copy and runs it straight away with Unit as the resume value.
    return ((CallPrepareJob)(Object)this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
