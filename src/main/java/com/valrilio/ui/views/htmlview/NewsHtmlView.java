/*
 * HTML text view for news text whose selection can be copied, reported or searched through a
 * custom action menu. init configures link styling, makes the text selectable and installs
 * SelectionActionCallback. That callback turns menu taps into calls on the SelectionListener set
 * through setOnItemClickListener, passing the selected substring. setHtml wraps bare fragments in
 * an html element and parses them with a new TagHandlerChain. updateTextSpanAction then re-flags
 * the spans of every handler in that chain as exclusive.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class NewsHtmlView extends ScaleHtmlView {
    /**
     * Menu item ids; the callback below uses the same numbers as literals, so changing one means
     * changing both.
     */
    private static final int MENU_COPY = 3;
    private static final int MENU_REPORT = 2;
    private static final int MENU_SEARCH = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; each menu action checks it for null and still closes the action mode when it is
     * absent.
     */
    private SelectionListener listener;

    public interface SelectionListener {
        void onCopy(CharSequence charSequence);

        void onSearch(CharSequence charSequence);

        void onReport(CharSequence charSequence);
    }

    public NewsHtmlView(Context context) {
        super(context);
    }

    public NewsHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31703, new Class[0], void.class).isSupported) {
            super.init();
            setConfig(HtmlElementCollector.create().setFlag(true));
            setCompatDeviceBoldSpan(true);
            setLinkColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            showCLickUnderLine(true);
            setTextIsSelectable(true);
            // Set after super.init(), so these link and selection settings win over any the base
            // init makes.
            setMovementMethod(SpanClickMovementMethod.getInstance());
            // The callback receives the system selection menu, adds three items and disables any
            // others.
            setCustomSelectionActionModeCallback(new SelectionActionCallback());
        }
    }

    @Override // android.view.View
    public boolean performLongClick() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31704, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any exception from the base long-click handling is logged and reported as not handled
        // (false) instead of being thrown.
        try {
            return super.performLongClick();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Spanned setHtml(String html) {
        Spanned spannable;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{html}, this, changeQuickRedirect, false, 31705,
                new Class[]{String.class}, Spanned.class);
        if (result.isSupported) {
            return (Spanned) result.result;
        }
        // Example: "<p>hi</p>" becomes "<html><p>hi</p></html>"; %1s only sets a minimum width of
        // one, so non-empty text goes in unchanged. Null, empty and already wrapped input pass
        // through as is.
        if (!TextUtils.isEmpty(html) && !html.startsWith("<html>")) {
            spannable = super.setHtml(String.format("<html>%1s</html>", html), new TagHandlerChain());
        } else {
            spannable = super.setHtml(html, new TagHandlerChain());
        }
        return spannable;
    }

    /**
     * Passing null clears the listener; menu actions then only close the selection mode.
     */
    public void setOnItemClickListener(SelectionListener listener2) {
        this.listener = listener2;
    }

    @Override
    public void updateTextSpanAction(SpannableStringBuilder span, Html.TagHandler tagHandler) {
        if (!PatchProxy.proxy(new Object[]{span, tagHandler}, this, changeQuickRedirect, false, 31706,
                new Class[]{SpannableStringBuilder.class, Html.TagHandler.class}, void.class).isSupported) {
            super.updateTextSpanAction(span, tagHandler);
            // Only a TagHandlerChain exposes its handlers; with any other handler, the spans stay
            // as the base method left them.
            if (tagHandler instanceof TagHandlerChain) {
                List<HtmlTag> handlers = ((TagHandlerChain) tagHandler).getHandlers();
                if (!CollectionUtils.isEmpty(handlers)) {
                    for (HtmlTag tag : handlers) {
                        Class<?>[] spanClasses = tag.getSpanClasses();
                        // A tag whose span classes are null is skipped.
                        if (spanClasses != null) {
                            for (Class<?> cls : spanClasses) {
                                resetSpans(cls, span);
                            }
                        }
                    }
                }
            }
        }
    }

    // Re-applies every span of the given type with SPAN_EXCLUSIVE_EXCLUSIVE flags.
    private void resetSpans(Class<?> cls, SpannableStringBuilder span) {
        if (!PatchProxy.proxy(new Object[]{cls, span}, this, changeQuickRedirect, false, 31707,
                new Class[]{Class.class, SpannableStringBuilder.class}, void.class).isSupported) {
            Object[] spans = span.getSpans(0, span.length(), cls);
            if (spans != null) {
                for (Object o : spans) {
                    // Start and end are read before removeSpan, because a detached span reports -1
                    // for both.
                    int start = span.getSpanStart(o);
                    int end = span.getSpanEnd(o);
                    span.removeSpan(o);
                    // Exclusive-exclusive means text inserted at either edge of the span is not
                    // taken into it.
                    span.setSpan(o, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    public class SelectionActionCallback implements ActionMode.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SelectionActionCallback() {
        }

        @Override // android.view.ActionMode.Callback
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mode, menu}, this, changeQuickRedirect, false,
                    31708, new Class[]{ActionMode.class, Menu.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Orders 0, 1, 2 show copy, report typo and search in that order; ids 3, 2, 1 match
            // the MENU_ constants.
            menu.add(0, 3, 0, "复制");
            menu.add(0, 2, 1, "举报错别字");
            menu.add(0, 1, 2, "搜索");
            return true;
        }

        @Override // android.view.ActionMode.Callback
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            boolean enabled;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mode, menu}, this, changeQuickRedirect, false,
                    31709, new Class[]{ActionMode.class, Menu.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            int i = 0;
            while (i < menu.size()) {
                MenuItem item = menu.getItem(i);
                // Only the three added items stay enabled; any other item already in the menu is
                // disabled but left in place.
                if (item.getItemId() == 3 || item.getItemId() == 1 || item.getItemId() == 2) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                item.setEnabled(enabled);
                i++;
            }
            // Returning true tells the framework the menu was updated.
            return true;
        }

        @Override // android.view.ActionMode.Callback
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mode, item}, this, changeQuickRedirect, false,
                    31710, new Class[]{ActionMode.class, MenuItem.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // The text comes from the selection bounds at tap time; for example, start 4 and end 9
            // give five characters.
            CharSequence text = NewsHtmlView.this.getText().subSequence(NewsHtmlView.this.getSelectionStart(), NewsHtmlView.this.getSelectionEnd());
            switch (item.getItemId()) {
                case 1:
                    if (NewsHtmlView.this.listener != null) {
                        NewsHtmlView.this.listener.onSearch(text);
                    }
                    mode.finish();
                    return true;
                case 2:
                    if (NewsHtmlView.this.listener != null) {
                        NewsHtmlView.this.listener.onReport(text);
                    }
                    mode.finish();
                    return true;
                // Copy only hands the text to onCopy; no clipboard work happens in this class.
                case 3:
                    if (NewsHtmlView.this.listener != null) {
                        NewsHtmlView.this.listener.onCopy(text);
                    }
                    mode.finish();
                    return true;
                // Other ids return false, reporting the click as not handled here.
                default:
                    return false;
            }
        }

        @Override // android.view.ActionMode.Callback
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
