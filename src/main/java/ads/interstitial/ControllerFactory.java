/*
 * Zero-argument Kotlin function whose invoke builds a new NotificationHelper;
 * InterstitialController passes the shared INSTANCE to lazy, so the helper is created only on
 * first access.
 */
package ads.interstitial;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * 延迟创建 NotificationHelper
 */
public final class ControllerFactory extends Lambda implements Function0 {
    public static final ControllerFactory INSTANCE = new ControllerFactory();

    public ControllerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new NotificationHelper();
    }
}
