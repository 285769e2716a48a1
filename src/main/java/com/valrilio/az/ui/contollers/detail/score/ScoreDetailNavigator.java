/*
 * Routes taps on a team or player to a profile screen. Basketball and football entries with a
 * non-empty id open the matching native activity on the given tab, and anything else falls back to
 * a web profile page opened in the in-app web activity. The tab-less methods delegate to their Tab
 * counterparts with a default tab name. The web fallback picks a page and a type code from the
 * sport, appends the names, id and a hide-navigation flag as query parameters, and passes the
 * final URL to openWebPage.
 */
package com.valrilio.az.ui.contollers.detail.score;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewFootBallTeamHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;
import com.valrilio.az.ui.contollers.data.activity.NewNBATeamHomeActivity;
import com.valrilio.az.utils.http.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class ScoreDetailNavigator {


    private ScoreDetailNavigator() {
    }

    /**
     * Sport codes accepted as the type argument; any other value takes the web fallback with type
     * "other".
     */
    public static final int FOOTBALL_TYPE = 0;
    public static final int BASKETBALL_TYPE = 1;
    public static final int GAME_TYPE = 2;

    public static void openTeamHome(Activity activity, int type, String match, String teamName, String teamId) {
        openTeamHomeTab(activity, type, match, teamName, teamId, "综合内页");
    }

    public static void openTeamHomeTab(Activity activity, int type, String match, String teamName, String teamId, String tabName) {
        // Native screens need an id; a basketball team with an empty id still gets the basketball
        // web page with type "nba".
        if (type == BASKETBALL_TYPE && !TextUtils.isEmpty(teamId)) {
            NewNBATeamHomeActivity.launch(activity, teamId, tabName);
        } else if (type == FOOTBALL_TYPE && !TextUtils.isEmpty(teamId)) {
            NewFootBallTeamHomeActivity.launch(activity, teamId, tabName);
        } else {
            // 没有球队 id 或其他类型时打开网页版主页
            String srcUrl = "http://data.sportsdata.example/html/mobile/team.html";
            String link = "other";
            if (type == BASKETBALL_TYPE) {
                srcUrl = "http://data.sportsdata.example/m_basketball/team.html";
                link = "nba";
            } else if (type == FOOTBALL_TYPE || type == GAME_TYPE) {
                // Only football and game types reach here: football keeps the generic page with
                // "zuqiu", and game keeps it with "game".
                link = type == FOOTBALL_TYPE ? "zuqiu" : (type == GAME_TYPE ? "game" : "");
            }

            Map<String, Object> params = new HashMap<>();
            params.put("match", match);
            params.put("team", teamName);
            params.put("hidenav", true);
            params.put("teamid", teamId);
            params.put("type", link);
            // For example, a game-type team produces the generic mobile team page with match,
            // team, hidenav=true, teamid and type=game appended by UrlUtils.
            srcUrl = UrlUtils.appendParams(srcUrl, params);

            openWebPage(activity, srcUrl);
        }
    }

    public static void openPlayerHomeTab(Activity activity, int type, String match, String teamName, String playerName, String playerId, String tabName) {
        if (type == BASKETBALL_TYPE && !TextUtils.isEmpty(playerId)) {
            NewNBAPlayerHomeActivity.launch(activity, playerId, tabName);
        } else if (type == FOOTBALL_TYPE && !TextUtils.isEmpty(playerId)) {
            NewFootBallPlayerHomeActivity.start(activity, playerId, tabName);
        } else {
            // 没有球员 id 或其他类型时打开网页版主页
            String srcUrl = "http://data.sportsdata.example/html/mobile/player.html";
            String link = "other";
            if (type == BASKETBALL_TYPE) {
                srcUrl = "http://data.sportsdata.example/m_basketball/player.html";
                link = "nba";
            } else if (type == FOOTBALL_TYPE || type == GAME_TYPE) {
                link = type == FOOTBALL_TYPE ? "zuqiu" : (type == GAME_TYPE ? "game" : "");
            }

            Map<String, Object> params = new HashMap<>();
            params.put("match", match);
            params.put("team", teamName);
            params.put("player", playerName);
            params.put("hidenav", true);
            // Player pages use player_id where team pages use teamid; both forward the names even
            // when the id is empty.
            params.put("player_id", playerId);
            params.put("type", link);
            srcUrl = UrlUtils.appendParams(srcUrl, params);

            openWebPage(activity, srcUrl);
        }
    }

    public static void openPlayerHome(Activity activity, int type, String match, String teamName, String playerName, String playerId) {
        openPlayerHomeTab(activity, type, match, teamName, playerName, playerId, "综合内页");
    }

    private static void openWebPage(Activity activity, String srcUrl) {
        // The URL is wrapped in a WebParameter and sent to WebActivity under the "web_parameter"
        // extra key.
        WebParameter wp = new WebParameter();
        wp.setUrl(srcUrl);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("web_parameter", wp);
        activity.startActivity(intent);
    }
}
