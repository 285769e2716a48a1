package com.valrilio.az.ui.contollers.detail.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.live.ScoreBoardBean;
import com.valrilio.az.ui.contollers.detail.score.common.VideoScoreWatermarkLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The score clocks: the match info poll thread and the video score board's running clock.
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

    /** A running football clock stops once a board comes whose period is not known. */
    @Test
    public void theClockStopsOnAnUnknownPeriod() {
        VideoScoreWatermarkLayout layout = new VideoScoreWatermarkLayout(RuntimeEnvironment.getApplication());
        ScoreBoardBean bean = new ScoreBoardBean();
        bean.type = "zuqiu";
        bean.status = "1";
        bean.match_status = "2";
        bean.match_time = ConfigManager.getServerTime() / 1000 - 125;
        layout.onScoreBoardUpdated(bean);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // half time: the board is not shown and the period is no running half
        ScoreBoardBean halfTime = new ScoreBoardBean();
        halfTime.type = "zuqiu";
        halfTime.status = "0";
        halfTime.match_status = "3";
        halfTime.match_time = bean.match_time;
        layout.onScoreBoardUpdated(halfTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
