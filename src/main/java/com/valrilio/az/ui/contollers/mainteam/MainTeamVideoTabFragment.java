/*
 * A main-team channel dynamic tab that differs from its parent only in the title string returned.
 */
package com.valrilio.az.ui.contollers.mainteam;

import com.meituan.robust.ChangeQuickRedirect;

public class MainTeamVideoTabFragment extends MainTeamDynamicTabFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getDynamicTitle() {
        return "主队频道视频";
    }
}
