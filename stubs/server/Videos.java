package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes of the video screens: the video tab's channels (by day, and the recommended channel
 * page by page), the swipe players' recommended and related lists, a single video, collections,
 * topics, video search, and files to download. Data in data/video/videos.json; items carry "day"
 * (days before today) like the news feed.
 */
final class Videos {
    /** Items per page of the recommended channel and of the swipe lists. */
    static final int PAGE = 4;
    /** Seconds of play time one danmaku page covers (the comment count's time_interval). */
    static final int DANMAKU_INTERVAL = 30;

    private Videos() {
    }

    static void register(AppServer s) {
        s.route("/json/video/", call -> feed(s, call));
        s.route("/application/app/index.php", call -> app(s, call));
        s.route("/video/headline/recommend", call -> headline(s, call));
        s.route("/video/headline/portrait", call -> headline(s, call));
        s.route("/video/relation", call -> relation(s, call));
        s.route("/video/detail/relation", call -> detailRelation(s, call));
        s.route("/api/video/info", call -> info(s, call));
        s.route("/video/getCollectionDetail", call -> collection(s, call));
        s.route("/headline/topicDetail", call -> topic(s, call));
        s.route("/video/download/", call -> download(call));
        // The detail object of a short video url (/svideo/ID.htm, ID its video_id).
        s.route("/m/android/json/svideo/", call -> detail(s, call));
        s.route("/json/dan/", call -> danmaku(s, call));
        // A video's play count (video_id): its views.
        s.route("/playCount/get.php", call -> {
            JsonObject v = byField(s, "video_id", call.param("video_id"));
            JsonObject data = new JsonObject();
            data.add("play_num", v == null ? null : v.get("views"));
            JsonObject o = new JsonObject();
            o.addProperty("status", v == null ? "0" : "1");
            o.add("data", data);
            return o;
        });
        // A short video's share count (video_id, else its url): its share_num.
        s.route("/video/shareNum", call -> {
            JsonObject v = byField(s, "video_id", call.param("video_id"));
            v = v != null ? v : byField(s, "url", call.param("url"));
            JsonObject data = new JsonObject();
            data.add("share_num", v == null ? null : v.get("share_num"));
            JsonObject o = new JsonObject();
            o.addProperty("status", v == null ? "error" : "success");
            o.add("data", data);
            return o;
        });
    }

    /** The video whose field has this value, or null. */
    static JsonObject byField(AppServer s, String field, String value) throws Exception {
        for (JsonElement e : all(s)) {
            if (e.getAsJsonObject().has(field) && e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stream of a short video (/pindao/getData.php with shortvideo 1; ourl its video_url). */
    static Object stream(AppServer s, AppServer.Call call) throws Exception {
        JsonObject v = byField(s, "video_url", call.param("ourl"));
        if (v == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", "stream");
        o.add("url", v.get("video_url"));
        return o;
    }

    /** Every video, "day" replaced by its createtime. */
    static JsonArray all(AppServer s) throws Exception {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.readArray("video/videos.json")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            int daysAgo = item.has("day") ? item.get("day").getAsInt() : 0;
            item.remove("day");
            item.addProperty("createtime", NewsContent.day(daysAgo, "yyyy-MM-dd") + " 09:00:00");
            list.add(item);
        }
        return list;
    }

    static boolean hasLabel(JsonObject item, String label) {
        return label == null || label.isEmpty() || "推荐".equals(label)
                || (item.has("label") && ("," + item.get("label").getAsString() + ",").contains("," + label + ","));
    }

    static String id(JsonObject item) {
        return item.has("video_id") ? item.get("video_id").getAsString() : "";
    }

    /** The items after the one with id "after" (from the start when absent), at most n of them. */
    static JsonArray pageAfter(JsonArray items, String after, int n) {
        JsonArray page = new JsonArray();
        boolean started = after == null || after.isEmpty();
        for (JsonElement e : items) {
            if (started && page.size() < n) {
                page.add(e);
            }
            if (!started && id(e.getAsJsonObject()).equals(after)) {
                started = true;
            }
        }
        return page;
    }

    static JsonObject success(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data);
        return o;
    }

    /** /json/video/yyyy/MM/dd_video.htm?label=L: that day's videos of channel L, and the day before that has some. */
    static Object feed(AppServer s, AppServer.Call call) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(\\d{4})[/-](\\d{2})[/-](\\d{2})").matcher(call.path);
        if (!m.find()) {
            return null;
        }
        String date = m.group(1) + "-" + m.group(2) + "-" + m.group(3);
        String label = call.param("label");
        JsonArray list = new JsonArray();
        String prev = "";
        for (JsonElement e : all(s)) {
            JsonObject item = e.getAsJsonObject();
            if (!hasLabel(item, label)) {
                continue;
            }
            String itemDate = item.get("createtime").getAsString().substring(0, 10);
            if (itemDate.equals(date)) {
                list.add(item);
            } else if (itemDate.compareTo(date) < 0 && itemDate.compareTo(prev) > 0) {
                prev = itemDate;
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("prev_date", prev);
        return o;
    }

    /**
     * The app API (index.php), by its "_url" param: /video/recommend (the recommended channel; up =
     * from the top, down = after min_id), /video/author (one author's videos) and /video/user (a
     * user's videos in their space). Other "_url"
     * values answer 404: add their cases here.
     */
    static Object app(AppServer s, AppServer.Call call) throws Exception {
        if ("/file/lable".equals(call.param("_url"))) {
            return Reactions.dislikeLabels(s, call);
        }
        if ("/video/author".equals(call.param("_url"))) {
            return author(s, call);
        }
        if ("/video/user".equals(call.param("_url"))) {
            return userVideos(s, call);
        }
        if (!"/video/recommend".equals(call.param("_url"))) {
            return null;
        }
        boolean refresh = !"down".equals(call.param("updown"));
        JsonArray page = pageAfter(all(s), refresh ? null : call.param("min_id"), PAGE);
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.addProperty("tip", page.size() == 0 ? "" : "为你推荐" + page.size() + "条视频");
        data.addProperty("refresh_tip", "第[[NUM]]次刷新");
        data.addProperty("nodata_tip", "暂无更多视频");
        data.addProperty("prev_date", "");
        data.addProperty("filter_num", 0);
        return success(data);
    }

    /** _url=/video/user&m_uid=U&last_id=ID: the videos of user U's 视频 trends, a page after ID; last_id "" after the last. */
    static Object userVideos(AppServer s, AppServer.Call call) throws Exception {
        JsonArray items = new JsonArray();
        for (JsonElement e : Account.trendsOf(s, call.param("m_uid") == null ? "" : call.param("m_uid"), "视频")) {
            items.add(e.getAsJsonObject().get("video"));
        }
        JsonArray page = pageAfter(items, call.param("last_id"), PAGE);
        String last = page.size() == 0 ? "" : id(page.get(page.size() - 1).getAsJsonObject());
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.addProperty("last_id", pageAfter(items, last, 1).size() == 0 ? "" : last);
        return success(data);
    }

    /** _url=/video/author&author_id=U: the author's name and videos, newest first, in one page. */
    static Object author(AppServer s, AppServer.Call call) throws Exception {
        String uid = call.param("author_id");
        JsonArray list = new JsonArray();
        JsonObject data = new JsonObject();
        for (JsonElement e : all(s)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("m_uid") && item.get("m_uid").getAsString().equals(uid)) {
                data.addProperty("author_name", item.get("user_name").getAsString());
                data.addProperty("author_avatar", item.get("user_avatar").getAsString());
                list.add(item);
            }
        }
        data.addProperty("total", String.valueOf(list.size()));
        data.addProperty("prev_date", "");
        data.addProperty("author_desc", "");
        data.add("list", list);
        return success(data);
    }

    /** The swipe players' recommended lists: the videos after the one shown ("url"), one page. */
    static Object headline(AppServer s, AppServer.Call call) throws Exception {
        JsonArray items = all(s);
        String after = null;
        String url = call.param("url");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (url != null && item.has("url") && url.equals(item.get("url").getAsString())) {
                after = id(item);
            }
        }
        JsonArray page = pageAfter(items, after, PAGE);
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(page.size()));
        data.addProperty("prev_date", "");
        data.add("list", page);
        return success(data);
    }

    /** Videos related to one ("ourl" or "filename"), as the portrait player reads them: {data: {list}}. */
    static Object relation(AppServer s, AppServer.Call call) throws Exception {
        JsonObject data = new JsonObject();
        data.add("list", related(s, call));
        return success(data);
    }

    /** The same related videos as the video page reads them: status "1", data the plain list of its relation rows. */
    static Object detailRelation(AppServer s, AppServer.Call call) throws Exception {
        JsonArray data = new JsonArray();
        for (JsonElement e : related(s, call)) {
            JsonObject r = new JsonObject();
            for (String key : new String[]{"url", "title", "video_duration", "thumbnail", "pinglun", "createtime", "video_id"}) {
                r.add(key, e.getAsJsonObject().get(key));
            }
            data.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        o.addProperty("info", "");
        o.add("data", data);
        return o;
    }

    /** The videos sharing one of the labels of the video given by "ourl" (or "url") or "filename". */
    static JsonArray related(AppServer s, AppServer.Call call) throws Exception {
        String url = call.param("ourl", "url");
        String filename = call.param("filename");
        JsonObject self = null;
        JsonArray items = all(s);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if ((url != null && url.equals(item.get("url").getAsString())) || (filename != null && filename.equals(id(item)))) {
                self = item;
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item == self || self == null) {
                continue;
            }
            for (String l : self.get("label").getAsString().split(",")) {
                if (hasLabel(item, l)) {
                    list.add(item);
                    break;
                }
            }
        }
        return list;
    }

    /** api/video/info?vid=ID: one video, or a failure when there is none. */
    static Object info(AppServer s, AppServer.Call call) throws Exception {
        String vid = call.param("vid", "video_id", "id");
        for (JsonElement e : all(s)) {
            if (id(e.getAsJsonObject()).equals(vid)) {
                return success(e);
            }
        }
        return Endpoints.status("error", "视频不存在");
    }

    /** The detail object of video ID (/m/android/json/svideo/ID.htm): its fields, the player's in channel[0]. */
    static Object detail(AppServer s, AppServer.Call call) throws Exception {
        String vid = call.path.substring(call.path.lastIndexOf('/') + 1).replaceFirst("\\.htm$", "");
        for (JsonElement e : all(s)) {
            JsonObject v = e.getAsJsonObject();
            if (!id(v).equals(vid)) {
                continue;
            }
            JsonObject channel = new JsonObject();
            channel.addProperty("video_id", vid);
            channel.add("url", v.get("video_url"));
            channel.add("img", v.get("thumbnail"));
            for (String key : new String[]{"user_name", "user_avatar", "m_uid", "thumb_handle", "video_ratio", "video_duration"}) {
                channel.add(key, v.get(key));
            }
            JsonArray channels = new JsonArray();
            channels.add(channel);
            JsonObject o = new JsonObject();
            o.add("title", v.get("title"));
            o.add("labels", v.get("label"));
            o.add("createtime", v.get("createtime"));
            o.add("filename", v.get("pinglun"));
            o.add("share_url", v.get("share_url"));
            o.add("pc_url", v.get("url"));
            o.add("channel", channels);
            return o;
        }
        return null;
    }

    /**
     * /json/dan/KEY_FROM.htm: the danmaku of comment key KEY from play second FROM on, that is its
     * comments posted at a play time (ps, ms) within the next DANMAKU_INTERVAL seconds.
     */
    static Object danmaku(AppServer s, AppServer.Call call) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/json/dan/(.+)_(\\d+)\\.htm$").matcher(call.path);
        if (!m.find()) {
            return null;
        }
        long from = Long.parseLong(m.group(2)) * 1000;
        JsonArray list = new JsonArray();
        for (JsonElement e : Endpoints.comments(s, m.group(1).replace('/', '-'))) {
            JsonObject c = e.getAsJsonObject();
            long ps = c.has("ps") ? (long) Double.parseDouble(c.get("ps").getAsString()) : -1;
            if (ps >= from && ps < from + DANMAKU_INTERVAL * 1000L) {
                list.add(c);
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("time_interval", DANMAKU_INTERVAL);
        JsonObject o = new JsonObject();
        o.add("info", info);
        o.add("list", list);
        return o;
    }

    /** getCollectionDetail?id=C: the collection's title and videos. */
    static Object collection(AppServer s, AppServer.Call call) throws Exception {
        String cid = call.param("id");
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement e : all(s)) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("video_collection") && item.getAsJsonObject("video_collection").get("id").getAsString().equals(cid)) {
                data.addProperty("id", cid);
                data.addProperty("title", item.getAsJsonObject("video_collection").get("title").getAsString());
                list.add(item);
            }
        }
        data.add("list", list);
        return success(data);
    }

    /** headline/topicDetail?topic_id=T&last_id=ID: the topic's videos page by page. */
    static Object topic(AppServer s, AppServer.Call call) throws Exception {
        String tid = call.param("topic_id");
        JsonArray items = new JsonArray();
        String name = "";
        for (JsonElement e : all(s)) {
            JsonObject item = e.getAsJsonObject();
            if (!item.has("topics")) {
                continue;
            }
            for (JsonElement t : item.getAsJsonArray("topics")) {
                if (t.getAsJsonObject().get("id").getAsString().equals(tid)) {
                    name = t.getAsJsonObject().get("name").getAsString();
                    items.add(item);
                }
            }
        }
        JsonArray page = pageAfter(items, call.param("last_id"), PAGE);
        JsonObject data = new JsonObject();
        data.addProperty("name", name);
        data.addProperty("last_id", page.size() < PAGE ? "" : id(page.get(page.size() - 1).getAsJsonObject()));
        data.add("list", page);
        return success(data);
    }

    /** search/?_url=/video/vertical&word=W: the videos whose titles hold W (for the search route's owner to call). */
    static Object search(AppServer s, AppServer.Call call) throws Exception {
        if (!"/video/vertical".equals(call.param("_url"))) {
            return null;
        }
        String word = call.param("word");
        JsonArray list = new JsonArray();
        for (JsonElement e : all(s)) {
            String title = e.getAsJsonObject().get("title").getAsString().toLowerCase();
            if (word != null && title.contains(word.toLowerCase())) {
                list.add(e);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("next_id", "");
        return o;
    }

    /** /video/download/NAME?size=N: a file of N bytes (default 64 KiB) to download. */
    static Object download(AppServer.Call call) {
        String name = call.path.substring("/video/download/".length());
        if (name.isEmpty() || !name.matches("[\\w.-]+")) {
            return null;
        }
        int size = Math.max(1, Math.min(call.intParam("size", 64 * 1024), 4 * 1024 * 1024));
        StringBuilder body = new StringBuilder(size);
        while (body.length() < size) {
            body.append((char) ('a' + body.length() % 26));
        }
        return body.toString();
    }
}
