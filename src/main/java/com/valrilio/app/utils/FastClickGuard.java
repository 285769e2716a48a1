/*
 * Rejects a repeat click with the same id within 500 ms (isFastClick) or 1000 ms (the Slow
 * variants). The view variants use the view id, or -1 for a null view. All ids share one static
 * pair of last id and last time, so a click with a different id always passes and becomes the new
 * reference.
 */
package com.valrilio.app.utils;

import android.view.View;

/********************************************************************************
 * <p>防范快速重复点击类</p>
 * <p>该对象可防止在{@link #INTERVAL}时间内重复点击操作
 * 可以针对每个元素的click事件内进行防重复点击。
 * </p>
 *
 *******************************************************************************/
public class FastClickGuard {

    /**
     * 默认连续点击间隔500毫秒
     */
    private static final int INTERVAL = 500;

    /**
     * 连续点击间隔
     */
    private static final int LONG_INTERVAL = 1000;


    /**
     * 最近一次点击动作的类型
     */
    private static int lastClickId = -1;

    /**
     * 最近一次点击的时间
     */
    private static long lastClickTime;


     /**
     * 获取当前时间与上一次时间差是否小于{@value #INTERVAL}设置的时间间隔
     *
     * @param clickId 动作类型(如：登录为1,退出为2，可以考虑使用对应的listener作为判定值)
     * @return 是否重复点击
     */
    public static boolean isFastClick(int clickId) {
        return checkInterval(clickId, INTERVAL);
    }

    public static boolean isFastClickSlow(int clickId) {
        return checkInterval(clickId, LONG_INTERVAL);
    }

    /**
     * 获取当前时间与上一次时间差是否小于{@value #INTERVAL}设置的时间间隔
     *
     * @param view 被点击的视图，以其id作为动作类型
     * @return 是否重复点击
     */
    public static boolean isFastClickView(View view) {
        int clickId = -1;
        if (view != null) {
            clickId = view.getId();
        }

        return isFastClick(clickId);
    }

    public static boolean isFastClickSlowView(View view) {
        int clickId = -1;
        if (view != null) {
            clickId = view.getId();
        }

        return isFastClickSlow(clickId);
    }

    private static boolean checkInterval(int clickId, int interval) {
        long currentTime = System.currentTimeMillis();
        // The absolute difference means a clock that moved backwards is still compared by
        // distance.
        long timeDiff = Math.abs(currentTime - lastClickTime);
        if (lastClickId == clickId) {
            // lastClickTime starts at 0, so the very first click is never fast, even for id -1.
            if (lastClickTime > 0
                    && timeDiff < interval) {
                return true;
            }
        }
        // Only accepted clicks move the reference time. With id 5 at 1000, 1300 and 1600 ms, the
        // second click is rejected and the third passes because 600 is not below 500.
        lastClickTime = currentTime;
        lastClickId = clickId;
        return false;
    }
}
