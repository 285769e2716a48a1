/*
 * Routes touches in a TextView to its ClickableSpans. A down or up event is mapped to a character
 * offset; if a span covers that offset, the event is consumed. Touches that miss every span, and
 * all other actions such as moves, go to the platform Touch helper, which handles scrolling.
 * getInstance hands out one shared instance, and initialization and focus changes only place the
 * cursor at the end of the text.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 给 HTML 里的可点击 span 分发 onClick 点击事件,按下时选中该 span 以显示系统高亮效果
 */
public class SpanClickMovementMethod extends LinkMovementMethod {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily on the first getInstance call, without locking, and then reused for every
     * TextView.
     */
    private static SpanClickMovementMethod instance;

    public static android.text.method.MovementMethod getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31639, new Class[0], android.text.method.MovementMethod.class);
        if (patchProxyResult.isSupported) {
            return (android.text.method.MovementMethod) patchProxyResult.result;
        }
        if (instance == null) {
            instance = new SpanClickMovementMethod();
        }
        return instance;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        if (PatchProxy.proxy(new Object[]{widget, text}, this, changeQuickRedirect, false, 31640, new Class[]{TextView.class, Spannable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does not call the superclass; it only places a collapsed selection after the last
        // character.
        Selection.setSelection(text, text.length());
    }

    @Override
    public void onTakeFocus(TextView widget, Spannable text, int direction) {
        if (PatchProxy.proxy(new Object[]{widget, text, Integer.valueOf(direction)}, this, changeQuickRedirect, false, 31641, new Class[]{TextView.class, Spannable.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When direction shares any bit with 130, the cursor moves to the end only if the view has
        // no layout yet; for any other direction it always moves there.
        if ((direction & 130) != 0) {
            if (widget.getLayout() == null) {
                Selection.setSelection(text, text.length());
            }
        } else {
            Selection.setSelection(text, text.length());
        }
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, changeQuickRedirect, false, 31642, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates become layout coordinates by subtracting the padding and adding
            // the scroll. For example, x 120 with 20 left padding and scrollX 0 gives layoutX 100.
            int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
            int y = ((int) event.getY()) - widget.getTotalPaddingTop();
            int layoutX = x + widget.getScrollX();
            int layoutY = y + widget.getScrollY();
            Layout layout = widget.getLayout();
            int lineForVertical = layout.getLineForVertical(layoutY);
            int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, layoutX);
            // Start and end are both the touched offset, so only spans covering that position are
            // found. When several overlap, the first one in the returned array is used.
            ClickableSpan[] clickableSpanArr = buffer.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
            if (clickableSpanArr.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    clickableSpanArr[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(clickableSpanArr[0]), buffer.getSpanEnd(clickableSpanArr[0]));
                }
                // Consuming both down and up on a span keeps Touch from seeing them; a down or up
                // that misses every span goes on to Touch below.
                return true;
            }
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }

    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }
}
