/*
 * Polls Kog statistics for one match and stats key. It uses the domain passed in, or the
 * configured match-data domain when that one is empty. Each execute fetches the change-code
 * document first. It loads the full statistics only when that code is non-empty and differs from
 * the stored code. Otherwise it returns an empty KOGDataResultBean. Failures in both requests are
 * caught and printed, so the unpatched path returns an empty bean instead of throwing. resetCode
 * clears the stored code so the next poll reloads.
 */
package com.valrilio.az.biz.net.kog.poll;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.kog.KOGDataObjBean;
import com.valrilio.az.entries.detail.count.kog.KOGDataResultBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

public class KogStatsLoader implements LoopTaskHelper.DataSource2<KOGDataResultBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String statsKey;
    private String matchId;
    private String domain;
    /**
     * This holds the code of the last parsed statistics document. While it is null, any non-empty
     * server code triggers a full load.
     */
    private String lastCode = null;
    public KogStatsLoader(String statsKey, String matchId, String domain) {
        this.statsKey = statsKey;
        this.matchId = matchId;
        this.domain = domain;
        if (TextUtils.isEmpty(domain)) {
            this.domain = ConfigManager.getConfig().getMatchData().domain;
        }
    }

    private KOGDataResultBean loadStats() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1516, new Class[0], KOGDataResultBean.class);
        if(patchResult.isSupported) {
            return (KOGDataResultBean)patchResult.result;
        } else {
            try {
                String json = HttpUtils.fetchContent((new StringBuilder(this.domain)).append("/dc/matchs/data/").append(this.matchId).append("/").append("kog_stats_").append(this.statsKey).append(".htm").toString());
                Gson gson = new Gson();
                KOGDataObjBean entity = gson.fromJson(json, KOGDataObjBean.class);
                // lastCode comes from the statistics document itself, not from the code document
                // that execute just fetched.
                lastCode = entity.getCode();
                if(entity != null) {
                    return entity.getData();
                }
            } catch (Exception e1) {
                // Any fetch or parse failure falls through to an empty bean. If the failure
                // happens before parsing, lastCode keeps its previous value.
                e1.printStackTrace();
            }
            return new KOGDataResultBean();
        }
    }

    private String loadCode() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1517, new Class[0], String.class);
        if(patchResult.isSupported) {
            return (String)patchResult.result;
        } else {
            try {
                return HttpUtils.fetchContent((new StringBuilder(this.domain)).append("/dc/matchs/data/").append(this.matchId).append("/").append("kog_stats_").append(this.statsKey).append("_code").append(".htm").toString());
            } catch (Exception e) {
                e.printStackTrace();
                // Null makes execute skip the reload and return an empty bean for this poll.
                return null;
            }
        }
    }
    /**
     * After this, the next execute reloads as soon as the code document is non-empty.
     */
    public void resetCode(){
        lastCode = null;
    }

    @Override
    public KOGDataResultBean execute() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1515, new Class[0], KOGDataResultBean.class);
        if(patchResult.isSupported) {
            return (KOGDataResultBean)patchResult.result;
        } else {
            String code = this.loadCode();
            // Reload only when the server's change code differs from the last loaded one
            if(!TextUtils.isEmpty(code)) {
                // For example, with lastCode "a" and code "a" there is no reload and an empty bean
                // comes back. With code "b" the statistics reload, and lastCode takes the code
                // carried inside the new document.
                if(TextUtils.isEmpty(this.lastCode) || !this.lastCode.equals(code)) {
                    return this.loadStats();
                }
            }
            // An empty bean covers both cases: the code is unchanged, or the code could not be
            // fetched.
            return new KOGDataResultBean();
        }
    }
}
