package download;

import app.dao.DownloadInfo;
import bg.Continuation;
import dg.DebugMetadata;
import dg.SuspendLambda;
import download.notification.NotificationHelper;
import eh.j1_2;
import hg.Function2;
import rg.CoroutineScope;
import xf.Unit;

@DebugMetadata(
  c = "com.download.center.goodtool.download.HLSDownloadHelper$callPause$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend"
)
public final class CallPauseJob extends SuspendLambda implements Function2 {
  public final HlsDownloadHelper.Listener listener;
  public final HlsDownloadHelper helper;

  @Override
  public final Object invokeSuspend(final Object obj0) {
    j1_2.e0(obj0);
    DownloadInfo config = this.helper.config;

    Failures entity = (Failures) this.listener;
    entity.dispatcher.dispatch(new StartEvent(1, config));

      NotificationHelper.cancelNotification(config);

      return Unit.INSTANCE;


  }

  public CallPauseJob(final HlsDownloadHelper.Listener listener,
               final HlsDownloadHelper helper,
               final Continuation<? super CallPauseJob> continuation) {
    super(2, (Continuation) continuation);
    this.listener = listener;
    this.helper = helper;
  }

  @Override
  public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
    return (Continuation<Unit>) ((Continuation) new CallPauseJob(this
            .listener, this
            .helper, (Continuation<? super CallPauseJob>) continuation));
  }

  @Override
  public final Object invoke(final Object arg1, final Object arg2) {
    return ((CallPauseJob)(Object)this.create((CoroutineScope) arg1,(Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
  }
}
