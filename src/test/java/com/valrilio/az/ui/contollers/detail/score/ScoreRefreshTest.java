package com.valrilio.az.ui.contollers.detail.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The score clocks: the match info poll thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreRefreshTest {

    /**
     * A stop that comes after the paused poll thread has seen the pause, but before it waits, still
     * ends the thread. (The test holds the pause lock, so the thread is held at that point.)
     */
    @Test
    public void aStopJustBeforeThePausedThreadWaitsEndsIt() throws Exception {
        ScoreRefreshThread thread = new ScoreRefreshThread(RuntimeEnvironment.getApplication(), Long.MAX_VALUE, "910004");
        thread.setLoopInterval(1);
        thread.pause();
        java.lang.reflect.Field field = ScoreRefreshThread.class.getDeclaredField("pauseLock");
        field.setAccessible(true);
        Object lock = field.get(thread);
        synchronized (lock) {
            thread.start();
            long end = System.currentTimeMillis() + 10000;
            while (!(thread.getState() == Thread.State.BLOCKED && "run".equals(thread.getStackTrace()[0].getMethodName()))
                    && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            assertEquals(Thread.State.BLOCKED, thread.getState());
            thread.stopRefresh();
        }
        thread.join(5000);
        assertFalse(thread.isAlive());
    }
}
