/*
 * Binds one row of a team honors table, filling five text columns in order from a list of strings;
 * any missing entry shows as empty text. Both bindData and getCellText first defer to PatchProxy
 * and return early when it handles the call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;

import java.util.List;

public class NBATeamHonorTabContentViewHolder extends BaseViewHolder<List<String>> {

    // Robust hotfix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    public NBATeamHonorTabContentViewHolder(ViewGroup parent) {
        super(R.layout.adapter_nba_honor_tab_content, parent);
    }

    /**
     * Returns the string at index, or "" when the list is null, the index is out of range or get
     * throws for any other reason, so a short list never breaks binding.
     */
    private String getCellText(List<String> items, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items, index}, this, changeQuickRedirect, false, 7864,
                new Class[]{List.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return items.get(index);
        }catch (Exception e){
            return "";
        }
    }


    @Override
    public void bindData(List<String> items, int position) {
        if (PatchProxy.proxy(new Object[]{items, position}, this, changeQuickRedirect, false, 7863,
                new Class[]{List.class, int.class}, void.class).isSupported) {
            return;
        }

        // tv_match : 赛事
        TextView tvMatch = (TextView) getView(R.id.tv_match);

        //tv_times: 届数
        TextView tvTimes = (TextView) getView(R.id.tv_times);

        //tv_gold: 冠军
        TextView tvGold = (TextView) getView(R.id.tv_gold);

        //tv_silver: 亚军
        TextView tvSilver = (TextView) getView(R.id.tv_silver);

        //tv_bronze: 季军
        TextView tvBronze = (TextView) getView(R.id.tv_bronze);

        // The column order is fixed to entries 0 to 4; a three-entry list, for example, leaves the
        // last two columns blank.
        tvMatch.setText(getCellText(items, 0));
        tvTimes.setText(getCellText(items, 1));
        tvGold.setText(getCellText(items, 2));
        tvSilver.setText(getCellText(items, 3));
        tvBronze.setText(getCellText(items, 4));
    }
}
