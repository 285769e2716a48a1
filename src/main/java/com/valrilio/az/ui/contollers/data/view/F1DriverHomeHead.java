/*
 * A player home header whose top link points at the driver's team: the shown name is the team name
 * from the bean's info, and a tap opens F1TeamHomeActivity for that team id. Everything else is
 * inherited from NewFootballPlayerHomeHead.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.PlayerHomeBean;
import com.valrilio.az.ui.contollers.data.activity.F1TeamHomeActivity;

public class F1DriverHomeHead extends NewFootballPlayerHomeHead {
    public static ChangeQuickRedirect changeQuickRedirect;

    public F1DriverHomeHead(Context context) {
        super(context);
    }

    public F1DriverHomeHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null when the bean or its info is missing; otherwise the team name, which may itself be
     * null.
     */
    @Nullable
    @Override
    public String getTopRedirectName(PlayerHomeBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9982, new Class[]{PlayerHomeBean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (bean != null && bean.getInfo() != null) return bean.getInfo().getTeam_name();
        return null;
    }

    /**
     * Does nothing without the bean's info; otherwise launches the team page by id, labelled as
     * coming from the player data page.
     */
    @Override
    public void navigateToTopRedirect(PlayerHomeBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 9981, new Class[]{PlayerHomeBean.class}, Void.TYPE).isSupported)
            return;
        if (bean != null && bean.getInfo() != null)
            F1TeamHomeActivity.launch(getContext(), bean.getInfo().getTeam_id(), "球员资料页");
    }
}
