/*
 * Produces a Context whose configuration uses a locale taken from MmkvStore. It passes the
 * device's default language tag and a decoded key to MmkvStore.get, then parses the returned
 * string as a language tag. LocaleManager wraps this in Kotlin's lazy, so invoke runs on first
 * access and its result is reused.
 */
package app.consent;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

import strings.StringDecoder;

public final class LocaleContextFactory extends Lambda implements Function0 {
    public final LocaleManager localeManager;
    public final Context baseContext;

    @Override
    public final Object invoke() {
        Context context = this.baseContext;
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(Locale.forLanguageTag((String) MmkvStore.get(Locale.getDefault().toLanguageTag(),
                StringDecoder.decode("", ""))));
        Context createConfigurationContext = context.createConfigurationContext(configuration);
        // Falls back to the base application context if no configuration context was created.
        return createConfigurationContext == null ? context : createConfigurationContext;
    }

    public LocaleContextFactory(LocaleManager localeManager, Application application) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.localeManager = localeManager;
        this.baseContext = application;
    }
}
