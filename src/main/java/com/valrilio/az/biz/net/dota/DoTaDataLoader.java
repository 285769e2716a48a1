/*
 * Polls DoTA statistics for one match and date. Each execute first fetches a small code page. It
 * downloads and parses the full stats page only when that code is non-empty and differs from the
 * code remembered from the last parse. Both URLs share the domain/date path and differ only by the
 * "_code" suffix. An empty DoTaDataResultBean comes back when nothing new is available or loading
 * throws. reset clears the remembered code so the next poll downloads again.
 */
package com.valrilio.az.biz.net.dota;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.dota.DoTaDataObjBean;
import com.valrilio.az.entries.detail.count.dota.DoTaDataResultBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

public class DoTaDataLoader implements LoopTaskHelper.DataSource2<DoTaDataResultBean> {
    private String matchId;

    /**
     * Code from the last parsed stats response; execute compares each freshly fetched code against
     * it to skip unchanged data.
     */
    private String lastCode;

    private String date;

    private String domain;

    public DoTaDataLoader(String matchId, String date, String domain) {
        this.matchId = matchId;

        this.date = date;

        this.domain = domain;

        // An empty or null domain argument falls back to the configured match-data domain.
        if(TextUtils.isEmpty(domain)) this.domain = ConfigManager.getConfig().getMatchData().domain;
    }

    private DoTaDataResultBean loadData() {
        try {
            StringBuilder sb = new StringBuilder(domain);
            sb.append("/dc/matchs/data/");
            sb.append(date);

            // For example, matchId 42 gives .../dc/matchs/data/<date>/dota_stats_42.htm.
            sb.append("/").append("dota_stats_").append(matchId).append(".htm");


            String json =  HttpUtils.get(sb.toString());

            Gson gson = new Gson();
            DoTaDataObjBean dataObjBean = gson.fromJson(json,DoTaDataObjBean.class);
            lastCode = dataObjBean.getCode();
            if(dataObjBean != null){
                return dataObjBean.getData();
            }

        }catch (Exception e){
            // fall back to an empty result
        }

        return new DoTaDataResultBean();
    }

    /**
     * Returns the raw body of the code page, or null when the request throws; execute treats null
     * like an empty code and skips loading.
     */
    private String loadCode() throws Exception{
        try{
            StringBuilder sb = new StringBuilder(domain);
            sb.append("/dc/matchs/data/");
            sb.append(date);
            sb.append("/").append("dota_stats_").append(matchId).append("_code").append(".htm");

            String json = HttpUtils.get(sb.toString());
            return json;

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public void reset(){
        lastCode = null;
    }

    @Override
    public DoTaDataResultBean execute() throws Exception {
        String code = loadCode();

        // nothing new to load when the code is missing or unchanged
        if(TextUtils.isEmpty(code)
                ||(!TextUtils.isEmpty(lastCode)&&lastCode.equals(code))){

            return new DoTaDataResultBean();
        }

        // Only reached when the code is new or nothing was remembered yet, so the first poll with
        // a non-empty code always downloads.
        DoTaDataResultBean result = loadData();

        return result;
    }



}
