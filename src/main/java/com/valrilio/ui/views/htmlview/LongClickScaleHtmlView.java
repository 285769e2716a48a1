/*
 * Extends ScaleHtmlView so that links fire only on a short tap. init installs a
 * LongClickMovementMethod whose touch handler records when each press starts. On release, that
 * handler finds the clickable span under the finger. The press start lives in the movement
 * method's own field, and each init call installs a new movement method with its own timer.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LongClickScaleHtmlView extends ScaleHtmlView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LongClickScaleHtmlView(Context context) {
        super(context);
    }

    public LongClickScaleHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LongClickScaleHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        // When PatchProxy reports the call as supported, init returns before any setup, so neither
        // the base init nor the movement method runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31699, new Class[0], void.class).isSupported) {
            return;
        }
        super.init();
        // Set after super.init(), so this movement method is the one left in place even if the
        // base init installs another.
        setMovementMethod(new LongClickMovementMethod());
    }

    public class LongClickMovementMethod extends LinkMovementMethod {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Time of the last ACTION_DOWN, in milliseconds; read on ACTION_UP to get the press
         * length.
         */
        private long lastDownTime;

        public LongClickMovementMethod() {
        }

        // Clicks a link only when the press was shorter than the long-press timeout.
        @Override // android.text.method.LinkMovementMethod
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, changeQuickRedirect,
                    false, 31700, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; move and cancel events go
            // straight to the final return.
            int action = event.getAction();
            if (action == 0) {
                this.lastDownTime = System.currentTimeMillis();
            }
            if (action == 1) {
                long pressDuration = System.currentTimeMillis() - this.lastDownTime;
                // Converts view coordinates to layout coordinates: for example, x 120 with 16px
                // total left padding and scrollX 0 gives 104, which then picks the line and
                // character offset under the finger.
                int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
                int y = ((int) event.getY()) - widget.getTotalPaddingTop();
                int x2 = x + widget.getScrollX();
                int y2 = y + widget.getScrollY();
                Layout layout = widget.getLayout();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y2), x2);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                // Only the first span at that offset is clicked, and only if the press lasted less
                // than the long-press timeout.
                if (link.length > 0 && pressDuration < ViewConfiguration.getLongPressTimeout()) {
                    link[0].onClick(widget);
                }
            }
            // Always consumes the event and never calls the LinkMovementMethod super, so that
            // class's own link handling and scrolling do not run here.
            return true;
        }
    }
}
