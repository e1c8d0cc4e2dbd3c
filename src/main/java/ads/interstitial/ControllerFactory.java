package ads.interstitial;

import internal.KotlinLambda;

import functions.Action;

/**
 * 延迟创建 NotificationHelper
 */
public final class ControllerFactory extends KotlinLambda implements Action {
    public static final ControllerFactory INSTANCE = new ControllerFactory();

    public ControllerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new NotificationHelper();
    }
}
