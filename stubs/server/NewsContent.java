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
        s.route("/api/news/detail/", call -> mallItem(s, call));
        s.route("/api/products/count", call -> productCount(s, call));
        // Articles: the detail of /news/... urls and their native content (data/news/articles.json).
        s.route("/m/android/json/news/", call -> articleDetail(s, call));
        s.route("/news/native/android/json/", call -> nativeArticle(s, call));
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

    /** /json/news/gather/yyyy/MM/dd_news_v2.htm (or yyyy-MM-dd): that day's items. */
    static Object feed(AppServer s, AppServer.Call call) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(\\d{4})[/-](\\d{2})[/-](\\d{2})").matcher(call.path);
        if (!m.find()) {
            return null;
        }
        String date = m.group(1) + "-" + m.group(2) + "-" + m.group(3);
        // "推荐" (the recommended channel) and no label list every item; another channel lists
        // the items whose labels name it.
        String label = call.param("label");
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
            JsonArray all = s.readArray("news/pictures_" + path.substring(1) + ".json");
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
