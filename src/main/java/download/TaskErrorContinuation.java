package download;

import bg.d_2;
import cg.a_2;
import dg.e_2;
import dg.i;
import eh.j1_2;
import hg.p_2;
import app.model3.MediaTypes;
import rg.f0_2;
import rg.f_2;
import rg.o0;
import rg.s1_2;
import strings.StringDecoder;
import xf.z_2;

import java.util.Collections;

@e_2(c = "com.download.center.goodtool.download.HLSDownloadHelper$onTaskError$1", f = "HLSDownloadHelper.kt", l = 267, m = "invokeSuspend")
public final class TaskErrorContinuation extends i implements p_2 {
    public final int index;
    public final HlsDownloadHelper helper;

    public HlsDownloadHelper.Segment item;
    public int state;

    public TaskErrorContinuation(int index, HlsDownloadHelper hlsDownloadHelper, d_2<? super TaskErrorContinuation> continuation) {
        this.index = index;
        this.helper = hlsDownloadHelper;
        super(2, (d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        HlsDownloadHelper.Segment retrySegment = null;
        a_2 coroutineSuspended = a_2.n;
        int label = this.state;
        boolean shouldExitBlock = false;

        // retry the failed segment after a short delay while retries remain, otherwise fail the download
        if (label != 0) {
            if (label == 1) {
                HlsDownloadHelper.Segment saved = this.item;
                j1_2.e0(result);
                retrySegment = saved;
                shouldExitBlock = true;
            } else {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
        } else {
            j1_2.e0(result);
            if (this.index >= 0) {
                HlsDownloadHelper.Segment segment = this.helper.segments.get(this.index);
                if (segment.retryCount < this.helper.maxRetries) {
                    retrySegment = segment;
                    this.item = segment;
                    this.state = 1;
                    if (o0.a(100L, this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                    shouldExitBlock = true;
                }
            }
        }

        if (shouldExitBlock) {
            retrySegment.retryCount++;
            vd.c_2 task = retrySegment.task;
            task.I = (vd.a_2) this.helper.listeners.getValue();
            ae.e_2 aria2 = vd.e_2.a().a;
            aria2.h.incrementAndGet();
            synchronized (aria2) {
                int dispatcherFlag = ae.e_2.j;
                StringDecoder.decode("", "");
                task.toString();
                String utilTag = wd.d_2.a;
                if (!aria2.g(task, null) && !aria2.h(task, null, null)) {
                    int size = aria2.b.size();
                    aria2.c(task);
                    if (size != aria2.b.size()) {
                        Collections.sort(aria2.b);
                    }
                }
            }
            aria2.h.decrementAndGet();
            String tag = this.helper.logTag;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } else {
            HlsDownloadHelper hlsDownloadHelper = this.helper;
            hlsDownloadHelper.getClass();
            hlsDownloadHelper.config.status = MediaTypes.ERROR.value;
            HlsDownloadHelper.Listener listener = hlsDownloadHelper.listener;
            if (listener != null) {
                f_2.d(hlsDownloadHelper.getScope(), null, null, new ErrorCallbackContinuation(listener, hlsDownloadHelper, null), 3);
            }
            hlsDownloadHelper.started.set(false);
            hlsDownloadHelper.finished.set(false);
            s1_2 job = hlsDownloadHelper.job;
            if (job != null) {
                job.a(null);
            }
        }
        return z_2.a;
    }

    @Override
    public final d_2<z_2> create(Object value, d_2<?> continuation) {
        return (d_2<z_2>) (d_2) new TaskErrorContinuation(this.index, this.helper, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TaskErrorContinuation) (Object) create((f0_2) scope, (d_2) continuation)).invokeSuspend(z_2.a);
    }
}
