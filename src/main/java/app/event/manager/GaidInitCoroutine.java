/*
 * A resumable suspend block that reads the advertising id, stores it in the given preference
 * holder, and records the limit-ad-tracking setting in another preference. It has two states.
 * Label 0 does the lookup and, when the holder's id is not blank, switches to the main dispatcher
 * to run GaidPrefetchCoroutine, which asks AttrManager to upload. Label 1 is the resume point
 * after that switch. A failing lookup is printed, and the code still checks whatever id the holder
 * already has.
 */
package app.event.manager;

import android.app.Application;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;







import prefs.PrefValue;

import strings.Strings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;


@DebugMetadata(c = "com.download.center.goodtool.event.manager.GaidManager$init$1",
        f = "GaidManager.kt",
        l = 49, m = "invokeSuspend")
public final class GaidInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public static final KProperty<Object>[] properties;
    /**
     * 0 means not started and 1 means suspended inside withContext; any other value throws below.
     */
    public int label;
    public final Application application;
    public final PrefValue<String> adIdHolder;

    static {
        KProperty[] js = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(GaidManager.class, Strings.decode("", ""),
                Strings.decode("", ""), 0);
        js[0] = property;
        properties = js;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        // Copies the captured application and holder into a fresh instance, so each run starts at
        // label 0.
        GaidInitCoroutine coroutine = new GaidInitCoroutine(application, adIdHolder,
                (Continuation) completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs a fresh copy from its first state with a Unit result.
        return ((GaidInitCoroutine) (Object) create(p1, (Continuation) p2)).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String fallback = "";
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(Strings.decode("", ""));
            } else {
                // Resumed after withContext; only a failure is rethrown, then the block returns
                // Unit.
                ResultKt.throwOnFailure($result);
            }
        } else {
            ResultKt.throwOnFailure($result);
            try {
                // This is a blocking call to Play services that cannot run on the main thread; it
                // throws when the service is unavailable, and that is caught below.
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);
                String gaid = info.getId();
                // A null id is stored as an empty string, so the blank check below treats it as
                // missing.
                String adId = gaid == null ? "" : gaid;
                KProperty<Object> holderProperty = GaidManager.properties[0];
                adIdHolder.set(adId);
                boolean isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
                PrefValue prefValue = new PrefValue<>(Strings.decode("", ""),
                        Strings.decode("", ""));
                // Selects between two decoded strings by the flag, with fallback as the first
                // argument when tracking is not limited.
                String limitValue = Strings.decode(isLimitAdTrackingEnabled ? "" : fallback, "");
                KProperty<Object> limitProperty = properties[0];
                prefValue.set(limitValue);
            } catch (final Exception e) {
                // If the lookup throws, neither preference is written by this run.
                e.printStackTrace();
            }

            KProperty<Object> holderProperty = GaidManager.properties[0];
            // Reads the holder and not a local, so an id stored by an earlier run still lets this
            // run continue after a failed lookup.
            if (StringsKt.isBlank((String) adIdHolder.get())) {
                return Unit.INSTANCE;
            }

            // continue on the main dispatcher once an id is known
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
            GaidPrefetchCoroutine prefetch = new GaidPrefetchCoroutine(null);
            // Set before the call so that a resume enters the label 1 branch instead of repeating
            // the lookup.
            this.label = 1;
            // withContext returns the suspended marker when it cannot finish at once; passing it
            // up ends this call until the main-thread block completes and resumes it.
            if (BuildersKt.withContext(mainDispatcher, prefetch, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }

        return Unit.INSTANCE;
    }

    public GaidInitCoroutine(Application application, PrefValue<String> adIdHolder, Continuation<? super GaidInitCoroutine> completion) {
        super(2, (Continuation) completion);
        this.application = application;
        this.adIdHolder = adIdHolder;
    }
}
