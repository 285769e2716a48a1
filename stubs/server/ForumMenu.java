/*
 * Serves the routes registered in register from JSON files read through AppServer, with per-user
 * state (wallets, Alipay bindings, follows, coins, feedback) kept in state/ files keyed by the
 * user's phone number, and with new bills and orders written back into forummenu/bills.json and
 * forummenu/orders.json. Each handler reads its file fresh on every call, filters the records
 * whose phone matches the caller (owned), pages them, and wraps the result in one of three
 * envelopes: data gives numeric status 1, success and wallet give status "success", and orders and
 * orderAnswer give a boolean status with a code. Writes are read-modify-write of a whole file, so
 * the order read, change, write must be kept within a handler. Coin and task routes share one
 * per-phone record from coinState, which saveCoinState stores back whole.
 */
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
        s.route("/api/order/list", call -> orders(s, call.user(), null));
        s.route("/api/order/more", call -> orders(s, call.user(), call.param("last_id")));
        s.route("/api/order/downmore", call -> orders(s, call.user(), call.param("last_id")));
        // Coin bills: the orders and the rewards, newest first, 10 a page; one order or reward.
        s.route("/api/order/history", call -> history(s, call.user(), call.intParam("last_id", 0)));
        s.route("/api/order/detail", call -> orderDetail(s, call.user(), call.param("order_no")));
        s.route("/api/order/rewardDetail", call -> rewardDetail(s, call.user(), call.param("record_id")));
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
        // Wallet top-up: an order is created (unpaid) and stored with the orders; its status is
        // asked for until paid. Nothing can pay here, so every order stays unpaid.
        s.route("/api/recharge/zbbPay", call -> createOrder(s, call));
        s.route("/api/biz/orderStatus", call -> orderStatus(s, call));
        // Wallet home: balance, totals and the bills, 10 a page after lastid; guests are refused.
        s.route("/api/usersbill/index", call -> bills(s, call));
        // Bills page: the caller's bills of a type, 10 a page after lastid; the types they have; one bill.
        s.route("/api/usersbill/list", call -> billList(s, call));
        s.route("/api/usersbill/billTypeList", call -> billTypes(s, call));
        s.route("/api/usersbill/detail", call -> billDetail(s, call));
        // A bill's detail page (the url each listed bill carries): its detail as HTML.
        s.route("/usersbill/view", call -> billPage(billDetail(s, call)));
        // Withdrawal: what can be withdrawn (the caller's income bills) to the bound Alipay account
        // (state/alipay.json); the tax on an amount; a withdrawal beyond the balance is refused.
        s.route("/api/withdraw/getOwnerInfo", call -> withdrawInfo(s, call));
        s.route("/api/withdraw/alipayBindPrompt", call -> wallet(s.readObject("forummenu/withdraw.json")));
        s.route("/api/withdraw/alipayBind", call -> bindAlipay(s, call));
        // The deposit page's 绑定支付宝 web page: a plain form that binds through the route above.
        s.route("/activity/alipay/bind/", call -> "<html><head><meta charset=\"utf-8\"><title>绑定支付宝</title></head><body>"
                + "<form method=\"post\" action=\"/api/withdraw/alipayBind\">"
                + "<p><input name=\"real_name\" placeholder=\"真实姓名\"></p><p><input name=\"idcard\" placeholder=\"身份证号\"></p>"
                + "<p><input name=\"user_account\" placeholder=\"支付宝账号\"></p><p><button type=\"submit\">绑定</button></p>"
                + "</form></body></html>");
        s.route("/api/withdraw/taxPlay", call -> tax(s, call));
        s.route("/api/withdraw/addtran", call -> withdraw(s, call));
        s.route("/api/withdraw/intoAccount", call -> intoAccount(s, call));
        // Follows: the experts list (recommended ones, 10 a page after last_rank), each marked
        // followed or not for the caller; following (unsubscribe=0) or unfollowing (1) an expert,
        // kept per user in state/expert_follows.json.
        s.route("/api/rank/subscribeList", call -> experts(s, call, call.param("last_rank")));
        s.route("/api/users/subscribe", call -> subscribe(s, call));
        // Search (results, suggestions, hot words) and the forum's replies: ForumSearch.
        ForumSearch.register(s);
        // Forum: a user's threads (newest first, or the most replied for the hot list), by page.
        s.route("/forum/thread_list", call -> threads(s, call, false));
        s.route("/forum/thread_threadheats", call -> threads(s, call, true));
        // Side menu: the discover channels, grouped.
        s.route("/found/", call -> s.readArray("forummenu/found.json"));
        // Coin centre: the user's coins and tasks; a finished task's coins are claimed once.
        s.route("/guess/ajax/encourageInfo.php", call -> coinInfo(s, call));
        s.route("/guess/ajax/doEncourage.php", call -> claimCoins(s, call));
        // Task centre: the daily tasks, and claiming one (the sign-in at most once a day).
        s.route("/user/task", call -> AppServer.wrapParams(userTasks(s, call)));
        s.route("/user/getScore", call -> claimTask(s, call));
        // Feedback centre: the question types.
        s.route("/api/feedback/info", call -> data(s.readObject("forummenu/feedback.json")));
        // Feedback chat: support's greeting, then the caller's messages (stored in state/feedback.json).
        s.route("/api/feedback/content", call -> feedbackChat(s, call));
        s.route("/api/feedback/add", call -> addFeedback(s, call));
    }

    static JsonObject data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", "");
        o.add("data", data);
        return o;
    }

    /** The conversation with support: the greeting, then the caller's messages (status "0", shown on the right). */
    static JsonObject feedbackChat(AppServer s, AppServer.Call call) throws Exception {
        JsonArray list = new JsonArray();
        list.addAll(s.readArray("forummenu/feedback_greeting.json"));
        JsonObject all = s.readObject("state/feedback.json");
        String key = Endpoints.userKey(s, call);
        if (all.has(key)) {
            list.addAll(all.getAsJsonArray(key));
        }
        return orderAnswer(true, "", list);
    }

    static JsonObject addFeedback(AppServer s, AppServer.Call call) throws Exception {
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            return orderAnswer(false, "请输入反馈内容", null);
        }
        JsonObject all = s.readObject("state/feedback.json");
        String key = Endpoints.userKey(s, call);
        JsonArray mine = all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(mine.size() + 1));
        item.addProperty("content", content.trim());
        item.addProperty("status", "0");
        item.addProperty("add_time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        for (String name : new String[]{"source", "type", "key", "from"}) {
            if (call.param(name) != null) {
                item.addProperty(name, call.param(name));
            }
        }
        mine.add(item);
        all.add(key, mine);
        s.write("state/feedback.json", all);
        JsonArray added = new JsonArray();
        added.add(item);
        return orderAnswer(true, "反馈成功", added);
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
        data.addProperty("is_show_able_withdraw", earns(s, user));
        data.addProperty("able_withdraw", String.format("%.2f", ableWithdraw(s, user)));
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
            if (owned(e, user) && (lastId == null || id < Long.parseLong(lastId)) && page.size() < 10) {
                page.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_fund", balance);
        data.addProperty("able_withdraw", String.format("%.2f", ableWithdraw(s, user)));
        // Money in (top-ups, income, refunds: before tax) and out (withdrawals, spending) over all the caller's bills.
        double income = 0;
        double pay = 0;
        boolean waiting = false;
        for (JsonObject b : billsOf(s, user)) {
            double money = Double.parseDouble(b.get("money").getAsString());
            income += b.get("fund").getAsString().startsWith("-") ? 0 : money;
            pay += b.get("fund").getAsString().startsWith("-") ? money : 0;
            waiting |= b.has("status") && "2".equals(b.get("status").getAsString());
        }
        data.addProperty("income", String.format("%.2f", income));
        data.addProperty("pay", String.format("%.2f", pay));
        // Top-ups are open to every user; withdrawing and its bills to those with income.
        data.addProperty("has_recharge", "1");
        String withdrawable = earns(s, user) ? "1" : "0";
        data.addProperty("has_withdraw", withdrawable);
        data.addProperty("display_withdraw", withdrawable);
        data.addProperty("has_into_account", waiting ? "1" : "0");
        data.add("bill_list", withUrls(page));
        // The coin button: the user's own coin orders when there are any, else the coin bills.
        boolean ownOrder = false;
        for (JsonElement e : s.readArray("forummenu/orders.json")) {
            ownOrder |= e.getAsJsonObject().has("phone") && phone.equals(e.getAsJsonObject().get("phone").getAsString());
        }
        data.addProperty("has_gold", ownOrder ? "1" : "0");
        data.addProperty("has_gold_bill", history(s, user, 0).getAsJsonObject("data").getAsJsonArray("list").size() > 0 ? "1" : "0");
        return success(data);
    }

    /** A wallet answer: {status: "success", msg, data}. */
    static JsonObject wallet(JsonElement data) {
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The caller's bills (newest first). */
    static java.util.List<JsonObject> billsOf(AppServer s, JsonObject user) throws Exception {
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : s.readArray("forummenu/bills.json")) {
            if (owned(e, user)) {
                mine.add(e.getAsJsonObject());
            }
        }
        return mine;
    }

    /** Whether the caller has income bills (type 4), which can be withdrawn. */
    static boolean earns(AppServer s, JsonObject user) throws Exception {
        for (JsonObject b : billsOf(s, user)) {
            if ("4".equals(b.get("type").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The bills, each with the url of its detail page (/usersbill/view?id=ID). */
    static JsonArray withUrls(JsonArray bills) {
        for (JsonElement e : bills) {
            e.getAsJsonObject().addProperty("url", "http://m.walletapp.example/usersbill/view?id=" + e.getAsJsonObject().get("id").getAsString());
        }
        return bills;
    }

    /** What the caller can withdraw: their income bills (type 4) less their withdrawals (type 2). */
    static double ableWithdraw(AppServer s, JsonObject user) throws Exception {
        double sum = 0;
        for (JsonObject b : billsOf(s, user)) {
            String type = b.get("type").getAsString();
            sum += "4".equals(type) ? Double.parseDouble(b.get("money").getAsString()) : "2".equals(type) ? -Double.parseDouble(b.get("money").getAsString()) : 0;
        }
        return Math.max(0, sum);
    }

    static JsonObject billList(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("failure", "请先登录");
        }
        String type = call.param("type");
        String lastId = call.param("lastid");
        JsonArray page = new JsonArray();
        for (JsonObject b : billsOf(s, user)) {
            boolean typeFits = type == null || type.isEmpty() || "0".equals(type) || type.equals(b.get("type").getAsString());
            if (typeFits && (lastId == null || lastId.isEmpty() || b.get("id").getAsLong() < Long.parseLong(lastId)) && page.size() < 10) {
                page.add(b);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", withUrls(page));
        return wallet(data);
    }

    static JsonObject billTypes(AppServer s, AppServer.Call call) throws Exception {
        JsonArray types = new JsonArray();
        for (JsonObject b : billsOf(s, call.user())) {
            com.google.gson.JsonPrimitive type = new com.google.gson.JsonPrimitive(b.get("type").getAsInt());
            if (!types.contains(type)) {
                types.add(type);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", types);
        return wallet(data);
    }

    static JsonObject billDetail(AppServer s, AppServer.Call call) throws Exception {
        for (JsonObject b : billsOf(s, call.user())) {
            if (b.get("id").getAsString().equals(call.param("id"))) {
                JsonObject d = new JsonObject();
                d.addProperty("id", b.get("id").getAsString());
                d.addProperty("order_no", b.get("order_no").getAsString());
                d.addProperty("type", b.get("type").getAsInt());
                String tax = b.has("tax") ? b.get("tax").getAsString() : "0.00";
                d.addProperty("real_money", String.format("%.2f", Double.parseDouble(b.get("money").getAsString()) - Double.parseDouble(tax)));
                d.addProperty("fund", b.get("fund").getAsString());
                d.addProperty("tax", tax);
                d.addProperty("remark", b.get("typename").getAsString());
                d.addProperty("createtime", b.get("createtime").getAsString());
                d.addProperty("updatetime", b.get("createtime").getAsString());
                d.addProperty("status", b.has("status") ? b.get("status").getAsString() : "200");
                d.addProperty("statusname", b.get("withdraw_status").getAsString());
                return wallet(d);
            }
        }
        return Endpoints.status("failure", "账单不存在");
    }

    /** A bill's detail as an HTML page: what it is, the amounts, the tax and the state. */
    static String billPage(JsonObject answer) {
        if (!answer.has("data")) {
            return "<html><body><p>" + answer.get("msg").getAsString() + "</p></body></html>";
        }
        StringBuilder html = new StringBuilder("<html><body><table>");
        for (String field : new String[]{"remark", "fund", "real_money", "tax", "statusname", "order_no", "createtime"}) {
            html.append("<tr><td>").append(field).append("</td><td>").append(answer.getAsJsonObject("data").get(field).getAsString()).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    static JsonObject withdrawInfo(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("failure", "请先登录");
        }
        JsonObject d = s.readObject("forummenu/withdraw.json");
        JsonObject alipay = s.readObject("state/alipay.json");
        String phone = user.get("phone").getAsString();
        double able = ableWithdraw(s, user);
        d.addProperty("act", able > 0 ? "able_withdraw" : "no_withdraw");
        d.addProperty("able_withdraw", String.format("%.2f", able));
        d.addProperty("has_bind_alipay", alipay.has(phone) ? "1" : "2");
        d.addProperty("user_account", alipay.has(phone) ? alipay.getAsJsonObject(phone).get("user_account").getAsString() : "");
        return wallet(d);
    }

    static JsonObject bindAlipay(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("failure", "请先登录");
        }
        JsonObject account = new JsonObject();
        for (String name : new String[]{"real_name", "idcard", "user_account"}) {
            if (call.param(name) == null || call.param(name).trim().isEmpty()) {
                return Endpoints.status("failure", "请填写完整信息");
            }
            account.addProperty(name, call.param(name).trim());
        }
        JsonObject alipay = s.readObject("state/alipay.json");
        alipay.add(user.get("phone").getAsString(), account);
        s.write("state/alipay.json", alipay);
        return Endpoints.status("success", "绑定成功");
    }

    static JsonObject tax(AppServer s, AppServer.Call call) throws Exception {
        double fund = Double.parseDouble(call.param("fund") == null ? "0" : call.param("fund"));
        double tax = fund * s.readObject("forummenu/withdraw.json").get("tax_ratio").getAsDouble();
        JsonObject d = new JsonObject();
        d.addProperty("tax", String.format("%.2f", tax));
        d.addProperty("fund", String.format("%.2f", fund - tax));
        return wallet(d);
    }

    /** A withdrawal: refused beyond what the caller can withdraw or without a bound account; else a bill waiting to be paid in (status 2). */
    static JsonObject withdraw(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("failure", "请先登录");
        }
        double fund = Double.parseDouble(call.param("fund") == null || call.param("fund").isEmpty() ? "0" : call.param("fund"));
        if (fund <= 0 || fund > ableWithdraw(s, user)) {
            return Endpoints.status("failure", "可提现余额不足");
        }
        if (!s.readObject("state/alipay.json").has(user.get("phone").getAsString())) {
            return Endpoints.status("failure", "请先绑定支付宝");
        }
        JsonArray bills = s.readArray("forummenu/bills.json");
        long id = 1;
        for (JsonElement e : bills) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("id", id);
        bill.addProperty("order_no", "W" + id);
        bill.addProperty("money", String.format("%.2f", fund));
        bill.addProperty("fund", String.format("-%.2f", fund));
        bill.addProperty("tax", tax(s, call).getAsJsonObject("data").get("tax").getAsString());
        bill.addProperty("type", "2");
        bill.addProperty("typename", "提现");
        bill.addProperty("createtime", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        bill.addProperty("withdraw_status", "待入账");
        bill.addProperty("status", "2");
        bill.addProperty("phone", user.get("phone").getAsString());
        JsonArray stored = new JsonArray();
        stored.add(bill);
        stored.addAll(bills);
        s.write("forummenu/bills.json", stored);
        JsonObject d = new JsonObject();
        d.addProperty("id", String.valueOf(id));
        d.addProperty("order_no", "W" + id);
        d.addProperty("bill_url", withUrls(stored).get(0).getAsJsonObject().get("url").getAsString());
        return wallet(d);
    }

    /** The caller's withdrawal bill waiting to be paid in (status 2) is paid in (status 200). */
    static JsonObject intoAccount(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        JsonArray bills = s.readArray("forummenu/bills.json");
        for (JsonElement e : bills) {
            JsonObject b = e.getAsJsonObject();
            if (owned(b, user) && b.get("id").getAsString().equals(call.param("id")) && b.has("status") && "2".equals(b.get("status").getAsString())) {
                b.addProperty("status", "200");
                b.addProperty("withdraw_status", "已入账");
                s.write("forummenu/bills.json", bills);
                return Endpoints.status("success", "已入账");
            }
        }
        return Endpoints.status("failure", "该账单无法入账");
    }

    static JsonObject experts(AppServer s, AppServer.Call call, String lastRank) throws Exception {
        JsonArray followed = expertFollows(s, call.user());
        JsonArray page = new JsonArray();
        for (JsonElement e : s.readArray("forummenu/experts.json")) {
            int rank = e.getAsJsonObject().get("rank").getAsInt();
            if ((lastRank == null || rank > Integer.parseInt(lastRank)) && page.size() < 10) {
                e.getAsJsonObject().addProperty("is_subscribed", followed.contains(e.getAsJsonObject().get("usercode")) ? "1" : "0");
                page.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("prompt", "Experts you may like");
        data.addProperty("is_subcribe_list", "0");
        data.add("list", page);
        return success(data);
    }

    /** The usercodes of the experts the user follows (none for a guest). */
    static JsonArray expertFollows(AppServer s, JsonObject user) throws Exception {
        JsonObject all = s.readObject("state/expert_follows.json");
        String phone = user == null ? null : user.get("phone").getAsString();
        return phone != null && all.has(phone) ? all.getAsJsonArray(phone) : new JsonArray();
    }

    /** The caller follows the expert (usercode), or unfollows with unsubscribe=1; guests are refused. */
    static JsonObject subscribe(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("failure", "请先登录");
        }
        if (call.param("usercode") == null) {
            return Endpoints.status("failure", "专家不存在");
        }
        JsonArray followed = expertFollows(s, user);
        com.google.gson.JsonPrimitive usercode = new com.google.gson.JsonPrimitive(call.param("usercode"));
        boolean unfollow = "1".equals(call.param("unsubscribe"));
        followed.remove(usercode);
        if (!unfollow) {
            followed.add(usercode);
        }
        JsonObject all = s.readObject("state/expert_follows.json");
        all.add(user.get("phone").getAsString(), followed);
        s.write("state/expert_follows.json", all);
        return Endpoints.status("success", unfollow ? "已取消关注" : "关注成功");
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

    /** Whether the record (an order, a reward, a bill) is the user's: its phone is theirs. */
    static boolean owned(JsonElement record, JsonObject user) {
        JsonObject o = record.getAsJsonObject();
        return user != null && o.has("phone") && o.get("phone").getAsString().equals(user.get("phone").getAsString());
    }

    /** Up to ORDER_PAGE of the user's orders (newest first) after lastId (null: from the start), and the last id given. */
    static JsonObject orders(AppServer s, JsonObject user, String lastId) throws Exception {
        JsonArray all = s.readArray("forummenu/orders.json");
        JsonArray page = new JsonArray();
        boolean started = lastId == null || lastId.isEmpty();
        String last = "";
        for (JsonElement e : all) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (!owned(e, user)) {
                continue;
            }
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

    /** A top-up order for product_id paid by pay method id: to_login for guests, else to_pay. */
    static JsonObject createOrder(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        JsonObject data = new JsonObject();
        if (user == null) {
            data.addProperty("act", "to_login");
            JsonObject o = success(data);
            o.addProperty("msg", "请先登录");
            return o;
        }
        JsonObject product = null;
        for (JsonElement e : s.readObject("forummenu/wallet.json").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("product_id").getAsString().equals(call.param("product_id"))) {
                product = e.getAsJsonObject();
            }
        }
        if (product == null) {
            // Not a top-up: a membership plan is paid through the same order.
            product = DataTips.product(s, call.param("product_id"));
        }
        if (product == null) {
            return Endpoints.status("failure", "Unknown product");
        }
        int payId = call.intParam("id", 0);
        JsonArray orders = s.readArray("forummenu/orders.json");
        long id = 1;
        for (JsonElement e : orders) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
        }
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        String orderNo = "R" + now.format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("order_no", orderNo);
        order.addProperty("date", now.toLocalDate() + " ");
        order.addProperty("time", now.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm")));
        order.addProperty("sum", product.get("fund").getAsString());
        order.addProperty("price", product.get("money").getAsString());
        order.addProperty("status", "0");
        order.addProperty("status_cn", "Unpaid");
        order.addProperty("phone", user.get("phone").getAsString());
        order.addProperty("pay_id", payId);
        JsonArray stored = new JsonArray();
        stored.add(order);
        stored.addAll(orders);
        s.write("forummenu/orders.json", stored);

        data.addProperty("act", "to_pay");
        data.addProperty("order_no", orderNo);
        data.addProperty("user", user.has("uid") ? user.get("uid").getAsString() : user.get("phone").getAsString());
        if (payId == 1) {
            data.addProperty("pay_type", "alipay_app");
            // In this stub the Alipay pay_content is a bare out_trade_no and total_amount query
            // string with no app id, method or signature, unlike the order string Alipay's app SDK
            // requires, so no payment can finish and the order keeps status "0", which orderStatus
            // reports as unpaid.
            data.addProperty("pay_content", "out_trade_no=" + orderNo + "&total_amount=" + product.get("money").getAsString());
        } else if (payId == 2) {
            // In this stub the WeChat request holds only prepayid, noncestr and timestamp, with no
            // appid, partnerid, package or sign as the WeChat app payment API requires, so the
            // client cannot pay through it and the stored order is never marked paid.
            JsonObject req = new JsonObject();
            req.addProperty("prepayid", orderNo);
            req.addProperty("noncestr", Long.toHexString(id));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("pay_type", "weixin_app");
            data.addProperty("pay_content", req.toString());
        } else {
            data.addProperty("pay_type", "h5");
            data.addProperty("pay_content", "https://pay.walletapp.example/h5/cashier?order_no=" + orderNo);
        }
        return success(data);
    }

    /** The state of the order order_no: "success" once paid, else "unpaid". */
    static JsonObject orderStatus(AppServer s, AppServer.Call call) throws Exception {
        String orderNo = call.param("order_no");
        for (JsonElement e : s.readArray("forummenu/orders.json")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("order_no").getAsString().equals(orderNo)) {
                boolean paid = "1".equals(order.get("status").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("order_status", paid ? "success" : "unpaid");
                data.addProperty("user", order.has("phone") ? order.get("phone").getAsString() : "");
                JsonObject o = success(data);
                o.addProperty("msg", paid ? "Paid" : "Order not paid yet");
                return o;
            }
        }
        return Endpoints.status("failure", "Order not found");
    }

    /** The caller's coins and claimed tasks (state/coins.json, by phone). */
    static JsonObject coinState(AppServer s, JsonObject user) throws Exception {
        JsonObject all = s.readObject("state/coins.json");
        String phone = user.get("phone").getAsString();
        if (!all.has(phone)) {
            JsonObject mine = new JsonObject();
            mine.addProperty("gold", 0);
            mine.add("claimed", new JsonArray());
            all.add(phone, mine);
        }
        return all.getAsJsonObject(phone);
    }

    static void saveCoinState(AppServer s, JsonObject user, JsonObject mine) throws Exception {
        JsonObject all = s.readObject("state/coins.json");
        all.add(user.get("phone").getAsString(), mine);
        s.write("state/coins.json", all);
    }

    /**
     * A news page the caller opened: the app's "新闻内页" "进入页面" report (/api/statis/add), its url
     * less the content host's json prefix, kept once in the caller's coin state ("news").
     */
    static void noteNewsRead(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        String v = call.param("v");
        if (user == null || v == null || !v.startsWith("{")) {
            return;
        }
        JsonObject r = com.google.gson.JsonParser.parseString(v).getAsJsonObject();
        JsonObject params = r.has("params") && r.get("params").isJsonObject() ? r.getAsJsonObject("params") : null;
        if (!"新闻内页".equals(Account.str(r, "model")) || !"进入页面".equals(Account.str(r, "event"))
                || params == null || Account.str(params, "url").isEmpty()) {
            return;
        }
        com.google.gson.JsonPrimitive url = new com.google.gson.JsonPrimitive(
                Account.str(params, "url").replaceFirst("^https?://[^/]+/news/android/json", ""));
        JsonObject mine = coinState(s, user);
        if (!mine.has("news")) {
            mine.add("news", new JsonArray());
        }
        if (!mine.getAsJsonArray("news").contains(url)) {
            mine.getAsJsonArray("news").add(url);
            saveCoinState(s, user, mine);
        }
    }

    /** How far the user is in a task: the count of what it counts ("counts": "news") up to its number; 0 for the rest. */
    static int progress(JsonObject mine, JsonObject task) {
        String counts = task.has("counts") ? task.get("counts").getAsString() : "";
        int done = mine.has(counts) ? mine.getAsJsonArray(counts).size() : 0;
        return Math.min(done, number(task));
    }

    static boolean finished(JsonObject mine, JsonObject task) {
        return progress(mine, task) >= number(task);
    }

    /** How many times a task is to be done (0 when it names none). */
    static int number(JsonObject task) {
        return task.has("number") ? task.get("number").getAsInt() : 0;
    }

    static JsonObject coinInfo(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            JsonObject o = Endpoints.status("failure", "请先登录");
            o.addProperty("info", "请先登录");
            return o;
        }
        JsonObject mine = coinState(s, user);
        JsonObject info = new JsonObject();
        info.addProperty("username", user.has("username") ? user.get("username").getAsString() : "");
        info.addProperty("gold", mine.get("gold").getAsString());
        info.addProperty("figureurl", user.has("logo") ? user.get("logo").getAsString() : "");
        JsonArray tasks = new JsonArray();
        for (JsonElement e : s.readArray("forummenu/coin_tasks.json")) {
            JsonObject t = e.getAsJsonObject();
            boolean claimed = mine.getAsJsonArray("claimed").contains(t.get("name"));
            t.addProperty("completed", String.valueOf(progress(mine, t)));
            boolean finished = finished(mine, t);
            t.addProperty("enable", claimed ? "done" : finished ? "enable" : "doing");
            t.addProperty("status", claimed ? "已领" : "未领");
            tasks.add(t);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("userinfo", info);
        o.add("tasks", tasks);
        return o;
    }

    static JsonObject claimCoins(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            JsonObject o = Endpoints.status("failure", "请先登录");
            o.addProperty("info", "请先登录");
            return o;
        }
        JsonObject mine = coinState(s, user);
        String name = call.param("name");
        String refusal = "任务不存在";
        for (JsonElement e : s.readArray("forummenu/coin_tasks.json")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("name").getAsString().equals(name)) {
                continue;
            }
            if (mine.getAsJsonArray("claimed").contains(t.get("name"))) {
                refusal = "奖励已领取";
            } else if (!finished(mine, t)) {
                refusal = "任务未完成";
            } else {
                mine.addProperty("gold", mine.get("gold").getAsInt() + t.get("gold").getAsInt());
                mine.getAsJsonArray("claimed").add(name);
                saveCoinState(s, user, mine);
                JsonObject o = new JsonObject();
                o.addProperty("status", "success");
                o.addProperty("usergold", mine.get("gold").getAsInt());
                o.addProperty("info", "领取成功");
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "failure");
        o.addProperty("info", refusal);
        return o;
    }

    /** Whether the user has signed in today (state/coins.json keeps the day and the run of days). */
    static boolean signedToday(AppServer s, JsonObject user) throws Exception {
        JsonObject mine = coinState(s, user);
        return mine.has("signed") && mine.get("signed").getAsString().equals(java.time.LocalDate.now().toString());
    }

    static JsonObject userTasks(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            JsonObject o = Endpoints.status("failure", "请先登录");
            o.addProperty("info", "请先登录");
            return o;
        }
        JsonObject mine = coinState(s, user);
        JsonObject tasks = s.readObject("forummenu/user_tasks.json");
        int done = 0;
        for (java.util.Map.Entry<String, JsonElement> e : tasks.entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            boolean claimed = "sign_status".equals(e.getKey()) ? signedToday(s, user)
                    : mine.getAsJsonArray("claimed").contains(new com.google.gson.JsonPrimitive(e.getKey()));
            boolean open = "sign_status".equals(e.getKey()) || finished(mine, t);
            done += claimed ? 1 : 0;
            t.addProperty("button", claimed ? "已完成" : open ? "领取" : "未完成");
            t.addProperty("button_status", claimed ? -1 : open ? 1 : 3);
            t.addProperty("times", mine.has("times") ? mine.get("times").getAsInt() : 0);
        }
        JsonObject info = new JsonObject();
        info.addProperty("level", "1");
        info.addProperty("gold", mine.get("gold").getAsString());
        info.addProperty("score", mine.has("score") ? mine.get("score").getAsString() : "0");
        JsonObject progress = new JsonObject();
        progress.addProperty("total", tasks.size());
        progress.addProperty("finish_num", done);
        progress.addProperty("show", 1);
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("user", info);
        o.add("user_task_info", progress);
        o.add("data", tasks);
        return o;
    }

    /** Claims the task of this type and status; the sign-in counts once a day, other tasks once. */
    static JsonObject claimTask(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        JsonObject o = new JsonObject();
        if (user == null) {
            o.addProperty("status", "failure");
            o.addProperty("info", "请先登录");
            return o;
        }
        JsonObject mine = coinState(s, user);
        for (java.util.Map.Entry<String, JsonElement> e : s.readObject("forummenu/user_tasks.json").entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            if (t.get("type").getAsInt() != call.intParam("type", -1) || t.get("status").getAsInt() != call.intParam("status", -1)) {
                continue;
            }
            boolean sign = "sign_status".equals(e.getKey());
            java.time.LocalDate today = java.time.LocalDate.now();
            if (sign ? signedToday(s, user) : mine.getAsJsonArray("claimed").contains(new com.google.gson.JsonPrimitive(e.getKey()))) {
                o.addProperty("status", "failure");
                o.addProperty("info", sign ? "今天已经签到过了" : "奖励已领取");
                return o;
            }
            if (!sign && !finished(mine, t)) {
                o.addProperty("status", "failure");
                o.addProperty("info", "任务未完成");
                return o;
            }
            if (sign) {
                boolean run = mine.has("signed") && mine.get("signed").getAsString().equals(today.minusDays(1).toString());
                mine.addProperty("times", run ? mine.get("times").getAsInt() + 1 : 1);
                mine.addProperty("signed", today.toString());
            } else {
                mine.getAsJsonArray("claimed").add(e.getKey());
            }
            mine.addProperty("gold", mine.get("gold").getAsInt() + t.get("gold").getAsInt());
            mine.addProperty("score", (mine.has("score") ? mine.get("score").getAsInt() : 0) + t.get("score").getAsInt());
            saveCoinState(s, user, mine);
            JsonObject data = new JsonObject();
            data.addProperty("score", t.get("score").getAsString());
            data.addProperty("gold", t.get("gold").getAsString());
            data.addProperty("msg", "");
            o.addProperty("status", "success");
            o.addProperty("info", "");
            o.add("data", data);
            return o;
        }
        o.addProperty("status", "failure");
        o.addProperty("info", "任务不存在");
        return o;
    }

    /** The orders' envelope: a boolean status with a numeric code. */
    static JsonObject orderAnswer(boolean ok, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("code", ok ? 0 : 1);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** Orders (type 1) and rewards (type 2) by time, newest first; last_id counts the rows already given. */
    static JsonObject history(AppServer s, JsonObject user, int given) throws Exception {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : s.readArray("forummenu/orders.json")) {
            if (!owned(e, user)) {
                continue;
            }
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("type", 1);
            o.addProperty("word", o.get("status_cn").getAsString());
            all.add(o);
        }
        for (JsonElement e : s.readArray("forummenu/rewards.json")) {
            if (!owned(e, user)) {
                continue;
            }
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("type", 2);
            all.add(o);
        }
        all.sort((a, b) -> (b.get("date").getAsString() + b.get("time").getAsString())
                .compareTo(a.get("date").getAsString() + a.get("time").getAsString()));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, given); i < Math.min(all.size(), given + 10); i++) {
            page.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("last_id", given + page.size());
        data.add("list", page);
        return orderAnswer(true, "", data);
    }

    /** One order by its number (or its id, as the bill history passes it), with the labels of its fields. */
    static JsonObject orderDetail(AppServer s, JsonObject user, String key) throws Exception {
        for (JsonElement e : s.readArray("forummenu/orders.json")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (owned(o, user) && o.get("order_no").getAsString().equals(key) || o.get("id").getAsString().equals(key)) {
                o.addProperty("order_no_word", "Order no.");
                o.addProperty("sum_word", "Coins");
                o.addProperty("add_time", o.get("date").getAsString() + o.get("time").getAsString());
                o.addProperty("add_time_word", "Created");
                o.addProperty("type_word", "Wallet top-up");
                return orderAnswer(true, "", o);
            }
        }
        return orderAnswer(false, "Order not found", null);
    }

    static JsonObject rewardDetail(AppServer s, JsonObject user, String id) throws Exception {
        for (JsonElement e : s.readArray("forummenu/rewards.json")) {
            if (owned(e, user) && e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return orderAnswer(true, "", e);
            }
        }
        return orderAnswer(false, "Record not found", null);
    }
}
