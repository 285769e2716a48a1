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
        s.route("/app/versioncheck/android.php", call -> versionCheck(s, call));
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
        // The plug-ins the settings page lists (shown when the config's plugin section says so).
        s.route("/pindao/client/list.php", call -> s.readArray("plugins.json"));
        // Start path: the channel menu of the main screen's first tab (the tips home).
        s.route("/api/c/menu", call -> s.read("tips/menu.json"));
        // Start path: the push registration and switch (Matches.pushInit) and the settings snapshot, kept per user or device.
        s.route("/register/push_init", call -> Matches.pushInit(s, call));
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
        // A picture sent with a comment (state/comment_pics).
        s.route("/comment_pics/", call -> {
            java.nio.file.Path file = s.getDataDir().resolve("state/comment_pics/" + call.path.substring("/comment_pics/".length()));
            return java.nio.file.Files.exists(file) ? java.nio.file.Files.readAllBytes(file) : null;
        });
        // The chat text colours (data/chat/colors.json, wrapped params): changing the colour is a
        // member's right (auth), which no user here has.
        s.route("/chat/colorList", call -> {
            JsonObject colors = s.readObject("chat/colors.json");
            colors.addProperty("auth", "false");
            JsonArray data = new JsonArray();
            data.add(colors);
            JsonObject o = status("success", "");
            o.add("data", data);
            o.add("cdata", new JsonArray());
            return AppServer.wrapParams(o);
        });
        // One thread's replies page (signed): its root comment with the replies as children.
        s.route("/comment/detail", call -> commentDetail(s, call));
        // Votes on comments (cid): up or down once per user or device, taken back with revert.
        for (String kind : new String[]{"up", "down"}) {
            s.route("/like/" + kind, call -> vote(s, call, kind, true));
            s.route("/like/revert" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1), call -> vote(s, call, kind, false));
        }
        // The users a commenter can mention: those they mentioned lately, and those they follow.
        s.route("/comment/at", call -> atList(s, call));
        // May this user comment (check) or attach pictures (imgAuth): a guest is sent to log in, an
        // account without a phone to bind one.
        AppServer.Route check = call -> {
            JsonObject user = call.user();
            String act = user == null ? "to_login" : !user.has("phone") || user.get("phone").getAsString().isEmpty() ? "bind_phone" : "";
            JsonObject o = status(act.isEmpty() ? "success" : "error", "");
            JsonObject data = new JsonObject();
            data.addProperty("act", act);
            o.add("data", data);
            return o;
        };
        s.route("/comment/check", check);
        s.route("/comment/imgAuth", check);
        s.route("/json/", call -> commentCount(s, call));

        // Reporting, the block list and favourites (Reactions).
        Reactions.register(s);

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

    /**
     * The comment files of KEY (dashes in the key are slashes in the path): /json/KEY_count.htm
     * (numbers), KEY_hot.htm (the comments marked hot) and KEY_N.htm (page N, 0 first, of the root
     * comments, oldest first, each with its replies as children); and the live match files.
     */
    static Object commentCount(AppServer s, AppServer.Call call) throws Exception {
        String name = call.path.substring("/json/".length());
        if (name.endsWith("_live.htm")) {
            // /json/DATE/ID_live.htm: the live state of match ID, from the schedule.
            String id = name.substring(name.lastIndexOf('/') + 1, name.length() - "_live.htm".length());
            return Matches.liveFile(s, id);
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(.+)_(count|hot|\\d+)\\.htm$").matcher(name);
        if (!m.find()) {
            return null;
        }
        JsonArray all = new JsonArray();
        JsonObject votes = s.readObject("state/votes.json");
        for (JsonElement e : comments(s, m.group(1).replace('/', '-'))) {
            all.add(withVotes(e.getAsJsonObject(), votes));
        }
        JsonArray roots = new JsonArray();
        JsonArray hot = new JsonArray();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            if ("0".equals(c.has("parentid") ? c.get("parentid").getAsString() : "0")) {
                JsonObject root = c.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonElement r : all) {
                    JsonObject reply = r.getAsJsonObject();
                    String top = reply.has("top_parentid") ? reply.get("top_parentid").getAsString() : "";
                    if (root.get("id").getAsString().equals(top)) {
                        children.add(reply);
                    }
                }
                root.add("children", children);
                root.addProperty("reply_count", children.size());
                root.addProperty("floor", String.valueOf(roots.size() + 1));
                roots.add(root);
                if (c.has("hot") && "1".equals(c.get("hot").getAsString())) {
                    hot.add(root);
                }
            }
        }
        if (m.group(2).equals("count")) {
            JsonObject o = new JsonObject();
            o.addProperty("all_num", all.size());
            o.addProperty("root_num", roots.size());
            o.addProperty("hot_num", hot.size());
            o.addProperty("time_interval", Videos.DANMAKU_INTERVAL);
            return o;
        }
        if (m.group(2).equals("hot")) {
            return hot;
        }
        int page = Integer.parseInt(m.group(2));
        JsonArray out = new JsonArray();
        for (int i = page * PAGE_SIZE; i < Math.min(roots.size(), (page + 1) * PAGE_SIZE); i++) {
            out.add(roots.get(i));
        }
        return out;
    }

    /** The thread of comment id (its root, with every reply under that root as children), wrapped as signed answers are. */
    static Object commentDetail(AppServer s, AppServer.Call call) throws Exception {
        JsonObject c = call.param("id") == null ? null : findComment(s, call.param("id"));
        if (c == null) {
            return AppServer.wrapParams(status("error", "评论不存在"));
        }
        String top = c.has("top_parentid") ? c.get("top_parentid").getAsString() : "0";
        String rootId = "0".equals(top) || top.isEmpty() ? c.get("id").getAsString() : top;
        JsonObject votes = s.readObject("state/votes.json");
        JsonObject root = null;
        JsonArray children = new JsonArray();
        for (JsonElement e : comments(s, c.get("filename").getAsString())) {
            JsonObject one = withVotes(e.getAsJsonObject(), votes);
            if (rootId.equals(one.get("id").getAsString())) {
                root = one;
            } else if (one.has("top_parentid") && rootId.equals(one.get("top_parentid").getAsString())) {
                children.add(one);
            }
        }
        JsonArray data = new JsonArray();
        if (root != null) {
            root.add("children", children);
            root.addProperty("reply_count", children.size());
            data.add(root);
        }
        JsonObject o = status("success", "");
        o.add("data", data);
        return AppServer.wrapParams(o);
    }

    static Object atList(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return status("error", "not logged in");
        }
        JsonArray followed = Account.follows(s, user.get("uid").getAsString());
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(followed.size(), page * PAGE_SIZE); i++) {
            JsonObject other = Account.userByUid(s, followed.get(i).getAsString());
            if (other != null) {
                JsonObject item = new JsonObject();
                item.addProperty("userid", followed.get(i).getAsString());
                item.addProperty("username", Account.str(other, "username"));
                item.addProperty("logo", Account.str(other, "logo"));
                item.addProperty("platform", "mobile");
                list.add(item);
            }
        }
        JsonObject follow = new JsonObject();
        follow.addProperty("current_page", page);
        follow.addProperty("page_max", Math.max(1, (followed.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        follow.addProperty("total", followed.size());
        follow.add("list", list);
        JsonArray recent = new JsonArray();
        JsonObject all = s.readObject("state/at_recent.json");
        String key = userKey(s, call);
        for (JsonElement e : all.has(key) ? all.getAsJsonArray(key) : new JsonArray()) {
            JsonObject item = new JsonObject();
            item.addProperty("username", e.getAsString());
            recent.add(item);
        }
        JsonObject at = new JsonObject();
        at.add("list", recent);
        JsonObject o = status("success", "");
        o.add("follow", follow);
        o.add("at", at);
        return o;
    }

    /** Remembers the users a post mentioned (at_user, comma separated) as the poster's latest, 10 at most. */
    static void rememberMentions(AppServer s, AppServer.Call call, String names) throws Exception {
        JsonObject all = s.readObject("state/at_recent.json");
        String key = userKey(s, call);
        JsonArray recent = new JsonArray();
        for (String name : names.split(",")) {
            if (!name.trim().isEmpty() && !recent.contains(new com.google.gson.JsonPrimitive(name.trim()))) {
                recent.add(name.trim());
            }
        }
        for (JsonElement e : all.has(key) ? all.getAsJsonArray(key) : new JsonArray()) {
            if (!recent.contains(e) && recent.size() < 10) {
                recent.add(e);
            }
        }
        all.add(key, recent);
        s.write("state/at_recent.json", all);
    }

    /** Adds or takes back this user's (or device's) vote of kind (up, down) on comment cid. */
    static Object vote(AppServer s, AppServer.Call call, String kind, boolean add) throws Exception {
        String cid = call.param("cid");
        JsonObject comment = cid == null ? null : findComment(s, cid);
        if (comment == null) {
            return status("error", "no such comment");
        }
        JsonObject votes = s.readObject("state/votes.json");
        JsonObject mine = votes.has(cid) ? votes.getAsJsonObject(cid) : new JsonObject();
        JsonArray voters = mine.has(kind) ? mine.getAsJsonArray(kind) : new JsonArray();
        boolean changed = setVote(voters, userKey(s, call), add);
        mine.add(kind, voters);
        votes.add(cid, mine);
        s.write("state/votes.json", votes);
        JsonObject counted = withVotes(comment, votes);
        JsonObject o = new JsonObject();
        o.addProperty("cid", cid);
        o.addProperty("status", changed ? "1" : "0");
        o.addProperty("info", !changed ? (add ? "已经操作过了" : "还没有操作过") : add ? ("up".equals(kind) ? "点赞成功" : "已踩") : "已取消");
        o.addProperty("up", counted.get("up").getAsString());
        o.addProperty("down", counted.get("down").getAsString());
        return AppServer.wrapParams(o);
    }

    /** Adds (add) or takes back who among voters; false when it already stood so. */
    static boolean setVote(JsonArray voters, String who, boolean add) {
        com.google.gson.JsonPrimitive p = new com.google.gson.JsonPrimitive(who);
        if (add == voters.contains(p)) {
            return false;
        }
        if (add) {
            voters.add(p);
        } else {
            voters.remove(p);
        }
        return true;
    }

    /**
     * A copy of comment c whose up and down counts include the votes cast on it; its updatetime is
     * its createtime (comments aren't edited).
     */
    static JsonObject withVotes(JsonObject c, JsonObject votes) {
        JsonObject out = c.deepCopy();
        if (!out.has("updatetime") && out.has("createtime")) {
            out.add("updatetime", out.get("createtime"));
        }
        JsonObject mine = votes.has(c.get("id").getAsString()) ? votes.getAsJsonObject(c.get("id").getAsString()) : new JsonObject();
        for (String kind : new String[]{"up", "down"}) {
            int base = c.has(kind) ? Integer.parseInt(c.get(kind).getAsString()) : 0;
            out.addProperty(kind, String.valueOf(base + (mine.has(kind) ? mine.getAsJsonArray(kind).size() : 0)));
        }
        return out;
    }

    /** The comment with this id under any key, or null. */
    static JsonObject findComment(AppServer s, String id) throws Exception {
        for (String file : new String[]{"comments.json", "state/comments.json"}) {
            for (java.util.Map.Entry<String, JsonElement> e : s.readObject(file).entrySet()) {
                for (JsonElement c : e.getValue().getAsJsonArray()) {
                    if (id.equals(c.getAsJsonObject().get("id").getAsString())) {
                        return c.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The comments under key, oldest first: the seed's, then those posted (stored newest first). */
    static JsonArray comments(AppServer s, String key) throws Exception {
        JsonArray list = new JsonArray();
        JsonObject seed = s.readObject("comments.json");
        if (seed.has(key)) {
            list.addAll(seed.getAsJsonArray(key));
        }
        JsonObject posted = s.readObject("state/comments.json");
        if (posted.has(key)) {
            JsonArray mine = posted.getAsJsonArray(key);
            for (int i = mine.size() - 1; i >= 0; i--) {
                list.add(mine.get(i));
            }
        }
        return list;
    }

    /** Stores one statistics report (its params) at the end of state/statistics.json (the last 500); a news page's report counts toward its reader's tasks. */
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
        ForumMenu.noteNewsRead(s, call);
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

    /** The releases offered to the caller's area (its "area" param): those naming that area first, then those naming none. */
    static Object versionCheck(AppServer s, AppServer.Call call) throws Exception {
        String area = call.param("area");
        JsonArray own = new JsonArray();
        JsonArray any = new JsonArray();
        for (JsonElement e : s.readArray("versioncheck.json")) {
            JsonObject release = e.getAsJsonObject();
            if (!release.has("area")) {
                any.add(release);
            } else if (release.get("area").getAsString().equals(area)) {
                own.add(release);
            }
        }
        own.addAll(any);
        return own;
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
            user.addProperty("uid", Account.nextUid(s, users));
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
            return Reactions.error("请先登录");
        }
        String key = commentKey(call);
        String content = call.param("content", "text");
        if (key == null || content == null || content.trim().isEmpty()) {
            return Reactions.error("评论内容不能为空");
        }
        JsonObject all = s.readObject("state/comments.json");
        JsonArray list = all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
        JsonObject comment = new JsonObject();
        comment.addProperty("id", s.newToken().substring(0, 12));
        comment.addProperty("filename", key);
        comment.addProperty("content", content);
        String parent = call.param("parentid") == null || call.param("parentid").isEmpty() ? "0" : call.param("parentid");
        comment.addProperty("parentid", parent);
        // A reply is listed under the root comment of its thread (top_parentid).
        String top = parent;
        for (JsonElement e : comments(s, key)) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsString().equals(parent) && c.has("top_parentid") && !"0".equals(c.get("top_parentid").getAsString())) {
                top = c.get("top_parentid").getAsString();
            }
        }
        comment.addProperty("top_parentid", top);
        comment.addProperty("uid", user.get("uid").getAsString());
        comment.addProperty("userid", user.get("uid").getAsString());
        comment.addProperty("up", "0");
        comment.addProperty("down", "0");
        if (call.param("play_time") != null) {
            // a danmaku: the play time (ms) it was sent at
            comment.addProperty("ps", call.param("play_time"));
        }
        if (call.param("room_id") != null) {
            // a chat message: the room it was sent in
            comment.addProperty("room", call.param("room_id"));
        }
        if (call.param("at_user") != null) {
            comment.addProperty("at_user", call.param("at_user"));
            rememberMentions(s, call, call.param("at_user"));
        }
        comment.addProperty("username", user.get("username").getAsString());
        comment.addProperty("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        // The pictures sent with it (post_pic[0], ...), kept under state/comment_pics and served there.
        JsonArray pictures = new JsonArray();
        for (java.util.Map.Entry<String, byte[]> file : call.files.entrySet()) {
            if (file.getKey().startsWith("post_pic")) {
                String name = comment.get("id").getAsString() + "_" + pictures.size() + ".jpg";
                java.nio.file.Path to = s.getDataDir().resolve("state/comment_pics/" + name);
                java.nio.file.Files.createDirectories(to.getParent());
                java.nio.file.Files.write(to, file.getValue());
                JsonObject picture = new JsonObject();
                picture.addProperty("thumbnail", s.getBaseUrl() + "/comment_pics/" + name);
                picture.addProperty("bigimg", s.getBaseUrl() + "/comment_pics/" + name);
                java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file.getValue()));
                if (image != null) {
                    picture.addProperty("thumbnail_w", String.valueOf(image.getWidth()));
                    picture.addProperty("thumbnail_h", String.valueOf(image.getHeight()));
                }
                pictures.add(picture);
            }
        }
        if (pictures.size() > 0) {
            comment.add("img_list", pictures);
        }
        JsonArray updated = new JsonArray();
        updated.add(comment);
        updated.addAll(list);
        all.add(key, updated);
        s.write("state/comments.json", all);
        JsonObject o = status("success", "");
        o.add("data", comment);
        // the poster shows its comment with these pictures at once (PostDiscussResult.img_list)
        if (pictures.size() > 0) {
            o.add("img_list", pictures);
        }
        return o;
    }
}
