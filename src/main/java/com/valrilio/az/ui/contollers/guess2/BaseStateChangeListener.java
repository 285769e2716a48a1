/*
 * Supplies empty bodies for the refresh-start and load-more start and end callbacks, so a subclass
 * overrides only the callbacks it acts on.
 */
package com.valrilio.az.ui.contollers.guess2;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;

public abstract class BaseStateChangeListener<T> implements OnStateChangeListener<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStartRefresh(IDataAdapter<T> adapter) {
    }

    @Override
    public void onEndLoadMore(IDataAdapter<T> adapter, T result) {
    }

    @Override
    public void onStartLoadMore(IDataAdapter<T> adapter) {
    }
}
