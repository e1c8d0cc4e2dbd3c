/*
 * Process-wide holder of one coroutine scope that runs on the IO dispatcher. The nested holder
 * class creates the single instance when this class is first loaded.
 */
package app.event2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class ServiceContainer {
    public static final ServiceContainer instance = Holder.INSTANCE;
    public final CoroutineScope store = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public static final class Holder {
        public static final ServiceContainer INSTANCE = new ServiceContainer();
    }
}
