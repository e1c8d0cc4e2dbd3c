package requestlimit.config;

import bg.d_2;

import com.download.center.goodtool.ad.db.SendDb;

import dg.e_2;
import dg.i;

import eh.j1_2;

import hg.p_2;

import app.request.store.Request;

import rg.f0_2;

import strings.StringDecoder;

import xf.z_2;

@e_2(
        c = "com.download.center.goodtool.ad.parser.requestlimitconfig.RequestLimitConfigParser$addCurrentRequest$2$1",
        f = "RequestLimitConfigParser.kt",
        l = {78},
        m = "invokeSuspend"
)
public final class AddRequestSuspend extends i implements p_2 {
    public int label;
    public final Request request;

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = cg.a_2.n;
        switch (this.label) {
            case 0:

                j1_2.e0(result);
                SendDb db = SendDb.database.getValue();
                Request current = this.request;
                this.label = 1;
                if (db.addRequest(current, this) == suspended) {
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
        return (d_2<z_2>) (d_2) new AddRequestSuspend(this.request, (d_2) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AddRequestSuspend) (Object) this.create((f0_2) value, (d_2) completion)).invokeSuspend(z_2.a);
    }

    public AddRequestSuspend(Request request, d_2<? super AddRequestSuspend> completion) {
        super(2, (d_2) completion);
        this.request = request;
    }
}
