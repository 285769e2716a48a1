/*
 * Polls the shot chart for one match and chart key. A poll returns null when the server's change
 * code equals the code from the last full load. A full load fetches one JSON document and records
 * its code. For each side present under data.list it builds a CommonTeamBean and parallel player
 * id and name lists. It then fills mHotPoint with both sides' events from data.event, and only
 * host events are flagged. lastCode is the only state carried from one poll to the next.
 */
package com.valrilio.az.biz.net.basketball.poll;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.data.Data2;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.count.basketball.BaskballPlayerIDName;
import com.valrilio.az.entries.detail.count.basketball.BasketballHotPointEntry;
import com.valrilio.az.entries.detail.count.basketball.BasketballTotalEntry;
import com.valrilio.az.entries.detail.count.basketball.CommonTeamBean;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.utils.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BasketballShotChartLoader implements LoopTaskHelper.DataSource2<BasketballTotalEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is null until the first full load. The isEmpty check then short-circuits, so the first
     * poll fetches the chart without requesting the code document.
     */
    private String lastCode;
    private String domain;
    private String matchId;
    private String chartKey;
    private Gson gson;
    public BasketballShotChartLoader(String matchId, String chartKey) {
        this.matchId = matchId;
        this.chartKey = chartKey;
        // The domain is read from config once, at construction.
        this.domain = ConfigManager.getConfig().getMatchData().domain;
        this.gson = new Gson();
    }
    private String loadCode() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1520, new Class[0], String.class);
        if(patchResult.isSupported) {
            return (String)patchResult.result;
        } else {
            // The code document for the same match and key is returned as fetched and compared
            // directly against lastCode.
            return  HttpUtils.fetchContent(String.format((this.domain + "/dc/matchs/data/%s/shot_chart_%s_code.htm"), new Object[]{this.matchId, this.chartKey}));
        }
    }

    private BasketballTotalEntry loadChart() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1521, new Class[0], BasketballTotalEntry.class);
        if(patchResult.isSupported) {
            return (BasketballTotalEntry)patchResult.result;
        } else {
            // Nothing changed since the last load
            if(!TextUtils.isEmpty(this.lastCode) && TextUtils.equals(this.lastCode, this.loadCode())) {
                // Null here means the chart is unchanged. Request and parse failures surface as
                // exceptions instead.
                return null;
            } else {
                // Parts the document lacks keep the defaults of BasketballTotalEntry. For example,
                // a missing guest entry under list leaves teamVisit and mVisitPlayers unset.
                BasketballTotalEntry entity = new BasketballTotalEntry();
                String e = HttpUtils.fetchContent(String.format((this.domain + "/dc/matchs/data/%s/shot_chart_%s.htm"), new Object[]{this.matchId, this.chartKey}));
                JSONObject jsonObject = new JSONObject(e);
                // data, code, event and list are required keys, because getJSONObject and
                // getString throw JSONException when one is missing.
                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                // The code is stored from the full document itself, and it becomes the value
                // compared on the next poll.
                this.lastCode = jsonObject.getString("code");
                JSONObject eventJsonObject = dataJsonObject.getJSONObject("event");
                JSONObject listJsonObject = dataJsonObject.getJSONObject("list");
                Type listType;
                if(listJsonObject.has("host")) {
                    JSONObject e1 = listJsonObject.getJSONObject("host");
                    CommonTeamBean teamBean = new CommonTeamBean();
                    // team, team_id and team_logo are each optional and copied only when present.
                    if(e1.has("team")) {
                        teamBean.team = e1.getString("team");
                    }

                    if(e1.has("team_id")) {
                        teamBean.teamId = e1.getString("team_id");
                    }

                    if(e1.has("team_logo")) {
                        teamBean.teamLogo = e1.getString("team_logo");
                    }

                    entity.teamHost = teamBean;
                    // players holds a JSON array. Its text is handed to Gson with a TypeToken so
                    // the list elements come back as BaskballPlayerIDName.
                    String ids = e1.getString("players");
                    listType = (new TypeToken<ArrayList<BaskballPlayerIDName>>() {
                    }).getType();
                    List<BaskballPlayerIDName> idNames = (List) this.gson.fromJson(ids, listType);
                    List<String> idList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    // Index 0 of both lists is a catch-all entry with id "0", so real players
                    // start at index 1. For example, two players produce ids ["0", p1, p2] and
                    // three names in the same order.
                    idList.add("0");
                    nameList.add("全部球员");
                    for (BaskballPlayerIDName baskballPlayerIDName : idNames) {
                        idList.add(baskballPlayerIDName.id);
                        nameList.add(baskballPlayerIDName.name);
                    }
                    entity.mHostPlayers = new Data2<>(idList, nameList);
                }

                // The guest side goes through the same steps as the host side, and the results are
                // stored in teamVisit and mVisitPlayers.
                if(listJsonObject.has("guest")) {
                    JSONObject team = listJsonObject.getJSONObject("guest");
                    CommonTeamBean teamBean = new CommonTeamBean();
                    if(team.has("team")) {
                        teamBean.team = team.getString("team");
                    }

                    if(team.has("team_id")) {
                        teamBean.teamId = team.getString("team_id");
                    }

                    if(team.has("team_logo")) {
                        teamBean.teamLogo = team.getString("team_logo");
                    }

                    entity.teamVisit = teamBean;
                    String players = team.getString("players");
                    Type playersType = (new TypeToken<ArrayList<BaskballPlayerIDName>>() {
                    }).getType();
                    List<BaskballPlayerIDName> idNames = (List) this.gson.fromJson(players, playersType);
                    List<String> idList = new ArrayList<>();
                    List<String> nameList = new ArrayList<>();
                    idList.add("0");
                    nameList.add("全部球员");
                    for (BaskballPlayerIDName baskballPlayerIDName : idNames) {
                        idList.add(baskballPlayerIDName.id);
                        nameList.add(baskballPlayerIDName.name);
                    }
                    entity.mVisitPlayers = new Data2<>(idList, nameList);
                }

                // The list is cleared before refilling, so it holds only this load's events: first
                // all host events, then all guest events.
                entity.mHotPoint.clear();
                if(eventJsonObject.has("host")) {
                    String e1 = eventJsonObject.getString("host");
                    listType = (new TypeToken<ArrayList<BasketballHotPointEntry>>() {
                    }).getType();
                    List<BasketballHotPointEntry> dataList = (List) this.gson.fromJson(e1, listType);
                    // A null or empty list is skipped, so a side without events adds nothing.
                    if(dataList != null && dataList.size() > 0) {
                        for (BasketballHotPointEntry point : dataList) {
                            // Only host events are flagged here. Guest events keep whatever isHost
                            // value parsing gives them.
                            point.isHost = true;
                        }

                        entity.mHotPoint.addAll(dataList);
                    }
                }

                if(eventJsonObject.has("guest")) {
                    String e1 = eventJsonObject.getString("guest");
                    listType = (new TypeToken<ArrayList<BasketballHotPointEntry>>() {
                    }).getType();
                    List<BasketballHotPointEntry> dataList = (List) this.gson.fromJson(e1, listType);
                    if(dataList != null && dataList.size() > 0) {
                        entity.mHotPoint.addAll(dataList);
                    }
                }

                return entity;
            }
        }
    }

    @Override
    public BasketballTotalEntry execute() throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1519, new Class[0], BasketballTotalEntry.class);
        if(patchResult.isSupported) {
            return (BasketballTotalEntry)patchResult.result;
        } else {
            // Every poll goes through loadChart, so the change-code check applies on each call.
            return this.loadChart();
        }
    }
}
