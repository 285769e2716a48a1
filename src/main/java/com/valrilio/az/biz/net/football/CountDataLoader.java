/*
 * Assembles a football match's live statistics into one CountData by sending three requests to the
 * same get_by_team.php endpoint, told apart by the type parameter. execute runs the high-speed
 * request first because it fills isMatchEnd and the two team ids, which loadCounts uses to pick
 * each side's figures. A failure there aborts execute. Failures of the event and count requests
 * are only printed and leave those fields at their defaults. The events and counts responses
 * return a code and an id, which are stored and sent with the next poll's request of the same
 * kind.
 */
package com.valrilio.az.biz.net.football;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.football.Count;
import com.valrilio.az.entries.detail.count.football.CountData;
import com.valrilio.az.entries.detail.count.football.Event;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.app.utils.ArrayMap2;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CountDataLoader implements LoopTaskHelper.DataSource2<CountData> {


    private String host;

    private String visit;

    private String date;

    /**
     * Last code from a counts response, sent back as "code" on the next counts request.
     */
    private String countCode;

    /**
     * Last code from an events response, sent back as "code" on the next events request.
     */
    private String eventCode;

    /**
     * Id shared by the events and counts requests: whichever ran last overwrites it, and both send
     * it as "id".
     */
    private String requestId;

    private String domain;

    public CountDataLoader(String host, String visit, String date) {
        this.host = host;
        this.visit = visit;
        this.date = date;

        domain = ConfigManager.getConfig().getMatchData().domain;
    }


    private void loadCounts(CountData data) throws Exception {
        Map<String , Object> params = new HashMap<>();
        params.put("host", host);
        params.put("visit", visit);
        params.put("date", date);
        params.put("type", "match_team_statics");


        // Code and id are added only once an earlier response supplied them, so the first poll
        // omits both.
        if(!TextUtils.isEmpty(countCode)) params.put("code",countCode);
        if(!TextUtils.isEmpty(requestId))  params.put("id",requestId);

        String json = HttpUtils.request(domain + "/dc/get_by_team.php",params);


        JSONObject object = new JSONObject(json);
        String code = object.getString("code");
        String id = object.getString("id");
        String dataJson = object.getString("data");

        Type type = new TypeToken<ArrayMap2<String,Count>>(){}.getType();

        // The data field may be an empty string or the literal text null; in both cases the counts
        // stay unset.
        if(!TextUtils.isEmpty(dataJson)&&!"null".equals(dataJson)){
            ArrayMap2<String,Count> map = new Gson().fromJson(dataJson,type);
            if(!map.isEmpty()){
                // Lookup by team id relies on loadHighSpeed having filled hostTeamId and
                // visitTeamId; an id absent from the map yields null for that side.
                data.hostCount = map.get(data.hostTeamId);
                data.visitCount = map.get(data.visitTeamId);
            }
        }

        // Stored only after parsing succeeded, so a response that throws keeps the previous code
        // and id for the next poll.
        countCode = code;
        requestId = id;
    }

    private void loadEvents(CountData data) throws Exception {

        Map<String , Object> params = new HashMap<>();
        params.put("host", host);

        params.put("visit", visit);

        params.put("date", date);
        params.put("type", "match_event");


        if(!TextUtils.isEmpty(eventCode)) params.put("code",eventCode);
        if(!TextUtils.isEmpty(requestId))  params.put("id",requestId);



        String json = HttpUtils.request(domain + "/dc/get_by_team.php",params);

        JSONObject object = new JSONObject(json);
        String code = object.getString("code");
        String id = object.getString("id");
        String dataJson = object.getString("data");
        if(!TextUtils.isEmpty(dataJson)&&!"null".equals(dataJson)){

            Type type = new TypeToken<List<Event>>(){}.getType();
            List<Event> events = new Gson().fromJson(dataJson,type);
            // A null or empty event list leaves data.events as it was instead of replacing it.
            if(events != null && !events.isEmpty()) data.events = events;
        }


        eventCode = code;
        requestId = id;
    }

    private void loadHighSpeed(CountData data) throws Exception {
        Map<String , Object> params = new HashMap<>();
        params.put("host", host);
        params.put("visit", visit);
        params.put("date", date);
        params.put("type", "match_high_speed");






        String json = HttpUtils.request(domain + "/dc/get_by_team.php",params);

        JSONObject object = new JSONObject(json);

        JSONObject dataObj = object.getJSONObject("data");


        // Only a status string equal to "3" sets isMatchEnd; any other value clears it.
        data.isMatchEnd = "3".equals(dataObj.getString("status"));

        // the visiting side may be listed as Team1
        if(visit.equals(dataObj.getString("Team1"))){
            data.hostTeamId = dataObj.getString("Team2Id");
            data.visitTeamId = dataObj.getString("Team1Id");
        }else {
            data.hostTeamId = dataObj.getString("Team1Id");
            data.visitTeamId = dataObj.getString("Team2Id");
        }



    }


    @Override
    public CountData execute() throws Exception {
        CountData data = new CountData();
        // Not wrapped in try, so an exception here leaves execute; the later steps depend on the
        // team ids it sets.
        loadHighSpeed(data);

        try{
            loadEvents(data);
        }catch (Exception e){
            e.printStackTrace();
        }

        try{
            loadCounts(data);
        }catch (Exception e){
            e.printStackTrace();
        }

        return data;
    }
}
