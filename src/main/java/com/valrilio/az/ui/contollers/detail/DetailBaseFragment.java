/*
 * Base for lazily created tabs inside DetailActivity: onCreateViewLazy reads two flags from the
 * arguments and keeps the host activity when it is a DetailActivity. Both flags are one-shot,
 * because consumeNeedFirstCheck and getTabTitle return the stored value and clear it. Only the
 * first call after creation can see true.
 */
package com.valrilio.az.ui.contollers.detail;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.LazyFragment;

public class DetailBaseFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys match the literals read in onCreateViewLazy.
     */
    public static final String NEED_FIRST_CHECK_KEY = "need_first_fragment_check_default_tab";
    public static final String DEFAULT_TAB_STATICS_KEY = "is_default_tab_statics";
    public boolean needFirstFragmentCheck;
    public boolean isDefaultTabStatics;
    /**
     * Null when the host is not a DetailActivity or before onCreateViewLazy runs.
     */
    public DetailActivity activity;

    public boolean consumeNeedFirstCheck() {
        boolean need = this.needFirstFragmentCheck;
        this.needFirstFragmentCheck = false;
        return need;
    }

    public String getTabTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10708, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            if (this.activity != null) {
                // A default tab's first title call passes true, and later calls pass false.
                boolean isDefaultTabStatics = this.isDefaultTabStatics;
                this.isDefaultTabStatics = false;
                return this.activity.getActionLabel(isDefaultTabStatics);
            } else {
                return null;
            }
        }
    }

    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10707, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        Bundle data = this.getArguments();
        // Missing arguments leave both flags false.
        if (data != null) {
            this.needFirstFragmentCheck = data.getBoolean("need_first_fragment_check_default_tab", false);
            this.isDefaultTabStatics = data.getBoolean("is_default_tab_statics", false);
        }

        if (this.getActivity() instanceof DetailActivity) {
            this.activity = (DetailActivity) this.getActivity();
        }

    }
}
