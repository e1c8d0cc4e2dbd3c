/*
 * On invoke, this function object launches a DynamicConfigRequest coroutine in
 * DynamicConfigManager's shared scope and returns without waiting for the request to finish.
 */
package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.config2.DynamicConfigManager;
import app.config2.DynamicConfigRequest;

public final class SyncStartTask extends Lambda implements Function0 {

    public static final SyncStartTask instance = new SyncStartTask();

    public SyncStartTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        DynamicConfigManager dynamicConfigManager = DynamicConfigManager.instance;
        dynamicConfigManager.getClass();
        // The empty context adds nothing, so the coroutine runs on the dispatcher the scope
        // carries, and DEFAULT start schedules it straight away.
        BuildersKt.launch(DynamicConfigManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DynamicConfigRequest(null));
        return Unit.INSTANCE;
    }
}
