/*
 * Process-wide stack of Class objects, created when the holder class is first initialised on
 * access to INSTANCE.
 */
package app.consent;

import java.util.Stack;

public final class ScreenStack {
    public final Stack<Class<?>> screens = new Stack<>();

    public static final class ScreenStackHolder {
        public static final ScreenStack INSTANCE = new ScreenStack();
    }
}
