/*
 * A singleton no-argument function that returns the application object held by AdRequestThrottle,
 * used as the initializer for a lazy value.
 */
package app.media2;

import ad.appopen.AdRequestThrottle;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ApplicationProvider extends Lambda<Object> implements Function0<Object> {
    public static final ApplicationProvider INSTANCE = new ApplicationProvider();

    public ApplicationProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AdRequestThrottle.application;
    }
}
