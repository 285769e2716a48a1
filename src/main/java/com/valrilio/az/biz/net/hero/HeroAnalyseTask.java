/*
 * Polls the analysis of one hero in one match for a loop helper that calls execute repeatedly.
 * Each run first fetches a small code file. The full analysis is downloaded only when that code is
 * non-empty and differs from the code stored from the last analysis; otherwise an empty bean is
 * returned. clearCode drops the stored code so that the next run downloads again. Both URLs are
 * built from the match-data domain read from config at construction.
 */
package com.valrilio.az.biz.net.hero;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.hero.LOLHeroAnalyseObjBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

public class HeroAnalyseTask implements LoopTaskHelper.DataSource2<LOLHeroAnalyseObjBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String heroId;
    private String matchId;
    private String domain;
    private String lastCode = null;

    public HeroAnalyseTask(String heroId, String matchId) {
        this.heroId = heroId;
        this.matchId = matchId;
        // The domain is captured once, so config changes made after construction do not affect
        // this task.
        domain = ConfigManager.getConfig().getMatchData().domain;
    }

    @Override
    public LOLHeroAnalyseObjBean execute() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1606, new Class[0], LOLHeroAnalyseObjBean.class);
        if (result.isSupported) {
            return (LOLHeroAnalyseObjBean) result.result;
        }
        String code = fetchCode();


        // For example, stored code abc and fetched code abc return an empty bean, while fetched
        // abd, or no stored code, triggers a download. A null or empty code, including one from a
        // failed code fetch, also returns an empty bean.
        if (!TextUtils.isEmpty(code) && (TextUtils.isEmpty(lastCode) || !lastCode.equals(code))) {
            return fetchAnalysis();
        } else {
            return new LOLHeroAnalyseObjBean();
        }
    }

    private LOLHeroAnalyseObjBean fetchAnalysis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1607, new Class[0], LOLHeroAnalyseObjBean.class);
        if (result.isSupported) {
            return (LOLHeroAnalyseObjBean) result.result;
        }
        try {
            String url = domain + "/dc/matchs/data/" + matchId + "/" + "hero_analysis_" + heroId + ".htm";
            String json = HttpUtils.fetchString(url);
            Gson gson = new Gson();
            LOLHeroAnalyseObjBean heroAnalyseObjBean = gson.fromJson(json, LOLHeroAnalyseObjBean.class);
            // The stored code comes from the analysis body, not from the code file, so later runs
            // skip only if the two match. A null parse result throws here and is caught below.
            lastCode = heroAnalyseObjBean.getCode();

            return heroAnalyseObjBean;
        } catch (Exception e) {
            e.printStackTrace();
            return new LOLHeroAnalyseObjBean();
        }
    }

    public void clearCode() {
        lastCode = null;
    }

    private String fetchCode() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1608, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            String url = domain + "/dc/matchs/data/" + matchId + "/" + "hero_analysis_" + heroId + "_code" + ".htm";
            String s = HttpUtils.fetchString(url);
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
