package com.valrilio.ui.callback;

/**
 * A Runnable written as a callback: {@link #run()} calls {@link #execute()}, and an exception
 * thrown by it is caught and printed so a posted callback can't crash the main thread.
 */
public abstract class RunnableCallback implements Runnable {

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
