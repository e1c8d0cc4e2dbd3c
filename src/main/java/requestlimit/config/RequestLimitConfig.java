/*
 * Rate-limits calls with a sliding time window. Each checkRequestLimit call records a timestamped
 * Request in memory and, on the IO scope, in SendDb, then counts the entries from the last
 * windowMinutes. When that count reaches maxRequests, a stored block-until time is set
 * blockMinutes ahead, the counted entries are dropped from memory and the database, and an
 * exception is thrown. Later calls throw at once until that time passes. loadConfig supplies the
 * three limits, and with restart true it also reloads stored requests from SendDb asynchronously.
 */
package requestlimit.config;

import android.app.Application;


import com.download.center.goodtool.ad.db.SendDb;





import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;


import app.prefs.LongPref;

import app.request.store.Request;


import strings.StringDecoder;

import app.util2.AppHelper;



import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RequestLimitConfig {
    /**
     * A copy-on-write list, since checkRequestLimit iterates it while the IO coroutines from
     * loadConfig may append to it.
     */
    public final List requests = new CopyOnWriteArrayList();
    /**
     * Keys read with AppHelper.readLong in loadConfig for the window length, the request cap and
     * the block length.
     */
    public String windowKey = "";
    public String maxKey = "";
    public String blockKey = "";
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * 监测请求频率
     * @throws Throwable
     */
    public final void checkRequestLimit() throws Throwable {
        long now = System.currentTimeMillis();
        // Block-until time in epoch milliseconds; the default of 0 never blocks.
        long blockUntil = ((Number) (new LongPref<>(StringDecoder.decode("", ""), 0L)).getValue()).longValue();
        if (now < blockUntil) {
            throw new Exception();
        } else {
            // 当前请求持久化执行
            Request request = new Request();
            request.timestamp = System.currentTimeMillis();
            // Added to memory before the launch; the insert runs asynchronously, so the count
            // below relies on this list alone.
            requests.add(request);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new AddRequestSuspend(request, null))
            ;
            // 获取在时间范围内的请求
            Iterator iterator = this.requests.iterator();
            ArrayList<Request> filteredRequests = new ArrayList();

            while (iterator.hasNext()) {
                Request req = (Request) iterator.next();
                // The bound is inclusive: with windowMinutes 5, a request 300000 ms old still
                // counts, but one 300001 ms old does not. Older entries are left in the list.
                if (System.currentTimeMillis() - req.timestamp <= TimeUnit.MINUTES.toMillis(this.windowMinutes)) {
                    filteredRequests.add(req);
                }
            }
            // 判断是否超过限制
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            filteredRequests.size();
            // A maxRequests of 0 turns the limit off. With 3, two earlier requests in the window
            // plus this one give 3 >= 3, which sets the block.
            if (this.maxRequests != 0L && (long) filteredRequests.size() >= this.maxRequests) {
                (new LongPref<>(StringDecoder.decode("", ""), 0L))
                        .setValue(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(this.blockMinutes))
                ;
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                // Only entries inside the window are removed, so counting restarts from zero once
                // the block expires.
                this.requests.removeAll(CollectionsKt.toSet(filteredRequests));
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RemoveRequestsSuspend(filteredRequests, null));
                // The current call fails as well, even though its request was already recorded.
                throw new Exception();
            }
        }
    }


    public final void loadConfig(boolean restart) {
        Application app = AppHelper.application;

        // All three values are in minutes and are reread on every call.
        this.windowMinutes = AppHelper.readLong(this.windowKey);
        this.maxRequests = AppHelper.readLong(this.maxKey);
        this.blockMinutes = AppHelper.readLong(this.blockKey);

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        // The query is given the window in minutes, and its rows are appended to requests on the
        // IO dispatcher.
        if (restart) {
            @DebugMetadata(
                    c = "com.download.center.goodtool.ad.parser.requestlimitconfig.RequestLimitConfigParser$parse$1",
                    f = "RequestLimitConfigParser.kt",
                    l = {49},
                    m = "invokeSuspend"
            )
            final class ParseSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
                public int label;

                public ParseSuspend(Continuation<? super ParseSuspend> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new ParseSuspend((Continuation) completion);
                }

                @Override
                public final Object invoke(Object value, Object completion) {
                    return ((ParseSuspend) (Object) this.create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    Object loaded;
                    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    switch (this.label) {
                        case 0:

                            ResultKt.throwOnFailure(result);
                            SendDb db = SendDb.database.getValue();
                            long timeRange = RequestLimitConfig.this.windowMinutes;
                            this.label = 1;
                            loaded = db.query(timeRange, this);
                            if (loaded == suspended) {
                                return suspended;
                            }
                            break;
                        case 1:

                            ResultKt.throwOnFailure(result);
                            loaded = result;
                            break;
                        default:

                            throw new IllegalStateException(StringDecoder.decode("", ""));
                    }

                    List value = (List) loaded;
                    // A null query result leaves the list unchanged.
                    if (value != null) {
                        RequestLimitConfig.this.requests.addAll(value);
                    }

                    return Unit.INSTANCE;
                }
            }
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ParseSuspend(null));
        }
    }

    public static final class LockHolder {
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized; the static block below copies it into
         * instance.
         */
        public static final RequestLimitConfig instance = new RequestLimitConfig();
    }

    static {
        KProperty[] props = new KProperty[2];
        props[0] = new MutablePropertyReference1Impl(RequestLimitConfig.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        props[1] = new MutablePropertyReference1Impl(RequestLimitConfig.class,
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        properties = props;

        lock = new LockHolder();
        instance = InstanceHolder.instance;
    }

    /**
     * Cap on requests within the window; 0 disables the check.
     */
    public long maxRequests;
    public long windowMinutes;
    /**
     * Length of the block, in minutes, once the cap is reached.
     */
    public long blockMinutes;
    public static final KProperty<Object>[] properties;
    public static final RequestLimitConfig instance;
    public static final RequestLimitConfig.LockHolder lock;


}
