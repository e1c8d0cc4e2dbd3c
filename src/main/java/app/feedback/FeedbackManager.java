/*
 * Holds one process-wide instance, created through a nested holder class, which owns a coroutine
 * scope on the IO dispatcher for work kept off the main thread.
 */
package app.feedback;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class FeedbackManager {

    public static final FeedbackManager INSTANCE = FeedbackManager.Holder.INSTANCE;

    public static final class Holder {
        public static final FeedbackManager INSTANCE = new FeedbackManager();
    }

    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
}
