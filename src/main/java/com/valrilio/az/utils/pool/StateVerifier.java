package com.valrilio.az.utils.pool;

/**
 * Tracks whether a pooled object is currently in the pool, so using an object after it was
 * handed back is caught.
 */
public class StateVerifier {
    private volatile boolean recycled;

    public static StateVerifier create() {
        return new StateVerifier();
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    public boolean isRecycled() {
        return recycled;
    }

    public void throwIfRecycled() {
        if (recycled) {
            throw new IllegalStateException("Already released");
        }
    }
}
