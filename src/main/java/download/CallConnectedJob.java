package download;

import android.app.Application;

import app.consent.AppUtils;
import app.dao.DownloadInfo;
import ad.appopen.AdRequestThrottle;
import bg.Continuation;
import dg.DebugMetadata;
import dg.SuspendLambda;
import download.notification.NotificationHelper;
import download.notification.UrlBitmapTarget;
import eh.j1_2;
import hg.Function2;
import rg.CoroutineScope;
import xf.Unit;

@DebugMetadata(c = "com.download.center.goodtool.download.HLSDownloadHelper$callConnected$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class CallConnectedJob extends SuspendLambda implements Function2 {
  public final HlsDownloadHelper.Listener listener;
  public final HlsDownloadHelper helper;

  @Override
  public final Object invokeSuspend(final Object obj0) {
    j1_2.e0(obj0);
    HlsDownloadHelper.Listener listener = this.listener;
    DownloadInfo config = this.helper.config;

    Failures entity = (Failures) listener;

    entity.dispatcher.dispatch(new ErrorEvent(1, config));

    NotificationHelper instance = NotificationHelper.Holder.instance;

    String id = config.id;

    String thumbnailUrl = config.thumbnailUrl;

    // Load the notification image only once per task
    if (instance.bitmapCache.get(id) == null) {
      Application application = AdRequestThrottle.application;

      int size = (int) AppUtils.dpToPx(application, 30.0F);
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
  public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
    return (Continuation<Unit>) ((Continuation) new CallConnectedJob(this
            .listener, this
            .helper, (Continuation<? super CallConnectedJob>) continuation));
  }

  @Override
  public final Object invoke(final Object arg1, final Object arg2) {
    return ((CallConnectedJob)(Object)this.create((CoroutineScope) arg1,(Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
  }
}
