/*
 * Selectable HTML view that trims the system text-selection menu down to a copy action and handles
 * link taps itself. Both startActionMode overloads pass the framework callback through
 * wrapCallback. wrapCallback wraps it in a filtering callback and, on API 23 and above, in a
 * Callback2 that forwards content-rect queries. The filtering callback runs filterMenu on each
 * prepare, and menuFiltered limits that work to once per action mode until the mode is destroyed.
 * onTouchEvent lets handleLinkTouch select or click a link under the finger, then always hands the
 * event to TextView.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.views.detailscrollview.ui.CustomActionWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupCopyHtmlView extends ScaleHtmlView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Time of the last ACTION_DOWN that landed on a link; handleLinkTouch compares it with the
     * release time.
     */
    private long lastPressTime = 0;
    /**
     * Items allowed to stay in the selection menu, matched by title; initMenuItems fills it with
     * one copy entry.
     */
    protected List<CustomActionWebView.CustomActionItem> menuItems = new ArrayList<>();
    /**
     * True once the current action mode's menu has been filtered; cleared in the filtering
     * callback's onDestroyActionMode.
     */
    private boolean menuFiltered;

    public PopupCopyHtmlView(Context context) {
        super(context);
        // Each constructor runs this after super(), so selection is enabled and the list built
        // whichever constructor is used.
        initMenuItems();
    }

    public PopupCopyHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMenuItems();
    }

    public PopupCopyHtmlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initMenuItems();
    }

    private void initMenuItems() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31711, new Class[0], void.class).isSupported) {
            setTextIsSelectable(true);
            Resources res = getContext().getResources();
            // Cleared first, so a repeated call leaves one copy entry, not two.
            this.menuItems.clear();
            String menuCopy = res.getString(android.R.string.copy);
            // Falls back to a fixed Chinese copy label when the platform copy string is empty.
            if (TextUtils.isEmpty(menuCopy)) {
                menuCopy = "复制";
            }
            this.menuItems.add(new CustomActionWebView.CustomActionItem(menuCopy, "复制", true));
        }
    }

    public void refreshSelection() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31712, new Class[0], void.class).isSupported) {
            // Ends selectable; switching off first makes the final call a real change from false
            // to true rather than a repeat of the current state.
            setTextIsSelectable(false);
            setTextIsSelectable(true);
        }
    }

    // Returns whether the item's title matches a known action; when apply is set, retitles it.
    private boolean applyCopyItem(MenuItem menuItem, boolean apply) {
        CharSequence menuTitle;
        Object[] objArr = {menuItem, new Byte(apply ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = MenuItem.class;
        clsArr[1] = boolean.class;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 31713, clsArr,
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null item is compared as an empty title instead of being dereferenced.
        if (menuItem == null) {
            menuTitle = "";
        } else {
            menuTitle = menuItem.getTitle();
        }
        // The first entry whose source equals the title wins; with apply false, the item is only
        // tested, never changed.
        for (CustomActionWebView.CustomActionItem item : this.menuItems) {
            if (TextUtils.equals(item.source, menuTitle)) {
                if (apply) {
                    menuItem.setTitle(item.target);
                }
                return true;
            }
        }
        return false;
    }

    private boolean hasCopyItem(Menu menu) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{menu}, this, changeQuickRedirect, false, 31715,
                new Class[]{Menu.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Tests with apply false, so no title changes before filterMenu decides to act; returns at
        // the first known item.
        int N = menu.size();
        for (int i = 0; i < N; i++) {
            if (applyCopyItem(menu.getItem(i), false)) {
                return true;
            }
        }
        return false;
    }

    // Hides unknown items; removes them too unless the menu has duplicate item ids.
    private void filterMenu(ActionMode mode) {
        // Stops early when patched, when there is no mode or menu, or when this mode's menu was
        // already filtered.
        if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 31714, new Class[]{ActionMode.class}, void.class).isSupported && mode != null && mode.getMenu() != null && !this.menuFiltered) {
            Menu menu = mode.getMenu();
            // A menu with no known item is left untouched and menuFiltered stays false, so the
            // next prepare checks it again.
            if (hasCopyItem(menu)) {
                int N = menu.size();
                Map<Integer, Integer> ids = new HashMap<>();
                List<Integer> lostIds = new ArrayList<>();
                boolean duplicatedItem = false;
                for (int i = 0; i < N; i++) {
                    MenuItem menuItem = menu.getItem(i);
                    // Duplicate tracking stops at the first repeated id, since one repeat is
                    // enough to switch off removal below.
                    if (!duplicatedItem) {
                        if (ids.containsKey(Integer.valueOf(menuItem.getItemId()))) {
                            duplicatedItem = true;
                        } else {
                            ids.put(Integer.valueOf(menuItem.getItemId()), 1);
                        }
                    }
                    // Known items are retitled and shown; every other item is hidden and its id
                    // queued for removal.
                    if (applyCopyItem(menuItem, true)) {
                        menuItem.setVisible(true);
                    } else {
                        lostIds.add(Integer.valueOf(menuItem.getItemId()));
                        menuItem.setVisible(false);
                    }
                }
                // removeItem works by id, so if a kept item shared an id with a dropped one,
                // removal could take the kept item. For example, Copy id 10, Share id 20 and
                // Select all id 30 leave Copy visible and remove 20 and 30. If Share also had id
                // 10, Share and Select all would only be hidden.
                if (!duplicatedItem) {
                    for (Integer id : lostIds) {
                        menu.removeItem(id.intValue());
                    }
                }
                // Set only after a menu holding a known item was processed.
                this.menuFiltered = true;
            }
        }
    }

    /**
     * Delegates create, click and destroy to the framework callback but replaces its prepare step
     * with filterMenu, so the wrapped callback's onPrepareActionMode is never called.
     */
    private ActionMode.Callback createFilteringCallback(final ActionMode.Callback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 31719,
                new Class[]{ActionMode.Callback.class}, ActionMode.Callback.class);
        return result.isSupported ? (ActionMode.Callback) result.result : new ActionMode.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.ActionMode.Callback
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode, menu}, this, changeQuickRedirect, false,
                        31727, new Class[]{ActionMode.class, Menu.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return callback.onCreateActionMode(mode, menu);
            }

            @Override // android.view.ActionMode.Callback
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode, menu}, this, changeQuickRedirect, false,
                        31728, new Class[]{ActionMode.class, Menu.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                PopupCopyHtmlView.this.filterMenu(mode);
                // Always true, telling the framework the menu was updated, since filterMenu may
                // have hidden or retitled items.
                return true;
            }

            @Override // android.view.ActionMode.Callback
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode, item}, this, changeQuickRedirect, false,
                        31729, new Class[]{ActionMode.class, MenuItem.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else if (item != null && !TextUtils.isEmpty(item.getTitle())) {
                    return callback.onActionItemClicked(mode, item);
                } else {
                    return callback.onActionItemClicked(mode, item);
                }
            }

            @Override // android.view.ActionMode.Callback
            public void onDestroyActionMode(ActionMode mode) {
                if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 31730,
                        new Class[]{ActionMode.class}, void.class).isSupported) {
                    // Delegates first, then clears menuFiltered so the next action mode's menu is
                    // filtered afresh.
                    callback.onDestroyActionMode(mode);
                    PopupCopyHtmlView.this.menuFiltered = false;
                }
            }
        };
    }

    private ActionMode.Callback wrapCallback(final ActionMode.Callback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 31718,
                new Class[]{ActionMode.Callback.class}, ActionMode.Callback.class);
        if (result.isSupported) {
            return (ActionMode.Callback) result.result;
        }
        final ActionMode.Callback filtering = createFilteringCallback(callback);
        // Callback2 exists only from API 23, so earlier versions get the filtering callback as is.
        if (Build.VERSION.SDK_INT < 23) {
            return filtering;
        }
        // onGetContentRect goes to the original callback when it is a Callback2; otherwise the
        // default fills outRect with the view's bounds. The other four methods go to the filtering
        // callback.
        return new ActionMode.Callback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
                if (PatchProxy.proxy(new Object[]{mode, view, outRect}, this, changeQuickRedirect, false, 31726,
                        new Class[]{ActionMode.class, View.class, Rect.class}, void.class).isSupported) {
                    return;
                }
                if (callback instanceof ActionMode.Callback2) {
                    ((ActionMode.Callback2) callback).onGetContentRect(mode, view, outRect);
                } else {
                    super.onGetContentRect(mode, view, outRect);
                }
            }

            @Override // android.view.ActionMode.Callback
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode, menu}, this, changeQuickRedirect, false,
                        31722, new Class[]{ActionMode.class, Menu.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return filtering.onCreateActionMode(mode, menu);
            }

            @Override // android.view.ActionMode.Callback
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode, menu}, this, changeQuickRedirect, false,
                        31723, new Class[]{ActionMode.class, Menu.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return filtering.onPrepareActionMode(mode, menu);
            }

            @Override // android.view.ActionMode.Callback
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mode, item}, this, changeQuickRedirect, false,
                        31724, new Class[]{ActionMode.class, MenuItem.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return filtering.onActionItemClicked(mode, item);
            }

            @Override // android.view.ActionMode.Callback
            public void onDestroyActionMode(ActionMode mode) {
                if (!PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 31725,
                        new Class[]{ActionMode.class}, void.class).isSupported) {
                    filtering.onDestroyActionMode(mode);
                }
            }
        };
    }

    @Override // android.view.View
    public ActionMode startActionMode(ActionMode.Callback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 31716,
                new Class[]{ActionMode.Callback.class}, ActionMode.class);
        if (result.isSupported) {
            return (ActionMode) result.result;
        }
        // Every action mode this view starts goes through wrapCallback, which is how filterMenu
        // gets to run.
        return super.startActionMode(wrapCallback(callback));
    }

    @Override // android.view.View
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback, new Integer(type)}, this, changeQuickRedirect,
                false, 31717, new Class[]{ActionMode.Callback.class, int.class}, ActionMode.class);
        if (result.isSupported) {
            return (ActionMode) result.result;
        }
        // Same wrapping for the overload that takes a mode type, such as a floating toolbar.
        return super.startActionMode(wrapCallback(callback), type);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31720,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        CharSequence text = getText();
        if (text != null && (text instanceof Spannable)) {
            // handleLinkTouch's return value is ignored; the event always continues to TextView,
            // so selection handling still sees every touch.
            handleLinkTouch(this, (Spannable) text, event);
        }
        return super.onTouchEvent(event);
    }

    // Selects a link on press and clicks it on a short release.
    private boolean handleLinkTouch(TextView widget, Spannable buffer, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{widget, buffer, event}, this, changeQuickRedirect,
                false, 31721, new Class[]{TextView.class, Spannable.class, MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int action = event.getAction();
        // Only ACTION_UP (1) and ACTION_DOWN (0) are handled. The touch point becomes a layout
        // position by removing padding and adding scroll: y 300 with 20px top padding and scrollY
        // 100 gives 380.
        if (action == 1 || action == 0) {
            int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
            int y = ((int) event.getY()) - widget.getTotalPaddingTop();
            int x2 = x + widget.getScrollX();
            int y2 = y + widget.getScrollY();
            Layout layout = widget.getLayout();
            int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y2), x2);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            // Only the first span at the offset is used; a touch away from any link does nothing
            // here.
            if (link != null && link.length > 0) {
                if (action == 1) {
                    // Example: DOWN at 1000 ms and UP at 1300 ms with a 500 ms timeout gives 300,
                    // so the link is clicked. A hold past the timeout returns without clicking and
                    // leaves the link text selected. A press of exactly the timeout still clicks.
                    if (System.currentTimeMillis() - this.lastPressTime > ViewConfiguration.getLongPressTimeout()) {
                        return false;
                    }
                    link[0].onClick(widget);
                    // Clearing the selection after a click removes the highlight set on press.
                    Selection.removeSelection(buffer);
                } else if (action == 0) {
                    // Selecting the whole link on press highlights it and gives a long press that
                    // text to act on.
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    this.lastPressTime = System.currentTimeMillis();
                }
            }
        }
        // Always false; the caller does not use the value.
        return false;
    }
}
