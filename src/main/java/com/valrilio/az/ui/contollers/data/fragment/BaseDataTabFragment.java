/*
 * Base class for data-page tab fragments that takes a title string from the host activity.
 * getDataTitle returns BaseDataActivity.getRetiredStatus() when hosted by one, and null otherwise.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.BaseDataActivity;

public class BaseDataTabFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getDataTitle() {
        // When a Robust hot patch is registered for this method, the proxy supplies the result and
        // the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8633, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getActivity() instanceof BaseDataActivity) {
            return ((BaseDataActivity) getActivity()).getRetiredStatus();
        }
        return null;
    }
}
