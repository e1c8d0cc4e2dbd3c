package download;

import bg.d_2;
import cg.a_2;
import dg.e_2;
import dg.i;
import eh.j1_2;
import hg.p_2;
import rg.f0_2;
import rg.t0_2;
import strings.StringDecoder;
import xf.z_2;

@e_2(c = "com.download.center.goodtool.download.HLSDownloadHelper$onTaskCompleted$1", f = "HLSDownloadHelper.kt", l = 246, m = "invokeSuspend")
public final class TaskCompletedContinuation extends i implements p_2 {
    public final HlsDownloadHelper helper;
    public int state;

    public TaskCompletedContinuation(HlsDownloadHelper hlsDownloadHelper, d_2<? super TaskCompletedContinuation> continuation) {
        this.helper = hlsDownloadHelper;
        super(2, (d_2) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSuspended = a_2.n;
        int label = this.state;
        if (label != 0) {
            if (label == 1) {
                j1_2.e0(result);
            } else {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
        } else {
            j1_2.e0(result);
            HlsDownloadHelper hlsDownloadHelper = this.helper;
            this.state = 1;
            hlsDownloadHelper.getClass();
            // merge the downloaded segments on the t0_2.b dispatcher
            if (rg.f_2.g(new MergeVideoContinuation(hlsDownloadHelper, null), t0_2.b, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }
        return z_2.a;
    }

    @Override
    public final d_2<z_2> create(Object value, d_2<?> continuation) {
        return (d_2<z_2>) (d_2) new TaskCompletedContinuation(this.helper, (d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TaskCompletedContinuation) (Object) create((f0_2) scope, (d_2) continuation)).invokeSuspend(z_2.a);
    }
}
