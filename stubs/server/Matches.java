package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Routes of the match screens, from one schedule (data/matches/schedule.json: each match has a
 * sport, a league, two teams, "day" = days from today, a "time" (a match in play: "minutes" played) and a "status": "1" not started,
 * "2" live, "8" finished, with the score). Served from it: the per-sport schedule pages, the
 * all-sports list (positional rows), the live-score list and its code, finished matches by day,
 * the team lists. Stored per user or device under state/: score-push and reminder subscriptions
 * and the home team with its push switches.
 */
final class Matches {
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    private Matches() {
    }

    static void register(AppServer s) {
        // Schedules and scores.
        s.route("/json/match/", call -> sectionPage(s, call));
        s.route("/live/all.htm", call -> allMatches(s, null));
        s.route("/live/all_zht.htm", call -> allMatches(s, null));
        s.route("/live/all_en.htm", call -> allMatches(s, null));
        // The all-sports list of one day (date=yyyy-MM-dd; none: yesterday to tomorrow), bare and
        // under "data".
        s.route("/match/list", call -> allMatches(s, dayOf(call.param("date"))));
        s.route("/saishi/list", call -> {
            JsonObject o = Endpoints.status("success", "");
            o.add("data", (JsonObject) allMatches(s, dayOf(call.param("date"))));
            return o;
        });
        // The 重要 tab: the major matches up to today (saishi) and after it (saishi2), and the
        // 24-hour headlines from the news feed.
        s.route("/json/live/saishi.htm", call -> importantDays(s, -1, 0));
        s.route("/json/live/saishi2.htm", call -> importantDays(s, 1, lastDay(s, null)));
        s.route("/json/hot/24hours.htm", call -> headlines(s));
        // The event poll's version: the stand-in keeps no event files, so it stays at 0.
        s.route("/live/version.htm", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("v", 0);
            o.addProperty("pre", "");
            o.addProperty("url", "");
            return o;
        });
        // The World Cup topics page and the Olympic section (module data, news by day).
        s.route("/json/world_cup/topic_list.htm", call -> worldCupTopics(s));
        s.route("/json/olympic/module_data.htm", call -> s.read("matches/olympic.json"));
        s.route("/application/app/", call -> "/olympic_news/static".equals(call.param("_url")) ? olympicNews(s, call) : null);
        s.route("/json/list_code.htm", call -> liveCode(s));
        s.route("/json/v2/list.htm", call -> liveList(s));
        s.route("/json/record/", call -> recordDay(s, call));
        s.route("/saishi/recordFilter", call -> recordFilter(s, call));
        s.route("/live/date_list.htm", call -> dateCounts(s));
        s.route("/saishi/everydaycount", call -> dateCounts(s));
        s.route("/saishi/teams", call -> teams(s, call));
        // Reminders and score push.
        s.route("/bifen/add", call -> subscribe(s, call, "bifen", true));
        s.route("/bifen/del", call -> subscribe(s, call, "bifen", false));
        s.route("/saishi/add", call -> subscribe(s, call, "remind", true));
        s.route("/saishi/del", call -> subscribe(s, call, "remind", false));
        s.route("/saishi/count", call -> remindCount(s, call));
        s.route("/bifen/btn", call -> Endpoints.status("success", ""));
        // The float-message switch (act on or off), kept per user or device.
        s.route("/register/btn", call -> Endpoints.keep(s, call, "state/float_btn.json", "act"));
        s.route("/bifen/devicePushList", call -> pushList(s, call));
        // Home team.
        s.route("/team/getHomeTeamSubscribe", call -> homeTeamSubscribe(s, call));
        s.route("/team/updateHomeTeamSubscribe", call -> updateHomeTeamSubscribe(s, call));
        s.route("/team/updateHomeTeam", call -> updateHomeTeam(s, call));
        s.route("/team/getUserFollow", call -> userFollow(s, call));
        // The team channel of team id: its head, tabs and bottom figures; its history timeline.
        s.route("/index/base", call -> teamChannel(s, call.param("id"), "base"));
        s.route("/index/history", call -> teamChannel(s, call.param("id"), "history"));
        s.route("/index/dynamic", call -> teamNews(s, call));
    }

    // ---- schedule

    static String date(int daysFromToday, String pattern) {
        Calendar c = Calendar.getInstance(ZONE);
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(c.getTime());
    }

    /** Days from today of a "yyyy-MM-dd" date; null when it is not one. */
    static Integer dayOf(String text) {
        if (text == null || !text.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setTimeZone(ZONE);
            Date d = f.parse(text);
            Date today = f.parse(date(0, "yyyy-MM-dd"));
            return (int) Math.round((d.getTime() - today.getTime()) / 86400000.0);
        } catch (Exception e) {
            return null;
        }
    }

    static long startSeconds(JsonObject m) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(ZONE);
        return f.parse(date(m.get("day").getAsInt(), "yyyy-MM-dd") + " " + time(m)).getTime() / 1000;
    }

    /**
     * The start hour (HH:mm) of a match: its "time", or for a match in play ("minutes": played so
     * far) the clock less those minutes, as its day is from the clock (today's first minute at
     * the earliest), so that it has started by now.
     */
    static String time(JsonObject m) {
        if (!m.has("minutes")) {
            return str(m, "time");
        }
        Calendar c = Calendar.getInstance(ZONE);
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int start = Math.max(0, now - m.get("minutes").getAsInt());
        return String.format("%02d:%02d", start / 60, start % 60);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    static JsonObject team(JsonObject m, String side) {
        JsonObject t = new JsonObject();
        t.addProperty("name", str(m, side));
        t.addProperty("teamid", str(m, side + "_id"));
        t.addProperty("logo", "");
        t.addProperty("score", str(m, side + "_score"));
        // which side the team plays (the detail page's support bar counts a tap on its icon for it)
        t.addProperty("identity", side);
        // the like icon of the detail page's support bar (its counts: /match_ID.htm, Reactions)
        t.addProperty("support_logo", "https://images.example/support/" + side + ".png");
        return t;
    }

    /** A match as the schedule lists' MatchItem. */
    static JsonObject matchItem(JsonObject m) throws Exception {
        JsonObject o = new JsonObject();
        String day = date(m.get("day").getAsInt(), "yyyy-MM-dd");
        o.addProperty("id", str(m, "id"));
        o.addProperty("title", str(m, "home") + " VS " + str(m, "away"));
        o.addProperty("sdate", day);
        o.addProperty("time", time(m));
        o.addProperty("start_time", startSeconds(m));
        // Finished matches carry the status the lists read as finished.
        o.addProperty("status", "8".equals(str(m, "status")) ? "finished" : str(m, "status"));
        o.addProperty("type", "篮球".equals(str(m, "sport")) ? "basketball" : "电竞".equals(str(m, "sport")) ? "game" : "football");
        o.addProperty("label", str(m, "sport") + "," + str(m, "league"));
        o.addProperty("label_ids", str(m, "home_id") + "," + str(m, "away_id"));
        o.addProperty("url", "/zhibo/" + ("篮球".equals(str(m, "sport")) ? "nba" : "电竞".equals(str(m, "sport")) ? "game" : "zuqiu") + "/" + day + "/match" + str(m, "id") + "v.htm");
        o.add("left_team", team(m, "home"));
        o.add("right_team", team(m, "away"));
        return o;
    }

    /** Day groups [from, to] of the matches whose label passes, as MatchObjects. */
    static JsonArray dayGroups(AppServer s, String label, int from, int to, String status) throws Exception {
        JsonArray groups = new JsonArray();
        for (int d = from; d <= to; d++) {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.readArray("matches/schedule.json")) {
                JsonObject m = e.getAsJsonObject();
                boolean labelOk = label == null || label.isEmpty() || label.equals(str(m, "sport")) || label.equals(str(m, "league"));
                if (m.get("day").getAsInt() == d && labelOk && (status == null || status.equals(str(m, "status")))) {
                    list.add(matchItem(m));
                }
            }
            if (list.size() > 0) {
                JsonObject g = new JsonObject();
                g.addProperty("date", date(d, "M月d日"));
                g.addProperty("formatDate", date(d, "yyyy-MM-dd"));
                g.add("list", list);
                groups.add(g);
            }
        }
        return groups;
    }

    /** The last day with a match of the label (a sport or league; any for an empty label). */
    static int lastDay(AppServer s, String label) throws Exception {
        int last = Integer.MIN_VALUE;
        for (JsonElement e : s.readArray("matches/schedule.json")) {
            JsonObject m = e.getAsJsonObject();
            if (label == null || label.isEmpty() || label.equals(str(m, "sport")) || label.equals(str(m, "league"))) {
                last = Math.max(last, m.get("day").getAsInt());
            }
        }
        return last;
    }

    /**
     * /json/match/LABEL.htm?date=yyyy-MM-dd: three days of that sport (or league) from the date
     * (first page: from yesterday), under "list", with the next page's date in "next_date" (empty
     * after the label's last day with matches).
     */
    static Object sectionPage(AppServer s, AppServer.Call call) throws Exception {
        String name = call.path.substring("/json/match/".length());
        if (!name.endsWith(".htm")) {
            return null;
        }
        String label = java.net.URLDecoder.decode(name.substring(0, name.length() - 4), "UTF-8");
        Integer from = dayOf(call.param("date"));
        int start = from == null ? -1 : from;
        JsonObject o = new JsonObject();
        o.add("list", dayGroups(s, label, start, start + 2, null));
        o.addProperty("next_date", start + 3 <= lastDay(s, label) ? date(start + 3, "yyyy-MM-dd") : "");
        o.addProperty("prev_date", date(start - 1, "yyyy-MM-dd"));
        return o;
    }

    /**
     * The all-sports list: "matches" as positional rows (0 id, 1 league id, 2 status, 3 start in
     * seconds, 5 and 6 the teams [id, name, score, half score, yellow, red, corners], 15 date, 16
     * url, 19 sport "1" football / "2" basketball) and "leagues" by id: [name, id, sport, "", level
     * "1" for the first level, colour].
     */
    static Object allMatches(AppServer s, Integer day) throws Exception {
        JsonArray rows = new JsonArray();
        JsonObject leagues = new JsonObject();
        for (JsonElement e : s.readArray("matches/schedule.json")) {
            JsonObject m = e.getAsJsonObject();
            if (day == null ? Math.abs(m.get("day").getAsInt()) > 1 : m.get("day").getAsInt() != day) {
                continue;
            }
            JsonObject item = matchItem(m);
            JsonArray row = new JsonArray();
            for (int i = 0; i < 33; i++) {
                row.add("");
            }
            String leagueId = str(m, "league_id");
            row.set(0, item.get("id"));
            row.set(1, m.get("league_id"));
            row.set(2, m.get("status"));
            row.set(3, item.get("start_time"));
            // when the current half started (the second: 45 minutes of play after the start)
            row.set(4, new com.google.gson.JsonPrimitive(item.get("start_time").getAsLong() + ("4".equals(str(m, "status")) ? 45 * 60 : 0)));
            row.set(5, teamRow(m, "home"));
            row.set(6, teamRow(m, "away"));
            row.set(15, item.get("sdate"));
            row.set(16, item.get("url"));
            for (int i : new int[]{9, 12, 13, 21, 22, 24}) {
                row.set(i, new com.google.gson.JsonPrimitive("0"));
            }
            row.set(19, new com.google.gson.JsonPrimitive("篮球".equals(str(m, "sport")) ? "2" : "1"));
            rows.add(row);
            if (!leagues.has(leagueId)) {
                JsonArray league = new JsonArray();
                league.add(str(m, "league"));
                league.add(leagueId);
                league.add(str(m, "sport"));
                league.add("");
                league.add(m.has("major") && m.get("major").getAsBoolean() ? "1" : "2");
                league.add("#1E88E5");
                leagues.add(leagueId, league);
            }
        }
        JsonObject o = new JsonObject();
        o.add("matches", rows);
        o.add("leagues", leagues);
        o.addProperty("current_date", date(0, "yyyy-MM-dd"));
        return o;
    }

    /** The major matches of days [from, to] as day groups, their titles bold as the 重要 list keeps them. */
    static JsonArray importantDays(AppServer s, int from, int to) throws Exception {
        JsonArray groups = new JsonArray();
        for (JsonElement g : dayGroups(s, null, from, to, null)) {
            JsonArray list = new JsonArray();
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                for (JsonElement m : s.readArray("matches/schedule.json")) {
                    if (str(m.getAsJsonObject(), "id").equals(str(item, "id")) && m.getAsJsonObject().has("major")
                            && m.getAsJsonObject().get("major").getAsBoolean()) {
                        item.addProperty("title", "<b>" + str(item, "title") + "</b>");
                        list.add(item);
                    }
                }
            }
            if (list.size() > 0) {
                g.getAsJsonObject().add("list", list);
                groups.add(g);
            }
        }
        return groups;
    }

    /** The 24-hour headlines: the news feed's articles of today and yesterday. */
    static Object headlines(AppServer s) throws Exception {
        JsonArray news = new JsonArray();
        for (JsonElement e : s.readArray("news/feed.json")) {
            JsonObject item = e.getAsJsonObject();
            if ("news".equals(str(item, "model")) && item.get("day").getAsInt() <= 1) {
                news.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("is_show", true);
        o.addProperty("important_title", "24小时热点");
        o.add("news", news);
        o.add("video", new JsonArray());
        return o;
    }

    /** The live state of match id (/json/DATE/ID_live.htm) from the schedule, as a LiveItem. */
    static Object liveFile(AppServer s, String id) throws Exception {
        for (JsonElement e : s.readArray("matches/schedule.json")) {
            JsonObject m = e.getAsJsonObject();
            if (id.equals(str(m, "id")) && !"1".equals(str(m, "status"))) {
                JsonObject live = new JsonObject();
                live.addProperty("id", id);
                live.addProperty("state", "8".equals(str(m, "status")) ? "3" : "1");
                live.addProperty("period_cn", str(m, "period"));
                live.addProperty("type", "篮球".equals(str(m, "sport")) ? "basketball" : "football");
                live.add("left", team(m, "home"));
                live.add("right", team(m, "away"));
                return live;
            }
        }
        return null;
    }

    /**
     * The World Cup topics page: each of the feed's topics, then the feed items and videos its
     * topic page (news/topics.json) lists, by url, as {status, data: {top_text_img, list}}.
     */
    static Object worldCupTopics(AppServer s) throws Exception {
        JsonArray list = new JsonArray();
        JsonArray feed = s.readArray("news/feed.json");
        for (JsonElement e : feed) {
            if ("topic".equals(str(e.getAsJsonObject(), "model"))) {
                list.add(feedRow(e.getAsJsonObject()));
                JsonObject topic = NewsContent.find(s, "news/topics.json", NewsContent.lastSegment(str(e.getAsJsonObject(), "url"), ".json"));
                for (JsonElement t : topic == null ? new JsonArray() : topic.getAsJsonArray("list")) {
                    for (JsonElement f : feed) {
                        if (str(f.getAsJsonObject(), "url").equals(str(t.getAsJsonObject(), "url"))) {
                            list.add(feedRow(f.getAsJsonObject()));
                        }
                    }
                    for (JsonElement v : Videos.all(s)) {
                        if (str(v.getAsJsonObject(), "url").equals(str(t.getAsJsonObject(), "url"))) {
                            v.getAsJsonObject().addProperty("model", "video");
                            list.add(v);
                        }
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("top_text_img", "");
        data.add("list", list);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** A feed (or Olympic news) item as a list row: its day turned into its createtime. */
    static JsonObject feedRow(JsonObject e) {
        JsonObject item = e.deepCopy();
        item.addProperty("createtime", NewsContent.day(item.remove("day").getAsInt(), "yyyy-MM-dd") + " 08:00:00");
        return item;
    }

    /**
     * The Olympic news of one day (date=yyyy-MM-dd; none: the newest day), as {data: {list,
     * prev_date}}, each with its createtime; prev_date names the day before that has news, empty
     * after the last.
     */
    static Object olympicNews(AppServer s, AppServer.Call call) throws Exception {
        JsonArray all = s.readObject("matches/olympic.json").getAsJsonArray("news");
        Integer day = dayOf(call.param("date"));
        int newest = Integer.MIN_VALUE;
        for (JsonElement e : all) {
            newest = Math.max(newest, -e.getAsJsonObject().get("day").getAsInt());
        }
        int at = day == null ? newest : day;
        int prev = Integer.MIN_VALUE;
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            int d = -e.getAsJsonObject().get("day").getAsInt();
            if (d == at) {
                list.add(feedRow(e.getAsJsonObject()));
            } else if (d < at) {
                prev = Math.max(prev, d);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("prev_date", prev == Integer.MIN_VALUE ? "" : date(prev, "yyyy-MM-dd"));
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /**
     * The team channel of a team of data/matches/teams.json: "base" gives its head (info with the
     * history link), tabs (news of the team from the feed, its schedule; its chat room when
     * data/chat/ID.json holds one) and bottom figures from the schedule; "history" its timeline from
     * data/matches/team_history.json.
     */
    static Object teamChannel(AppServer s, String id, String part) throws Exception {
        JsonObject team = null;
        for (JsonElement e : s.readArray("matches/teams.json")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                team = e.getAsJsonObject();
            }
        }
        if (team == null) {
            return Endpoints.status("error", "没有这个球队");
        }
        JsonObject data = new JsonObject();
        if ("history".equals(part)) {
            JsonObject all = s.readObject("matches/team_history.json");
            data.addProperty("timeline_index", 0);
            data.add("timeline", all.has(id) ? all.get(id) : new JsonArray());
        } else {
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            info.addProperty("name_cn", str(team, "name"));
            info.addProperty("name_en", str(team, "name_en"));
            info.addProperty("logo", "");
            info.addProperty("bg_image", "");
            info.addProperty("sports_type", "篮球".equals(str(team, "sport")) ? "basketball" : "football");
            info.addProperty("sports_type_cat", str(team, "sport"));
            JsonObject history = new JsonObject();
            history.addProperty("text", "球队历史");
            history.addProperty("url", "https://m.hometeam.example/home_team/history?team_id=" + id);
            info.add("history", history);
            data.add("info", info);
            JsonArray tabs = new JsonArray();
            JsonObject dynamic = new JsonObject();
            dynamic.addProperty("name", "动态");
            dynamic.addProperty("key", "dynamic");
            dynamic.addProperty("mode", "native");
            dynamic.addProperty("api_url", "https://hometeam.example/index/dynamic?id=" + id);
            tabs.add(dynamic);
            if (s.read("chat/" + id + ".json") != null) {
                // the team's chat room (data/chat/ID.json), served by the match chat routes
                JsonObject chat = new JsonObject();
                chat.addProperty("name", "聊天");
                chat.addProperty("key", "chat");
                chat.addProperty("mode", "native");
                chat.addProperty("filename", id);
                tabs.add(chat);
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("position", "0");
            tab.add("list", tabs);
            data.add("tab", tab);
            int played = 0;
            int won = 0;
            for (JsonElement e : s.readArray("matches/schedule.json")) {
                JsonObject m = e.getAsJsonObject();
                boolean home = id.equals(str(m, "home_id"));
                if ("8".equals(str(m, "status")) && (home || id.equals(str(m, "away_id")))) {
                    played++;
                    int mine = Integer.parseInt(str(m, home ? "home_score" : "away_score"));
                    int theirs = Integer.parseInt(str(m, home ? "away_score" : "home_score"));
                    won += mine > theirs ? 1 : 0;
                }
            }
            JsonArray bottom = new JsonArray();
            for (String[] figure : new String[][]{{"已赛", String.valueOf(played)}, {"胜", String.valueOf(won)}}) {
                JsonObject b = new JsonObject();
                b.addProperty("name", figure[0]);
                b.addProperty("value", figure[1]);
                b.addProperty("suffix", "场");
                bottom.add(b);
            }
            data.add("bottom", bottom);
        }
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /**
     * The team's dynamic tab: feed articles whose labels name the team, with their createtime, one
     * page, next_id empty.
     */
    static Object teamNews(AppServer s, AppServer.Call call) throws Exception {
        String name = "";
        for (JsonElement e : s.readArray("matches/teams.json")) {
            if (str(e.getAsJsonObject(), "id").equals(call.param("id"))) {
                name = str(e.getAsJsonObject(), "name");
            }
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.readArray("news/feed.json")) {
            if (!name.isEmpty() && ("," + str(e.getAsJsonObject(), "label") + ",").contains("," + name + ",")) {
                list.add(feedRow(e.getAsJsonObject()));
            }
        }
        data.add("list", list);
        data.addProperty("next_id", "");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    static JsonArray teamRow(JsonObject m, String side) {
        JsonArray t = new JsonArray();
        t.add(str(m, side + "_id"));
        t.add(str(m, side));
        t.add(str(m, side + "_score"));
        t.add("");
        t.add("0");
        t.add("0");
        t.add("-1");
        return t;
    }

    /** The live-score list's code: it changes whenever a live score in the schedule does. */
    static Object liveCode(AppServer s) throws Exception {
        JsonObject o = new JsonObject();
        o.addProperty("code", Integer.toHexString(s.readArray("matches/schedule.json").toString().hashCode()));
        return o;
    }

    /** The scores of the matches of today that are live or finished, as LiveItems. */
    static Object liveList(AppServer s) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.readArray("matches/schedule.json")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("day").getAsInt() != 0 || "1".equals(str(m, "status"))) {
                continue;
            }
            JsonObject live = new JsonObject();
            live.addProperty("id", str(m, "id"));
            live.addProperty("state", "8".equals(str(m, "status")) ? "3" : "1");
            live.addProperty("code", "1");
            live.addProperty("period_cn", str(m, "period"));
            live.addProperty("type", "篮球".equals(str(m, "sport")) ? "basketball" : "football");
            JsonObject left = new JsonObject();
            left.addProperty("id", str(m, "home_id"));
            left.addProperty("name", str(m, "home"));
            left.addProperty("score", str(m, "home_score"));
            JsonObject right = new JsonObject();
            right.addProperty("id", str(m, "away_id"));
            right.addProperty("name", str(m, "away"));
            right.addProperty("score", str(m, "away_score"));
            live.add("left", left);
            live.add("right", right);
            list.add(live);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", ((JsonObject) liveCode(s)).get("code").getAsString());
        o.add("list", list);
        return o;
    }

    /**
     * /json/record/yyyy-MM-dd.htm: the finished matches of that day, as one day group. A day
     * before the schedule's first is refused with an error: the app reads a 404 as an empty day
     * and asks the day before, so only a failure ends its day-by-day paging.
     */
    static Object recordDay(AppServer s, AppServer.Call call) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4}-\\d{2}-\\d{2})").matcher(call.path);
        Integer day = m.find() ? dayOf(m.group(1)) : null;
        if (day == null) {
            return null;
        }
        if (day < firstDay(s)) {
            throw new java.io.IOException("no records before " + date(firstDay(s), "yyyy-MM-dd"));
        }
        JsonArray groups = dayGroups(s, null, day, day, "8");
        return groups.size() > 0 ? groups.get(0) : new JsonObject();
    }

    /**
     * Finished matches of the given teams (param "teams": a JSON array of team ids), three days a
     * page going back from "next_date" (first page: today), as {data: {list, next_date}}.
     */
    static Object recordFilter(AppServer s, AppServer.Call call) throws Exception {
        JsonArray teams = new JsonArray();
        try {
            teams = com.google.gson.JsonParser.parseString(call.param("teams")).getAsJsonArray();
        } catch (RuntimeException e) {
            // no teams: nothing matches
        }
        Integer from = dayOf(call.param("next_date"));
        int start = from == null ? 0 : from;
        int first = firstDay(s);
        JsonArray list = new JsonArray();
        for (int d = start; d > start - 3 && d >= first; d--) {
            JsonObject day = new JsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement e : s.readArray("matches/schedule.json")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("day").getAsInt() == d && "8".equals(str(m, "status"))
                        && (teams.contains(m.get("home_id")) || teams.contains(m.get("away_id")))) {
                    items.add(matchItem(m));
                }
            }
            if (items.size() > 0) {
                day.addProperty("date", date(d, "M月d日"));
                day.add("list", items);
                list.add(day);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("next_date", start - 3 >= first ? date(start - 3, "yyyy-MM-dd") : "");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The schedule's first day (today at the latest), as days from today. */
    static int firstDay(AppServer s) throws java.io.IOException {
        int first = 0;
        for (JsonElement e : s.readArray("matches/schedule.json")) {
            first = Math.min(first, e.getAsJsonObject().get("day").getAsInt());
        }
        return first;
    }

    /** The number of matches on each day of the schedule. */
    static Object dateCounts(AppServer s) throws Exception {
        JsonObject counts = new JsonObject();
        for (JsonElement e : s.readArray("matches/schedule.json")) {
            String day = date(e.getAsJsonObject().get("day").getAsInt(), "yyyy-MM-dd");
            counts.addProperty(day, counts.has(day) ? counts.get(day).getAsInt() + 1 : 1);
        }
        JsonObject o = Endpoints.status("success", "");
        o.add("data", counts);
        return o;
    }

    /** The teams a list can be filtered by (label = a sport limits them to it). */
    static Object teams(AppServer s, AppServer.Call call) throws Exception {
        String label = call.param("label");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.readArray("matches/teams.json")) {
            JsonObject t = e.getAsJsonObject();
            if (label == null || label.isEmpty() || !t.has("sport") || label.equals(t.get("sport").getAsString())
                    || "重要".equals(label) || "完赛".equals(label)) {
                list.add(t);
            }
        }
        JsonObject o = Endpoints.status("success", "");
        o.add("data", list);
        return o;
    }

    // ---- reminders and score push

    /** Adds or removes a match id (param "id", "saishi_id" or "match_id") in the caller's list. */
    static Object subscribe(AppServer s, AppServer.Call call, String kind, boolean add) throws Exception {
        String id = call.param("match_ids", "match_id", "id", "saishi_id");
        if (id == null || id.isEmpty()) {
            return Endpoints.status("error", "缺少比赛");
        }
        String key = Endpoints.userKey(s, call);
        JsonObject all = s.readObject("state/subscriptions.json");
        JsonObject mine = all.has(key) ? all.getAsJsonObject(key) : new JsonObject();
        JsonArray ids = mine.has(kind) ? mine.getAsJsonArray(kind) : new JsonArray();
        for (String one : id.split(",")) {
            com.google.gson.JsonPrimitive p = new com.google.gson.JsonPrimitive(one);
            ids.remove(p);
            if (add) {
                ids.add(p);
            }
        }
        mine.add(kind, ids);
        // The score-push records ("matchs": one record or an array of them) are kept so the
        // device's push list can be given back.
        String records = call.param("matchs");
        if (add && records != null && (records.trim().startsWith("{") || records.trim().startsWith("["))) {
            JsonObject byId = mine.has("records") ? mine.getAsJsonObject("records") : new JsonObject();
            JsonElement parsed = com.google.gson.JsonParser.parseString(records);
            JsonArray list = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
            if (parsed.isJsonObject()) {
                list.add(parsed);
            }
            for (JsonElement e : list) {
                JsonObject r = e.getAsJsonObject();
                if (r.has("exraData")) {
                    byId.add(r.get("exraData").getAsString(), r);
                }
            }
            mine.add("records", byId);
        }
        all.add(key, mine);
        s.write("state/subscriptions.json", all);
        JsonObject o = Endpoints.status("success", "");
        o.addProperty("info", add ? "设置成功" : "取消成功");
        return o;
    }

    static JsonArray subscribed(AppServer s, AppServer.Call call, String kind) throws Exception {
        JsonObject all = s.readObject("state/subscriptions.json");
        String key = Endpoints.userKey(s, call);
        if (all.has(key) && all.getAsJsonObject(key).has(kind)) {
            return all.getAsJsonObject(key).getAsJsonArray(kind);
        }
        return new JsonArray();
    }

    static Object remindCount(AppServer s, AppServer.Call call) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(subscribed(s, call, "remind").size()));
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The device's score-push matches, with the records sent when they were added. */
    static Object pushList(AppServer s, AppServer.Call call) throws Exception {
        JsonObject all = s.readObject("state/subscriptions.json");
        String key = Endpoints.userKey(s, call);
        JsonObject records = all.has(key) && all.getAsJsonObject(key).has("records")
                ? all.getAsJsonObject(key).getAsJsonObject("records") : new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonElement e : subscribed(s, call, "bifen")) {
            String id = e.getAsString();
            JsonObject r = records.has(id) ? records.getAsJsonObject(id) : new JsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("match_id", id);
            long time = r.has("matchTime") ? r.get("matchTime").getAsLong() : 0L;
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat hour = new SimpleDateFormat("HH:mm");
            day.setTimeZone(ZONE);
            hour.setTimeZone(ZONE);
            d.addProperty("sdate", day.format(new Date(time)));
            d.addProperty("time", hour.format(new Date(time)));
            d.addProperty("title", str(r, "title"));
            d.addProperty("url", str(r, "contentUrl"));
            d.addProperty("filename", str(r, "filename"));
            d.addProperty("labels", str(r, "label"));
            data.add(d);
        }
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /**
     * The device's push registration (registration_id, push_channel) or its push switch (btn 1
     * on, -1 off), whichever the request carries, merged into the caller's record.
     */
    static Object pushInit(AppServer s, AppServer.Call call) throws Exception {
        JsonObject all = s.readObject("state/push_init.json");
        String key = Endpoints.userKey(s, call);
        JsonObject kept = all.has(key) ? all.getAsJsonObject(key) : new JsonObject();
        boolean any = false;
        for (String name : new String[]{"btn", "registration_id", "push_channel"}) {
            if (call.param(name) != null) {
                kept.addProperty(name, call.param(name));
                any = true;
            }
        }
        if (!any) {
            return Endpoints.status("error", "missing btn or registration_id");
        }
        all.add(key, kept);
        s.write("state/push_init.json", all);
        return Endpoints.status("success", "");
    }

    // ---- home team

    static JsonObject homeTeamState(AppServer s, AppServer.Call call) throws Exception {
        JsonObject all = s.readObject("state/hometeam.json");
        String key = Endpoints.userKey(s, call);
        return all.has(key) ? all.getAsJsonObject(key) : new JsonObject();
    }

    static void saveHomeTeamState(AppServer s, AppServer.Call call, JsonObject state) throws Exception {
        JsonObject all = s.readObject("state/hometeam.json");
        all.add(Endpoints.userKey(s, call), state);
        s.write("state/hometeam.json", all);
    }

    /**
     * The home team's push switches (MainTeamSubscribeConfig: the main switch "name" with
     * "is_selected", option switches under "base" and "sub"), the seed's values with the caller's
     * choices applied.
     */
    static JsonObject homeTeamConfig(AppServer s, AppServer.Call call) throws Exception {
        JsonObject data = s.readObject("matches/hometeam_subscribe.json").deepCopy();
        JsonObject state = homeTeamState(s, call);
        JsonObject chosen = state.has("subscribe") ? state.getAsJsonObject("subscribe") : new JsonObject();
        if (chosen.has(str(data, "name"))) {
            data.addProperty("is_selected", chosen.get(str(data, "name")).getAsBoolean());
        }
        for (String group : new String[]{"base", "sub"}) {
            if (data.has(group)) {
                for (JsonElement e : data.getAsJsonArray(group)) {
                    JsonObject item = e.getAsJsonObject();
                    if (chosen.has(str(item, "name"))) {
                        item.addProperty("is_selected", chosen.get(str(item, "name")).getAsBoolean());
                    }
                }
            }
        }
        return data;
    }

    static Object homeTeamSubscribe(AppServer s, AppServer.Call call) throws Exception {
        JsonObject o = Endpoints.status("success", "");
        o.add("data", homeTeamConfig(s, call));
        return o;
    }

    /** setting_name and setting_state ("1" on, "0" off) for one switch; answers the new switches. */
    static Object updateHomeTeamSubscribe(AppServer s, AppServer.Call call) throws Exception {
        String key = call.param("setting_name");
        String value = call.param("setting_state");
        if (key == null || key.isEmpty()) {
            return Endpoints.status("error", "缺少参数");
        }
        JsonObject state = homeTeamState(s, call);
        JsonObject chosen = state.has("subscribe") ? state.getAsJsonObject("subscribe") : new JsonObject();
        chosen.addProperty(key, "1".equals(value));
        state.add("subscribe", chosen);
        saveHomeTeamState(s, call, state);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", homeTeamConfig(s, call));
        return o;
    }

    /**
     * The caller's teams (TeamFollowGroup): every team of data/matches/teams.json grouped by
     * league under "all", the home team (if chosen) under "home_team" and "home_team_id".
     */
    static JsonObject followGroup(AppServer s, AppServer.Call call) throws Exception {
        JsonObject state = homeTeamState(s, call);
        String homeId = state.has("team_id") ? state.get("team_id").getAsString() : "";
        JsonObject groups = new JsonObject();
        JsonArray all = new JsonArray();
        JsonObject group = new JsonObject();
        group.addProperty("is_home_hide", false);
        for (JsonElement e : s.readArray("matches/teams.json")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            boolean home = homeId.equals(str(t, "id"));
            t.addProperty("is_home_team", home);
            if (home) {
                group.add("home_team", t);
            }
            String league = str(t, "league");
            if (!groups.has(league)) {
                JsonObject g = new JsonObject();
                g.addProperty("name", league);
                g.addProperty("label", league);
                g.add("list", new JsonArray());
                groups.add(league, g);
                all.add(g);
            }
            groups.getAsJsonObject(league).getAsJsonArray("list").add(t);
        }
        group.add("all", all);
        group.addProperty("home_team_id", homeId);
        group.addProperty("sub_title", homeId.isEmpty() ? "选择主队" : "");
        return group;
    }

    static Object userFollow(AppServer s, AppServer.Call call) throws Exception {
        JsonObject o = Endpoints.status("success", "");
        o.add("data", followGroup(s, call));
        return o;
    }

    /**
     * Sets or clears the caller's home team ("data": {"team_id", "is_add": "1" or "0"}); answers
     * the caller's teams.
     */
    static Object updateHomeTeam(AppServer s, AppServer.Call call) throws Exception {
        String teamId = null;
        boolean add = true;
        try {
            JsonObject data = com.google.gson.JsonParser.parseString(call.param("data")).getAsJsonObject();
            teamId = str(data, "team_id");
            add = !"0".equals(str(data, "is_add"));
        } catch (RuntimeException e) {
            teamId = call.param("team_id");
        }
        if (teamId == null || teamId.isEmpty()) {
            return Endpoints.status("error", "请选择主队");
        }
        JsonObject state = homeTeamState(s, call);
        if (add) {
            state.addProperty("team_id", teamId);
        } else if (teamId.equals(state.has("team_id") ? state.get("team_id").getAsString() : "")) {
            state.remove("team_id");
        }
        saveHomeTeamState(s, call, state);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", followGroup(s, call));
        return o;
    }
}
