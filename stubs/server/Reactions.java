package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Routes of reporting, the block list, favourites, likes and dislikes, from the files in data/reactions; what users
 * change is kept per user under state/ (reports, blocks, favourites).
 */
final class Reactions {

    private Reactions() {
    }

    static void register(AppServer s) {
        // Report: the kinds to choose from, then the report itself (kept in state/reports.json).
        s.route("/comment/reportTypeList", call -> {
            JsonObject data = new JsonObject();
            data.add("type_list", s.readArray("reactions/report_types.json"));
            return success(data, "");
        });
        s.route("/comment/report", call -> report(s, call));
        // Block list of the logged-in user: listed (wrapped params), users added and taken off.
        s.route("/userBlack/list", call -> {
            if (call.user() == null) {
                return AppServer.wrapParams(Endpoints.status("error", "请先登录"));
            }
            JsonObject data = new JsonObject();
            data.add("list", blocks(s, call));
            return AppServer.wrapParams(success(data, ""));
        });
        s.route("/userBlack/dealBlack", call -> AppServer.wrapParams((JsonElement) dealBlack(s, call)));
        // Favourites of the logged-in user: added, taken off and listed, newest first.
        s.route("/favorites/update", call -> favorites(s, call, true));
        s.route("/favorites/del", call -> favorites(s, call, false));
        s.route("/favorites/getList", call -> favoriteList(s, call));
        // Whether the caller has favourited the item at url.
        s.route("/favorites/isFav", call -> {
            if (call.user() == null) {
                return error("请先登录");
            }
            boolean fav = false;
            for (JsonElement e : favoritesOf(s, call)) {
                fav |= e.getAsJsonObject().get("url").getAsString().equals(call.param("url"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("fav", fav);
            data.addProperty("url", call.param("url"));
            return success(data, "");
        });
        // A comment's picture for sharing: the share host (its kind in _url) answers the url of the
        // comment's image, which this server serves as data/share/comment_shot.png.
        s.route("/application/share/index.php", call -> {
            if ("/news_poster".equals(call.param("_url")) || "/saishi_data_poster".equals(call.param("_url"))) {
                return poster(s, call);
            }
            if (!"/comment_shot".equals(call.param("_url"))) {
                return null;
            }
            JsonObject c = call.param("id") == null ? null : Endpoints.findComment(s, call.param("id"));
            JsonObject o = new JsonObject();
            o.addProperty("status", c == null ? 0 : 1);
            o.addProperty("msg", c == null ? "评论不存在" : "");
            if (c != null) {
                JsonObject data = new JsonObject();
                data.addProperty("url", s.getBaseUrl() + "/share/comment_shot/" + c.get("id").getAsString() + ".png");
                o.add("data", data);
            }
            return o;
        });
        // Likes of equipment items (id; up 1 likes, 0 takes it back), once per user or device.
        s.route("/api/info/up", call -> equipLike(s, call));
        // Likes of articles and videos by their comment key (filename): the count and the caller's
        // like, then a like given (is_cancel 0) or taken back (is_cancel 1), once per user or device.
        s.route("/content/get.php", call -> contentLikes(s, call));
        s.route("/content/count.php", call -> contentLike(s, call));
        // Dislike: a label of a listed item blocked by the logged-in user (kept in state/content_blacks.json).
        s.route("/blacks/save", call -> saveBlack(s, call));
        // A news article's or a match's poster (data/share/poster.png), by the article url or
        // the match id.
        s.route("/share/poster/", call -> java.nio.file.Files.readAllBytes(s.getDataDir().resolve("share/poster.png")));
        // A match's support bar: the likes of each side (/match_ID.htm: [{filename, count}] for
        // match_ID_host and match_ID_visit, data/detail/support.json's seed plus those given), and a
        // like given (/count/index_v2.php, filename: the side's new count, kept in state/support.json).
        JsonArray schedule;
        try {
            schedule = s.readArray("matches/schedule.json");
            schedule.addAll(s.readArray("detail/games.json"));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (JsonElement m : schedule) {
            String id = m.getAsJsonObject().get("id").getAsString();
            s.route("/match_" + id + ".htm", call -> {
                JsonArray sides = new JsonArray();
                for (String side : new String[]{"host", "visit"}) {
                    JsonObject o = new JsonObject();
                    o.addProperty("filename", "match_" + id + "_" + side);
                    o.addProperty("count", supportCount(s, "match_" + id + "_" + side));
                    sides.add(o);
                }
                return sides;
            });
        }
        s.route("/count/index_v2.php", call -> {
            // A comment's count (model comment, its key "comment" + id under no name, as a trend row asks): its replies.
            String key = call.param("");
            if ("comment".equals(call.param("model")) && key != null && key.startsWith("comment")) {
                JsonObject o = new JsonObject();
                o.addProperty("count", String.valueOf(replies(s, key.substring("comment".length()))));
                return o;
            }
            String file = call.param("filename");
            if (file == null || !file.matches("match_\\d+_(host|visit)")) {
                return null;
            }
            JsonObject given = s.readObject("state/support.json");
            given.addProperty(file, (given.has(file) ? given.get(file).getAsLong() : 0) + 1);
            s.write("state/support.json", given);
            return String.valueOf(supportCount(s, file));
        });
        s.route("/share/comment_shot/", call -> {
            String id = call.path.substring("/share/comment_shot/".length()).replace(".png", "");
            return Endpoints.findComment(s, id) == null ? null : java.nio.file.Files.readAllBytes(s.getDataDir().resolve("share/comment_shot.png"));
        });
    }

    /** The comments (seed and posted) that answer comment id. */
    static int replies(AppServer s, String id) throws Exception {
        int n = 0;
        for (String file : new String[]{"comments.json", "state/comments.json"}) {
            for (java.util.Map.Entry<String, JsonElement> e : s.readObject(file).entrySet()) {
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    n += c.getAsJsonObject().has("parentid") && id.equals(c.getAsJsonObject().get("parentid").getAsString()) ? 1 : 0;
                }
            }
        }
        return n;
    }

    static long supportCount(AppServer s, String file) throws Exception {
        JsonObject seed = s.readObject("detail/support.json");
        JsonObject given = s.readObject("state/support.json");
        return (seed.has(file) ? seed.get(file).getAsLong() : 0) + (given.has(file) ? given.get(file).getAsLong() : 0);
    }

    static JsonObject success(JsonElement data, String info) {
        JsonObject o = Endpoints.status("success", "");
        o.addProperty("info", info);
        o.add("data", data);
        return o;
    }

    /** The poster of a news article (url) or a match (saishi_id): the url of its picture. */
    static Object poster(AppServer s, AppServer.Call call) {
        String of = "/news_poster".equals(call.param("_url")) ? call.param("url") : call.param("saishi_id");
        JsonObject o = new JsonObject();
        o.addProperty("status", of == null || of.isEmpty() ? 0 : 1);
        o.addProperty("msg", of == null || of.isEmpty() ? "参数错误" : "");
        if (of != null && !of.isEmpty()) {
            JsonObject data = new JsonObject();
            data.addProperty("url", s.getBaseUrl() + "/share/poster/" + Integer.toHexString(of.hashCode()) + ".png");
            o.add("data", data);
        }
        return o;
    }

    static JsonObject error(String info) {
        JsonObject o = Endpoints.status("error", info);
        o.addProperty("info", info);
        return o;
    }

    static Object report(AppServer s, AppServer.Call call) throws Exception {
        String type = call.param("report_type");
        JsonObject kind = null;
        for (JsonElement e : s.readArray("reactions/report_types.json")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(type)) {
                kind = e.getAsJsonObject();
            }
        }
        if (kind == null) {
            return error("请选择举报类型");
        }
        String content = call.param("content");
        if (kind.get("reason_require").getAsBoolean() && content == null) {
            return error("请填写举报理由");
        }
        JsonObject report = new JsonObject();
        report.addProperty("reporter", Endpoints.userKey(s, call));
        for (String name : new String[]{"report_type", "node", "filename", "ext_id", "reporter_uid", "reporter_url", "content"}) {
            if (call.param(name) != null) {
                report.addProperty(name, call.param(name));
            }
        }
        JsonArray reports = s.readArray("state/reports.json");
        reports.add(report);
        s.write("state/reports.json", reports);
        return success(new JsonObject(), "举报成功，我们会尽快处理");
    }

    /** The caller's blocked users: their own list once changed, else the seed's. */
    static JsonArray blocks(AppServer s, AppServer.Call call) throws Exception {
        String key = Endpoints.userKey(s, call);
        JsonObject mine = s.readObject("state/blacks.json");
        JsonObject seed = s.readObject("reactions/blacks.json");
        return mine.has(key) ? mine.getAsJsonArray(key) : seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    static JsonObject dealBlack(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return error("请先登录");
        }
        String userId = call.param("userid");
        String type = call.param("type");
        if (userId == null || !("add_black".equals(type) || "del_black".equals(type))) {
            return error("参数错误");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : blocks(s, call)) {
            if (!userId.equals(e.getAsJsonObject().get("userid").getAsString())) {
                list.add(e);
            }
        }
        if ("add_black".equals(type)) {
            JsonObject user = new JsonObject();
            user.addProperty("userid", userId);
            user.addProperty("username", nameOf(s, userId));
            user.addProperty("logo", "");
            user.addProperty("platform", call.param("platform") == null ? "" : call.param("platform"));
            list.add(user);
        }
        JsonObject all = s.readObject("state/blacks.json");
        all.add(Endpoints.userKey(s, call), list);
        s.write("state/blacks.json", all);
        return success(new JsonObject(), "add_black".equals(type) ? "已加入黑名单" : "已解除黑名单");
    }

    /** A user's name: from the accounts (registered or seed), else from a comment of theirs, else the id. */
    static String nameOf(AppServer s, String userId) throws Exception {
        JsonObject user = Account.userByUid(s, userId);
        if (user != null) {
            return user.get("username").getAsString();
        }
        for (String file : new String[]{"comments.json", "state/comments.json"}) {
            for (java.util.Map.Entry<String, JsonElement> e : s.readObject(file).entrySet()) {
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    JsonObject o = c.getAsJsonObject();
                    if (o.has("uid") && userId.equals(o.get("uid").getAsString())) {
                        return o.get("username").getAsString();
                    }
                }
            }
        }
        return userId;
    }

    static Object favorites(AppServer s, AppServer.Call call, boolean add) throws Exception {
        if (call.user() == null) {
            return error("请先登录");
        }
        String list = call.param("list");
        if (list == null) {
            return error("参数错误");
        }
        String key = Endpoints.userKey(s, call);
        JsonObject all = s.readObject("state/favorites.json");
        JsonArray mine = favoritesOf(s, call);
        for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String url = item.has("url") ? item.get("url").getAsString() : "";
            JsonArray kept = new JsonArray();
            for (JsonElement m : mine) {
                if (!url.equals(m.getAsJsonObject().get("url").getAsString())) {
                    kept.add(m);
                }
            }
            if (add) {
                JsonObject fav = item.deepCopy();
                fav.addProperty("id", s.newToken().substring(0, 10));
                fav.addProperty("model", call.param("type") == null ? "" : call.param("type"));
                fav.addProperty("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
                JsonArray updated = new JsonArray();
                updated.add(fav);
                updated.addAll(kept);
                kept = updated;
            }
            mine = kept;
        }
        all.add(key, mine);
        s.write("state/favorites.json", all);
        return success(new JsonObject(), add ? "已收藏~" : "已取消收藏~");
    }

    /** The caller's favourites: their own list once changed, else the seed's. */
    static JsonArray favoritesOf(AppServer s, AppServer.Call call) throws Exception {
        String key = Endpoints.userKey(s, call);
        JsonObject mine = s.readObject("state/favorites.json");
        JsonObject seed = s.readObject("reactions/favorites.json");
        return mine.has(key) ? mine.getAsJsonArray(key) : seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    /** The caller's favourites, newest first, a page of 10 after the id last_id. */
    static Object favoriteList(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return error("请先登录");
        }
        JsonArray mine = favoritesOf(s, call);
        String last = call.param("last_id");
        boolean started = last == null;
        JsonArray page = new JsonArray();
        for (JsonElement e : mine) {
            if (started && page.size() < 10) {
                page.add(e);
            }
            if (!started && last.equals(e.getAsJsonObject().get("id").getAsString())) {
                started = true;
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.addProperty("type", call.param("type") == null ? "" : call.param("type"));
        return success(data, "");
    }

    /** Likes (up=1) or takes back (up=0) this user's or device's like of equipment item id, kept in state/equip_likes.json. */
    static Object equipLike(AppServer s, AppServer.Call call) throws Exception {
        String id = call.param("id");
        if (id == null) {
            JsonObject o = Endpoints.status("error", "参数错误");
            o.addProperty("data", "参数错误");
            return o;
        }
        boolean up = "1".equals(call.param("up"));
        JsonObject all = s.readObject("state/equip_likes.json");
        JsonArray likers = all.has(id) ? all.getAsJsonArray(id) : new JsonArray();
        boolean changed = Endpoints.setVote(likers, Endpoints.userKey(s, call), up);
        all.add(id, likers);
        s.write("state/equip_likes.json", all);
        String msg = !changed ? (up ? "已经赞过了" : "还没有赞过") : up ? "点赞成功" : "已取消点赞";
        JsonObject o = Endpoints.status(changed ? "success" : "error", msg);
        o.addProperty("data", msg);
        return o;
    }

    /** Who liked the item with comment key filename: state/content_likes.json, else none. */
    static JsonArray likersOf(AppServer s, String filename) throws Exception {
        JsonObject all = s.readObject("state/content_likes.json");
        return all.has(filename) ? all.getAsJsonArray(filename) : new JsonArray();
    }

    /** content/get.php?filename=K: the item's likes (seed count of reactions/content_likes.json plus the users') and the caller's. */
    static Object contentLikes(AppServer s, AppServer.Call call) throws Exception {
        String filename = call.param("filename");
        if (filename == null) {
            return error("参数错误");
        }
        JsonObject seed = s.readObject("reactions/content_likes.json");
        JsonArray likers = likersOf(s, filename);
        JsonObject data = new JsonObject();
        data.addProperty("num", String.valueOf((seed.has(filename) ? seed.get(filename).getAsInt() : 0) + likers.size()));
        data.addProperty("is_up", likers.contains(new com.google.gson.JsonPrimitive(Endpoints.userKey(s, call))));
        return success(data, "");
    }

    /** content/count.php: likes the item filename (is_cancel 0) or takes the like back (1); a second like is refused. */
    static Object contentLike(AppServer s, AppServer.Call call) throws Exception {
        String filename = call.param("filename");
        if (filename == null) {
            return error("参数错误");
        }
        boolean cancel = "1".equals(call.param("is_cancel"));
        JsonArray likers = likersOf(s, filename);
        if (!Endpoints.setVote(likers, Endpoints.userKey(s, call), !cancel)) {
            return error(cancel ? "还没有赞过" : "已经赞过了");
        }
        JsonObject all = s.readObject("state/content_likes.json");
        all.add(filename, likers);
        s.write("state/content_likes.json", all);
        return success(new JsonObject(), cancel ? "已取消点赞" : "点赞成功");
    }

    /** _url=/file/lable: the labels the listed item (by url) can be blocked by, from its "label" in news/feed.json. */
    static Object dislikeLabels(AppServer s, AppServer.Call call) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.readArray("news/feed.json")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("url").getAsString().equals(call.param("url")) && item.has("label")) {
                for (String label : item.get("label").getAsString().split(",")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", label);
                    o.addProperty("black_type", "label");
                    list.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("list_v2", list);
        return success(data, "");
    }

    /** A label (or a match) the logged-in user no longer wants to see; the answer says the user's blacklist is on. */
    static Object saveBlack(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return error("请先登录");
        }
        String label = call.param("label", "saishi_id");
        if (label == null) {
            return error("请选择不感兴趣的理由");
        }
        JsonObject black = new JsonObject();
        for (String name : new String[]{"type", "label", "saishi_id", "black_type", "url", "content_label", "content_source", "item_id"}) {
            if (call.param(name) != null) {
                black.addProperty(name, call.param(name));
            }
        }
        String key = Endpoints.userKey(s, call);
        JsonObject all = s.readObject("state/content_blacks.json");
        JsonArray mine = all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
        mine.add(black);
        all.add(key, mine);
        s.write("state/content_blacks.json", all);
        JsonObject o = success(new JsonObject(), "将减少此类内容的推荐");
        o.addProperty("fav_pop", "0");
        o.addProperty("blacks_status", "enable");
        return o;
    }
}
