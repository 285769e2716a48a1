package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes of the data centre and the expert tips (schemes, plans, package cards, the data-model forecasts, the World-Cup home). Data centre: the league list of each league type
 * (data/datacenter/leagues.json, by "type"), team pages (teams.json, by id) and rankings
 * (ranks.json, by league). Tips: the scheme list of the tips home, page by page
 * (data/tips/schemes.json "list"), and a scheme's detail (its "details"): a paid scheme is sent
 * locked (no note, not displayed) unless the caller has an order for it in state/orders.json,
 * which only a completed payment writes.
 */
final class DataTips {

    private DataTips() {
    }

    static void register(AppServer s) {
        s.route("/shuju/public/index.php", call -> stats(s, call));
        s.route("/f/v2/zuqiu/team/base", call -> byId(s, call, "datacenter/teams.json", "id"));
        s.route("/rank/list", call -> byId(s, call, "datacenter/ranks.json", "league"));
        s.route("/api/plan/homeV2", call -> page(s, call, "tips/plans.json"));
        s.route("/api/set/list", call -> {
            JsonObject o = Endpoints.status("success", "");
            o.add("data", s.readObject("tips/cards.json"));
            return o;
        });
        s.route("/api/bd/lead", call -> {
            JsonObject o = Endpoints.status("success", "");
            o.add("data", s.readObject("tips/forecasts.json"));
            return o;
        });
        s.route("/api/wcup/home", call -> {
            // The World-Cup prediction home: its schemes, one page.
            JsonObject data = new JsonObject();
            data.add("scheme", s.readObject("tips/schemes.json").getAsJsonArray("list"));
            data.addProperty("page", "");
            data.add("match", new JsonArray());
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        s.route("/api/c/scheme", call -> schemes(s, call));
        s.route("/api/scheme/detailV3", call -> schemeDetail(s, call));
        s.route("/api/scheme/detailSchemeList", call -> schemeMatches(s, call));
    }

    /** The stats host routes on its "_url" param. */
    static Object stats(AppServer s, AppServer.Call call) throws Exception {
        String url = call.param("_url");
        if ("/list/league".equals(url) || "/list/leagueV2".equals(url)) {
            JsonObject all = s.readObject("datacenter/leagues.json");
            String type = call.param("type");
            if (type == null || !all.has(type)) {
                return Endpoints.status("error", "unknown type");
            }
            JsonObject list = new JsonObject();
            list.add("league", all.getAsJsonArray(type));
            list.addProperty("important", 0);
            JsonObject data = new JsonObject();
            data.add("top", list);
            data.add("info", list);
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        }
        return null;
    }

    /**
     * A data page's record from file, under the value of the param key; in the stats host's form
     * (status 1, or 0 with the message "暂无数据" the pages show as empty).
     */
    static Object byId(AppServer s, AppServer.Call call, String file, String key) throws Exception {
        JsonObject all = s.readObject(file);
        String id = call.param(key);
        JsonObject o = new JsonObject();
        if (id == null || !all.has(id)) {
            o.addProperty("status", 0);
            o.addProperty("message", "暂无数据");
            return o;
        }
        o.addProperty("status", 1);
        o.addProperty("message", "");
        o.add("data", all.get(id));
        return o;
    }

    /** A page of file's "list" (the rest of its fields as they are); "page" is the next page's first index. */
    static Object page(AppServer s, AppServer.Call call, String file) throws Exception {
        JsonObject data = s.readObject(file);
        JsonArray all = data.getAsJsonArray("list");
        int from = Math.max(0, call.intParam("page", 0));
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && list.size() < Endpoints.PAGE_SIZE; i++) {
            list.add(all.get(i));
        }
        int next = from + list.size();
        data.add("list", list);
        data.addProperty("has_next", next < all.size());
        data.addProperty("page", next < all.size() ? String.valueOf(next) : "");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The tips home's schemes; "page" is the cursor of the next page (its first index). */
    static Object schemes(AppServer s, AppServer.Call call) throws Exception {
        JsonArray all = s.readObject("tips/schemes.json").getAsJsonArray("list");
        int from = Math.max(0, call.intParam("page", 0));
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && list.size() < Endpoints.PAGE_SIZE; i++) {
            list.add(all.get(i));
        }
        int next = from + list.size();
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("has_next", next < all.size());
        data.addProperty("page", next < all.size() ? String.valueOf(next) : "");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    static boolean bought(AppServer s, AppServer.Call call, String schemeId) throws Exception {
        JsonObject orders = s.readObject("state/orders.json");
        String key = Endpoints.userKey(s, call);
        if (!key.startsWith("user:") || !orders.has(key)) {
            return false;
        }
        for (JsonElement e : orders.getAsJsonArray(key)) {
            if (schemeId.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    static Object schemeDetail(AppServer s, AppServer.Call call) throws Exception {
        String id = call.param("scheme_id");
        JsonObject details = s.readObject("tips/schemes.json").getAsJsonObject("details");
        if (id == null || !details.has(id)) {
            return Endpoints.status("error", "方案不存在");
        }
        JsonObject data = details.getAsJsonObject(id).deepCopy();
        JsonObject scheme = data.getAsJsonObject("scheme");
        boolean free = scheme.has("price") && "0".equals(scheme.get("price").getAsString());
        boolean open = free || bought(s, call, id);
        scheme.addProperty("is_buy", open && !free);
        scheme.addProperty("display_selected", open);
        if (!open) {
            scheme.remove("note");
        }
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    static Object schemeMatches(AppServer s, AppServer.Call call) throws Exception {
        // The other schemes, under a title whose 【】 tag the page cuts out for its statistics.
        String id = call.param("scheme_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.readObject("tips/schemes.json").getAsJsonArray("list")) {
            if (!e.getAsJsonObject().get("id").getAsString().equals(id)) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", "【推荐】更多方案");
        data.add("list", list);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }
}
