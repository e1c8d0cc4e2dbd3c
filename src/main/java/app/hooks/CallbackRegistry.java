package app.hooks;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

/** The analytics callbacks that the Application registers and the helpers call. */
public final class CallbackRegistry {
    public static final CallbackRegistry instance = new CallbackRegistry();

    public Function2 prefsProvider;

    public Function5 statsProvider;
}
