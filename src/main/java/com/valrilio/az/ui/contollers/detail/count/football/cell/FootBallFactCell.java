/*
 * Fills the pre-match facts cell. The entry's first two list items are the home and away team
 * facts, and getFacts supplies the facts shared by both teams.
 */
package com.valrilio.az.ui.contollers.detail.count.football.cell;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamFactBean;
import com.valrilio.az.ui.contollers.detail.count.cell.PreMatchFactCell;

public class FootBallFactCell extends PreMatchFactCell<MatchDataInfoEntry<TeamFactBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;


    public FootBallFactCell(Context context) {
        super(context);
    }

    @Override
    public void setUp(MatchDataInfoEntry<TeamFactBean> bean) {

        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13604, new Class[]{MatchDataInfoEntry.class}, void.class).isSupported) {
             return;
        }

        titleView.setText(bean.getNav());

        TeamFactBean homeTeamBean = null, awayFactBean = null;

        // The items are read in order. With a one-item list, the home bean is set and get(1)
        // throws, leaving away null; a null or empty list leaves both null.
        try {

            homeTeamBean = bean.getList().get(0);
            awayFactBean = bean.getList().get(1);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // 两个都为空时隐藏
        if (homeTeamBean == null && awayFactBean == null) {
            // The title text is already set above; it is hidden only when neither side has data,
            // and the content setters below still run with the null beans.
            hideTitle();
        }

        setHomeTeamContent(homeTeamBean);
        setAwayTeamContent(awayFactBean);
        setBothFactContent(bean.getFacts());
    }
}
