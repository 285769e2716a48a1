/*
 * Shows injury records in a TeamBaseAdapter table, where each InJuryInfoItemBean fills four text
 * cells. The header labels default to four built-in titles unless the caller passes exactly four
 * replacements.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.count.InJuryInfoBean;
import com.valrilio.az.ui.contollers.detail.count.TeamBaseAdapter;

import java.util.List;

public class FootBallInjuryAdapter extends TeamBaseAdapter<InJuryInfoBean.InJuryInfoItemBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The titles list replaces the defaults only when it has exactly four entries. A null list or
     * any other size keeps the built-in labels, and setTitles is not called.
     */
    public FootBallInjuryAdapter(GridLayoutManager layoutManager, Context context, List datas, List<String> titles) {
        super(layoutManager, context, datas);
        String[] demoTitles = new String[]{"球员", "受伤日期", "原因", "预计复出日期"};
        if (titles != null && titles.size() == 4) {
            for (int i = 0; i < titles.size(); i++) {
                demoTitles[i] = titles.get(i);
            }
            setTitles(demoTitles);
        }
    }

    @Override
    public String[] getTitles() {
        return new String[]{"球员", "受伤日期", "原因", "预计复出日期"};
    }

    @Override
    public void bindCell(TextView holder, int row, int col, InJuryInfoBean.InJuryInfoItemBean itemBean) {
        // When PatchProxy reports the call as supported, its handler has already run and this body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(row), new Integer(col), itemBean}, this, changeQuickRedirect, false, 13205, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, InJuryInfoBean.InJuryInfoItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The row value picks the field for the cell: 0 is name, 1 is start_time, 2 is reason and
        // 3 is end_time. Any other row leaves the TextView untouched.
        switch (row) {
            case 0:
                holder.setText(itemBean.getName());
                return;
            case 1:
                holder.setText(itemBean.getStart_time());
                return;
            case 2:
                holder.setText(itemBean.getReason());
                return;
            case 3:
                holder.setText(itemBean.getEnd_time());
                return;
            default:
                return;
        }
    }
}
