package download;

import app.dao.DownloadInfo;
import bg.Continuation;
import dg.DebugMetadata;
import dg.SuspendLambda;
import eh.j1_2;
import hg.Function2;
import rg.CoroutineScope;
import xf.Unit;

@DebugMetadata(
  c = "com.download.center.goodtool.download.HLSDownloadHelper$callError$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend"
)
public final class CallErrorJob extends SuspendLambda implements Function2 {
  public final HlsDownloadHelper.Listener listener;
  public final HlsDownloadHelper helper;

  @Override
  public final Object invokeSuspend(final Object obj0) {
    j1_2.e0(obj0);
    DownloadInfo config = this.helper.config;

    Failures entity = (Failures) this.listener;
    entity.dispatcher.dispatch(new PauseEvent(2, config));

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
  public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
    return (Continuation<Unit>) ((Continuation) new CallErrorJob(this
            .listener, this
            .helper, (Continuation<? super CallErrorJob>) continuation));
  }

  @Override
  public final Object invoke(final Object arg1, final Object arg2) {
    return ((CallErrorJob)(Object) this.create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
  }
}
