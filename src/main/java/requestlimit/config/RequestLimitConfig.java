package requestlimit.config;

import android.app.Application;

import bg.d_2;

import com.download.center.goodtool.ad.db.SendDb;

import dg.e_2;
import dg.i;

import eh.j1_2;

import hg.p_2;

import ig.o;
import ig.u_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ng.j;

import app.prefs.LongPref;

import app.request.store.Request;

import rg.g0_2;
import rg.t0_2;

import strings.StringDecoder;

import app.util2.AppHelper;

import wg.f_2;

import xf.z_2;

import yf.n_2;
import yf.q_2;

public final class RequestLimitConfig {
    public final ArrayList requests = new ArrayList();
    public String windowKey = "";
    public String maxKey = "";
    public String blockKey = "";
    public final f_2 scope = g0_2.a(t0_2.b);

    /**
     * 监测请求频率
     * @throws Throwable
     */
    public final void checkRequestLimit() throws Throwable {
        long now = System.currentTimeMillis();
        long blockUntil = ((Number) (new LongPref<>(StringDecoder.decode("", ""), 0L)).getValue()).longValue();
        if (now < blockUntil) {
            throw new Exception();
        } else {
            // 当前请求持久化执行
            Request request = new Request();
            request.time = System.currentTimeMillis();
            requests.add(request);
            rg.f_2.d(scope, null, null,
                    new AddRequestSuspend(request, null), 3)
            ;
            // 获取在时间范围内的请求
            Iterator iterator = this.requests.iterator();
            ArrayList<Request> filteredRequests = new ArrayList();

            while (iterator.hasNext()) {
                Request req = (Request) iterator.next();
                if (System.currentTimeMillis() - req.time <= TimeUnit.MINUTES.toMillis(this.windowMinutes)) {
                    filteredRequests.add(req);
                }
            }
            // 判断是否超过限制
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            filteredRequests.size();
            if (this.maxRequests != 0L && (long) filteredRequests.size() >= this.maxRequests) {
                (new LongPref<>(StringDecoder.decode("", ""), 0L))
                        .setValue(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(this.blockMinutes))
                ;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                this.requests.removeAll(q_2.S0(filteredRequests));
                rg.f_2.d(this.scope, null, null, new RemoveRequestsSuspend(filteredRequests, null), 3);
                throw new Exception();
            }
        }
    }


    public final void loadConfig(boolean restart) {
        Application app = AppHelper.application;

        this.windowMinutes = AppHelper.readLong(this.windowKey);
        this.maxRequests = AppHelper.readLong(this.maxKey);
        this.blockMinutes = AppHelper.readLong(this.blockKey);

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        if (restart) {
            @e_2(
                    c = "com.download.center.goodtool.ad.parser.requestlimitconfig.RequestLimitConfigParser$parse$1",
                    f = "RequestLimitConfigParser.kt",
                    l = {49},
                    m = "invokeSuspend"
            )
            final class ParseSuspend extends i implements p_2 {
                public int label;

                public ParseSuspend(d_2<? super ParseSuspend> completion) {
                    super(2, (d_2) completion);
                }

                @Override
                public final d_2<z_2> create(Object value, d_2<?> completion) {
                    return (d_2<z_2>) (d_2) new ParseSuspend((d_2) completion);
                }

                @Override
                public final Object invoke(Object value, Object completion) {
                    return ((ParseSuspend) (Object) this.create((rg.f0_2) value, (d_2) completion)).invokeSuspend(z_2.a);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    Object loaded;
                    Object suspended = cg.a_2.n;
                    switch (this.label) {
                        case 0:

                            j1_2.e0(result);
                            SendDb db = SendDb.database.getValue();
                            long timeRange = RequestLimitConfig.this.windowMinutes;
                            this.label = 1;
                            loaded = db.queryRequests(timeRange, this);
                            if (loaded == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:

                            j1_2.e0(result);
                            loaded = result;
                            break;
                        default:

                            throw new IllegalStateException(StringDecoder.decode("", ""));
                    }

                    List value = (List) loaded;
                    if (value != null) {
                        n_2.u0(value, RequestLimitConfig.this.requests);
                    }

                    return z_2.a;
                }
            }
            rg.f_2.d(this.scope, null, null, new ParseSuspend(null), 3);
        }
    }

    public static final class LockHolder {
    }

    public static final class InstanceHolder {
        public static final RequestLimitConfig instance = new RequestLimitConfig();
    }

    static {
        j[] props = new j[2];
        props[0] = new u_2(RequestLimitConfig.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        props[1] = new o(RequestLimitConfig.class,
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        properties = props;

        lock = new LockHolder();
        instance = InstanceHolder.instance;
    }

    public long maxRequests;
    public long windowMinutes;
    public long blockMinutes;
    public static final j<Object>[] properties;
    public static final RequestLimitConfig instance;
    public static final RequestLimitConfig.LockHolder lock;


}
