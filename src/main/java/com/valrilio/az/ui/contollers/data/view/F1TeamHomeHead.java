/*
 * A team home header based on NewNBATeamHomeHead whose court line shows driver text built from the
 * driver string resource, and which reports a stadium for every bean.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewBasketballTeamHomeBean;

public class F1TeamHomeHead extends NewNBATeamHomeHead {
    public static ChangeQuickRedirect changeQuickRedirect;

    public F1TeamHomeHead(Context context) {
        super(context);
    }

    public F1TeamHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Formats R.string.driver with the bean's player string as the argument; the bean is read
     * without a null check, so it must not be null.
     */
    @Override
    public String formatCourt(NewBasketballTeamHomeBean.MyInfoBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9983, new Class[]{NewBasketballTeamHomeBean.MyInfoBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return String.format(getContext().getString(R.string.driver), bean.getPlayer_str());
    }

    /**
     * Returns true for any bean, null included.
     */
    @Override
    public boolean hasStadium(NewBasketballTeamHomeBean.MyInfoBean bean) {
        return true;
    }
}
