/*
 * Loads each player's action arrows for a football match and sorts them into shoot and pass maps
 * keyed by player. Each poll fetches the union code page and reads the code under the selected
 * player key. It returns null when that code equals the remembered one. Otherwise it records the
 * code, downloads the action page and converts every start and end point to pitch coordinates.
 * Actions of type 5 to 8 go to the shoot map and 1 to 4 to the pass map, and any other type is
 * dropped. setPlayerKey changes which player's code gates reloading and clears the remembered
 * code.
 */
package com.valrilio.az.biz.net.football;

import android.text.TextUtils;

import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.football.FootballTotalEntry;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.count.ActionShape;
import com.valrilio.az.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerArrowLoader implements LoopTaskHelper.DataSource2<FootballTotalEntry> {

    private String matchId;

    private String lastCode;

    private String date;

    /**
     * Set only by setPlayerKey; while null, the union code lookup returns an empty code, so every
     * poll reloads.
     */
    private String playerKey;

    private String domain;

    public PlayerArrowLoader(String date, String matchId) {
        this.matchId = matchId;

        this.date = date;

        domain = ConfigManager.getConfig().getMatchData().domain;
    }

    private FootballTotalEntry loadEntry() throws Exception{
        String code = loadUnionCode();
        // The skip needs a non-empty lastCode, so right after setPlayerKey, or while codes are
        // empty, the page is downloaded.
        if (!TextUtils.isEmpty(lastCode) && TextUtils.equals(lastCode, code)) return null;

        FootballTotalEntry results = new FootballTotalEntry();


        StringBuilder surl = new StringBuilder(domain);
        surl.append("/dc/matchs/data/");
        surl.append(date);

        surl.append("/").append("match_player_act_").append(matchId).append(".htm");

        // Recorded before the download, so a request that throws still leaves this code remembered
        // and the next poll with the same code returns null.
        lastCode = code;

        String responData = HttpUtils.get(surl.toString());


        JSONObject json = new JSONObject(responData);

        JSONObject data = json.getJSONObject("data");

        // extract tips
        if(json.has("ext")){
            // When ext exists, tips and its host and visit strings must all be present or
            // getString throws.
            JSONObject tips = json.getJSONObject("ext").getJSONObject("tips");
            results.hostTips = tips.getString("host");
            results.visitTips = tips.getString("visit");
        }




        Iterator iterator = data.keys();

        results.mShootArrowDatas.clear();
        results.mPassArrowDatas.clear();

        while (iterator.hasNext()){
            String key = (String)iterator.next();
            JSONArray arrow = data.getJSONArray(key);

            // Both lists are stored for every key, so a player with no matching actions still maps
            // to empty lists in both maps.
            List<ActionShape>  shoots = new ArrayList<>();
            List<ActionShape>  odds = new ArrayList<>();

            for(int i = 0;i < arrow.length();i++){
                JSONObject obj = arrow.getJSONObject(i);
                int type = obj.getInt("type");

                if(type == 5||type == 6||type == 7||type == 8) {
                    // Each shape receives the converted start point, the converted end point and
                    // the raw type.
                    shoots.add(new ActionShape(toPitchX(obj.getDouble("sx")),toPitchY(obj.getDouble("sy")),
                            toPitchX(obj.getDouble("ex")),toPitchY(obj.getDouble("ey")),type));
                }else if(type ==1||type == 2||type == 3||type == 4){
                    odds.add(new ActionShape(toPitchX(obj.getDouble("sx")),toPitchY(obj.getDouble("sy")),
                            toPitchX(obj.getDouble("ex")),toPitchY(obj.getDouble("ey")),type));
                }
            }
            results.mShootArrowDatas.put(key,shoots);
            results.mPassArrowDatas.put(key,odds);

        }

        return results;
    }

    public void setPlayerKey(String playerKey) {
        lastCode = "";
        this.playerKey = playerKey;
    }

    /**
     * The union code page maps player keys to codes; only the selected player's entry is read.
     */
    private String loadUnionCode() throws Exception {

        StringBuilder surl = new StringBuilder(domain);
        surl.append("/dc/matchs/data/");
        surl.append(date);

        surl.append("/").append("match_player_act_").append(matchId).append("_union_code.htm");


        String json = HttpUtils.get(surl.toString());

        JSONObject jsonObject = new JSONObject(json);

        try{
            // A null or missing key makes getString throw; the empty fallback never satisfies the
            // skip check in loadEntry.
            return jsonObject.getString(playerKey);
        }catch (Exception e){
            // no code for this player
        }

        return "";
    }

    @Override
    public FootballTotalEntry execute() throws Exception {
        return loadEntry();
    }

    /**
     * Scales x by 0.92 and adds 4, truncating toward zero: x 50 gives 46 + 4 = 50, x 100 gives 92
     * + 4 = 96.
     */
    private  int toPitchX(double x){

        return (int) (x * 0.92 + 4.0);
    }

    /**
     * Scales y by 0.98 and adds 1: y 0 gives 1, y 100 gives 98 + 1 = 99.
     */
    private  int toPitchY(double y){

        return (int) (y * 0.98 + 1.0);
    }

}
