/*
 * Holds mutable callback hooks on one instance that the nested Holder class creates when it is
 * first accessed.
 */
package config2;

import tracking.EventType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import strings.EventParams;

import java.util.LinkedHashMap;

public final class Settings2 {
    public static final Settings2 DEFAULT = Holder.INSTANCE;

    public static final class Holder {
        public static final Settings2 INSTANCE = new Settings2();
    }

    /**
     * Has no default and stays null until something assigns it.
     */
    public Function2<? super Boolean, ? super String, Unit> callback;
    /**
     * Starts as the shared no-op rather than null.
     */
    public Function5<? super String, ? super EventType, ? super LinkedHashMap<String, Object>, ? super LinkedHashMap<String, Object>, ? super EventParams, Unit> transform = DefaultTransform.DEFAULT_TRANSFORM;
}
