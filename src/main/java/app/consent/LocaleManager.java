package app.consent;

import android.app.Application;

import kotlinsupport.LazyFactory;
import lazyinit.LazyValue;

public final class LocaleManager {

    public final LazyValue localizedContext;

    public LocaleManager(Application application) {
        this.localizedContext = LazyFactory.create(new LocaleContextFactory(this, application));
    }
}
