package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The server stand-in's routes, by request path. Answers take the JSON forms the app's parsers
 * read; lists come page by page from the data files, and changes are written back to them.
 */
final class Endpoints {

    static final int PAGE_SIZE = 20;

    private Endpoints() {
    }

    static void register(AppServer s) {
        // Start path: config, server time, version check, message info, sport lists.
        s.route("/app/config/android.php", call -> s.read("config.json"));
        s.route("/clock/", call -> {
            JsonObject o = new JsonObject();
            o.addProperty("timestamp", System.currentTimeMillis() / 1000);
            return o;
        });
        s.route("/app/versioncheck/android.php", call -> s.readArray("versioncheck.json"));
        s.route("/message", call -> messageInfo(s, call));
        s.route("/message/list/", call -> messageList(s, call));
        s.route("/message/modifyAsRead", call -> markRead(s, call));
        s.route("/usersports/listV3", call -> sportList(s, call));
        s.route("/usersports/submitV3", call -> submitSports(s, call));
        // Start path: the privacy text the first-run dialog shows; the main screen's message click.
        s.route("/config/userCenterPrivacy/privacy_alert.php", call -> s.read("privacy.json"));
        s.route("/message/click", call -> status("success", ""));
        // The APK list (web pages and downloads of partner apps).
        s.route("/activities/apps/android/list/", call -> s.readArray("apps.json"));
        // Start path: the channel menu of the main screen's first tab (the tips home).
        s.route("/api/c/menu", call -> s.read("tips/menu.json"));
        // Start path: the push switch (btn 1 on, -1 off) and the settings snapshot, kept per user or device.
        s.route("/register/push_init", call -> keep(s, call, "state/push_init.json", "btn"));
        s.route("/userini/set", call -> keep(s, call, "state/userini.json", "ini_str"));
        // Statistics reports (events, page views, exposures): kept in state/statistics.json.
        s.route("/api/statis/add", call -> addStatistics(s, call));
        s.route("/statis/add", call -> addStatistics(s, call));

        // Phone-code login.
        s.route("/sms/getCode", call -> sendCode(s, call));
        // Account: register, bind and change the phone, security, profile, spaces, message centre.
        Account.register(s);
        s.route("/user/login", call -> login(s, call));

        // Comments: stored, then listed page by page.
        s.route("/comment/list", call -> commentList(s, call));
        s.route("/comment/submit", call -> postComment(s, call));
        s.route("/json/", call -> commentCount(s, call));

        // News and content: feed, galleries, topics, shopping-guide items (NewsContent).
        NewsContent.register(s);

        // Schedules, scores, reminders and the home team (Matches).
        Matches.register(s);

        // Video tab, swipe players, single videos, collections, topics, downloads (Videos).
        Videos.register(s);

        // Menu, settings, wallet, teen mode, feedback, forum and search (ForumMenu).
        ForumMenu.register(s);

        // Data centre league lists and the expert tips' schemes (DataTips).
        DataTips.register(s);

        // Match detail page: detail object and url info (Detail; after Matches, whose section
        // pages it keeps under /json/match/).
        Detail.register(s);
    }

    /** /json/KEY_count.htm: the number of comments stored under KEY (and live match files). */
    static Object commentCount(AppServer s, AppServer.Call call) throws Exception {
        String name = call.path.substring("/json/".length());
        if (name.endsWith("_live.htm")) {
            // /json/DATE/ID_live.htm: the live state of match ID, from data/live/ID.json.
            String id = name.substring(name.lastIndexOf('/') + 1, name.length() - "_live.htm".length());
            return id.matches("[\\w-]+") ? s.read("live/" + id + ".json") : null;
        }
        if (!name.endsWith("_count.htm")) {
            return null;
        }
        String key = name.substring(0, name.length() - "_count.htm".length());
        int count = 0;
        for (String file : new String[]{"comments.json", "state/comments.json"}) {
            JsonObject all = s.readObject(file);
            if (all.has(key)) {
                count += all.getAsJsonArray(key).size();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("all_num", count);
        o.addProperty("root_num", count);
        return o;
    }

    /** Stores one statistics report (its params) at the end of state/statistics.json (the last 500). */
    static Object addStatistics(AppServer s, AppServer.Call call) throws Exception {
        JsonArray reports = s.readArray("state/statistics.json");
        JsonObject report = new JsonObject();
        for (java.util.Map.Entry<String, String> e : call.params.entrySet()) {
            report.addProperty(e.getKey(), e.getValue());
        }
        reports.add(report);
        while (reports.size() > 500) {
            reports.remove(0);
        }
        s.write("state/statistics.json", reports);
        return status("success", "");
    }

    /** Stores the named params of the request under the caller's key in file; a request without them is refused. */
    static JsonObject keep(AppServer s, AppServer.Call call, String file, String... names) throws Exception {
        JsonObject kept = new JsonObject();
        for (String name : names) {
            String value = call.param(name);
            if (value == null) {
                return status("error", "missing " + name);
            }
            kept.addProperty(name, value);
        }
        JsonObject all = s.readObject(file);
        all.add(userKey(s, call), kept);
        s.write(file, all);
        return status("success", "");
    }

    static JsonObject status(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    static String userKey(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user != null) {
            return "user:" + user.get("phone").getAsString();
        }
        String did = call.param("zbb_did", "udid", "device_id");
        return did == null ? "guest" : "device:" + did;
    }

    /** Messages addressed to everyone or to the logged-in user's phone, newest first. */
    static JsonArray messagesFor(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        String phone = user == null ? null : user.get("phone").getAsString();
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.readArray("messages.json")) {
            JsonObject m = e.getAsJsonObject();
            String to = m.has("to") ? m.get("to").getAsString() : "*";
            if ("*".equals(to) || to.equals(phone)) {
                mine.add(m);
            }
        }
        return mine;
    }

    static Set<String> readIds(AppServer s, String key) throws Exception {
        Set<String> ids = new HashSet<>();
        JsonObject read = s.readObject("state/read.json");
        if (read.has(key)) {
            for (JsonElement e : read.getAsJsonArray(key)) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    static JsonObject messageItem(JsonObject m, Set<String> read) {
        JsonObject item = m.deepCopy();
        item.remove("to");
        String id = item.get("id").getAsString();
        item.addProperty("readtime", read.contains(id) ? item.get("createtime").getAsString() : "");
        return item;
    }

    static Object messageInfo(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return status("error", "not logged in");
        }
        JsonArray mine = messagesFor(s, call);
        Set<String> read = readIds(s, userKey(s, call));
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonElement e : mine) {
            JsonObject item = messageItem(e.getAsJsonObject(), read);
            if (item.get("readtime").getAsString().isEmpty()) {
                unread++;
            }
            if (list.size() < PAGE_SIZE) {
                list.add(item);
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("readed", unread == 0);
        msg.addProperty("count", unread);
        msg.addProperty("flag", unread > 0);
        msg.add("list", list);
        JsonObject all = new JsonObject();
        all.addProperty("notify_flag", unread > 0);
        all.addProperty("notify_code", 0);
        JsonObject data = new JsonObject();
        data.add("all", all);
        data.add("msg", msg);
        JsonObject o = status("success", "");
        o.add("data", data);
        return o;
    }

    static Object messageList(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return status("error", "not logged in");
        }
        int page = 1;
        try {
            page = Integer.parseInt(call.path.substring("/message/list/".length()));
        } catch (NumberFormatException ignored) {
        }
        JsonArray mine = messagesFor(s, call);
        Set<String> read = readIds(s, userKey(s, call));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < mine.size() && list.size() < PAGE_SIZE; i++) {
            list.add(messageItem(mine.get(i).getAsJsonObject(), read));
        }
        JsonObject msg = new JsonObject();
        msg.add("list", list);
        msg.addProperty("count", mine.size());
        JsonObject data = new JsonObject();
        data.add("msg", msg);
        data.addProperty("page_count", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonObject o = status("success", "");
        o.add("data", data);
        return o;
    }

    static Object markRead(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return status("error", "not logged in");
        }
        String key = userKey(s, call);
        JsonArray ids = new JsonArray();
        for (JsonElement e : messagesFor(s, call)) {
            ids.add(e.getAsJsonObject().get("id"));
        }
        JsonObject read = s.readObject("state/read.json");
        read.add(key, ids);
        s.write("state/read.json", read);
        return status("success", "");
    }

    /** The sport list with each item's selected flag from this user's (or device's) last submit. */
    static Object sportList(AppServer s, AppServer.Call call) throws Exception {
        JsonObject answer = s.readObject("usersports.json");
        JsonObject saved = s.readObject("state/usersports.json");
        String key = userKey(s, call);
        if (saved.has(key)) {
            JsonObject mine = saved.getAsJsonObject(key);
            Set<String> ids = new HashSet<>(Arrays.asList(mine.get("selected_ids").getAsString().split(",")));
            JsonObject data = answer.getAsJsonObject("data");
            markSelected(data.getAsJsonArray("list"), ids);
            for (String group : new String[]{"game", "more"}) {
                if (data.has(group) && data.getAsJsonObject(group).has("list")) {
                    markSelected(data.getAsJsonObject(group).getAsJsonArray("list"), ids);
                }
            }
            data.addProperty("sports_selected", mine.get("sports_selected").getAsString());
        }
        return answer;
    }

    static void markSelected(JsonArray list, Set<String> ids) {
        if (list == null) {
            return;
        }
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            String flag = ids.contains(item.get("id").getAsString()) ? "1" : "0";
            item.addProperty("selected", flag);
            item.addProperty("is_selected", flag);
        }
    }

    static Object submitSports(AppServer s, AppServer.Call call) throws Exception {
        String ids = call.param("selected_ids");
        if (ids == null) {
            return status("error", "selected_ids missing");
        }
        JsonObject mine = new JsonObject();
        mine.addProperty("selected_ids", ids);
        mine.addProperty("sports_selected", call.param("sports_selected") == null ? "" : call.param("sports_selected"));
        JsonObject saved = s.readObject("state/usersports.json");
        saved.add(userKey(s, call), mine);
        s.write("state/usersports.json", saved);
        return status("success", "");
    }

    /** Issues a code for the phone and "sends" it: the code goes to state/sms_outbox.json. */
    static Object sendCode(AppServer s, AppServer.Call call) throws Exception {
        String phone = call.param("mobile", "phone", "tel", "phone_no");
        if (phone == null || !phone.matches("\\+?\\d{5,15}")) {
            return status("error", "invalid phone number");
        }
        String code = s.newCode();
        JsonObject codes = s.readObject("state/sms_codes.json");
        JsonObject entry = new JsonObject();
        entry.addProperty("code", code);
        entry.addProperty("expires", System.currentTimeMillis() + 10 * 60 * 1000L);
        codes.add(phone, entry);
        s.write("state/sms_codes.json", codes);
        JsonObject outbox = s.readObject("state/sms_outbox.json");
        outbox.addProperty(phone, code);
        s.write("state/sms_outbox.json", outbox);
        JsonObject answer = status("success", "code sent");
        // The app also reads the answer through its params decryptor (status, info, token).
        JsonObject inner = status("success", "code sent");
        inner.addProperty("info", "验证码已发送");
        inner.addProperty("token", s.newToken());
        answer.addProperty("data", AppServer.wrapParams(inner).get("data").getAsString());
        return answer;
    }

    /** Logs the phone in with the code issued to it; answers the user and a token, also set as cookie. */
    static Object login(AppServer s, AppServer.Call call) throws Exception {
        String phone = call.param("mobile", "phone", "tel", "phone_no");
        String code = call.param("code", "vcode", "verify_code", "sms_code");
        JsonObject codes = s.readObject("state/sms_codes.json");
        if (phone == null || code == null || !codes.has(phone)) {
            return status("error", "code required");
        }
        JsonObject entry = codes.getAsJsonObject(phone);
        if (!entry.get("code").getAsString().equals(code) || entry.get("expires").getAsLong() < System.currentTimeMillis()) {
            return status("error", "wrong or expired code");
        }
        codes.remove(phone);
        s.write("state/sms_codes.json", codes);

        JsonObject users = s.readObject("state/users.json");
        JsonObject user = users.has(phone) ? users.getAsJsonObject(phone) : null;
        if (user == null) {
            user = new JsonObject();
            user.addProperty("uid", String.valueOf(100000 + users.size() + 1));
            user.addProperty("phone", phone);
            user.addProperty("username", "user" + phone.substring(Math.max(0, phone.length() - 4)));
            users.add(phone, user);
            s.write("state/users.json", users);
        }
        String token = s.newToken();
        JsonObject tokens = s.readObject("state/tokens.json");
        tokens.addProperty(token, phone);
        s.write("state/tokens.json", tokens);
        call.setCookie(AppServer.AUTH_COOKIE, token);

        JsonObject data = new JsonObject();
        data.add("user", user);
        data.addProperty("token", token);
        // The app reads the logged-in user from data.params (its account object).
        data.addProperty("params", Account.oauthed(user, "登录成功").toString());
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject o = status("success", "");
        o.add("data", data);
        return o;
    }

    static String commentKey(AppServer.Call call) {
        return call.param("filename", "key", "discuss_key", "id", "file");
    }

    static Object commentList(AppServer s, AppServer.Call call) throws Exception {
        String key = commentKey(call);
        if (key == null) {
            return status("error", "key missing");
        }
        JsonObject all = s.readObject("state/comments.json");
        JsonObject seed = s.readObject("comments.json");
        JsonArray list = new JsonArray();
        if (all.has(key)) {
            list.addAll(all.getAsJsonArray(key));
        }
        if (seed.has(key)) {
            list.addAll(seed.getAsJsonArray(key));
        }
        int page = Math.max(1, call.intParam("page", 1));
        int size = Math.max(1, call.intParam("num", PAGE_SIZE));
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * size; i < list.size() && pageItems.size() < size; i++) {
            pageItems.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", pageItems);
        data.addProperty("all_num", list.size());
        data.addProperty("page", page);
        data.addProperty("has_more", page * size < list.size());
        JsonObject o = status("success", "");
        o.add("data", data);
        return o;
    }

    /** Stores a comment of the logged-in user under its key; the newest is listed first. */
    static Object postComment(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return status("error", "not logged in");
        }
        String key = commentKey(call);
        String content = call.param("content", "text");
        if (key == null || content == null || content.trim().isEmpty()) {
            return status("error", "empty comment");
        }
        JsonObject all = s.readObject("state/comments.json");
        JsonArray list = all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", s.newToken().substring(0, 12));
        comment.addProperty("filename", key);
        comment.addProperty("content", content);
        comment.addProperty("parentid", call.param("parentid") == null ? "0" : call.param("parentid"));
        comment.addProperty("uid", user.get("uid").getAsString());
        comment.addProperty("username", user.get("username").getAsString());
        comment.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        JsonArray updated = new JsonArray();
        updated.add(comment);
        updated.addAll(list);
        all.add(key, updated);
        s.write("state/comments.json", all);
        JsonObject o = status("success", "");
        o.add("data", comment);
        return o;
    }
}
