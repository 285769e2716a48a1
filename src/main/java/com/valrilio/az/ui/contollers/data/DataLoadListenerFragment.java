/*
 * Lazy-loading fragment base that holds a public DataActionListener, set through setListener, for
 * subclasses or hosts to call.
 */
package com.valrilio.az.ui.contollers.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.ui.contollers.common.LazyFragment;

public class DataLoadListenerFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DataActionListener listener;

    public DataLoadListenerFragment() {
    }

    public void setListener(DataActionListener listener) {
        this.listener = listener;
    }
}
