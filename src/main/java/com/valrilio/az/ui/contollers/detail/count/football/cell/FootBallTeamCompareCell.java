package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamDataCompareBean;
import com.valrilio.az.entries.detail.count.VsBean;
import com.valrilio.az.ui.contollers.detail.count.cell.CountProgressListView;
import com.valrilio.az.ui.contollers.detail.count.cell.TeamCompareCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据对比: one titled block per entry, each a home-versus-away progress list.
 */
public class FootBallTeamCompareCell extends TeamCompareCell<List<MatchDataInfoEntry<TeamDataCompareBean>>> {

    public FootBallTeamCompareCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(List<MatchDataInfoEntry<TeamDataCompareBean>> entries) {
        removeAllViews();
        if (entries == null) {
            return;
        }
        for (MatchDataInfoEntry<TeamDataCompareBean> entry : entries) {
            if (entry == null) {
                continue;
            }
            TextView title = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_pre_match_title, this, false);
            title.setText(entry.getNav());
            addView(title);
            addDividingLine();
            CountProgressListView listView = new CountProgressListView(getContext());
            listView.setData(toVsBeans(entry.getList()));
            addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static List<VsBean> toVsBeans(List<TeamDataCompareBean> list) {
        List<VsBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (TeamDataCompareBean bean : list) {
            if (bean != null) {
                result.add(VsBean.of(bean.getLabel(), bean.getHome(), bean.getAway()));
            }
        }
        return result;
    }
}
