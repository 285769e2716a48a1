/*
 * Narrows a web view's text-selection menu to the entries listed in actions. Both startActionMode
 * overrides pass the new mode through filter. filter drops entries with no enabled match, retitles
 * the rest and routes their taps through deliver. deliver reads the selection with JavaScript and
 * hands the action and text to the listener. With actions empty, the system menu is left as it is.
 */
package com.valrilio.az.ui.views.detailscrollview.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A web view whose text selection menu shows only the page's own actions (initActions fills
 * them): each kept system entry (source title) is shown under its target title, and picking one
 * passes the target and the selected text to the ActionSelectListener.
 */
public class CustomActionWebView extends MyWebView {

    /** A menu entry: the system title it replaces, the title shown, and whether it is kept. */
    public static class CustomActionItem {
        public final String source;
        public final String target;
        public final boolean enabled;

        public CustomActionItem(String source, String target, boolean enabled) {
            this.source = source;
            this.target = target;
            this.enabled = enabled;
        }
    }

    /**
     * Matched against system menu titles by exact text; when two entries share a source, the first
     * one wins.
     */
    protected final List<CustomActionItem> actions = new ArrayList<>();
    private ActionSelectListener actionSelectListener;

    public CustomActionWebView(Context context) {
        super(context);
        // initActions runs during construction, before any subclass field initializers, so an
        // override may rely only on fields of this class such as actions.
        initActions();
    }

    public CustomActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initActions();
    }

    public CustomActionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initActions();
    }

    /** Fills the actions; subclasses add theirs. */
    public void initActions() {
    }

    public void setActionSelectListener(ActionSelectListener listener) {
        this.actionSelectListener = listener;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return filter(super.startActionMode(callback, type));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return filter(super.startActionMode(callback));
    }

    private ActionMode filter(final ActionMode mode) {
        if (mode == null || actions.isEmpty()) {
            return mode;
        }
        Menu menu = mode.getMenu();
        // Walks backward so that removing an item does not shift the indices still to be visited.
        for (int i = menu.size() - 1; i >= 0; i--) {
            MenuItem item = menu.getItem(i);
            final CustomActionItem action = find(item.getTitle() == null ? null : item.getTitle().toString());
            if (action == null || !action.enabled) {
                // Entries without a title are removed as well, unless some action has a null
                // source.
                menu.removeItem(item.getItemId());
                continue;
            }
            item.setTitle(action.target);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    deliver(action.target);
                    // Returning true marks the tap as handled, so the menu's own callback is not
                    // run for it.
                    mode.finish();
                    return true;
                }
            });
        }
        return mode;
    }

    private CustomActionItem find(String title) {
        for (CustomActionItem action : actions) {
            if (TextUtils.equals(action.source, title)) {
                return action;
            }
        }
        return null;
    }

    private void deliver(final String action) {
        evaluateJavascript("window.getSelection().toString()", value -> {
            String text = value == null ? "" : value;
            // evaluateJavascript returns a JSON value, so a string arrives wrapped in double
            // quotes; for example "\"hello\"" becomes "hello". Escapes inside the string are kept
            // as they are.
            if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
                text = text.substring(1, text.length() - 1);
            }
            if (actionSelectListener != null) {
                actionSelectListener.onClick(action, text);
            }
        });
    }
}
