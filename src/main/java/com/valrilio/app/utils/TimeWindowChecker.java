/*
 * Repeatedly checks whether server time falls inside a start/end window widened by fixed margins,
 * and pushes each answer to a callback. setTimeWindow supplies the bounds as strings of seconds,
 * and start and stop drive a RepeatTimer whose interval is set to 1000. On every tick, isInWindow
 * runs and its result goes to the listener if one is set.
 */
package com.valrilio.app.utils;

import com.valrilio.app.biz.ConfigManager;

public class TimeWindowChecker {


    //比实际时间提前15分钟回调
    private static final int START_MARGIN_SECONDS = 15 * 60;
    //比实际时间延后3小时回调
    private static final int END_MARGIN_SECONDS = 3 * 3600;

    private String startTime;
    private String endTime;
    private ResultCallback listener;
    public interface ResultCallback{
        void onResult(boolean isSuccess);
    }
    public TimeWindowChecker() {

    }

    private TickListener tickListener = new TickListener() {
        @Override
        public void onTick() {
            if(listener != null) {
                listener.onResult(isInWindow());
            }
        }
    };

    private RepeatTimer timer = new RepeatTimer(tickListener);

    {
        timer.setInterval(1000);
    }

    public void start(){
        timer.start();
    }
    public void stop(){
        timer.stop();
    }

    public void setTimeWindow(String startTime, String endTime){
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public boolean isInWindow(){
        // Bounds are parsed as seconds, and null or unparsable text falls back to 0. Example:
        // start "1000000" and end "1003600" give a window from 999100 to 1014400.
        long start = ParseUtils.parseLongOrDefault(startTime, 0L) - START_MARGIN_SECONDS;
        long end = ParseUtils.parseLongOrDefault(endTime, 0L) + END_MARGIN_SECONDS;
        // Server time is divided by 1000 so it can be compared with the second-based bounds. Both
        // ends are inclusive.
        long now = ConfigManager.getServerTime() / 1000;
        return now >= start && now <= end;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
