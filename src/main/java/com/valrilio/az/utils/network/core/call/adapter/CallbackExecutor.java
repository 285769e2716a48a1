package com.valrilio.az.utils.network.core.call.adapter;

/**
 * Runs a call's callbacks on the thread it stands for (null means: on the calling thread).
 */
public interface CallbackExecutor {
    void execute(Runnable runnable);
}
