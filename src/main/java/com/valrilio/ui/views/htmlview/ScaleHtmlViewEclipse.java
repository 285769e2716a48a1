/*
 * Scalable HTML text view that fires link spans itself on touch-down and keeps one internal click
 * listener permanently registered. onTouchEvent finds the ClickableSpan under the finger and fires
 * it. Touches that hit no span go to the normal TextView handling, whose clicks reach the internal
 * listener, and that listener forwards them to whatever listener the caller set through
 * setOnClickListener. setHtml appends a zero-width space to the markup, and empty link URLs are
 * reported as consumed.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScaleHtmlViewEclipse extends ScaleHtmlViewWithoutMovementMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener actually registered with the superclass; each init run creates a new one.
     */
    private View.OnClickListener internalClickListener;
    /**
     * Listener supplied by callers; while it is null, clicks reach the internal listener and stop
     * there.
     */
    private View.OnClickListener userClickListener;

    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        this.internalClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31747, new Class[]{View.class}, Void.TYPE).isSupported || ScaleHtmlViewEclipse.this.userClickListener == null) {
                    return;
                }
                ScaleHtmlViewEclipse.this.userClickListener.onClick(view);
            }
        };
        setOnClickListener(this.internalClickListener);
    }

    @Override
    public Spanned setHtml(String html) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{html}, this, changeQuickRedirect, false, 31742, new Class[]{String.class}, Spanned.class);
        // Non-null markup gets a trailing U+200B zero-width space, which adds a character without
        // visible width; null is passed on unchanged.
        return proxy.isSupported ? (Spanned) proxy.result : html != null ? super.setHtml(html + "\u200b") : super.setHtml(html);
    }

    @Override
    public boolean isConsumeUrlLinkEvent(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 31746, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // An empty or null URL is reported as consumed (true) instead of being passed to the
        // superclass.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        return super.isConsumeUrlLinkEvent(url);
    }

    @Override
    public boolean emptyUrlJump() {
        return false;
    }

    @Override // android.widget.TextView, android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31743, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int action = event.getAction();
        CharSequence text = getText();
        // Only touch-down on SpannedString text is intercepted; other actions and other text types
        // go straight to TextView.
        if ((text instanceof SpannedString) && action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are moved into layout space by removing padding and adding scroll.
            // Example: x = 50 with 10px total left padding and scrollX 30 gives 70.
            int x = ((int) event.getX()) - getTotalPaddingLeft();
            int y = ((int) event.getY()) - getTotalPaddingTop();
            int scrollX = x + getScrollX();
            int scrollY = y + getScrollY();
            Layout layout = getLayout();
            if (layout == null) {
                // Without a layout there are no offsets to look up, so the event is handled
                // normally.
                return super.onTouchEvent(event);
            }
            // Both ends of the query are the same offset, so only spans touching that single
            // character position are returned.
            ClickableSpan[] clickableSpanArr = ((SpannedString) text).getSpans(layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX), layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX), ClickableSpan.class);
            if (clickableSpanArr != null && clickableSpanArr.length != 0) {
                // The first matching span fires on the down event, and returning true keeps this
                // event from TextView's own handling.
                clickableSpanArr[0].onClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override // android.view.View
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 31745, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The identity check stops the internal listener, registered through this same method,
        // from overwriting the caller's listener; passing null clears the caller's listener while
        // the internal one stays registered.
        if (listener != this.internalClickListener) {
            this.userClickListener = listener;
        }
        super.setOnClickListener(this.internalClickListener);
    }

    public ScaleHtmlViewEclipse(Context context) {
        super(context);
        init();
    }

    public ScaleHtmlViewEclipse(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleHtmlViewEclipse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
