/*
 * Supplies tab titles for a list-based tab strip, reading them from the list held by
 * ListTabAdapter.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.lpl.LPLTeamLineUpBean;

import java.util.List;

public class TeamLineUpTabAdapter extends ListTabAdapter<LPLTeamLineUpBean.TabBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TeamLineUpTabAdapter(List<LPLTeamLineUpBean.TabBean> tabs) {
        super(tabs);
    }

    @Override
    public String getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 8281,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The title comes straight from the entry at this position, so the position must lie
        // within the inherited tabs list.
        return tabs.get(position).getTitle();
    }
}
