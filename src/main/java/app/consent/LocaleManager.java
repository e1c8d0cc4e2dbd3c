/*
 * Holds a locale-adjusted Context that LocaleContextFactory builds on first
 * lazyContext.getValue().
 */
package app.consent;

import android.app.Application;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LocaleManager {

    public final Lazy lazyContext;

    public LocaleManager(Application application) {
        this.lazyContext = LazyKt.lazy(new LocaleContextFactory(this, application));
    }
}
