package requestlimit.config;

import bg.d_2;

import com.download.center.goodtool.ad.db.SendDb;

import dg.e_2;
import dg.i;

import eh.j1_2;

import hg.p_2;

import java.util.List;

import app.request.store.Request;

import rg.f0_2;

import strings.StringDecoder;

import xf.z_2;

@e_2(
        c = "com.download.center.goodtool.ad.parser.requestlimitconfig.RequestLimitConfigParser$remove$1$1",
        f = "RequestLimitConfigParser.kt",
        l = {87},
        m = "invokeSuspend"
)
public final class RemoveRequestsSuspend extends i implements p_2 {
    public int label;
    public final List<Request> requests;

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = cg.a_2.n;
        switch (this.label) {
            case 0:

                j1_2.e0(result);
                SendDb db = SendDb.database.getValue();
                List<Request> toRemove = this.requests;
                this.label = 1;
                if (db.removeRequests(toRemove, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:

                j1_2.e0(result);
                break;
            default:

                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        return z_2.a;
    }

    @Override
    public final d_2<z_2> create(Object value, d_2<?> completion) {
        return (d_2<z_2>) (d_2) new RemoveRequestsSuspend(this.requests, (d_2) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((RemoveRequestsSuspend) (Object) this.create((f0_2) value, (d_2) completion)).invokeSuspend(z_2.a);
    }

    public RemoveRequestsSuspend(List<Request> requests, d_2<? super RemoveRequestsSuspend> completion) {
        super(2, (d_2) completion);
        this.requests = requests;
    }
}
