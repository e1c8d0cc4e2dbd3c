/*
 * Routes an ad request to one of five long-lived handlers, chosen by the request's network string
 * and held by one shared instance. dispatch compares the string against fixed keys from
 * Strings.decode in turn and returns the first matching handler as a GatedTask. Two different keys
 * lead to the same session handler. A network that matches no key throws UnknownTypeException with
 * UNSUPPORTED_TYPE.
 */
package app.dispatch;

import ads.AdsInitializer;
import ads.ironsource.IronSourceAdapter;
import ads.sdk.SdkAdapter;
import ads2.AdLoadStrategy;
import app.ads2.AdLoader;
import app.task.GatedTask;
import ad.error.AdErrorCode;
import ad.error.UnknownTypeException;
import ads.model.AdRequest;
import strings.Strings;

public final class Dispatcher {
    /**
     * Read from the holder class, so the instance is created when InstanceHolder is first
     * initialized.
     */
    public static final Dispatcher INSTANCE = InstanceHolder.INSTANCE;

    public static final class InstanceHolder {
        public static final Dispatcher INSTANCE = new Dispatcher();
    }

    public final GatedTask dispatch(final AdRequest request) throws Throwable {
        // A null network throws NullPointerException at the first equals call, before any handler
        // is chosen.
        final String event = request.network;
        if (event.equals(Strings.decode("mqU=", "1268638b4a0cbfe7b734ba64d0525784"))) {
            return eventHandler;
        } else if (event.equals(Strings.decode("oZk=", "1268638b4a0cbfe7b734ba64d0525784"))) {
            return configHandler;
        } else if (event.equals(Strings.decode("paI=", "1268638b4a0cbfe7b734ba64d0525784"))) {
            return logHandler;
        } else if (event.equals(Strings.decode("kp+Vmpo=", "1268638b4a0cbfe7b734ba64d0525784"))
                || event.equals(Strings.decode("kp8=", "1268638b4a0cbfe7b734ba64d0525784"))) {
            return sessionHandler;
        } else if (event.equals(Strings.decode("paKi", "1268638b4a0cbfe7b734ba64d0525784"))) {
            return stateHandler;
        }
        throw new UnknownTypeException(AdErrorCode.UNSUPPORTED_TYPE);
    }

    public final AdsInitializer sessionHandler = new AdsInitializer();
    public final IronSourceAdapter eventHandler = new IronSourceAdapter();
    public final AdLoadStrategy configHandler = new AdLoadStrategy();
    public final SdkAdapter logHandler = new SdkAdapter();
    public final AdLoader stateHandler = new AdLoader();
}
