/*
 * Runs one TimerTask repeatedly at a fixed period on a java.util.Timer background thread.
 */
package com.valrilio.app.utils;

import java.util.Timer;
import java.util.TimerTask;

//定时任务
public class PeriodicTask {
    private TimerTask task;  //要执行的任务
    private Timer timer;    //   计时器
    private long period;        //设定每次执行run()方法的时间间隔。

    public PeriodicTask(long period, TimerTask task) {
        this.task = task;
        this.period = period;
        if (timer == null) {
            timer = new Timer();
        }
    }

    /**
     * The first run is immediate, then runs repeat every period ms. A non-positive period or a
     * cancelled timer makes schedule throw, which is printed and swallowed, so start after cancel
     * does nothing.
     */
    public void start() {
        try {
            timer.schedule(task, 0, period);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            if (task != null) {
                task.cancel();
            }
        }
    }
}
