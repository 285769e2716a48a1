package com.valrilio.az.ui.mvc;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;

/**
 * A state listener that passes every state on to another one (which may be null); subclasses
 * add their own work to the states they override.
 */
public class RefreshStateListener<DATA> implements OnStateChangeListener<DATA> {

    private final OnStateChangeListener<DATA> listener;

    public RefreshStateListener(OnStateChangeListener<DATA> listener) {
        this.listener = listener;
    }

    @Override
    public void onStartRefresh(IDataAdapter<DATA> adapter) {
        if (listener != null) {
            listener.onStartRefresh(adapter);
        }
    }

    @Override
    public void onEndRefresh(IDataAdapter<DATA> adapter, DATA result) {
        if (listener != null) {
            listener.onEndRefresh(adapter, result);
        }
    }

    @Override
    public void onStartLoadMore(IDataAdapter<DATA> adapter) {
        if (listener != null) {
            listener.onStartLoadMore(adapter);
        }
    }

    @Override
    public void onEndLoadMore(IDataAdapter<DATA> adapter, DATA result) {
        if (listener != null) {
            listener.onEndLoadMore(adapter, result);
        }
    }
}
