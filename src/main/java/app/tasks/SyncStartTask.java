package app.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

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
        rg.f_2.d(DynamicConfigManager.scope, null, null, new DynamicConfigRequest(null), 3);
        return Unit.INSTANCE;
    }
}
