package app.runtime;

import android.app.Application;

/** The application and the dispatcher that the Application hands to the runtime at start. */
public final class RuntimeContext {
    public static Application application;

    public static Object dispatcher;
}
