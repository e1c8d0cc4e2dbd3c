package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import strings.Strings;

public final class ObjectPools {

    public static final Resetter<Object> noOpResetter;

    static {
        Strings.get("", "");
        noOpResetter =
                new Resetter<Object>() {
                    @Override
                    public void reset(@NonNull Object object) {
                    }
                };
    }

    /**
     * Returns a Pool that will be synchronized for safe concurrent use and will allow at most up to
     * maxSize objects to be cached.
     */
    @NonNull
    public static ResettingPool create(int maxSize, @NonNull Factory factory) {
        return new ResettingPool<>(
                new Pools.SynchronizedPool<>(maxSize), factory, noOpResetter);
    }

    public static final class ResettingPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResettingPool(@NonNull Pools.SynchronizedPool pool, @NonNull Factory factory,
                             @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(Strings.get("", ""), Log.VERBOSE)) {
                    Strings.get("", "");
                    Strings.get("", "");
                    result.getClass().toString();
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).state().released = false;
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).state().released = true;
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * Interface to create new instance of T.
     */
    public interface Factory<T> {
        /**
         * Creates a new instance of type T and returns it.
         *
         * @return An instance of T.
         */
        T create();
    }

    /**
     * Interface to reset instance of T before it is returned to the pool.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * Each Poolable object holds a state that tracks whether it has been released.
     */
    public interface Poolable {
        @NonNull
        Recyclable.ReleaseState state();
    }
}
