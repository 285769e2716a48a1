/*
 * Text view that blinks by toggling its own visibility on each timer tick, once setOriginalText
 * has set the text and whether blinking is on.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DotFlickerTextView extends TimerUpdateTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the state the next tick applies. False means the next tick makes the view visible, and
     * true means it hides it.
     */
    private boolean hidden;
    private boolean flickering;
    private CharSequence originalText;

    @Override
    public void onTick(long iteration) {
        if (PatchProxy.proxy(new Object[]{iteration}, this, changeQuickRedirect, false, 28727, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Each tick flips visibility, so one full blink takes two ticks. With flickering off,
        // ticks leave visibility unchanged.
        if (flickering) {
            if (hidden) {
                setVisibility(View.INVISIBLE);
            } else {
                setVisibility(View.VISIBLE);
            }
            hidden = !hidden;
        }
    }

    public DotFlickerTextView(Context context) {
        super(context);
    }

    public DotFlickerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DotFlickerTextView(Context context, @Nullable AttributeSet attrs, int defyleStyleAttr) {
        super(context, attrs, defyleStyleAttr);
    }

    public void setOriginalText(CharSequence originalText, boolean needFlickering) {
        if (PatchProxy.proxy(new Object[]{originalText, new Byte(needFlickering ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 28726, new Class[]{CharSequence.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Starts hidden with hidden set to false, so when flickering is on the first tick after
        // this call shows the text.
        setVisibility(View.INVISIBLE);
        hidden = false;
        setText(originalText);
        this.originalText = originalText;
        this.flickering = needFlickering;
    }
}
