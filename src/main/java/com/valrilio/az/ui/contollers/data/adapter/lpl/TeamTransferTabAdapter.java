/*
 * Provides tab titles and tab views for a list-based tab strip over the transfer tab entries held
 * in ListTabAdapter's list. getView reuses the inherited inflater field and binds each view's text
 * through getPageTitle, so a patched title also reaches the drawn tab.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LPLTeamHomeBean;

import java.util.List;

public class TeamTransferTabAdapter extends ListTabAdapter<LPLTeamHomeBean.TransferTabBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TeamTransferTabAdapter(List<LPLTeamHomeBean.TransferTabBean> tabs) {
        super(tabs);
    }

    @Override
    public String getPageTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 8273,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return tabs.get(position).getTitle();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, container}, this,
                changeQuickRedirect, false, 8272, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The inherited inflater is created once, from the first container's context, and shared
        // by later calls.
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        TextView tvTabItem = null;
        // A recycled view is reused as it is and only its text is rebound, so the item layout's
        // root must be a TextView.
        if (convertView == null) {
            tvTabItem = (TextView) inflater.inflate(R.layout.tab_data_match_tranfser_item, container, false);
        } else {
            tvTabItem = (TextView) convertView;
        }
        tvTabItem.setText(getPageTitle(position));
        return tvTabItem;
    }

}
