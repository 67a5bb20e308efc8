package app.util.pool;

import android.util.Log;

/**
 * Helper class for creating object pools.
 */
public final class FactoryPools {
    /**
     * Objects whose state holder flag records whether they sit in the pool. FactoryPool sets it
     * true on release and false on acquire.
     */
    public interface Poolable {
        c.e.a.s.k.d_2 getStateHolder();
    }

    public interface Factory<T> {
        T newInstance();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    private static final String TAG = "FactoryPools";

    /**
     * Creates a pool whose new objects come from the factory and are not reset on release.
     *
     * @param <T> The type of the pooled object.
     */
    public static <T extends Poolable> b.i.i.c_2<T> create(int maxPoolSize,
                                                            Factory<T> factory) {
        final b.i.i.c_2<T> pool = new b.i.i.e_2<>(maxPoolSize);
        // This unchecked double cast lets one shared no-op resetter serve any T. It works because
        // reset ignores its argument.
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) noOpResetter;
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * Wraps another pool. When that pool yields null, acquire falls back to the factory, so an
     * empty pool never ends an acquire.
     */
    public static final class FactoryPool<T> implements b.i.i.c_2<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final b.i.i.c_2<T> pool;

        public FactoryPool(b.i.i.c_2<T> pool, Factory<T> factory,
                           Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an object from the pool, or creates one when the pool is empty.
        @Override
        public T b() {
            T result =  pool.b();
            if (result == null) {
                result = factory.newInstance();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Objects that are not Poolable pass through with no flag update.
            if (result instanceof FactoryPools.Poolable) {
                Poolable poolable = (FactoryPools.Poolable) result;
                // Marks the object as no longer being in the pool.
                ((c.e.a.s.k.d_2.b_2) poolable.getStateHolder()).a = false;
            }

            return  result;
        }

        // Marks the object as pooled, resets it and hands it back to the pool.
        @Override
        public boolean a(T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                Poolable poolable = (FactoryPools.Poolable) instance;
                ((c.e.a.s.k.d_2.b_2) poolable.getStateHolder()).a = true;
            }
            // The flag is set before reset, and the wrapped pool's answer is returned as is.
            resetter.reset(instance);
            return pool.a(instance);
        }
    }

    public static final Resetter<Object> noOpResetter = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };
}
