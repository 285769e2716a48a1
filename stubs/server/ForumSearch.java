package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes of the search screen (results per tab, suggestions, hot words) and of the forum's
 * replies list, answered from the files in data/forummenu (the schedule tab from the match
 * schedule). Searches keep the entries whose name holds the word (any case); signed searches
 * must carry the time and the sign the app's native stand-in makes (the word itself, or the
 * time when there is no word).
 */
final class ForumSearch {

    static final int PAGE = 10;

    private ForumSearch() {
    }

    static void register(AppServer s) {
        // Search: one route, the result kind in _url.
        s.route("/application/search/", call -> search(s, call));
        // Search page: the hot words and topics shown before typing.
        s.route("/json/search/hot.htm", call -> s.readObject("forummenu/search_hot.json"));
        // Forum: a user's replies, newest first, by page.
        s.route("/thread/user_post", call -> replies(s, call));
    }

    static Object search(AppServer s, AppServer.Call call) throws Exception {
        String kind = call.param("_url");
        String word = call.param("word");
        if ("/weibo/detail".equals(kind)) {
            return NewsContent.weiboDetail(s, call);
        }
        if ("/suggest".equals(kind)) {
            return suggestions(s, word);
        }
        if (!"/all".equals(kind) && !"/match".equals(kind) && !"/player".equals(kind) && !"/saishi".equals(kind) && !"/news".equals(kind)) {
            return null;
        }
        if (!signed(call, word)) {
            return Endpoints.status("failure", "签名错误");
        }
        if ("/match".equals(kind)) {
            return matches(s, word, call.intParam("page", 1));
        }
        if ("/player".equals(kind)) {
            return players(s, word, call.intParam("page", 1));
        }
        if ("/saishi".equals(kind)) {
            return schedule(s, word);
        }
        if ("/news".equals(kind)) {
            // News whose title holds the word, by page (next_id the next page's number).
            int page = call.intParam("next_id", 1);
            JsonArray found = matching(s.readArray("forummenu/search_news.json"), "title", word);
            JsonObject o = Endpoints.status("success", "");
            o.add("list", page(found, page));
            o.addProperty("next_id", nextPage(found, page));
            return o;
        }
        JsonArray blocks = new JsonArray();
        // The info block holds news and videos (model "video"; a portrait one opens the search's portrait player).
        JsonArray info = matching(s.readArray("forummenu/search_news.json"), "title", word);
        for (JsonElement e : matching(Videos.all(s), "title", word)) {
            JsonObject video = e.getAsJsonObject();
            video.addProperty("model", "video");
            video.addProperty("use_vertical", Float.parseFloat(video.get("video_ratio").getAsString()) < 1 ? "1" : "0");
            info.add(video);
        }
        addBlock(blocks, "info", "资讯", info);
        addBlock(blocks, "user", "用户", matching(s.readArray("forummenu/search_users.json"), "username", word));
        JsonObject o = ForumMenu.success(blocks);
        o.addProperty("next_id", "");
        return o;
    }

    static boolean signed(AppServer.Call call, String word) {
        String time = call.param("time");
        String sign = call.param("sign");
        return time != null && sign != null && sign.equals(word != null ? word : time);
    }

    /** The entries of all whose field holds the word (none for an empty word). */
    static JsonArray matching(JsonArray all, String field, String word) {
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            String value = e.getAsJsonObject().get(field).getAsString();
            if (word != null && !word.isEmpty() && value.toLowerCase().contains(word.toLowerCase())) {
                found.add(e);
            }
        }
        return found;
    }

    static void addBlock(JsonArray blocks, String model, String title, JsonArray list) {
        if (list.size() == 0) {
            return;
        }
        JsonObject head = new JsonObject();
        head.addProperty("text", title);
        JsonObject block = new JsonObject();
        block.addProperty("model", model);
        block.add("head", head);
        block.add("list", list);
        block.addProperty("bottom_spacing", true);
        blocks.add(block);
    }

    /** Names from every search list that hold the word, each once, at most 10. */
    static JsonObject suggestions(AppServer s, String word) throws Exception {
        List<String> words = new ArrayList<>();
        String[][] sources = {{"search_news.json", "title"}, {"search_matches.json", "title"},
                {"search_players.json", "name"}, {"search_users.json", "username"}};
        for (String[] source : sources) {
            for (JsonElement e : matching(s.readArray("forummenu/" + source[0]), source[1], word)) {
                String name = e.getAsJsonObject().get(source[1]).getAsString();
                if (!words.contains(name) && words.size() < PAGE) {
                    words.add(name);
                }
            }
        }
        JsonArray list = new JsonArray();
        words.forEach(list::add);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("msg", "");
        o.add("list", list);
        return o;
    }

    /** The page's entries of found (1-based pages of PAGE). */
    static JsonArray page(JsonArray found, int page) {
        JsonArray list = new JsonArray();
        for (int i = (Math.max(1, page) - 1) * PAGE; i < Math.min(found.size(), Math.max(1, page) * PAGE); i++) {
            list.add(found.get(i));
        }
        return list;
    }

    static String nextPage(JsonArray found, int page) {
        return Math.max(1, page) * PAGE < found.size() ? String.valueOf(Math.max(1, page) + 1) : "";
    }

    /** Competitions whose title holds the word, the word marked in search_title. */
    static JsonObject matches(AppServer s, String word, int page) throws Exception {
        JsonArray found = matching(s.readArray("forummenu/search_matches.json"), "title", word);
        JsonArray list = page(found, page);
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            String title = item.get("title").getAsString();
            int at = title.toLowerCase().indexOf(word.toLowerCase());
            item.addProperty("search_title", title.substring(0, at) + "<font color='#f44236'>"
                    + title.substring(at, at + word.length()) + "</font>" + title.substring(at + word.length()));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("next_page", nextPage(found, page));
        return ForumMenu.success(data);
    }

    /** Players and teams whose name holds the word. */
    static JsonObject players(AppServer s, String word, int page) throws Exception {
        JsonArray found = matching(s.readArray("forummenu/search_players.json"), "name", word);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("msg", "success");
        o.addProperty("total", found.size());
        o.addProperty("next_page", nextPage(found, page));
        o.add("list", page(found, page));
        return o;
    }

    /**
     * The schedule's matches whose teams, sport or league hold the word, grouped by day as the
     * schedule pages group them; one page (no earlier or later times).
     */
    static JsonObject schedule(AppServer s, String word) throws Exception {
        JsonArray groups = new JsonArray();
        for (JsonElement e : Matches.dayGroups(s, null, -30, Matches.lastDay(s, null), null)) {
            JsonObject group = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement m : group.getAsJsonArray("list")) {
                JsonObject item = m.getAsJsonObject();
                String text = (item.get("title").getAsString() + "," + item.get("label").getAsString()).toLowerCase();
                if (word != null && !word.isEmpty() && text.contains(word.toLowerCase())) {
                    list.add(item);
                }
            }
            if (list.size() > 0) {
                group.add("list", list);
                groups.add(group);
            }
        }
        JsonObject o = Endpoints.status("success", "");
        o.add("list", groups);
        o.addProperty("prev_time", "");
        o.addProperty("next_time", "");
        return o;
    }

    /** A user's replies (authorid uid), newest first, 10 a page. */
    static JsonObject replies(AppServer s, AppServer.Call call) throws Exception {
        String uid = call.param("uid");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.readArray("forummenu/replies.json")) {
            if (e.getAsJsonObject().get("authorid").getAsString().equals(uid)) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("dateline").getAsLong(), a.get("dateline").getAsLong()));
        JsonArray all = new JsonArray();
        mine.forEach(all::add);
        int page = Math.max(1, call.intParam("page", 1));
        JsonObject data = new JsonObject();
        data.addProperty("per_page_num", PAGE);
        data.addProperty("cur_page", page);
        data.addProperty("max_page", Math.max(1, (all.size() + PAGE - 1) / PAGE));
        data.add("list", page(all, page));
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("mesg", "success");
        o.add("data", data);
        return o;
    }
}
