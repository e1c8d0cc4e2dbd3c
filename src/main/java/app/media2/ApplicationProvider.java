package app.media2;

import ad.appopen.AdRequestThrottle;

import functions.Action;

import runtime.KotlinLambda;

public final class ApplicationProvider extends KotlinLambda implements Action {
    public static final ApplicationProvider INSTANCE = new ApplicationProvider();

    public ApplicationProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AdRequestThrottle.application;
    }
}
