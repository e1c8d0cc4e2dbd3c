package download;

import bg.d_2;
import cg.a_2;
import dg.e_2;
import dg.i;
import eh.j1_2;
import hg.p_2;
import rg.f0_2;
import rg.f_2;
import rg.o0;
import strings.StringDecoder;
import xf.z_2;

import java.util.Random;

@e_2(c = "com.download.center.goodtool.download.HLSDownloadHelper$startProgressJob$1", f = "HLSDownloadHelper.kt", l = 153, m = "invokeSuspend")
public final class ProgressJobContinuation extends i implements p_2 {
    public final HlsDownloadHelper helper;
    public Object scope;
    public int state;

    public ProgressJobContinuation(HlsDownloadHelper hlsDownloadHelper, d_2<? super ProgressJobContinuation> continuation) {
        this.helper = hlsDownloadHelper;
        super(2, (d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        f0_2 scope;
        a_2 coroutineSuspended = a_2.n;
        int label = this.state;
        if (label != 0) {
            if (label == 1) {
                scope = (f0_2) this.scope;
                j1_2.e0(result);
            } else {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
        } else {
            j1_2.e0(result);
            f0_2 startScope = (f0_2) this.scope;
            long delayMillis = this.helper.delayMillis;
            this.scope = startScope;
            this.state = 1;
            if (o0.a(delayMillis, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
            scope = startScope;
        }
        long nextDelay;
        // every delayMillis, report the bytes received since the last tick and a scaled speed to the listener
        do {
            f_2.c(scope.getCoroutineContext());
            HlsDownloadHelper.Traffic traffic = this.helper.traffic;
            long receivedBytes = traffic.speed.getAndSet(0L);
            long shownSpeed = (new Random().nextInt(10) + 40 + 1) * receivedBytes / 100;

            f_2.c(scope.getCoroutineContext());
            HlsDownloadHelper.Listener listener = this.helper.listener;
            if (listener != null) {
                f_2.d(this.helper.getScope(), null, null, new CallProgressContinuation(listener, helper, receivedBytes, shownSpeed, null), 3);
            }

            nextDelay = this.helper.delayMillis;
            this.scope = scope;
            this.state = 1;
        } while (o0.a(nextDelay, this) != coroutineSuspended);
        return coroutineSuspended;
    }

    @Override
    public final d_2<z_2> create(Object value, d_2<?> continuation) {
        ProgressJobContinuation launchContinuation = new ProgressJobContinuation(this.helper, (d_2) continuation);
        launchContinuation.scope = value;
        return (d_2<z_2>) (d_2) launchContinuation;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProgressJobContinuation) (Object) create((f0_2) scope, (d_2) continuation)).invokeSuspend(z_2.a);
    }
}
