package pool;

import strings.Strings;

/**
 * Tracks the acquire/release status of a pooled object.
 */
public abstract class Recyclable {

    public static final class ReleaseState extends Recyclable {
        public volatile boolean released;

        public final void assertNotReleased() {
            if (released) {
                throw new IllegalStateException(Strings.get("", ""));
            }
        }
    }
}
