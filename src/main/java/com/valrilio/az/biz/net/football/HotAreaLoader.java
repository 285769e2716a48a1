/*
 * Loads heat-map points for every player key of a football match and watches one selected player's
 * code to decide whether to reload. Each poll reads the union code page, a JSON object mapping
 * player keys to codes. It returns null when the selected player's code equals the remembered one.
 * Otherwise it downloads the hot-area page, scales each x/y pair to integer coordinates and stores
 * the points per key. setPlayerKey switches the watched player and clears the remembered code so
 * the next poll reloads.
 */
package com.valrilio.az.biz.net.football;

import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.football.FootballTotalEntry;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.count.AreaPoint;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotAreaLoader implements LoopTaskHelper.DataSource2<FootballTotalEntry> {

    private String matchId;

    private String lastCode;

    private String date;

    /**
     * Player whose union code gates reloading; null until setPlayerKey is called or loadEntry
     * adopts the first key it iterates.
     */
    private String playerKey;

    private String domain;

    public HotAreaLoader(String date, String matchId) {
        this.matchId = matchId;

        this.date = date;

        domain = ConfigManager.getConfig().getMatchData().domain;
    }

    private FootballTotalEntry loadEntry() throws Exception {
        String code = loadUnionCode();
        if (!TextUtils.isEmpty(lastCode) && TextUtils.equals(lastCode, loadUnionCode())) return null;

        String url = String.format(domain + "/dc/matchs/data/%s/match_player_hot_area_%s.htm", date, matchId);
        // The code is recorded before the download, so a request that throws still leaves this
        // code as the remembered one.
        lastCode = code;

        String json = HttpUtils.get(url);

        JSONObject object = new JSONObject(json);

        JSONObject data = object.getJSONObject("data");

        Iterator iterator = data.keys();

        FootballTotalEntry results = new FootballTotalEntry();

        // extract tips
        if(object.has("ext")){
            // When ext exists, tips and its host and visit strings must all be present or
            // getString throws.
            JSONObject tips = object.getJSONObject("ext").getJSONObject("tips");
            results.hostTips = tips.getString("host");
            results.visitTips = tips.getString("visit");
        }


        results.mHotmapDatas.clear();

        while (iterator.hasNext()){
            String key = (String) iterator.next();
            // With no key chosen yet, the first key in iteration order becomes the watched player
            // for later polls.
            if(playerKey == null) playerKey = key;
            JSONArray point = data.getJSONArray(key);
            List<AreaPoint> list = new ArrayList<>();

            for(int i=0;i<point.length();i++){
                JSONObject obj = point.getJSONObject(i);
                // Every point gets the same weight of 1.0.
                list.add(new AreaPoint(toX(obj.getDouble("x")),toY(obj.getDouble("y")),1.0));
            }

            results.mHotmapDatas.put(key,list);
        }
        return results;
    }




    private String loadUnionCode() throws Exception {
        String url = String.format(domain + "/dc/matchs/data/%s/match_player_hot_area_%s_union_code.htm", date, matchId);

        String json = HttpUtils.get(url);

        JSONObject jsonObject = new JSONObject(json);

        try{
            // getString throws when playerKey is null or missing, giving an empty code; an empty
            // code never satisfies the skip check, so every such poll reloads.
            return jsonObject.getString(playerKey);
        }catch (Exception e){
            // no code for this player
        }

        return "";
    }

    public void setPlayerKey(String playerKey){
        lastCode = "";
        this.playerKey = playerKey;
    }
    @Override
    public FootballTotalEntry execute() throws Exception {

        return loadEntry();
    }

    /**
     * Scales x by 0.96 and adds 2, truncating toward zero: x 50 gives 48 + 2 = 50, x 100 gives 96
     * + 2 = 98.
     */
    private int toX(double x){
        return  (int) (x * 0.96 + 2.0);
    }

    /**
     * Scales y by 0.98 and adds 1: y 0 gives 1, y 100 gives 98 + 1 = 99.
     */
    private int toY(double y){
        return (int) (y * 0.98 + 1.0);
    }
}
