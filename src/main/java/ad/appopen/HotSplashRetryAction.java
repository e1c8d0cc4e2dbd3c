package ad.appopen;

import app.base.BaseActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class HotSplashRetryAction extends Lambda implements Function0 {
    public final BaseActivity $ad;
    public final AppOpenAdManager this$0;
    public final CoroutineScope $scope;

    public HotSplashRetryAction(CoroutineScope scope, BaseActivity baseActivity,
                                AppOpenAdManager appOpenAdManager) {
        super(0);
        this.$ad = baseActivity;
        this.this$0 = appOpenAdManager;
        this.$scope = scope;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HotSplashRetryCoroutine(null, this.$ad, this.this$0));
        return Unit.INSTANCE;
    }
}
