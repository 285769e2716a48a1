package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes of the menu, settings, wallet, teen-mode, feedback, forum and search screens, answered
 * from the files in data/forummenu.
 */
final class ForumMenu {

    static final int ORDER_PAGE = 5;

    private ForumMenu() {
    }

    static void register(AppServer s) {
        // Teen mode: the rules the setting screen lists.
        s.route("/config/teenMode/rule.php", call -> data(s.readArray("forummenu/teen_rules.json")));
        // Orders: the first page, then pages after the last id seen.
        s.route("/api/order/list", call -> orders(s, null));
        s.route("/api/order/more", call -> orders(s, call.param("last_id")));
        // Amateur platform: the caller's city, then every city by letter.
        s.route("/pg/district/get_city", call -> success(s.readObject("forummenu/cities.json").get("local")));
        s.route("/pg/web/cities.html", call -> {
            JsonObject all = s.readObject("forummenu/cities.json");
            JsonObject data = new JsonObject();
            data.add("hot_cities", all.get("hot_cities"));
            data.add("cities", all.get("cities"));
            return success(data);
        });
        // Wallet: the top-up choices and the user's balance (kept in state/wallets.json); guests are refused.
        s.route("/api/recharge/list", call -> recharge(s, call));
        // Wallet home: balance, totals and the bills, 10 a page after lastid; guests are refused.
        s.route("/api/usersbill/index", call -> bills(s, call));
        // Follows: the experts list (recommended ones, 10 a page after last_rank).
        s.route("/api/rank/subscribeList", call -> experts(s, call.param("last_rank")));
        // Search: the "all" tab's blocks (news whose title holds the word).
        s.route("/application/search/", call -> search(s, call));
        // Forum: a user's threads (newest first, or the most replied for the hot list), by page.
        s.route("/forum/thread_list", call -> threads(s, call, false));
        s.route("/forum/thread_threadheats", call -> threads(s, call, true));
        // Feedback centre: the question types.
        s.route("/api/feedback/info", call -> data(s.readObject("forummenu/feedback.json")));
    }

    static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", "");
        o.add("data", data);
        return o;
    }

    static JsonObject recharge(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("failure", "请先登录");
        }
        String phone = user.get("phone").getAsString();
        JsonObject wallets = s.readObject("state/wallets.json");
        JsonObject data = s.readObject("forummenu/wallet.json");
        data.addProperty("username", user.has("username") ? user.get("username").getAsString() : phone);
        data.addProperty("total_fund", wallets.has(phone) ? wallets.get(phone).getAsString() : "0.00");
        data.addProperty("is_show_alert", false);
        data.addProperty("is_show_able_withdraw", false);
        return success(data);
    }

    static JsonObject bills(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("failure", "请先登录");
        }
        String phone = user.get("phone").getAsString();
        JsonObject wallets = s.readObject("state/wallets.json");
        String balance = wallets.has(phone) ? wallets.get(phone).getAsString() : "0.00";
        String lastId = call.param("lastid");
        JsonArray page = new JsonArray();
        for (JsonElement e : s.readArray("forummenu/bills.json")) {
            long id = e.getAsJsonObject().get("id").getAsLong();
            if ((lastId == null || id < Long.parseLong(lastId)) && page.size() < 10) {
                page.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_fund", balance);
        data.addProperty("able_withdraw", "0.00");
        data.addProperty("income", "0.00");
        data.addProperty("pay", "0.00");
        data.add("bill_list", page);
        return success(data);
    }

    static JsonObject experts(AppServer s, String lastRank) throws Exception {
        JsonArray page = new JsonArray();
        for (JsonElement e : s.readArray("forummenu/experts.json")) {
            int rank = e.getAsJsonObject().get("rank").getAsInt();
            if ((lastRank == null || rank > Integer.parseInt(lastRank)) && page.size() < 10) {
                page.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("prompt", "Experts you may like");
        data.addProperty("is_subcribe_list", "0");
        data.add("list", page);
        return success(data);
    }

    static Object search(AppServer s, AppServer.Call call) throws Exception {
        if (!"/all".equals(call.param("_url"))) {
            return null;
        }
        String word = call.param("word");
        JsonArray news = new JsonArray();
        for (JsonElement e : s.readArray("forummenu/search_news.json")) {
            String title = e.getAsJsonObject().get("title").getAsString();
            if (word != null && title.toLowerCase().contains(word.toLowerCase())) {
                news.add(e);
            }
        }
        JsonArray blocks = new JsonArray();
        if (news.size() > 0) {
            JsonObject head = new JsonObject();
            head.addProperty("text", "资讯");
            JsonObject block = new JsonObject();
            block.addProperty("model", "info");
            block.add("head", head);
            block.add("list", news);
            block.addProperty("bottom_spacing", true);
            blocks.add(block);
        }
        JsonObject o = success(blocks);
        o.addProperty("next_id", "");
        return o;
    }

    static JsonObject threads(AppServer s, AppServer.Call call, boolean hot) throws Exception {
        String uid = call.param("uid");
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : s.readArray("forummenu/threads.json")) {
            if (uid == null || uid.equals(e.getAsJsonObject().get("authorid").getAsString())) {
                mine.add(e.getAsJsonObject());
            }
        }
        if (hot) {
            mine.sort((a, b) -> Integer.compare(b.get("replies").getAsInt(), a.get("replies").getAsInt()));
        }
        int per = Math.max(1, call.intParam("per_page_num", 10));
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(mine.size(), page * per); i++) {
            list.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("cur_page", page);
        data.addProperty("max_page", Math.max(1, (mine.size() + per - 1) / per));
        data.add("list", list);
        return success(data);
    }

    static JsonObject success(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data);
        return o;
    }

    /** Up to ORDER_PAGE orders (newest first) after lastId (null: from the start), and the last id given. */
    static JsonObject orders(AppServer s, String lastId) throws Exception {
        JsonArray all = s.readArray("forummenu/orders.json");
        JsonArray page = new JsonArray();
        boolean started = lastId == null || lastId.isEmpty();
        String last = "";
        for (JsonElement e : all) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (!started) {
                started = id.equals(lastId);
                continue;
            }
            if (page.size() == ORDER_PAGE) {
                break;
            }
            page.add(e);
            last = id;
        }
        JsonObject list = new JsonObject();
        list.addProperty("last_id", last);
        list.add("list", page);
        // The order answers' envelope: status is a boolean, with a numeric code.
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("code", 0);
        o.addProperty("msg", "");
        o.add("data", list);
        return o;
    }
}
