/*
 * Supplies one shared no-op five-argument callback, which Settings2 uses as the starting value of
 * its transform so that callers can invoke it without checking for null.
 */
package config2;

import tracking.EventType;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;
import strings.EventParams;

import java.util.LinkedHashMap;

/** Default transform that ignores the event and does nothing. */
public final class DefaultTransform extends Lambda<Unit> implements Function5<String, EventType, LinkedHashMap<String, Object>, LinkedHashMap<String, Object>, EventParams, Unit> {
    public static final DefaultTransform DEFAULT_TRANSFORM = new DefaultTransform();

    public DefaultTransform() {
        // Arity 5 tells the Kotlin Lambda base class how many arguments invoke takes.
        super(5);
    }

    @Override
    public final Unit invoke(String eventName, EventType eventType, LinkedHashMap<String, Object> standardParams, LinkedHashMap<String, Object> customParams, EventParams callback) {
        return Unit.INSTANCE;
    }
}
