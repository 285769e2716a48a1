/*
 * Shows a countdown to endTimeSeconds measured against ConfigManager's server time, formatted by
 * DateTimeUtils and optionally preceded by prefixText. It falls back to defaultText when no time
 * remains or formatting gives nothing. setTextData stores the values and refreshes at once, and
 * the parent timer's onTick refreshes on each tick. setMyText skips setText when the text is
 * unchanged.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.DateTimeUtils;

public class LiveTimerUpdateTextView extends TimerUpdateTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String defaultText, prefixText;
    /**
     * Compared with server time divided by 1000, so it must be in seconds on that same scale; it
     * is 0 when parsing failed.
     */
    public long endTimeSeconds;

    public LiveTimerUpdateTextView(Context context) {
        super(context);
    }

    public LiveTimerUpdateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTimerUpdateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private String getCurrentText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29304, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        CharSequence sequence = getText();
        return sequence == null ? null : sequence.toString();
    }

    public void refreshCountdown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Server time is in milliseconds, so it is divided by 1000 first. Example: an end of 1000
        // and a server time of 940000 ms leaves 60 seconds.
        long difference = endTimeSeconds - (ConfigManager.getServerTime() / 1000);
        // A difference of 0 or less, or an empty formatted time, falls through to defaultText.
        if (difference > 0) {
            String timeText = DateTimeUtils.formatMinutesSeconds(difference);
            if (!TextUtils.isEmpty(timeText)) {
                if (!TextUtils.isEmpty(prefixText)) {
                    // The prefix and the time are joined by one space.
                    setMyText(String.format("%s %s", prefixText, timeText));
                } else {
                    setMyText(timeText);
                }
                return;
            }
        }
        setMyText(defaultText);
    }

    public void setMyText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 29303, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String currentText = getCurrentText();

        // Skips setText when the text is the same, so ticks that don't change it don't reset it.
        // TextUtils.equals also treats two nulls as equal.
        if (!TextUtils.equals(currentText, text)) {
            setText(text);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 29305, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        refreshCountdown();
    }

    public void setTextData(String defaultText, String endTimeSecond, String prefixText) {
        if (PatchProxy.proxy(new Object[]{defaultText, endTimeSecond, prefixText}, this, changeQuickRedirect, false, 29301, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.defaultText = defaultText;
        try {
            // A null or unparseable value gives 0, so the difference is negative and defaultText
            // is shown.
            this.endTimeSeconds = Long.parseLong(endTimeSecond);
        } catch (Exception e) {
            this.endTimeSeconds = 0;
        }
        this.prefixText = prefixText;
        refreshCountdown();
    }

}
