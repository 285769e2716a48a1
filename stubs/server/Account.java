/*
 * Answers the app's account requests from JSON files: register binds each path to a handler that
 * takes the server and the call and returns a JSON answer in one of several shapes (plain status,
 * wrapped params, mesg, or the account form). Each change reads a state file and writes it back
 * whole: users are keyed by phone, login tokens map to a phone, and useCode uses up an SMS code on
 * its first match. The phone-change pages pass step tokens through state/phone_change.json, and
 * the later steps check the step that an earlier one recorded. Some lookups fall back from state/
 * to the seed in account.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * The server stand-in's account routes: registering, binding and changing the phone number,
 * the security page, cancelling the account, profile edits, user spaces (info, follows, trends,
 * articles) and the message centre. Seed data: account.json; what changes goes to state/
 * (users, tokens, codes, follows, pending phone changes, messages read).
 */
final class Account {

    private Account() {
    }

    static void register(AppServer s) {
        // Register and bind a phone number.
        s.route("/mobile/sms_register_vcode.php", call -> plainCode(s, call));
        s.route("/mobile/sms_register.php", call -> registerUser(s, call));
        s.route("/user/checkUserName", call -> checkUserName(s, call));
        s.route("/usercenter/bind_phone/request.php", call -> bindRequest(s, call));
        s.route("/usercenter/bind_phone/bind.php", call -> bindPhone(s, call));
        s.route("/usercenter/bind_phone/operator_bind.php", call -> Endpoints.status("error", "一键绑定不可用"));
        // Authorising a partner app with this account.
        s.route("/oauth/authorize", call -> oauthAuthorize(s, call));
        s.route("/oauth/code", call -> oauthCode(s, call));
        // Security page, phone change (device check flow and old-number flow), cancellation.
        s.route("/account/security", call -> security(s, call));
        s.route("/account/safeCheck", call -> safeCheck(s, call));
        s.route("/account/changeOld", call -> changeOld(s, call));
        s.route("/account/changeOldCode", call -> changeOldCode(s, call));
        s.route("/account/checkNewCode", call -> checkNewCode(s, call));
        s.route("/account/changeCheckPhone", call -> changeCheckPhone(s, call));
        s.route("/mobile/identify_phone_check.php", call -> changeCheckPhone(s, call));
        s.route("/account/changeGetCodeImg", call -> captcha(s, call));
        s.route("/account/changeCheckCodeImg", call -> checkCaptcha(s, call));
        s.route("/account/changeNewPhone", call -> changeNewPhone(s, call));
        s.route("/account/logoutFinish", call -> logoutFinish(s, call));
        s.route("/account/signOut", call -> Endpoints.status("success", ""));
        s.route("/app/signOut", call -> signOut(s, call));
        // Profile.
        s.route("/user/info", call -> userInfo(s, call));
        s.route("/user/updateMember", call -> updateMember(s, call));
        s.route("/user/updateVipMemberCheck", call -> wrapped("success", "", new JsonObject()));
        s.route("/user/updateAvatar", call -> updateAvatar(s, call));
        s.route("/user/uploadAvatar", call -> uploadAvatar(s, call));
        s.route("/user/defaultAvatar", call -> defaultAvatars(s));
        // User spaces.
        s.route("/friend/list", call -> friendList(s, call));
        s.route("/friend/follow", call -> follow(s, call));
        s.route("/api/user/recent", call -> trends(s, call));
        s.route("/artical/list", call -> articles(s, call));
        // Message centre.
        s.route("/message/listV4", call -> messageCenter(s, call));
        s.route("/message/insidePage", call -> messageInner(s, call));
        s.route("/message/", call -> messagePage(s, call));
        s.route("/message/single/", call -> singleMessage(s, call));
    }

    // ---- helpers

    static JsonObject seed(AppServer s) throws Exception {
        return s.readObject("account.json");
    }

    static String phoneParam(AppServer.Call call) {
        return call.param("phone_no", "mobile", "phone", "tel");
    }

    static String mask(String phone) {
        return phone == null || phone.length() < 7 ? phone
                : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The answer form the app's params decryptor reads, with status and message beside it. */
    static JsonObject wrapped(String status, String msg, JsonElement inner) {
        JsonObject o = AppServer.wrapParams(inner);
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.addProperty("info", msg);
        return o;
    }

    /** Checks and uses up the code issued to this phone; null when it fits, else why not. */
    static String useCode(AppServer s, String phone, String code) throws Exception {
        JsonObject codes = s.readObject("state/sms_codes.json");
        if (phone == null || code == null || !codes.has(phone)) {
            return "请先获取验证码";
        }
        JsonObject entry = codes.getAsJsonObject(phone);
        if (!entry.get("code").getAsString().equals(code) || entry.get("expires").getAsLong() < System.currentTimeMillis()) {
            return "验证码错误或已过期";
        }
        codes.remove(phone);
        s.write("state/sms_codes.json", codes);
        return null;
    }

    static JsonObject userByPhone(AppServer s, String phone) throws Exception {
        JsonObject users = s.readObject("state/users.json");
        return phone != null && users.has(phone) ? users.getAsJsonObject(phone) : null;
    }

    static JsonObject userByUid(AppServer s, String uid) throws Exception {
        for (java.util.Map.Entry<String, JsonElement> e : s.readObject("state/users.json").entrySet()) {
            if (str(e.getValue().getAsJsonObject(), "uid").equals(uid)) {
                return e.getValue().getAsJsonObject();
            }
        }
        JsonObject others = seed(s).getAsJsonObject("users");
        return others.has(uid) ? others.getAsJsonObject(uid) : null;
    }

    static void saveUser(AppServer s, JsonObject user) throws Exception {
        JsonObject users = s.readObject("state/users.json");
        users.add(str(user, "phone"), user);
        s.write("state/users.json", users);
    }

    static JsonObject newUser(AppServer s, String phone, String name) throws Exception {
        JsonObject users = s.readObject("state/users.json");
        JsonObject user = new JsonObject();
        user.addProperty("uid", nextUid(s, users));
        user.addProperty("phone", phone);
        user.addProperty("username", name != null ? name : "user" + phone.substring(Math.max(0, phone.length() - 4)));
        users.add(phone, user);
        s.write("state/users.json", users);
        return user;
    }

    /** A new account's id: above every seed user's and every account's so far. */
    static String nextUid(AppServer s, JsonObject users) throws Exception {
        long last = 0;
        for (String uid : seed(s).getAsJsonObject("users").keySet()) {
            last = Math.max(last, Long.parseLong(uid));
        }
        for (java.util.Map.Entry<String, JsonElement> e : users.entrySet()) {
            last = Math.max(last, Long.parseLong(str(e.getValue().getAsJsonObject(), "uid")));
        }
        return String.valueOf(last + 1);
    }

    /** Moves the user to a new phone number; their login tokens follow. */
    static void movePhone(AppServer s, JsonObject user, String newPhone) throws Exception {
        String old = str(user, "phone");
        JsonObject users = s.readObject("state/users.json");
        users.remove(old);
        user.addProperty("phone", newPhone);
        users.add(newPhone, user);
        s.write("state/users.json", users);
        JsonObject tokens = s.readObject("state/tokens.json");
        for (java.util.Map.Entry<String, JsonElement> e : tokens.entrySet()) {
            if (e.getValue().getAsString().equals(old)) {
                tokens.addProperty(e.getKey(), newPhone);
            }
        }
        s.write("state/tokens.json", tokens);
    }

    /** Logs this user in on the call: a new token, set as the auth cookie. */
    static void logIn(AppServer s, AppServer.Call call, JsonObject user) throws Exception {
        String token = s.newToken();
        JsonObject tokens = s.readObject("state/tokens.json");
        tokens.addProperty(token, str(user, "phone"));
        s.write("state/tokens.json", tokens);
        call.setCookie(AppServer.AUTH_COOKIE, token);
    }

    /** The login answer the app reads (OauthedObject fields). */
    static JsonObject oauthed(JsonObject user, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("info", info);
        o.addProperty("userid", str(user, "uid"));
        o.addProperty("username", str(user, "username"));
        o.addProperty("pic", str(user, "logo"));
        o.addProperty("act", "");
        return o;
    }

    static JsonObject notLoggedIn() {
        return Endpoints.status("error", "请先登录");
    }

    // ---- register and bind

    /** A code for a phone in the plain form ({status, info}). */
    static Object plainCode(AppServer s, AppServer.Call call) throws Exception {
        JsonObject sent = (JsonObject) Endpoints.sendCode(s, call);
        JsonObject o = Endpoints.status(str(sent, "status"), str(sent, "msg"));
        o.addProperty("info", "success".equals(str(sent, "status")) ? "验证码已发送" : "手机号格式不正确");
        return o;
    }

    /** Whether a nickname may be registered, in the wrapped form the register page reads. */
    static Object checkUserName(AppServer s, AppServer.Call call) throws Exception {
        String name = call.param("username");
        JsonObject o;
        if (name == null || name.trim().length() < 2) {
            o = Endpoints.status("error", "用户名至少两个字");
        } else if (nameTaken(s, name.trim())) {
            o = Endpoints.status("error", "该用户名已被使用");
        } else {
            o = Endpoints.status("success", "用户名可以使用");
        }
        o.addProperty("info", str(o, "msg"));
        return AppServer.wrapParams(o);
    }

    /** Whether a registered or seed user already has this name. */
    static boolean nameTaken(AppServer s, String name) throws Exception {
        for (JsonObject users : new JsonObject[]{s.readObject("state/users.json"), seed(s).getAsJsonObject("users")}) {
            for (java.util.Map.Entry<String, JsonElement> e : users.entrySet()) {
                if (str(e.getValue().getAsJsonObject(), "username").equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Object registerUser(AppServer s, AppServer.Call call) throws Exception {
        String phone = phoneParam(call);
        String name = call.param("username");
        JsonObject o;
        String wrong = useCode(s, phone, call.param("vcode", "code"));
        if (wrong != null) {
            o = Endpoints.status("error", wrong);
        } else if (userByPhone(s, phone) != null) {
            o = Endpoints.status("error", "该手机号已注册，请直接登录");
        } else if (name == null || name.trim().isEmpty() || nameTaken(s, name.trim())) {
            o = Endpoints.status("error", "该用户名不可用");
        } else {
            JsonObject user = newUser(s, phone, name.trim());
            logIn(s, call, user);
            return oauthed(user, "注册成功");
        }
        o.addProperty("info", str(o, "msg"));
        return o;
    }

    static Object bindRequest(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            JsonObject o = notLoggedIn();
            o.addProperty("info", "请先登录");
            return o;
        }
        JsonObject answer = (JsonObject) plainCode(s, call);
        if ("success".equals(str(answer, "status"))) {
            JsonObject pending = s.readObject("state/bind_pending.json");
            pending.addProperty(str(user, "uid"), phoneParam(call));
            s.write("state/bind_pending.json", pending);
        }
        return answer;
    }

    static Object bindPhone(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        JsonObject o;
        JsonObject pending = s.readObject("state/bind_pending.json");
        String phone = user == null ? null : str(pending, str(user, "uid"));
        if (user == null) {
            o = notLoggedIn();
        } else if (phone.isEmpty()) {
            o = Endpoints.status("error", "请先获取验证码");
        } else {
            String wrong = useCode(s, phone, call.param("vcode", "code"));
            if (wrong != null) {
                o = Endpoints.status("error", wrong);
            } else if (userByPhone(s, phone) != null && !phone.equals(str(user, "phone"))) {
                o = Endpoints.status("error", "该手机号已绑定其他账号");
            } else {
                movePhone(s, user, phone);
                pending.remove(str(user, "uid"));
                s.write("state/bind_pending.json", pending);
                o = Endpoints.status("success", "绑定成功");
            }
        }
        o.addProperty("info", str(o, "msg"));
        return o;
    }

    // ---- partner app authorisation

    static Object oauthAuthorize(AppServer s, AppServer.Call call) throws Exception {
        JsonObject apps = seed(s).getAsJsonObject("oauth_apps");
        String appId = call.param("appid");
        if (appId == null || !apps.has(appId)) {
            return mesg("error", "应用不存在", null);
        }
        return accountAnswer(apps.getAsJsonObject(appId));
    }

    static Object oauthCode(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        String appId = call.param("appid");
        if (user == null) {
            return notLoggedIn();
        }
        if (appId == null || !seed(s).getAsJsonObject("oauth_apps").has(appId)) {
            return mesg("error", "应用不存在", null);
        }
        String code = s.newToken();
        JsonObject codes = s.readObject("state/oauth_codes.json");
        JsonObject grant = new JsonObject();
        grant.addProperty("appid", appId);
        grant.addProperty("uid", str(user, "uid"));
        codes.add(code, grant);
        s.write("state/oauth_codes.json", codes);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return accountAnswer(data);
    }

    /** {status, data: {params: JSON}}: the BaseAccountObject form. */
    static JsonObject accountAnswer(JsonObject inner) {
        JsonObject data = new JsonObject();
        data.addProperty("params", inner.toString());
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    // ---- security and phone change

    static JsonObject securityConfig(AppServer s, String phone) throws Exception {
        JsonObject sec = seed(s).getAsJsonObject("security").deepCopy();
        JsonObject byPhone = sec.getAsJsonObject("by_phone");
        if (byPhone != null && phone != null && byPhone.has(phone)) {
            for (java.util.Map.Entry<String, JsonElement> e : byPhone.getAsJsonObject(phone).entrySet()) {
                sec.add(e.getKey(), e.getValue());
            }
        }
        return sec;
    }

    static Object security(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        String phone = str(user, "phone");
        JsonObject sec = securityConfig(s, phone);
        JsonObject data = new JsonObject();
        data.addProperty("phone_no", phone);
        data.addProperty("phone_show", mask(phone));
        data.addProperty("change_type", str(sec, "change_type"));
        data.addProperty("ident", str(sec, "ident"));
        data.addProperty("logoff_tip", str(sec, "logoff_tip"));
        data.addProperty("logoff_url", str(sec, "logoff_url"));
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** A step token of a phone change: whose, which phone, how far. */
    static String newChangeToken(AppServer s, JsonObject user, String step) throws Exception {
        String token = s.newToken();
        JsonObject all = s.readObject("state/phone_change.json");
        JsonObject t = new JsonObject();
        t.addProperty("uid", str(user, "uid"));
        t.addProperty("step", step);
        all.add(token, t);
        s.write("state/phone_change.json", all);
        return token;
    }

    static String changeStep(AppServer s, JsonObject user, String token) throws Exception {
        JsonObject all = s.readObject("state/phone_change.json");
        if (user == null || token == null || !all.has(token)) {
            return null;
        }
        JsonObject t = all.getAsJsonObject(token);
        return str(t, "uid").equals(str(user, "uid")) ? str(t, "step") : null;
    }

    static JsonObject mesg(String status, String msg, JsonElement data) {
        JsonObject o = Endpoints.status(status, msg);
        o.addProperty("mesg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static Object safeCheck(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject sec = securityConfig(s, str(user, "phone"));
        JsonObject data = new JsonObject();
        data.addProperty("is_safe", sec.has("is_safe") ? sec.get("is_safe").getAsInt() : 0);
        data.addProperty("title", "验证原手机号");
        data.addProperty("label", "请输入当前绑定的手机号 ");
        data.addProperty("warn", "验证通过后才能更换");
        data.addProperty("phone_no", mask(str(user, "phone")));
        data.addProperty("token", newChangeToken(s, user, "checked"));
        return mesg("success", "", data);
    }

    static JsonObject oldPhoneEntity(AppServer s, JsonObject user, String step, String title, String label) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.addProperty("label", label);
        data.addProperty("phone_no", mask(str(user, "phone")));
        data.addProperty("token", newChangeToken(s, user, step));
        return data;
    }

    static Object changeOld(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (changeStep(s, user, call.param("token")) == null) {
            return mesg("error", "验证已失效，请重新开始", null);
        }
        if (!str(user, "phone").equals(phoneParam(call))) {
            return mesg("error", "手机号与当前绑定的不一致", null);
        }
        boolean safe = securityConfig(s, str(user, "phone")).has("is_safe")
                && securityConfig(s, str(user, "phone")).get("is_safe").getAsInt() == 1;
        return mesg("success", "", oldPhoneEntity(s, user, safe ? "old_verified" : "old_phone",
                "短信验证", "验证码将发送至原手机号"));
    }

    static Object changeOldCode(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (!"old_phone".equals(changeStep(s, user, call.param("token")))) {
            return mesg("error", "验证已失效，请重新开始", null);
        }
        String wrong = useCode(s, str(user, "phone"), call.param("phone_no_code", "code"));
        if (wrong != null) {
            return mesg("error", wrong, null);
        }
        return mesg("success", "", oldPhoneEntity(s, user, "old_verified", "输入新手机号", "请输入要绑定的新手机号"));
    }

    static Object checkNewCode(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (!"old_verified".equals(changeStep(s, user, call.param("token")))) {
            return mesg("error", "验证已失效，请重新开始", null);
        }
        String phone = call.param("new_phone_no");
        String wrong = useCode(s, phone, call.param("new_phone_no_code"));
        if (wrong != null) {
            return mesg("error", wrong, null);
        }
        JsonObject data = new JsonObject();
        if (userByPhone(s, phone) != null) {
            data.addProperty("is_toast", 1);
            data.addProperty("toast_title", "该手机号已绑定其他账号");
            data.addProperty("toast_label", "请更换其他手机号");
            return mesg("error", "该手机号已绑定其他账号", data);
        }
        movePhone(s, user, phone);
        data.addProperty("is_toast", 0);
        data.addProperty("title", "手机号已更换为 " + mask(phone));
        return mesg("success", "", data);
    }

    /** Old-number flow, step 1: the user types the bound number (sellers also an SMS code). */
    static Object changeCheckPhone(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        String typed = call.param("check_phone", "phone_no");
        if (call.path.endsWith(".php")) {
            String wrong = useCode(s, typed, call.param("vcode"));
            if (wrong != null) {
                return Endpoints.status("error", wrong);
            }
        }
        JsonObject fails = s.readObject("state/phone_check_fails.json");
        String uid = str(user, "uid");
        JsonObject next = new JsonObject();
        if (str(user, "phone").equals(typed)) {
            fails.remove(uid);
            s.write("state/phone_check_fails.json", fails);
            next.addProperty("act", "to_change_phone");
            next.addProperty("type", "sms");
            return call.path.endsWith(".php") ? plainWithData(next) : wrapped("success", "", next);
        }
        int count = fails.has(uid) ? fails.get(uid).getAsInt() + 1 : 1;
        fails.addProperty(uid, count);
        s.write("state/phone_check_fails.json", fails);
        if (count >= 3) {
            next.addProperty("act", "to_check_code");
            next.addProperty("type", "");
            return call.path.endsWith(".php") ? plainWithData(next) : wrapped("success", "请输入图形验证码", next);
        }
        return Endpoints.status("error", "手机号与当前绑定的不一致");
    }

    static JsonObject plainWithData(JsonObject data) {
        JsonObject o = Endpoints.status("success", "");
        o.addProperty("data", data.toString());
        return o;
    }

    /** An image code (a small PNG as a data URI); its text goes to state/captcha.json. */
    static Object captcha(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        String code = s.newCode().substring(0, 4);
        JsonObject all = s.readObject("state/captcha.json");
        all.addProperty(str(user, "uid"), code);
        s.write("state/captcha.json", all);
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.drawString(code, 20, 20);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        JsonObject data = new JsonObject();
        data.addProperty("img", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        return wrapped("success", "", data);
    }

    static Object checkCaptcha(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        JsonObject all = s.readObject("state/captcha.json");
        String uid = str(user, "uid");
        JsonObject next = new JsonObject();
        if (!str(all, uid).isEmpty() && str(all, uid).equals(call.param("check_code"))) {
            all.remove(uid);
            s.write("state/captcha.json", all);
            JsonObject fails = s.readObject("state/phone_check_fails.json");
            fails.remove(uid);
            s.write("state/phone_check_fails.json", fails);
            next.addProperty("act", "to_check_phone");
            return wrapped("success", "", next);
        }
        next.addProperty("act", "refresh_code");
        return wrapped("error", "图形验证码错误", next);
    }

    /** Old-number flow, last step: the new number with the code sent to it. */
    static Object changeNewPhone(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        if ("gateway".equals(call.param("check_type"))) {
            JsonObject next = new JsonObject();
            next.addProperty("act", "to_change_phone");
            next.addProperty("type", "sms");
            return wrapped("error", "一键验证不可用，请使用短信验证", next);
        }
        String phone = phoneParam(call);
        String wrong = useCode(s, phone, call.param("code", "vcode"));
        if (wrong != null) {
            return Endpoints.status("error", wrong);
        }
        if (userByPhone(s, phone) != null) {
            return Endpoints.status("error", "该手机号已绑定其他账号");
        }
        movePhone(s, user, phone);
        JsonObject next = new JsonObject();
        next.addProperty("phone_no", phone);
        return wrapped("success", "", next);
    }

    /** Cancels the account with the code sent to its phone; its logins end. */
    static Object logoutFinish(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        String wrong = useCode(s, str(user, "phone"), call.param("vcode"));
        if (wrong != null) {
            return Endpoints.status("error", wrong);
        }
        JsonObject users = s.readObject("state/users.json");
        users.remove(str(user, "phone"));
        s.write("state/users.json", users);
        JsonObject tokens = s.readObject("state/tokens.json");
        JsonObject kept = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : tokens.entrySet()) {
            if (!e.getValue().getAsString().equals(str(user, "phone"))) {
                kept.add(e.getKey(), e.getValue());
            }
        }
        s.write("state/tokens.json", kept);
        call.setCookie(AppServer.AUTH_COOKIE, "deleted");
        return Endpoints.status("success", "账号已注销");
    }

    /** Signs the caller out of this device: their token ends. */
    static Object signOut(AppServer s, AppServer.Call call) throws Exception {
        String token = call.cookies.get(AppServer.AUTH_COOKIE);
        JsonObject tokens = s.readObject("state/tokens.json");
        if (token != null && tokens.remove(token) != null) {
            s.write("state/tokens.json", tokens);
        }
        call.setCookie(AppServer.AUTH_COOKIE, "deleted");
        return Endpoints.status("success", "已退出登录");
    }

    // ---- profile and spaces

    static JsonArray follows(AppServer s, String uid) throws Exception {
        JsonObject mine = s.readObject("state/follows.json");
        if (mine.has(uid)) {
            return mine.getAsJsonArray(uid);
        }
        JsonObject seeded = seed(s).getAsJsonObject("follows");
        return seeded.has(uid) ? seeded.getAsJsonArray(uid) : new JsonArray();
    }

    static JsonArray fansOf(AppServer s, String uid) throws Exception {
        JsonArray fans = new JsonArray();
        java.util.Set<String> all = new java.util.LinkedHashSet<>();
        all.addAll(seed(s).getAsJsonObject("follows").keySet());
        all.addAll(s.readObject("state/follows.json").keySet());
        for (String other : all) {
            for (JsonElement e : follows(s, other)) {
                if (e.getAsString().equals(uid)) {
                    fans.add(other);
                }
            }
        }
        return fans;
    }

    /** UserData fields for a user, seen by the caller (follow and block state). */
    static JsonObject userData(AppServer s, AppServer.Call call, JsonObject user, JsonObject viewer) throws Exception {
        String uid = str(user, "uid");
        JsonObject d = new JsonObject();
        for (String k : new String[]{"username", "logo", "gender", "city", "birthday", "regdays", "ip_label", "bg_img"}) {
            d.addProperty(k, str(user, k));
        }
        d.addProperty("name", str(user, "username"));
        d.addProperty("userid", uid);
        d.addProperty("usercode", uid);
        d.addProperty("id", uid);
        d.addProperty("platform", "mobile");
        d.addProperty("phone", viewer != null && str(viewer, "uid").equals(uid) ? mask(str(user, "phone")) : "");
        // One rename is allowed ("change" 1 lets the profile page open the rename dialog).
        d.addProperty("change", viewer != null && str(viewer, "uid").equals(uid) && !user.has("renamed") ? "1" : "0");
        JsonObject counts = new JsonObject();
        counts.addProperty("fans", String.valueOf(fansOf(s, uid).size()));
        counts.addProperty("follow", String.valueOf(follows(s, uid).size()));
        counts.addProperty("like", "0");
        d.add("num_short", counts);
        boolean blocked = false;
        for (JsonElement e : viewer == null ? new JsonArray() : Reactions.blocks(s, call)) {
            blocked |= str(e.getAsJsonObject(), "userid").equals(uid);
        }
        d.addProperty("isblack", blocked ? "1" : "0");
        boolean following = false;
        if (viewer != null) {
            for (JsonElement e : follows(s, str(viewer, "uid"))) {
                following |= e.getAsString().equals(uid);
            }
        }
        d.addProperty("isfollow", following ? "1" : "0");
        // The 装备, 文章 and 视频 tabs show ("0") for a user with such trends.
        d.addProperty("is_hide_equip", trendsOf(s, uid, "装备").size() > 0 ? "0" : "1");
        d.addProperty("is_hide_acticle", trendsOf(s, uid, "文章").size() > 0 ? "0" : "1");
        d.addProperty("is_hide_video", trendsOf(s, uid, "视频").size() > 0 ? "0" : "1");
        d.addProperty("share_url", "https://m.app.example/user/" + uid);
        // The side menu's sign-in button: "签到" (with the task to claim) until signed in today.
        if (viewer != null && str(viewer, "uid").equals(uid)) {
            d.addProperty("sign_msg", ForumMenu.signedToday(s, user) ? "任务" : "签到");
            d.addProperty("sign_type", 2);
            d.addProperty("sign_status", 1);
            // The menu's counts: the comments they wrote (seed and posted) and their wallet's balance.
            int posted = 0;
            for (String file : new String[]{"comments.json", "state/comments.json"}) {
                for (java.util.Map.Entry<String, JsonElement> e : s.readObject(file).entrySet()) {
                    for (JsonElement c : e.getValue().getAsJsonArray()) {
                        posted += uid.equals(str(c.getAsJsonObject(), "uid")) ? 1 : 0;
                    }
                }
            }
            d.addProperty("pl_posts_num", String.valueOf(posted));
            JsonObject wallets = s.readObject("state/wallets.json");
            d.addProperty("guess_fund", wallets.has(str(user, "phone")) ? wallets.get(str(user, "phone")).getAsString() : "0.00");
        }
        return d;
    }

    static Object userInfo(AppServer s, AppServer.Call call) throws Exception {
        JsonObject viewer = call.user();
        String uid = call.param("usercode", "uid");
        JsonObject user = uid == null ? viewer : userByUid(s, uid);
        if (user == null) {
            JsonObject o = Endpoints.status("error", uid == null ? "请先登录" : "用户不存在");
            o.addProperty("info", str(o, "msg"));
            return AppServer.wrapParams(o);
        }
        return AppServer.wrapParams(userData(s, call, user, viewer));
    }

    static Object updateMember(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        JsonObject o;
        if (user == null) {
            o = notLoggedIn();
        } else {
            String name = call.param("name");
            if (name != null && !name.equals(str(user, "username")) && nameTaken(s, name)) {
                o = Endpoints.status("error", "该用户名已被使用");
            } else {
                if (name != null) {
                    if (!name.equals(str(user, "username"))) {
                        user.addProperty("renamed", true);
                    }
                    user.addProperty("username", name);
                }
                for (String k : new String[]{"gender", "birthday", "city"}) {
                    if (call.param(k) != null) {
                        user.addProperty(k, call.param(k));
                    }
                }
                saveUser(s, user);
                o = Endpoints.status("success", "修改成功");
            }
        }
        o.addProperty("info", str(o, "msg"));
        return o;
    }

    /** A picked default avatar (param "default_avatar"), or an uploaded file, becomes the user's logo. */
    static Object updateAvatar(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        String avatar = call.param("default_avatar", "avatar", "pic", "url");
        if (avatar == null) {
            avatar = "https://img.app.example/avatar/" + str(user, "uid") + "_" + System.currentTimeMillis() + ".jpg";
        }
        user.addProperty("logo", avatar);
        saveUser(s, user);
        JsonObject data = new JsonObject();
        data.addProperty("avatar", avatar);
        return wrapped("success", "头像已更新", data);
    }

    static Object uploadAvatar(AppServer s, AppServer.Call call) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("avatar", "https://img.app.example/upload/" + s.newToken().substring(0, 12) + ".jpg");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    static Object defaultAvatars(AppServer s) throws Exception {
        JsonArray groups = seed(s).getAsJsonArray("default_avatars");
        for (JsonElement g : groups) {
            // Each avatar is a picture of data/img, served by this server under /img/.
            JsonArray urls = new JsonArray();
            for (JsonElement path : g.getAsJsonObject().getAsJsonArray("avatar_list")) {
                urls.add(s.getBaseUrl() + path.getAsString());
            }
            g.getAsJsonObject().add("avatar_list", urls);
        }
        JsonObject list = new JsonObject();
        list.add("list", groups);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", list);
        return o;
    }

    static Object friendList(AppServer s, AppServer.Call call) throws Exception {
        JsonObject viewer = call.user();
        String uid = call.param("usercode");
        if (uid == null && viewer != null) {
            uid = str(viewer, "uid");
        }
        if (uid == null) {
            return AppServer.wrapParams(notLoggedIn());
        }
        boolean fans = "fans".equals(call.param("type"));
        JsonArray ids = fans ? fansOf(s, uid) : follows(s, uid);
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * Endpoints.PAGE_SIZE; i < ids.size() && list.size() < Endpoints.PAGE_SIZE; i++) {
            JsonObject other = userByUid(s, ids.get(i).getAsString());
            if (other == null) {
                continue;
            }
            JsonObject f = new JsonObject();
            f.addProperty("userid", str(other, "uid"));
            f.addProperty("m_uid", str(other, "uid"));
            f.addProperty("platform", "mobile");
            f.addProperty("isAttention", true);
            JsonObject u = new JsonObject();
            u.addProperty("username", str(other, "username"));
            u.addProperty("logo", str(other, "logo"));
            f.add("user", u);
            list.add(f);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("current_page", page);
        data.addProperty("page_max", Math.max(1, (ids.size() + Endpoints.PAGE_SIZE - 1) / Endpoints.PAGE_SIZE));
        data.addProperty("tip", ids.size() == 0 ? "" : "共" + ids.size() + "人");
        data.addProperty("status", "success");
        return AppServer.wrapParams(data);
    }

    static Object follow(AppServer s, AppServer.Call call) throws Exception {
        JsonObject viewer = call.user();
        String target = call.param("usercode");
        JsonObject o;
        if (viewer == null) {
            o = notLoggedIn();
        } else if (target == null || userByUid(s, target) == null || target.equals(str(viewer, "uid"))) {
            o = Endpoints.status("error", "无法关注该用户");
        } else {
            JsonArray now = new JsonArray();
            for (JsonElement e : follows(s, str(viewer, "uid"))) {
                if (!e.getAsString().equals(target)) {
                    now.add(e);
                }
            }
            boolean on = !"unfollow".equals(call.param("type"));
            if (on) {
                now.add(target);
            }
            JsonObject all = s.readObject("state/follows.json");
            all.add(str(viewer, "uid"), now);
            s.write("state/follows.json", all);
            o = Endpoints.status("success", on ? "关注成功" : "已取消关注");
            o.add("data", new JsonObject());
        }
        o.addProperty("info", str(o, "msg"));
        return AppServer.wrapParams(o);
    }

    /** A user's seed trends of one tab (装备, 评论, 文章, 视频). */
    static JsonArray trendsOf(AppServer s, String uid, String tab) throws Exception {
        JsonObject all = seed(s).getAsJsonObject("trends");
        JsonArray picked = new JsonArray();
        for (JsonElement e : all.has(uid) ? all.getAsJsonArray(uid) : new JsonArray()) {
            if (tab.equals(str(e.getAsJsonObject(), "tab"))) {
                picked.add(e);
            }
        }
        return picked;
    }

    static Object trends(AppServer s, AppServer.Call call) throws Exception {
        String uid = call.param("usercode");
        JsonObject all = seed(s).getAsJsonObject("trends");
        JsonArray items = uid != null && all.has(uid) ? all.getAsJsonArray(uid) : new JsonArray();
        String tab = call.param("tab");
        String type = call.param("type");
        JsonArray picked = new JsonArray();
        for (JsonElement e : items) {
            JsonObject t = e.getAsJsonObject();
            boolean tabFits = tab == null || tab.isEmpty() || "全部".equals(tab) || "动态".equals(tab) || tab.equals(str(t, "tab"))
                    || ("热评".equals(tab) && "评论".equals(str(t, "tab")) && t.has("hot"));
            if (tabFits && (type == null || type.isEmpty() || "ep".equals(type) || type.equals(str(t, "type")))) {
                picked.add(t);
            }
        }
        int page = Math.max(1, call.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * Endpoints.PAGE_SIZE; i < picked.size() && list.size() < Endpoints.PAGE_SIZE; i++) {
            list.add(picked.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", picked.size());
        data.add("list", list);
        data.addProperty("next_page", page * Endpoints.PAGE_SIZE < picked.size() ? String.valueOf(page + 1) : "");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    static Object articles(AppServer s, AppServer.Call call) throws Exception {
        String uid = call.param("m_uid");
        JsonObject all = seed(s).getAsJsonObject("articles");
        JsonArray items = uid != null && all.has(uid) ? all.getAsJsonArray(uid) : new JsonArray();
        String last = call.param("last_time");
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            String time = str(e.getAsJsonObject(), "createtime");
            if ((last == null || time.compareTo(last) < 0) && list.size() < Endpoints.PAGE_SIZE) {
                list.add(e);
            }
        }
        boolean more = list.size() == Endpoints.PAGE_SIZE;
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("last_time", more ? str(list.get(list.size() - 1).getAsJsonObject(), "createtime") : "");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    // ---- message centre

    /** The message centre: one entry per message group, with the newest item and its unread count. */
    static Object messageCenter(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        java.util.Set<String> read = Endpoints.readIds(s, "center:" + str(user, "uid"));
        JsonArray groups = seed(s).getAsJsonArray("message_groups");
        JsonObject inner = seed(s).getAsJsonObject("message_items");
        JsonArray list = new JsonArray();
        int unread = 0;
        for (JsonElement e : groups) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            JsonArray items = inner.has(str(g, "id")) ? inner.getAsJsonArray(str(g, "id")) : new JsonArray();
            int n = 0;
            for (JsonElement i : items) {
                n += read.contains(str(i.getAsJsonObject(), "id")) ? 0 : 1;
            }
            unread += n;
            // The row opens the group's inner page, which asks for it by this id.
            g.addProperty("page_info", str(g, "id"));
            g.addProperty("unread_num", n == 0 ? "" : String.valueOf(n));
            g.addProperty("is_read", n == 0);
            if (items.size() > 0) {
                JsonObject newest = items.get(0).getAsJsonObject();
                g.addProperty("subtitle", str(newest, "title"));
                g.addProperty("createtime", str(newest, "createtime"));
            }
            list.add(g);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("more_list", new JsonArray());
        data.addProperty("next", "");
        data.addProperty("unread_num", String.valueOf(unread));
        data.addProperty("real_unread_num", unread);
        data.addProperty("max_num", 99);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** A group's messages, page by page ("next" is the next page); listing them marks them read. */
    static Object messageInner(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        String id = call.param("page_info", "id");
        JsonObject inner = seed(s).getAsJsonObject("message_items");
        JsonArray items = id != null && inner.has(id) ? inner.getAsJsonArray(id) : new JsonArray();
        int page = Math.max(1, call.intParam("next", 1));
        String key = "center:" + str(user, "uid");
        java.util.Set<String> read = Endpoints.readIds(s, key);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * Endpoints.PAGE_SIZE; i < items.size() && list.size() < Endpoints.PAGE_SIZE; i++) {
            JsonObject item = items.get(i).getAsJsonObject().deepCopy();
            item.addProperty("is_read", read.contains(str(item, "id")));
            read.add(str(item, "id"));
            list.add(item);
        }
        JsonObject readAll = s.readObject("state/read.json");
        JsonArray ids = new JsonArray();
        read.forEach(ids::add);
        readAll.add(key, ids);
        s.write("state/read.json", readAll);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("next", page * Endpoints.PAGE_SIZE < items.size() ? String.valueOf(page + 1) : "");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** /message/single/ID: one message's title and content (MsgSingle). */
    static Object singleMessage(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return notLoggedIn();
        }
        String id = call.path.substring("/message/single/".length());
        JsonArray all = new JsonArray();
        all.addAll(Endpoints.messagesFor(s, call));
        for (java.util.Map.Entry<String, JsonElement> e : seed(s).getAsJsonObject("message_items").entrySet()) {
            all.addAll(e.getValue().getAsJsonArray());
        }
        for (java.util.Map.Entry<String, JsonElement> e : seed(s).getAsJsonObject("messages_by_type").entrySet()) {
            all.addAll(e.getValue().getAsJsonArray());
        }
        for (JsonElement e : all) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "id").equals(id)) {
                JsonObject data = new JsonObject();
                data.addProperty("title", str(m, "title"));
                JsonObject detail = m.has("detail") ? m.getAsJsonObject("detail") : null;
                data.addProperty("content", detail != null && detail.has("content") ? str(detail, "content") : str(m, "title"));
                data.addProperty("createtime", str(m, "createtime"));
                JsonObject o = Endpoints.status("success", "");
                o.add("data", data);
                return o;
            }
        }
        JsonObject o = Endpoints.status("error", "消息不存在");
        o.addProperty("info", "消息不存在");
        return o;
    }

    /** /message/TYPE/PAGE: one kind of message (reply, like, notice) as MessageInfo. */
    static Object messagePage(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return notLoggedIn();
        }
        String[] parts = call.path.split("/");
        String type = parts.length > 2 ? parts[2] : "";
        int page = 0;
        try {
            page = Integer.parseInt(parts.length > 3 ? parts[3] : "0");
        } catch (NumberFormatException ignored) {
        }
        JsonObject byType = seed(s).getAsJsonObject("messages_by_type");
        JsonArray items = byType.has(type) ? byType.getAsJsonArray(type) : new JsonArray();
        int from = Math.max(0, page) * 5;
        JsonArray list = new JsonArray();
        for (int i = from; i < items.size() && list.size() < 5; i++) {
            list.add(items.get(i));
        }
        JsonObject msg = new JsonObject();
        msg.add("list", list);
        msg.addProperty("count", items.size());
        msg.addProperty("readed", true);
        JsonObject data = new JsonObject();
        data.add("msg", msg);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }
}
