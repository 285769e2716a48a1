/*
 * WebView that records whether the user has lifted a finger on it. Each ACTION_UP sets a touched
 * flag; callers read it with isTouched and clear it with setTouch(false). Touch handling first
 * goes through Robust's PatchProxy, so a hot patch can replace it.
 */
package com.valrilio.az.ui.contollers.play.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PlayWebView extends WebView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by an ACTION_UP event or by setTouch. It is never cleared on its own, so it stays
     * true until a caller resets it.
     */
    private boolean touched;

    public PlayWebView(Context context) {
        super(context);
    }

    public boolean isTouched() {
        return touched;
    }

    public PlayWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayWebView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks the Robust dispatcher whether a patch replaces this method. With no patch loaded,
        // the result is not supported and the normal path below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this,
                changeQuickRedirect, false, 24805, new Class[]{MotionEvent.class},
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the finger-up action counts, so a press that never ends in ACTION_UP does not mark
        // the view as touched.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touched = true;
        }
        // The event still goes to WebView, so its normal touch handling keeps working, and
        // WebView's return value is passed back.
        return super.onTouchEvent(event);
    }

    public void setTouch(boolean b) {
        this.touched = b;
    }
}
