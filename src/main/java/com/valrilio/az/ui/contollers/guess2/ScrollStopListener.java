/*
 * Watches touches on a scrolling view and, when the finger lifts, starts the 100 ms scroll-stop
 * polling run by ScrollCheckHandler. The listener holds the shared polling state, meaning the last
 * scrollY, the message what and the handler, which the handler reads and updates.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 监听滑动停止
 */
public class ScrollStopListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GuessReadRecommendActivity activity;
    int lastScrollY; //上次滑动的位置
    int targetMessageWhat; //目标消息what
    Handler scrollHandler; //滑动监听处理Handler

    ScrollStopListener(GuessReadRecommendActivity activity) {
        this.activity = activity;
        lastScrollY = 0;
        // Messages are identified by this value alone, so it must not clash with any other what
        // posted to scrollHandler.
        targetMessageWhat = -9983761;
        // With the no-argument Handler constructor, the handler binds to the constructing thread's
        // Looper, so the listener must be created on a thread that has one.
        scrollHandler = new ScrollCheckHandler(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 19587, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        int action = event.getAction();
        event.getRawY();
        // Only ACTION_UP starts polling. lastScrollY is not reset here, so a stationary view at
        // the stored position is detected at the first check.
        if (action == MotionEvent.ACTION_UP) {
            scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(targetMessageWhat, v), 100);
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls normally.
        return false;
    }

}
