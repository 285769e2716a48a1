package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;

import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.entries.detail.count.FootBallSceneControlBean;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.VsBean;
import com.valrilio.az.ui.contollers.detail.count.cell.SceneControlCell;

/**
 * 场面控制: the pie values on the ring, the vs items in the progress list.
 */
public class FootBallSceneControlCell extends SceneControlCell<MatchDataInfoEntry<FootBallSceneControlBean>> {

    public FootBallSceneControlCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<FootBallSceneControlBean> entry) {
        if (entry == null || entry.getData() == null) {
            return;
        }
        titleView.setText(entry.getNav());
        FootBallSceneControlBean data = entry.getData();
        VsBean pie = data.getPie();
        if (pie != null) {
            progressBar.setData(ParseUtils.parseFloatOrDefault(pie.getHome(), 0f), ParseUtils.parseFloatOrDefault(pie.getAway(), 0f));
        }
        VsBean vs = data.getVs();
        if (vs != null) {
            progressListView.setData(vs.getList());
        }
    }
}
