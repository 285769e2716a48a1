/*
 * Builds one BasketballCount per poll from two requests. The team score request runs first. The
 * session id it leaves behind is passed to the team data task before that task runs, so both
 * requests use the same session. Both loaders are built from the same host, visit and date values.
 */
package com.valrilio.az.biz.net.basketball.poll;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.count.basketball.BasketballCount;
import com.valrilio.az.entries.detail.count.basketball.TeamData;
import com.valrilio.az.entries.detail.count.basketball.TeamScore;
import com.valrilio.az.ui.views.LoopTaskHelper;

public class BasketballCountLoader implements LoopTaskHelper.DataSource2<BasketballCount> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BasketballTeamScoreLoader scoreLoader;
    private TeamDataTask teamDataLoader;
    public BasketballCountLoader(String host, String visit, String date) {
        scoreLoader = new BasketballTeamScoreLoader(host, visit, date);
        teamDataLoader = new TeamDataTask(host, visit, date);
    }
    @Override
    public BasketballCount execute() throws Exception {
        // When an installed patch reports support for this method, its result is returned
        // unchanged and none of the requests below run.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1518, new Class[0], BasketballCount.class);
        if(patchResult.isSupported) {
            return (BasketballCount)patchResult.result;
        } else {
            TeamScore score = scoreLoader.execute();
            // setLastId is called only when the score request produced an id, so a first response
            // without one leaves the team data task's id untouched.
            if(scoreLoader.getSessionId() != null) {
                teamDataLoader.setLastId(scoreLoader.getSessionId());
            }
            TeamData[] arr = teamDataLoader.execute();
            TeamData homeData = null;
            TeamData visitData = null;
            // A null array leaves both sides null in the result. A non-null array is read at index
            // 0 as host and index 1 as visit, so it must hold at least two entries.
            if(arr != null) {
                homeData = arr[0];
                visitData = arr[1];
            }
            return new BasketballCount(homeData, visitData, score);
        }
    }
}
