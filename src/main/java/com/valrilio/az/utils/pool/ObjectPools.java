package com.valrilio.az.utils.pool;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;

/**
 * Object pools: a pool keeps up to its size of released objects and hands them out again before
 * making new ones.
 */
public final class ObjectPools {

    private ObjectPools() {
    }

    /**
     * A thread-safe pool whose objects come from a factory, are reset when released and carry a
     * StateVerifier marking them recycled while pooled.
     */
    public static final class CommonParams<T extends StateVerifyHolder.Verifiable> {
        private final int maxSize;
        private final StateVerifyHolder.Marker<T> factory;
        private final StateVerifyHolder.ReadyChecker<T> resetter;
        private final ArrayDeque<T> pool = new ArrayDeque<>();

        CommonParams(int maxSize, StateVerifyHolder.Marker<T> factory, StateVerifyHolder.ReadyChecker<T> resetter) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            this.maxSize = maxSize;
            this.factory = factory;
            this.resetter = resetter;
        }

        @NonNull
        public T acquire() {
            T object;
            synchronized (pool) {
                object = pool.pollFirst();
            }
            if (object == null) {
                object = factory.create();
            }
            object.getVerifier().setRecycled(false);
            return object;
        }

        /**
         * Resets the object and keeps it if the pool has room; an object already in the pool is
         * not added twice.
         */
        public boolean release(@NonNull T object) {
            if (object.getVerifier().isRecycled()) {
                return false;
            }
            object.getVerifier().setRecycled(true);
            if (resetter != null) {
                resetter.reset(object);
            }
            synchronized (pool) {
                if (pool.size() < maxSize) {
                    pool.addLast(object);
                    return true;
                }
            }
            return false;
        }

        public int size() {
            synchronized (pool) {
                return pool.size();
            }
        }
    }
}
