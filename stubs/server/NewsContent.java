package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Routes of the news and content screens: the news feed by day, photo galleries and GIF
 * galleries, the picture channel's lists, topic pages and shopping-guide items. Data in
 * data/news/. Feed items carry "day" (days before today); the feed for a date lists that
 * day's items and names the previous day that has items in "prev_date".
 */
final class NewsContent {
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    private NewsContent() {
    }

    static void register(AppServer s) {
        s.route("/json/news/", call -> feed(s, call));
        s.route("/gallery/gif/", call -> gifGallery(s, call));
        s.route("/topic/subject/", call -> topic(s, call));
        // Topic links open /json/topic/ID.json: the same topic pages.
        s.route("/json/topic/", call -> topic(s, call));
        // An article's related items: other feed articles sharing one of its labels.
        s.route("/application/news/relation.php", call -> relation(s, call));
        // Teen mode's home lists (config teen_mode): /json/teen/news.htm, video.htm, saishi.htm.
        s.route("/json/teen/", call -> teen(s, call));
        // Upkeep: the emoji index, the hot patch (its file and the apply log) and the privacy
        // page's lists ("personal information", third-party SDKs).
        s.route("/json/emoji/index.php", call -> s.readArray("news/emoji.json"));
        s.route("/patch/download/", call -> patchFile(s, call));
        s.route("/patch/addLog", call -> patchLog(s, call));
        s.route("/config/userCenterPrivacy/config.php", call -> {
            JsonObject o = Endpoints.status("success", "");
            o.add("data", s.read("privacy_config.json"));
            return o;
        });
        s.route("/api/news/detail/", call -> mallItem(s, call));
        s.route("/api/products/count", call -> productCount(s, call));
        // Articles: the detail of /news/... urls and their native content (data/news/articles.json).
        s.route("/m/android/json/news/", call -> articleDetail(s, call));
        s.route("/news/native/android/json/", call -> nativeArticle(s, call));
        // The same content as a topic page's local opener asks it (/news/android/json/news/...htm).
        s.route("/news/android/json/", call -> htmlArticle(s, call.path.substring("/news/android/json".length())));
        // Galleries (/ID?json) and the picture channel (/?json, /nba?json, /zuqiu?json,
        // /other?json) sit at the top of their hosts: answered only for those forms, every other
        // unrouted path stays 404.
        s.route("/", call -> pictures(s, call));
    }

    static String day(int daysAgo, String pattern) {
        Calendar c = Calendar.getInstance(ZONE);
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(ZONE);
        return f.format(c.getTime());
    }

    /**
     * /json/news/gather/yyyy/MM/dd_news_v2.htm (or yyyy-MM-dd): that day's items. On the channel's
     * earliest day (no "prev_date") "lastid" is "": the app's feed loader stops paging there, where
     * it would otherwise ask for one empty day before another without end.
     */
    static Object feed(AppServer s, AppServer.Call call) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(\\d{4})[/-](\\d{2})[/-](\\d{2})").matcher(call.path);
        if (!m.find()) {
            return null;
        }
        JsonObject o = feedDay(s, m.group(1) + "-" + m.group(2) + "-" + m.group(3), call.param("label"));
        if (o.get("prev_date").getAsString().isEmpty()) {
            o.addProperty("lastid", "");
        }
        return o;
    }

    static JsonObject feedDay(AppServer s, String date, String label) throws Exception {
        // "推荐" (the recommended channel) and no label list every item; another channel lists
        // the items whose labels name it.
        if ("推荐".equals(label)) {
            label = null;
        }
        JsonArray list = new JsonArray();
        int prevDay = -1;
        for (JsonElement e : s.readArray("news/feed.json")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            int daysAgo = item.has("day") ? item.get("day").getAsInt() : 0;
            String itemDate = day(daysAgo, "yyyy-MM-dd");
            if (label != null && !label.isEmpty() && item.has("label")
                    && !item.get("label").getAsString().contains(label)) {
                continue;
            }
            if (itemDate.equals(date)) {
                item.remove("day");
                item.addProperty("createtime", itemDate + " 08:00:00");
                list.add(item);
            } else if (itemDate.compareTo(date) < 0 && (prevDay < 0 || daysAgo < prevDay)) {
                prevDay = daysAgo;
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("prev_date", prevDay < 0 ? "" : day(prevDay, "yyyy-MM-dd"));
        return o;
    }

    static JsonObject find(AppServer s, String file, String id) throws Exception {
        for (JsonElement e : s.readArray(file)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    static String lastSegment(String path, String suffix) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;
    }

    static JsonObject article(AppServer s, String url) throws Exception {
        for (JsonElement e : s.readArray("news/articles.json")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("url").getAsString().equals(url)) {
                return o;
            }
        }
        return null;
    }

    /** The article for the web view's page (NewsContentFragment): its text blocks as the html "content". */
    static Object htmlArticle(AppServer s, String url) throws Exception {
        JsonObject a = article(s, url);
        if (a == null) {
            return null;
        }
        StringBuilder html = new StringBuilder();
        for (JsonElement e : a.getAsJsonArray("news_content")) {
            if (e.getAsJsonObject().has("value")) {
                html.append("<p>").append(e.getAsJsonObject().get("value").getAsString()).append("</p>");
            }
        }
        JsonObject o = a.deepCopy();
        o.addProperty("content", html.toString());
        return o;
    }

    /** /m/android/json/news/...htm: the detail head of the article at /news/...htm. */
    static Object articleDetail(AppServer s, AppServer.Call call) throws Exception {
        JsonObject a = article(s, call.path.substring("/m/android/json".length()));
        if (a == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        for (String key : new String[]{"title", "stitle", "filename", "createtime", "url", "labels"}) {
            if (a.has(key)) {
                o.add(key, a.get(key));
            }
        }
        return o;
    }

    /** /news/native/android/json/news/...htm: the article's native content. */
    static Object nativeArticle(AppServer s, AppServer.Call call) throws Exception {
        return article(s, call.path.substring("/news/native/android/json".length()));
    }

    /** /gallery/gif/ID.json: a GIF gallery as {status, data}. */
    static Object gifGallery(AppServer s, AppServer.Call call) throws Exception {
        JsonObject gallery = find(s, "news/gifs.json", lastSegment(call.path, ".json"));
        if (gallery == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", gallery);
        return o;
    }

    /** /topic/subject/ID.json: a topic page. */
    static Object topic(AppServer s, AppServer.Call call) throws Exception {
        return find(s, "news/topics.json", lastSegment(call.path, ".json"));
    }

    /** /api/news/detail/ID: a shopping-guide item as {status, data}. */
    static Object mallItem(AppServer s, AppServer.Call call) throws Exception {
        JsonObject item = find(s, "news/mall.json", lastSegment(call.path, ""));
        JsonObject o = new JsonObject();
        o.addProperty("status", item == null ? "failure" : "success");
        if (item != null) {
            o.add("data", item);
        }
        return o;
    }

    /** /api/products/count: a product view, counted per product id in state/product_counts.json. */
    static Object productCount(AppServer s, AppServer.Call call) throws Exception {
        String id = call.param("id", "product_id", "pid");
        if (id == null) {
            return Endpoints.status("failure", "no product");
        }
        JsonObject counts = s.readObject("state/product_counts.json");
        counts.addProperty(id, (counts.has(id) ? counts.get(id).getAsInt() : 0) + 1);
        s.write("state/product_counts.json", counts);
        return Endpoints.status("success", "");
    }

    /** Feed articles (model news) other than the one titled title that share one of labels, status "1". */
    static Object relation(AppServer s, AppServer.Call call) throws Exception {
        String labels = call.param("labels");
        JsonArray data = new JsonArray();
        for (JsonElement e : s.readArray("news/feed.json")) {
            JsonObject item = e.getAsJsonObject();
            if (!"news".equals(Matches.str(item, "model")) || Matches.str(item, "title").equals(call.param("title"))) {
                continue;
            }
            for (String label : labels == null ? new String[0] : labels.split(",")) {
                if (!label.isEmpty() && ("," + Matches.str(item, "label") + ",").contains("," + label + ",")) {
                    JsonObject r = new JsonObject();
                    for (String key : new String[]{"url", "title", "thumbnail", "pinglun"}) {
                        r.addProperty(key, Matches.str(item, key));
                    }
                    r.addProperty("createtime", day(item.get("day").getAsInt(), "yyyy-MM-dd") + " 08:00:00");
                    data.add(r);
                    break;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("info", "");
        o.add("data", data);
        return o;
    }

    /**
     * /json/teen/KIND.htm?date=yyyy-MM-dd (none: today): news and video answer the feed of that
     * day (the news and video feeds), saishi the schedule's matches of that day, each under
     * "list" with "prev_date" the day before that has items; after the last one "last_id" is ""
     * (the end of the list as the content loader reads it).
     */
    static Object teen(AppServer s, AppServer.Call call) throws Exception {
        String kind = lastSegment(call.path, ".htm");
        String date = call.param("date");
        if (date == null || date.isEmpty()) {
            date = day(0, "yyyy-MM-dd");
        }
        JsonObject o;
        if ("news".equals(kind)) {
            o = feedDay(s, date, null);
        } else if ("video".equals(kind)) {
            o = (JsonObject) Videos.feed(s, s.new Call("GET", "/json/video/" + date + "_video.htm", new java.util.HashMap<>(), new java.util.HashMap<>()));
        } else if ("saishi".equals(kind)) {
            int at = Matches.dayOf(date);
            int first = 0;
            for (JsonElement e : s.readArray("matches/schedule.json")) {
                first = Math.min(first, e.getAsJsonObject().get("day").getAsInt());
            }
            o = new JsonObject();
            o.add("list", Matches.dayGroups(s, null, at, at, null));
            o.addProperty("prev_date", at > first ? Matches.date(at - 1, "yyyy-MM-dd") : "");
        } else {
            return null;
        }
        if (o.get("prev_date").getAsString().isEmpty()) {
            o.addProperty("last_id", "");
        }
        return o;
    }

    /**
     * A weibo post (/application/search/?_url=/weibo/detail&id=ID, dispatched from the search
     * route) as {status, data}.
     */
    static Object weiboDetail(AppServer s, AppServer.Call call) throws Exception {
        JsonObject post = find(s, "news/weibo.json", String.valueOf(call.param("id")));
        JsonObject o = Endpoints.status(post == null ? "error" : "success", post == null ? "没有这条微博" : "");
        if (post != null) {
            o.add("data", post);
        }
        return o;
    }

    /** /patch/download/VERSION.jar: the patch file the config names (data/patch/VERSION.jar). */
    static Object patchFile(AppServer s, AppServer.Call call) throws Exception {
        String version = lastSegment(call.path, ".jar");
        JsonElement patch = version.matches("\\w+") ? s.read("patch/" + version + ".json") : null;
        return patch == null ? null : patch.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A patch report (download and md5 states, version), kept in state/patch_log.json. */
    static Object patchLog(AppServer s, AppServer.Call call) throws Exception {
        JsonArray log = s.readArray("state/patch_log.json");
        JsonObject entry = new JsonObject();
        for (String key : new String[]{"patch_version", "download_stats", "md5_stats", "patch_apply", "download_duration"}) {
            entry.addProperty(key, call.param(key));
        }
        log.add(entry);
        s.write("state/patch_log.json", log);
        return Endpoints.status("success", "");
    }

    /** Galleries and the picture channel's lists (only with the "json" query param). */
    static Object pictures(AppServer s, AppServer.Call call) throws Exception {
        if (!call.params.containsKey("json")) {
            return null;
        }
        String path = call.path;
        if (path.equals("/")) {
            return s.read("news/pictures_home.json");
        }
        if (path.matches("/(nba|zuqiu|other)")) {
            // Later pages: num counts from 0; each page holds 5 galleries, none after the list.
            // Galleries named in "ids" (those the channel's head already shows) are left out.
            JsonArray all = new JsonArray();
            java.util.List<String> shown = java.util.Arrays.asList(String.valueOf(call.param("ids")).split(","));
            for (JsonElement e : s.readArray("news/pictures_" + path.substring(1) + ".json")) {
                if (!shown.contains(e.getAsJsonObject().get("id").getAsString())) {
                    all.add(e);
                }
            }
            int num = call.intParam("num", 0);
            JsonArray page = new JsonArray();
            for (int i = num * 5; i < Math.min(all.size(), num * 5 + 5); i++) {
                page.add(all.get(i));
            }
            return page.size() == 0 ? "false" : page;
        }
        if (path.matches("/\\d+")) {
            return find(s, "news/galleries.json", path.substring(1));
        }
        return null;
    }
}
