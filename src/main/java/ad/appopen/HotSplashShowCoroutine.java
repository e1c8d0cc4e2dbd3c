/*
 * Started directly when the activity was already resumed on the main thread. It waits 50 ms,
 * checks the foreground state, and shows the manager's ad unit only when the app is still in
 * front. It uses the same flag and listener as the retry path, so both paths behave the same after
 * the wait.
 */
package ad.appopen;

import ads.AdManager;

import app.base.BaseActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;

import strings.StringDecoder;

import kotlin.Unit;

@DebugMetadata(c = "com.download.center.goodtool.AppOpenAdManager$showHotSplash$$inlined$launchWhenResumed$1$1", f = "AppOpenAdManager.kt", l = {93}, m = "invokeSuspend")
public final class HotSplashShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity adActivity;
    // 0 runs the delay and 1 resumes after it. Any other value is rejected below.
    public int label;
    public final AppOpenAdManager manager;

    public HotSplashShowCoroutine(Continuation continuation, BaseActivity baseActivity,
                                  AppOpenAdManager appOpenAdManager) {
        super(2, continuation);
        this.adActivity = baseActivity;
        this.manager = appOpenAdManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The scope argument is dropped because no child work is launched from here.
        return (Continuation<Unit>) (Continuation) new HotSplashShowCoroutine(continuation, this.adActivity, this.manager);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HotSplashShowCoroutine) (Object) this.create(scope, (Continuation<?>) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // The label is recorded before delay, so a suspended run resumes into the label 1
            // branch, and a delay that does not suspend continues at once.
            this.label = 1;
            if (DelayKt.delay(50L, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        // When the app is no longer in front after the wait, no ad is requested and
        // hasShownHotSplash stays unchanged.
        if (!ForegroundChecker.isAppInForeground(this.adActivity)) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } else {
            // The flag is raised before the show call and is lowered by AppOpenAdListener when the
            // ad closes or fails to show.
            this.manager.hasShownHotSplash = true;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            AdManager adManagerInstance = AdManager.AdManagerHolder.INSTANCE;
            BaseActivity baseActivity = this.adActivity;
            AppOpenAdManager manager = this.manager;
            // The same adActivity is passed for both activity arguments, along with the manager's
            // ad unit key.
            adManagerInstance.showAd(baseActivity, baseActivity, manager.adUnitKey, "",
                    new AppOpenAdListener(manager, baseActivity));
        }
        return Unit.INSTANCE;
    }
}
