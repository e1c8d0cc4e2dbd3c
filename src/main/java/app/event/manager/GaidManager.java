/*
 * Holds one shared GaidManager, created through a holder class, with a coroutine scope on the IO
 * dispatcher. Its single property reference is read by GaidInitCoroutine around each access to the
 * advertising id holder.
 */
package app.event.manager;




import strings.Strings;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

public final class GaidManager {

    // metadata of the delegated preference property
    public static final KProperty<Object>[] properties;

    public static final GaidManagerCompanion companion;

    public static final GaidManager instance;

    /**
     * Coroutines launched in this scope run on the IO dispatcher's thread pool.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    static {
        KProperty[] js = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(GaidManager.class, Strings.decode("", ""),
                Strings.decode("", ""), 0);
        js[0] = property;
        properties = js;
        companion = new GaidManagerCompanion();
        // The holder's static initializer creates the instance on this first access.
        instance = GaidManagerHolder.instance;
    }

    public static final class GaidManagerHolder {
        public static final GaidManager instance = new GaidManager();
    }

    public static final class GaidManagerCompanion {
    }
}
