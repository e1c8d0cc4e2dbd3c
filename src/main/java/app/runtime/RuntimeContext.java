package app.runtime;

import android.app.Application;

/** The application that the Application hands on at start, for the preference store. */
public final class RuntimeContext {
    public static Application application;
}
