/*
 * Decides whether a scrolling view has come to rest by polling its scrollY every 100 ms after a
 * finger lift. All of its state lives on the ScrollStopListener it was built with. Each check
 * compares scrollY with the listener's lastScrollY. A match triggers the activity's list exposure
 * check, and a change stores the new position and schedules another check.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 判断滑动是否停止：位置未变则通知页面，否则延迟再次检测
 */
public class ScrollCheckHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    final ScrollStopListener listener;

    ScrollCheckHandler(ScrollStopListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 19588, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        super.handleMessage(msg);
        // The view is carried as msg.obj by the messages that ScrollStopListener posts.
        View view = (View) msg.obj;
        // Only messages with the listener's what value are acted on, so unrelated messages pass
        // through untouched.
        if (msg.what == listener.targetMessageWhat) {
            if (listener.lastScrollY == view.getScrollY()) {
                listener.activity.checkListExposure();
            } else {
                // Example: lift at scrollY 0, then 300 at the first check, then 300 again 100 ms
                // later, which triggers exposure.
                listener.scrollHandler.sendMessageDelayed(listener.scrollHandler.obtainMessage(listener.targetMessageWhat, view), 100);
                listener.lastScrollY = view.getScrollY();
            }
        }
    }
}
