package ad.appopen;

import app.base.BaseActivity;

import hg.Function0;

import ig.Lambda;

import rg.CoroutineScope;

import xf.Unit;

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
        rg.f_2.d(this.$scope, null, null,
                new HotSplashRetryCoroutine(null, this.$ad, this.this$0), 3);
        return Unit.INSTANCE;
    }
}
