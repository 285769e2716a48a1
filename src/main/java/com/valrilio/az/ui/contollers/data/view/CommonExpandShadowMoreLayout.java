/*
 * Variant of the expandable more-list layout that uses its own shadow layout resource and, after
 * the parent has applied the data, shows a shadow view only when there are more than four entries.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BaseDataBean;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.ui.contollers.data.adapter.BaseCommonExpandMoreAdapter;

import java.util.ArrayList;

public class CommonExpandShadowMoreLayout extends CommonExpandMoreLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommonExpandShadowMoreLayout(Context context) {
        super(context);
    }

    public CommonExpandShadowMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the parent's layout resource with the shadow variant.
     */
    @Override
    public int getLayoutId() {
        return R.layout.common_expand_shadow_more;
    }


    @Override
    public void setDataWithLimit(ArrayList<? extends BaseDataBean> data, BaseCommonExpandMoreAdapter adapter,
                                 CommonTitleBean titleBean, int limit,
                                 boolean reversed) {
        if (PatchProxy.proxy(new Object[]{data, adapter, titleBean, new Integer(limit), new Byte(reversed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9926, new Class[]{ArrayList.class, BaseCommonExpandMoreAdapter.class, CommonTitleBean.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // The parent runs first, and the shadow's visibility is then set from the data size.
        super.setDataWithLimit(data, adapter, titleBean, limit, reversed);
        View shadow = findViewById(R.id.recycler_shadow);
        // findViewById returns null when the inflated layout has no such id, and the step is
        // skipped in that case.
        if (shadow != null) {
            // Counts the full data size, not limit. For example, 4 entries or null data give GONE,
            // and 5 entries give VISIBLE.
            shadow.setVisibility(data == null || data.size() <= 4 ? GONE : VISIBLE);
        }
    }
}
