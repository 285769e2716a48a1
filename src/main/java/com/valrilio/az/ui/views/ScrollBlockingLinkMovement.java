/*
 * A link movement method that consumes move events while the static scrollEnabled flag is off, so
 * a TextView's text does not scroll, yet its links still respond to taps.
 */
package com.valrilio.az.ui.views;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScrollBlockingLinkMovement extends LinkMovementMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily with no locking; one instance serves every TextView.
     */
    private static ScrollBlockingLinkMovement instance;
    /**
     * Shared by every TextView that uses this method and false by default, so moves are blocked
     * until it is set to true.
     */
    public static boolean scrollEnabled;

    public static MovementMethod getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 29598, new Class[0], MovementMethod.class);
        if (proxy.isSupported) {
            return (MovementMethod) proxy.result;
        }
        if (instance == null) {
            instance = new ScrollBlockingLinkMovement();
        }
        return instance;
    }

    @Override // android.text.method.LinkMovementMethod, android.text.method.MovementMethod
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, spannable, motionEvent}, this, changeQuickRedirect, false, 29597, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Swallow move events while scrolling is disabled
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && !scrollEnabled) {
            return true;
        }
        // Down and up events still reach LinkMovementMethod, which handles link taps.
        return super.onTouchEvent(textView, spannable, motionEvent);
    }
}
