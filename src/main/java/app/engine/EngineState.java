package app.engine;

import android.content.Context;

/** The download engine's state: the context it runs in. */
public final class EngineState {
    public static final Companion Companion = new Companion();

    public static final EngineState instance = new EngineState();

    public Context context;

    public static final class Companion {
    }
}
