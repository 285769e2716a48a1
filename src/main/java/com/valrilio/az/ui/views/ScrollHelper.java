package com.valrilio.az.ui.views;

import android.view.View;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import com.valrilio.app.utils.ViewLayoutSwitcher;

/**
 * The loading / failure / empty states of a scrolling page. Showing the content again puts the
 * page back at its top. The number style (for number-lottery plans) keeps the page where it was
 * instead, since those pages are refreshed in place.
 */
public class ScrollHelper extends StatusLayoutManager {
    private final ViewLayoutSwitcher switcher;
    private boolean numberStyle;

    public ScrollHelper(ViewLayoutSwitcher switcher) {
        super(switcher);
        this.switcher = switcher;
    }

    public void setNumberStyle(boolean numberStyle) {
        this.numberStyle = numberStyle;
    }

    public boolean isNumberStyle() {
        return numberStyle;
    }

    /** The empty view with the standard "no data" text. */
    public void showEmpty() {
        View view = switcher.getView();
        showEmpty(view == null ? "暂无数据" : view.getContext().getString(com.valrilio.az.R.string.empty_data));
    }

    /** The failure view with its message and a retry button (text and action). */
    public void showError(String message, String actionText, android.view.View.OnClickListener retry) {
        showFailWithRetry(message, actionText, retry);
    }

    @Override
    public void showContent() {
        boolean wasContent = isContentShown();
        super.showContent();
        if (wasContent || numberStyle) {
            return;
        }
        View view = switcher.getView();
        if (view instanceof ScrollView) {
            ((ScrollView) view).scrollTo(0, 0);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).scrollTo(0, 0);
        } else if (view != null) {
            view.scrollTo(0, 0);
        }
    }
}
