package download;

import bg.Continuation;
import dg.DebugMetadata;
import dg.SuspendLambda;
import eh.j1_2;
import hg.Function2;
import rg.CoroutineScope;
import xf.Unit;

@DebugMetadata(
  c = "com.download.center.goodtool.download.HLSDownloadHelper$callPrepare$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend"
)
public final class CallPrepareJob extends SuspendLambda implements Function2 {
  public final HlsDownloadHelper.Listener listener;
  public final HlsDownloadHelper helper;

  @Override
  public final Object invokeSuspend(final Object obj0) {
    j1_2.e0(obj0);

    Failures entity = (Failures) this.listener;
    ErrorEvent event = new ErrorEvent(2, this.helper.config);

    entity.dispatcher.dispatch(event);

    return Unit.INSTANCE;
  }

  public CallPrepareJob(final HlsDownloadHelper.Listener listener, final HlsDownloadHelper helper, final Continuation<? super CallPrepareJob> continuation) {
    super(2, (Continuation) continuation);
    this.listener = listener;
    this.helper = helper;
  }

  @Override
  public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
    return (Continuation<Unit>) ((Continuation) new CallPrepareJob(this
            .listener, this
            .helper, (Continuation<? super CallPrepareJob>) continuation));
  }

  @Override
  public final Object invoke(final Object arg1, final Object arg2) {
    return ((CallPrepareJob)(Object)this.create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
  }
}
