/*
 * Score response holding a code, a match id and a top-level ScoreBean, with helpers that read the
 * first and second team scores.
 */
package com.valrilio.az.entries.platform;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MatchScoreBean {
    public String code;
    public ScoreBean data;
    public String id; // 赛事id

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the patch result when PatchProxy reports isSupported; otherwise it returns the score
     * of teams.get(0), or 0 if data, teams or that element is null. With teams [3, 1] it returns
     * 3.
     */
    public int getHomeScore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2798, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int i = 0;
        if (!(this.data == null || this.data.teams == null || this.data.teams.get(0) == null)) {
            i = this.data.teams.get(0).score;
        }
        return i;
    }

    /**
     * Same steps on teams.get(1): with teams [3, 1] it returns 1, and a null entry gives 0.
     */
    public int getVisitScore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2799, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        int i = 0;
        if (!(this.data == null || this.data.teams == null || this.data.teams.get(1) == null)) {
            i = this.data.teams.get(1).score;
        }
        return i;
    }
}
