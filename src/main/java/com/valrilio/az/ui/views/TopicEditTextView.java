/*
 * An EditText that watches its own text to color hash-delimited topics and accepts topic names
 * picked elsewhere. Attaching to a window registers the view as its own TextWatcher and as an
 * EventBus subscriber, and detaching undoes both, so neither is active while the view is detached.
 * Each edit is forwarded to the optional listener first; then, when the string has actually
 * changed, every ForegroundColorSpan is stripped and the topics are recolored. A TopicPickedType
 * event inserts its name at the cursor only in the focused instance, so several of these views can
 * share one screen.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.event.TopicPickedType;
import com.valrilio.app.utils.ThemeResolver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicEditTextView extends EditText implements TextWatcher {
    /**
     * Every proxied method below passes its arguments and this field to PatchProxy.proxy, and when
     * the result reports isSupported it returns at once (with the proxied result for non-void
     * methods) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last string seen by onTextChanged. Rewriting spans in highlightTopics re-enters
     * onTextChanged with the same characters, and the comparison against this value then stops the
     * recursion.
     */
    private CharSequence lastText;
    /**
     * Optional; while null, the three TextWatcher callbacks are not forwarded anywhere. Each
     * setOnTextChangedListener call replaces it rather than adding another.
     */
    private OnTextChangedListener listener;

    public TopicEditTextView(Context context) {
        super(context);
    }

    public TopicEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Colors every "#topic#" (ASCII or full-width hash) with the theme's primary color
    public void highlightTopics(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 29934, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The match is non-greedy and needs at least one character between the hashes. In "#a# b
        // #c#" both "#a#" and "#c#" match, "##" alone does not, and in "#a#b#" only "#a#" matches
        // because its closing hash is consumed.
        Matcher matcher = Pattern.compile("[#＃](.+?)[#＃]").matcher(s);
        while (matcher.find()) {
            // The replacement has the same characters and length as the match, so the matcher's
            // later offsets stay valid; only a color span over the whole range is added.
            final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s.subSequence(matcher.start(), matcher.end()));
            // The color is resolved from a theme attribute on every match, so it follows the theme
            // of the view's context.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(getContext(), R.attr.primary_color_f44236_ac3830)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.replace(matcher.start(), matcher.end(), spannableStringBuilder);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 29940, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The span rewrites in highlightTopics are themselves edits, so the listener can receive
        // extra callback rounds for them in addition to the user's edit.
        if (this.listener != null) {
            this.listener.afterTextChanged(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 29937, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener != null) {
            this.listener.beforeTextChanged(charSequence, start, count, after);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Registration here pairs with the removal in onDetachedFromWindow, so a detached view
        // neither reacts to edits nor receives topic events.
        addTextChangedListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        removeTextChangedListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 29938, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is told about the edit before the spans are rebuilt below.
        if (this.listener != null) {
            this.listener.onTextChanged(charSequence, start, before, count);
        }
        // The casts assume the text is a SpannableStringBuilder; any exception from them or from
        // the rewrite is only printed, which leaves the text unhighlighted but the edit itself
        // intact.
        try {
            if (!TextUtils.equals(this.lastText, charSequence.toString())) {
                this.lastText = charSequence.toString();
                // Spans are cleared before recoloring so that a topic broken by the edit, for
                // example by deleting the closing hash of "#ab#", loses its color.
                clearTopicSpans((SpannableStringBuilder) charSequence);
                highlightTopics((Editable) charSequence);
                isTopicStart(count, start, charSequence);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // True when exactly one character was typed and it is a hash sign
    private boolean isTopicStart(int count, int start, CharSequence charSequence) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(count), new Integer(start), charSequence}, this, changeQuickRedirect, false, 29939, new Class[]{Integer.TYPE, Integer.TYPE, CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean topicStart = false;
        // count is the inserted count and start the start offset. Typing "#" at offset 4 gives (1, 4) and
        // returns true; pasting "#ab" gives a count of 3 and returns false.
        if (count == 1 && (charSequence.charAt(start) == '#' || charSequence.charAt(start) == '＃')) {
            topicStart = true;
        }
        return topicStart;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicReceive(TopicPickedType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 29942, new Class[]{TopicPickedType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the focused instance inserts, so when several of these views are on screen the
        // picked topic lands in the one holding focus.
        if (!isFocused()) {
            return;
        }
        insertTopic(type.getName());
    }

    public void insertTopic(String topicName) {
        if (PatchProxy.proxy(new Object[]{topicName}, this, changeQuickRedirect, false, 29941, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        int selectionStart = getSelectionStart();
        // Inserts at the selection start and adds no hash signs itself. The insert fires
        // onTextChanged, which colors the name if it now sits between hashes.
        getText().insert(selectionStart, topicName);
    }

    private void clearTopicSpans(SpannableStringBuilder spannableStringBuilder) {
        if (PatchProxy.proxy(new Object[]{spannableStringBuilder}, this, changeQuickRedirect, false, 29943, new Class[]{SpannableStringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every ForegroundColorSpan in the whole text is removed, not only topic ones, so any
        // other color spans are lost on each change.
        ForegroundColorSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.toString().length(), ForegroundColorSpan.class);
        for (int i = 0; i < spans.length; i++) {
            spannableStringBuilder.removeSpan(spans[i]);
        }
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.listener = onTextChangedListener;
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        if (PatchProxy.proxy(new Object[]{charSequence, bufferType}, this, changeQuickRedirect, false, 29944, new Class[]{CharSequence.class, TextView.BufferType.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setText(charSequence, bufferType);
        // After a non-empty setText the cursor moves to the end; empty or null text leaves the
        // selection to the superclass. An exception from setSelection is only printed.
        if (!TextUtils.isEmpty(charSequence)) {
            try {
                setSelection(charSequence.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds no methods; callers supply an ordinary TextWatcher under this type.
     */
    public interface OnTextChangedListener extends TextWatcher {
    }
}
