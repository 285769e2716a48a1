/*
 * Fills a titled progress-list cell: the entry's nav text becomes the title and its list of VsBean
 * values goes to the progress list view.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;

import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.VsBean;
import com.valrilio.az.ui.contollers.detail.count.cell.TitleProgressListCell;

import java.util.List;

public class FootBallTitleProgressListCell extends TitleProgressListCell<MatchDataInfoEntry<List<VsBean>>> {

    public FootBallTitleProgressListCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<List<VsBean>> dataInfoBeans) {
        if (dataInfoBeans == null || dataInfoBeans.getData() == null) return;
        titleView.setText(dataInfoBeans.getNav());
        List<VsBean> vss = dataInfoBeans.getData();
        // The title is already set at this point, so an empty list still shows the title while the
        // progress list keeps its previous data.
        if (vss == null || vss.isEmpty()) return;
        progressListView.setData(vss);
    }



}
