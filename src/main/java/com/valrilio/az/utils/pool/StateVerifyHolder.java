package com.valrilio.az.utils.pool;

import androidx.annotation.NonNull;

/**
 * Builds pools of objects that carry a StateVerifier (Verifiable), made by a Marker and reset by
 * a ReadyChecker when handed back.
 */
public final class StateVerifyHolder {

    private StateVerifyHolder() {
    }

    public interface Verifiable {
        @NonNull
        StateVerifier getVerifier();
    }

    /**
     * Makes a new object when the pool is empty.
     */
    public interface Marker<T> {
        T create();
    }

    /**
     * Clears an object handed back to the pool.
     */
    public interface ReadyChecker<T> {
        void reset(@NonNull T object);
    }

    public static <T extends Verifiable> ObjectPools.CommonParams<T> create(int size, @NonNull Marker<T> factory,
                                                                           @NonNull ReadyChecker<T> resetter) {
        return new ObjectPools.CommonParams<>(size, factory, resetter);
    }
}
