package download;

import bg.d_2;
import cg.a_2;
import app.dao.DownloadInfo;
import dg.e_2;
import dg.i;
import eh.j1_2;
import hg.p_2;
import app.model3.Span;
import download.notification.NotificationHelper;
import rg.f0_2;
import xf.z_2;

@e_2(c = "com.download.center.goodtool.download.HLSDownloadHelper$callProgress$1$1", f = "HLSDownloadHelper.kt", l = {}, m = "invokeSuspend")
public final class CallProgressContinuation extends i implements p_2 {
    public final long speed;
    public final HlsDownloadHelper.Listener task;
    public final HlsDownloadHelper helper;
    public final long displaySpeed;

    public CallProgressContinuation(HlsDownloadHelper.Listener task, HlsDownloadHelper helper, long speed, long displaySpeed, d_2<? super CallProgressContinuation> continuation) {
        this.task = task;
        this.helper = helper;
        this.speed = speed;
        this.displaySpeed = displaySpeed;
        super(2, (d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSuspended = a_2.n;
        j1_2.e0(result);
        HlsDownloadHelper.Listener listener = this.task;
        HlsDownloadHelper hlsDownloadHelper = this.helper;
        DownloadInfo mediaUrl = hlsDownloadHelper.config;
        HlsDownloadHelper.Traffic traffic = hlsDownloadHelper.traffic;
        Span span = new Span(traffic.downloaded.get(), this.speed, this.displaySpeed);
        Failures bubblingLogger = (Failures) listener;
        bubblingLogger.manager.progressMap.put(mediaUrl.id, span);
        bubblingLogger.manager.dispatch(new StartEvent(2, mediaUrl));
        String channelId = NotificationHelper.channelId;
        NotificationHelper notificationHelper = NotificationHelper.Holder.instance;
        notificationHelper.getClass();
        try {
            // refresh the progress notification of this download
            if (mediaUrl.showNotification) {
                int hashCode = mediaUrl.id.hashCode();
                NotificationHelper.getNotificationManager().notify(hashCode, notificationHelper.buildTaskNotification(mediaUrl, span, false, true));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return z_2.a;
    }

    @Override
    public final d_2<z_2> create(Object value, d_2<?> continuation) {
        return (d_2<z_2>) (d_2) new CallProgressContinuation(this.task, this.helper, this.speed, this.displaySpeed, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CallProgressContinuation) (Object) create((f0_2) scope, (d_2) continuation)).invokeSuspend(z_2.a);
    }
}
