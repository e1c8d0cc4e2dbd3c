/*
 * Coroutine body that PopConfigManager.refresh launches on its IO scope to rebuild the in-memory
 * item lists from config stored in MmkvStore. When forced, it first overwrites one stored entry
 * with an empty string. It then parses two stored JSON strings into popItems and secondaryItems,
 * starts image preloading for the pop items and marks the config loaded. Any exception is
 * swallowed and leaves configLoaded as it was, so if it was never set a later non-forced refresh
 * tries again.
 */
package ads.interstitial;

import app.consent.MmkvStore;
import strings.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

@DebugMetadata(
        c = "com.download.center.goodtool.notification.pop.VideoPopConfigManager$handleConfigResult$1",
        f = "VideoPopConfigManager.kt",
        l = {
        },
        m = "invokeSuspend"
)
public final class ConfigResultTask extends SuspendLambda implements Function2<Object, Object, Object> {

    // Passed on from refresh; true clears one stored entry before the lists are parsed.
    public final boolean force;
    public final PopConfigManager manager;

    public ConfigResultTask(boolean force,
                            PopConfigManager popConfigManager,
                            Continuation<? super ConfigResultTask> continuation) {
        super(2, (Continuation) continuation);
        this.force = force;
        this.manager = popConfigManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The coroutine machinery calls create to get a fresh instance per start, copying the
        // captured force flag and manager.
        return (Continuation<Unit>) (Continuation) new ConfigResultTask(this.force, this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConfigResultTask) (Object) create(scope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        try {
            if (force) {
                PopConfigManager current = manager;

                PopConfigManager instance = PopConfigManager.INSTANCE;

                current.getClass();

                MmkvStore.put(StringDecoder.decode("", ""), "");
            }

            ArrayList popItems = PopConfigManager.parseItems(manager, (String) MmkvStore.get(
                    "",
                    StringDecoder.decode("", "")
            ));

            // A null result means the stored JSON failed to parse; the current list is then kept
            // as it is rather than cleared.
            if (popItems != null) {
                PopConfigManager target = manager;

                // A parsed but empty array still clears the list, so an empty config removes all
                // items.
                target.popItems.clear();

                if (!popItems.isEmpty()) {
                    target.popItems.addAll(popItems);
                }
            }

            ArrayList secondaryItems = PopConfigManager.parseItems(manager, (String) MmkvStore.get(
                    "",
                    StringDecoder.decode("", "")
            ));

            if (secondaryItems != null) {
                PopConfigManager target = manager;

                target.secondaryItems.clear();

                if (!secondaryItems.isEmpty()) {
                    target.secondaryItems.addAll(secondaryItems);
                }
            }

            // Runs after the lists are replaced so preloading sees the new pop items;
            // secondaryItems are not preloaded.
            PopConfigManager.preloadImages(manager);

            // Set last, so it only becomes true after a run whose parsing and preload start did
            // not throw.
            manager.configLoaded.set(true);

        } catch (Exception e) {
        }
        return Unit.INSTANCE;
    }
}
