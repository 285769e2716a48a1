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
        // Live text of a match room: livetext_ID_count.json (the count box), livetext_ID_top_CODE.json
        // (pinned messages), livetext_ID_0.json (messages, newest first), from data/livetext/ID.json.
        s.route("/livetext/data/cache/", call -> liveText(s, call));
        // A match's chat room, page by page: /json/ROOM_PAGE.htm from data/chat/ROOM.json, and its
        // count /json/ROOM_count.htm (every other /json/ path stays with the comment counts and
        // live files).
        s.route("/json/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/json/(\\w+)_(\\d+)\\.htm$").matcher(call.path);
            if (m.find()) {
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
        // /dc/matchs/data/DATE/match_KIND_ID.htm from data/detail/KIND_ID.json (404 when absent).
        s.route("/dc/matchs/data/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("match_(lineup|count)_(\\d+)\\.htm$").matcher(call.path);
            return m.find() ? s.read("detail/" + m.group(1) + "_" + m.group(2) + ".json") : null;
        });
        s.route("/json/match/", call -> {
            String name = call.path.substring("/json/match/".length());
            JsonObject m = name.matches("\\d+\\.htm") ? match(s, name.substring(0, name.length() - 4)) : null;
            return m != null ? urlInfo(m) : Matches.sectionPage(s, call);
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
        String text = o.toString().replace("{id}", id);
        return com.google.gson.JsonParser.parseString(text);
    }

    static Object urlInfo(JsonObject m) throws Exception {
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
        return o;
    }
}
