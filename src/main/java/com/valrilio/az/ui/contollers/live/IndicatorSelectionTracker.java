/*
 * Detects a selection of the tab that is already selected and then calls a SelectionCallback with
 * status 2. wrapListener returns a SelectionListenerWrapper that keeps its own last index, seeded
 * from selectedIndex on its first callback. The wrapper forwards every selection to the wrapped
 * listener after that check.
 */
package com.valrilio.az.ui.contollers.live;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * 监听指示器的重复选中
 * <p>
 * 为全局或当前持有的指示器{@link IndicatorViewPager.OnIndicatorItemSelectedListener} 封装一个Wrapper；
 * <p>
 * 重复选中的判定依据：上次选中的索引值等于当前选中的索引值
 */
public class IndicatorSelectionTracker {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starting index for wrappers that have not yet seen a selection; changing it does not affect
     * a wrapper that already has one.
     */
    private int selectedIndex = 0;
    private SelectionCallback callback;

    public IndicatorSelectionTracker(SelectionCallback callback) {
        setCallback(callback);
    }

    public interface SelectionCallback {
        void onStatusChanged(int status);
    }

    public SelectionListenerWrapper wrapListener(IndicatorViewPager.OnIndicatorItemSelectedListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 20666, new Class[]{IndicatorViewPager.OnIndicatorItemSelectedListener.class}, SelectionListenerWrapper.class);
        if (result.isSupported) {
            return (SelectionListenerWrapper) result.result;
        }
        return new SelectionListenerWrapper(listener) {
            // -1 means no selection has been seen yet; each wrapper keeps its own value.
            private int lastIndex = -1;

            @Override
            public void onItemSelected(View select_tv, int currentItem, int preItem) {

                if (PatchProxy.proxy(new Object[]{select_tv, currentItem, preItem}, this, changeQuickRedirect, false, 20668, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: with selectedIndex 0, selecting tab 0 first compares 0 with 0 and
                // reports a reselection; selecting tab 2 and then tab 2 again reports only on the
                // second time.
                if (lastIndex == -1) {
                    lastIndex = selectedIndex;
                }
                if (lastIndex == currentItem) {
                    notifySelectionChanged();
                }
                lastIndex = currentItem;
                super.onItemSelected(select_tv, currentItem, preItem);
            }
        };

    }

    /**
     * Forwards selections to an optional delegate; with a null delegate it does nothing.
     */
    public static class SelectionListenerWrapper implements IndicatorViewPager.OnIndicatorItemSelectedListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        private IndicatorViewPager.OnIndicatorItemSelectedListener delegate;

        public SelectionListenerWrapper(IndicatorViewPager.OnIndicatorItemSelectedListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onItemSelected(View select_tv, int currentItem, int preItem) {
            if (PatchProxy.proxy(new Object[]{select_tv, currentItem, preItem}, this, changeQuickRedirect, false, 20669, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (delegate != null) {
                delegate.onItemSelected(select_tv, currentItem, preItem);
            }
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Can also be called directly; it passes status 2 to the callback if one is set.
     */
    public void notifySelectionChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.callback != null) {
            this.callback.onStatusChanged(2);
        }
    }


    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }
}
