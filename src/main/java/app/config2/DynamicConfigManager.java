/*
 * Holds process-wide singletons for the dynamic config feature: the shared ValueCache that
 * DynamicConfigRequest replaces and UsageReminder reads, a coroutine scope on the IO dispatcher,
 * and a one-entry property-reference array. All are created once in the static initializer, the
 * first time the class is used.
 */
package app.config2;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import strings.StringDecoder;


public final class DynamicConfigManager {

    public static final KProperty<Object>[] delegatedProperties;

    public static final DynamicConfigManager instance;

    public static final ValueCache cache;

    public static final CoroutineScope scope;

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new PropertyReference1Impl(DynamicConfigManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        delegatedProperties = properties;
        instance = new DynamicConfigManager();
        cache = new ValueCache();
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

}
