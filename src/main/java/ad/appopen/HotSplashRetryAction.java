/*
 * Runs once the lifecycle reaches RESUMED. It launches HotSplashRetryCoroutine in the captured
 * scope with the same ad activity and manager, and returns without waiting for that coroutine.
 */
package ad.appopen;

import app.base.BaseActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class HotSplashRetryAction extends Lambda implements Function0 {
    public final BaseActivity adActivity;
    public final AppOpenAdManager manager;
    public final CoroutineScope scope;

    public HotSplashRetryAction(CoroutineScope scope, BaseActivity baseActivity,
                                AppOpenAdManager appOpenAdManager) {
        // Arity 0, matching the no-argument invoke below.
        super(0);
        this.adActivity = baseActivity;
        this.manager = appOpenAdManager;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HotSplashRetryCoroutine(null, this.adActivity, this.manager));
        return Unit.INSTANCE;
    }
}
