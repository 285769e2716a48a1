package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes of the match detail page, built from the schedule (data/matches/schedule.json): the
 * detail object of a match url (/m/android/json/zhibo/SPORT/DATE/matchIDv.htm) with its teams,
 * score and the channel tabs of data/detail/match.json, and the match's url info
 * (/json/match/ID.htm, where a path that is not a match id stays the schedule section page).
 */
final class Detail {

    private Detail() {
    }

    static void register(AppServer s) {
        s.route("/m/android/json/zhibo/", call -> detailObject(s, call));
        // The channel rules of a detail page: none here ("off" keeps the channels as they are).
        s.route("/pindao/getRule.php", call -> s.read("detail/channel_rule.json"));
        // The stream of a play channel (param ourl, its url) from data/detail/streams.json, keyed
        // by the url's path; 404 for a channel without one.
        s.route("/pindao/getData.php", call -> {
            String ourl = call.param("ourl");
            String path = ourl == null ? "" : ourl.replaceFirst("^\\w+://[^/]*", "");
            JsonObject streams = s.readObject("detail/streams.json");
            return streams.has(path) ? streams.get(path) : null;
        });
        // Live text of a match room: livetext_ID_count.json (the count box), livetext_ID_top_CODE.json
        // (pinned messages), livetext_ID_0.json (messages, newest first), from data/livetext/ID.json.
        s.route("/livetext/data/cache/", call -> liveText(s, call));
        // A match's chat room, page by page: /json/ROOM_PAGE.htm from data/chat/ROOM.json, and its
        // count /json/ROOM_count.htm (every other /json/ path stays with the comment counts and
        // live files).
        s.route("/json/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/json/(\\w+)_(\\d+)\\.htm$").matcher(call.path);
            if (m.find() && s.read("chat/" + m.group(1) + ".json") != null) {
                return chatPage(s, m.group(1), Integer.parseInt(m.group(2)));
            }
            java.util.regex.Matcher c = java.util.regex.Pattern.compile("^/json/(\\w+)_count\\.htm$").matcher(call.path);
            if (c.find() && s.read("chat/" + c.group(1) + ".json") != null) {
                JsonObject o = new JsonObject();
                o.addProperty("all_num", s.readArray("chat/" + c.group(1) + ".json").size());
                o.addProperty("root_num", s.readArray("chat/" + c.group(1) + ".json").size());
                return o;
            }
            return Endpoints.commentCount(s, call);
        });
        // A football match's line-ups and counts from the match-data host:
        // /dc/matchs/data/DATE/match_KIND_ID.htm from data/detail/KIND_ID.json (404 when absent);
        // its draw lots below.
        s.route("/dc/matchs/data/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("match_(lineup|count)_(\\d+)\\.htm$").matcher(call.path);
            if (m.find()) {
                return s.read("detail/" + m.group(1) + "_" + m.group(2) + ".json");
            }
            // A match's draw lots (draw_lots_ID.htm) and their change code (ID_v.htm) from
            // data/detail/drawlots_ID.json.
            java.util.regex.Matcher d = java.util.regex.Pattern.compile("/(draw_lots_)?(\\d+)(_v)?\\.htm$").matcher(call.path);
            JsonElement draw = d.find() ? s.read("detail/drawlots_" + d.group(2) + ".json") : null;
            if (draw == null || (d.group(1) == null) == (d.group(3) == null)) {
                return null;
            }
            JsonObject code = new JsonObject();
            code.add("draw_lots", draw.getAsJsonObject().get("code"));
            return d.group(3) != null ? code : draw;
        });
        // A match's GIF goals (/gif/ID.htm), prize table (/prize/ID.htm) and player ratings
        // (/list/ID) from data/detail/gif_ID.json, prize_ID.json and rating_ID.json (404 when absent).
        s.route("/gif/", call -> s.read("detail/gif_" + idOf(call.path) + ".json"));
        s.route("/prize/", call -> s.read("detail/prize_" + idOf(call.path) + ".json"));
        s.route("/list/", call -> s.read("detail/rating_" + idOf(call.path) + ".json"));
        // The expert tips tabs of a match (param saishi_id) from data/detail/rcd_ID.json; a match
        // without tips has none.
        s.route("/api/n/rcd", call -> {
            Object tips = s.read("detail/rcd_" + call.param("saishi_id") + ".json");
            return tips != null ? tips : com.google.gson.JsonParser.parseString("{\"status\": \"success\", \"data\": {\"tab\": []}}");
        });
        s.route("/json/match/", call -> {
            String name = call.path.substring("/json/match/".length());
            JsonObject m = name.matches("\\d+\\.htm") ? match(s, name.substring(0, name.length() - 4)) : null;
            return m != null ? urlInfo(s, m) : Matches.sectionPage(s, call);
        });
    }

    /** Page (0 first) of the room's messages, PAGE_SIZE a page; null (404) for a room without data. */
    static Object chatPage(AppServer s, String room, int page) throws Exception {
        if (s.read("chat/" + room + ".json") == null) {
            return null;
        }
        com.google.gson.JsonArray all = s.readArray("chat/" + room + ".json");
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (int i = page * Endpoints.PAGE_SIZE; i < Math.min(all.size(), (page + 1) * Endpoints.PAGE_SIZE); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static Object liveText(AppServer s, AppServer.Call call) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("livetext_(\\w+?)_(count|top_\\d+|0)\\.json").matcher(call.path);
        if (!m.find()) {
            return null;
        }
        JsonObject room = s.read("livetext/" + m.group(1) + ".json") != null ? s.readObject("livetext/" + m.group(1) + ".json") : null;
        if (room == null) {
            return null;
        }
        String part = m.group(2);
        return part.equals("count") ? room.get("count") : part.equals("0") ? room.get("messages") : room.get("top");
    }

    /** The schedule entry of match id, or null. */
    static JsonObject match(AppServer s, String id) throws Exception {
        for (JsonElement e : s.readArray("matches/schedule.json")) {
            if (id.equals(Matches.str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The match id in the last segment of a detail path ("/x/match910004v.htm" gives "910004"). */
    static String idOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.htm$", "").replaceAll("\\D", "");
    }

    static Object detailObject(AppServer s, AppServer.Call call) throws Exception {
        String id = idOf(call.path);
        JsonObject m = id.isEmpty() ? null : match(s, id);
        if (m == null) {
            return null;
        }
        JsonObject item = Matches.matchItem(m);
        JsonObject o = s.readObject("detail/match.json");
        o.addProperty("title", item.get("title").getAsString());
        o.addProperty("match_id", id);
        o.addProperty("filename", id);
        o.addProperty("url", item.get("url").getAsString());
        o.addProperty("labels", item.get("label").getAsString());
        o.addProperty("league_name", Matches.str(m, "league"));
        o.addProperty("match_date", item.get("sdate").getAsString());
        o.addProperty("match_time", Matches.str(m, "time"));
        o.addProperty("start_time", item.get("start_time").getAsLong());
        o.addProperty("createtime", item.get("sdate").getAsString() + " " + Matches.str(m, "time") + ":00");
        o.addProperty("time_status", Matches.str(m, "period"));
        o.add("left_team", item.get("left_team"));
        o.add("right_team", item.get("right_team"));
        // A match's own detail fields (gif gallery, prize page, tips flags ...) from
        // data/detail/match_ID.json, when there is one.
        for (java.util.Map.Entry<String, JsonElement> e : s.readObject("detail/match_" + id + ".json").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        String text = o.toString().replace("{id}", id);
        return com.google.gson.JsonParser.parseString(text);
    }

    static Object urlInfo(AppServer s, JsonObject m) throws Exception {
        JsonObject item = Matches.matchItem(m);
        String id = Matches.str(m, "id");
        JsonObject o = new JsonObject();
        o.addProperty("match_id", id);
        o.addProperty("title", item.get("title").getAsString());
        o.addProperty("type", item.get("type").getAsString());
        o.addProperty("home_team", Matches.str(m, "home"));
        o.addProperty("visit_team", Matches.str(m, "away"));
        o.addProperty("home_id", Matches.str(m, "home_id"));
        o.addProperty("visit_id", Matches.str(m, "away_id"));
        o.addProperty("match_date", item.get("sdate").getAsString());
        o.addProperty("match_time", Matches.str(m, "time"));
        o.addProperty("start_time", item.get("start_time").getAsLong());
        o.addProperty("zhibo_url", item.get("url").getAsString());
        o.addProperty("pinglun", id + "_saikuang");
        o.add("left_team", item.get("left_team"));
        o.add("right_team", item.get("right_team"));
        // A match's own url info fields (rating switch, gallery ...) from data/detail/url_ID.json.
        for (java.util.Map.Entry<String, JsonElement> e : s.readObject("detail/url_" + id + ".json").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }
}
