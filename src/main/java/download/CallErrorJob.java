/*
 * Runs as a single-step coroutine on the helper's scope that wraps the helper's DownloadInfo in a
 * PauseEvent with code 2 and passes it to the manager's listeners. It never suspends and holds no
 * state beyond the listener and helper it was built with.
 */
package download;

import app.dao.DownloadInfo;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(
  c = "com.download.center.goodtool.download.HLSDownloadHelper$callError$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend"
)
public final class CallErrorJob extends SuspendLambda implements Function2<Object, Object, Object> {
  // Must be a ManagerCallback, since invokeSuspend casts it without checking.
  public final HlsDownloadHelper.Listener listener;
  public final HlsDownloadHelper helper;

  @Override
  public final Object invokeSuspend(final Object result) {
    // Rethrows a failed resume; otherwise the body runs straight through.
    ResultKt.throwOnFailure(result);
    DownloadInfo config = this.helper.config;

    ManagerCallback callback = (ManagerCallback) this.listener;
    callback.manager.notifyListeners(new PauseEvent(2, config));

    return Unit.INSTANCE;

  }

  public CallErrorJob(final HlsDownloadHelper.Listener listener,
               final HlsDownloadHelper helper,
               final Continuation<? super CallErrorJob> continuation) {
    super(2, (Continuation) continuation);
    this.listener = listener;
    this.helper = helper;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
    // Each launch gets a fresh copy carrying the same listener and helper.
    return (Continuation<Unit>) ((Continuation) new CallErrorJob(this
            .listener, this
            .helper, (Continuation<? super CallErrorJob>) continuation));
  }

  @Override
  public final Object invoke(final Object scope, final Object continuation) {
    // Creates the copy and runs it immediately with Unit as the resume value.
    return ((CallErrorJob)(Object) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }
}
