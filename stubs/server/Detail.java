package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes of the match detail page, built from the schedule (data/matches/schedule.json): the
 * detail object of a match url (/m/android/json/zhibo/SPORT/DATE/matchIDv.htm) with its teams,
 * score and the channel tabs of data/detail/match.json, and the match's url info
 * (/json/match/ID.htm, where a path that is not a match id stays the schedule section page).
 */
final class Detail {

    private Detail() {
    }

    static void register(AppServer s) {
        s.route("/m/android/json/zhibo/", call -> detailObject(s, call));
        // A match's 赛况 page (/m/android/json/saikuang/DATE/ID.htm): its title, teams and comment
        // key; its blocks come from outs_ID.htm below.
        s.route("/m/android/json/saikuang/", call -> conditionPage(s, idOf(call.path)));
        // The channel rules of a detail page: none here ("off" keeps the channels as they are).
        s.route("/pindao/getRule.php", call -> s.read("detail/channel_rule.json"));
        // The stream of a play channel (param ourl, its url) from data/detail/streams.json, keyed
        // by the url's path; 404 for a channel without one. A short video's (shortvideo 1) from
        // its video (Videos.stream).
        s.route("/pindao/getData.php", call -> {
            if ("1".equals(call.param("shortvideo"))) {
                return Videos.stream(s, call);
            }
            String ourl = call.param("ourl");
            String path = ourl == null ? "" : ourl.replaceFirst("^\\w+://[^/]*", "");
            JsonObject streams = s.readObject("detail/streams.json");
            return streams.has(path) ? streams.get(path) : null;
        });
        // Live text of a match room: livetext_ID_count.json (the count box), livetext_ID_top_CODE.json
        // (pinned messages), livetext_ID_0.json (messages, oldest first: the app turns them round),
        // from data/livetext/ID.json.
        s.route("/livetext/data/cache/", call -> liveText(s, call));
        // A match's chat room, page by page: /json/ROOM_PAGE.htm from data/chat/ROOM.json, and its
        // count /json/ROOM_count.htm (every other /json/ path stays with the comment counts and
        // live files).
        s.route("/json/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/json/(\\w+)_(\\d+)\\.htm$").matcher(call.path);
            if (m.find() && s.read("chat/" + m.group(1) + ".json") != null) {
                return chatPage(s, m.group(1), Integer.parseInt(m.group(2)));
            }
            // A chat room's notices (/json/ROOM_notice.json) from data/chat/notice_ROOM.json.
            java.util.regex.Matcher n = java.util.regex.Pattern.compile("^/json/(\\w+)_notice\\.json$").matcher(call.path);
            if (n.find() && s.read("chat/" + n.group(1) + ".json") != null) {
                return Reactions.success(s.readObject("chat/notice_" + n.group(1) + ".json"), "");
            }
            java.util.regex.Matcher c = java.util.regex.Pattern.compile("^/json/(\\w+)_count\\.htm$").matcher(call.path);
            if (c.find() && s.read("chat/" + c.group(1) + ".json") != null) {
                JsonObject o = new JsonObject();
                o.addProperty("all_num", chatMessages(s, c.group(1)).size());
                o.addProperty("root_num", chatMessages(s, c.group(1)).size());
                return o;
            }
            // A match's live state, which its detail page polls: /json/DATE/ID_code.htm (the
            // change codes) and /json/DATE/v2/ID.htm (the live item) from liveItem.
            java.util.regex.Matcher l = java.util.regex.Pattern.compile("^/json/[\\w-]+/(v2/)?(\\d+)(_code)?\\.htm$").matcher(call.path);
            JsonElement found = l.find() && (l.group(1) == null) != (l.group(3) == null) ? liveItem(s, l.group(2)) : null;
            if (found != null) {
                JsonObject live = found.getAsJsonObject();
                if (l.group(1) != null) {
                    return live;
                }
                JsonObject code = new JsonObject();
                code.add("code", live.get("code"));
                code.addProperty("live_code", "");
                code.addProperty("op_code", "");
                return code;
            }
            return Endpoints.commentCount(s, call);
        });
        // The chat room a logged-in user picks (room_id, one of data/detail/match.json's rooms;
        // wrapped params {status, info}): the app stores the pick on success.
        s.route("/chat/roomIndex", call -> {
            boolean known = false;
            for (JsonElement e : s.readObject("detail/match.json").getAsJsonArray("rooms")) {
                known |= Matches.str(e.getAsJsonObject(), "id").equals(call.param("room_id"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", call.user() == null || !known ? "error" : "success");
            o.addProperty("info", call.user() == null ? "请先登录" : known ? "" : "房间不存在");
            return AppServer.wrapParams(o);
        });
        // A match's danmaku (its discuss key KEY, "-" written "/"): /data/KEY_count.htm (how many,
        // per page) and /data/KEY_PAGE.htm (page 0 first, oldest first, each with its order_id),
        // from data/detail/danmu_KEY.json and the comments posted to KEY.
        s.route("/data/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/data/(.+)_(count|\\d+)\\.htm$").matcher(call.path);
            if (!m.find()) {
                return null;
            }
            String key = m.group(1).replace('/', '-');
            com.google.gson.JsonArray all = s.readArray("detail/danmu_" + key + ".json");
            all.addAll(Endpoints.comments(s, key));
            if (m.group(2).equals("count")) {
                JsonObject o = new JsonObject();
                o.addProperty("num", all.size());
                o.addProperty("per_page", Endpoints.PAGE_SIZE);
                o.addProperty("chat_num", all.size());
                o.addProperty("chat_num_display", String.valueOf(all.size()));
                return o;
            }
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            int page = Integer.parseInt(m.group(2));
            for (int i = page * Endpoints.PAGE_SIZE; i < Math.min(all.size(), (page + 1) * Endpoints.PAGE_SIZE); i++) {
                JsonObject row = all.get(i).getAsJsonObject();
                row.addProperty("order_id", i);
                out.add(row);
            }
            return out;
        });
        // A football match's line-ups and counts from the match-data host:
        // /dc/matchs/data/DATE/match_KIND_ID.htm from data/detail/KIND_ID.json (404 when absent);
        // its draw lots below.
        s.route("/dc/matchs/data/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("match_(lineup|count)_(\\d+)\\.htm$").matcher(call.path);
            if (m.find()) {
                return s.read("detail/" + m.group(1) + "_" + m.group(2) + ".json");
            }
            // A match's 赛况 blocks (outs/outs_ID.htm: {code, data}) and their change code
            // (outs_ID_code.htm, plain text), from condition(); 404 for a match without data.
            java.util.regex.Matcher c = java.util.regex.Pattern.compile("/outs_(\\d+)(_code)?\\.htm$").matcher(call.path);
            JsonObject blocks = c.find() ? condition(s, c.group(1)) : null;
            if (blocks != null) {
                JsonObject outs = new JsonObject();
                outs.addProperty("code", c.group(1) + "-" + blocks.hashCode());
                outs.add("data", blocks);
                return c.group(2) != null ? outs.get("code").getAsString() : outs;
            }
            // An esports match's game panel: game_stats_ID_code.htm and game_stats_ID.htm from
            // data/detail/game_ID.json's game_stats.
            java.util.regex.Matcher g = java.util.regex.Pattern.compile("/game_stats_(\\d+)(_code)?\\.htm$").matcher(call.path);
            JsonElement stats = g.find() ? s.readObject("detail/game_" + g.group(1) + ".json").get("game_stats") : null;
            if (stats != null) {
                stats.getAsJsonObject().addProperty("code", g.group(1) + "-" + stats.hashCode());
                return g.group(2) != null ? stats.getAsJsonObject().get("code").getAsString() : stats;
            }
            // A basketball match's data tab: KIND_ID_code.htm (its change code, plain text) and
            // KIND_ID.htm ({code, data ...}) for the score, players, leaders, team stats, players
            // on court and team totals, from data/detail/nba_ID.json's KIND (data null without;
            // the leaders and team stats are worked out from its players, basketball()).
            java.util.regex.Matcher b = java.util.regex.Pattern.compile("/(bifen|player|score_rank|stats_team|roster_oncourt|score_team)_(\\d+)(_code)?\\.htm$").matcher(call.path);
            JsonObject match = b.find() ? match(s, b.group(2)) : null;
            if (match != null && Matches.str(match, "sport").equals("篮球")) {
                JsonElement kind = basketball(s, b.group(2), b.group(1));
                JsonObject o = kind == null ? new JsonObject() : kind.getAsJsonObject();
                o.addProperty("code", b.group(2) + "-" + b.group(1) + "-" + o.hashCode());
                return b.group(3) != null ? o.get("code").getAsString() : o;
            }
            // A match's draw lots (draw_lots_ID.htm) and their change code (ID_v.htm) from
            // data/detail/drawlots_ID.json.
            java.util.regex.Matcher d = java.util.regex.Pattern.compile("/(draw_lots_)?(\\d+)(_v)?\\.htm$").matcher(call.path);
            JsonElement draw = d.find() ? s.read("detail/drawlots_" + d.group(2) + ".json") : null;
            if (draw == null || (d.group(1) == null) == (d.group(3) == null)) {
                return null;
            }
            JsonObject code = new JsonObject();
            code.add("draw_lots", draw.getAsJsonObject().get("code"));
            return d.group(3) != null ? code : draw;
        });
        // A match's pre-match analysis (/pre_match_data/v1/DATE/ID.htm: {data: blocks} for football
        // and basketball, the analysis object for esports) from data/detail/prematch_ID.json; a
        // match without one has no blocks.
        s.route("/pre_match_data/v1/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/pre_match_data/v1/[\\w-]+/(\\d+)\\.htm$").matcher(call.path);
            if (!m.find() || match(s, m.group(1)) == null) {
                return null;
            }
            JsonElement data = s.read("detail/prematch_" + m.group(1) + ".json");
            return data != null ? data : com.google.gson.JsonParser.parseString("{\"data\": []}");
        });
        // A match's GIF goals (/gif/ID.htm), prize table (/prize/ID.htm) and player ratings
        // (/list/ID) from data/detail/gif_ID.json, prize_ID.json and rating_ID.json (404 when absent);
        // the GIFs and thumbnails the list names are served under /img/ (ownPictures).
        s.route("/gif/", call -> {
            JsonElement list = s.read("detail/gif_" + idOf(call.path) + ".json");
            return list == null ? null : com.google.gson.JsonParser.parseString(ownPictures(s, list.toString()));
        });
        s.route("/prize/", call -> s.read("detail/prize_" + idOf(call.path) + ".json"));
        s.route("/list/", call -> ratings(s, call, idOf(call.path)));
        // One player's rating page (/item/MATCH/STATS_ID, with the shares of its stars), and a
        // logged-in user's stars for a player (/user/set_star: saishi_id, stats_id, star 1-5), kept
        // in state/ratings.json; a user's later stars replace the earlier ones, so each user counts
        // once.
        s.route("/item/", call -> {
            String[] ids = call.path.substring("/item/".length()).split("/");
            JsonObject row = null;
            JsonObject list = ids.length == 2 ? (JsonObject) ratings(s, call, ids[0]) : null;
            for (JsonElement tab : list == null ? new com.google.gson.JsonArray() : list.getAsJsonObject("data").getAsJsonArray("nav")) {
                for (JsonElement e : tab.getAsJsonObject().getAsJsonArray("list")) {
                    if (Matches.str(e.getAsJsonObject(), "stats_id").equals(ids[1])) {
                        row = e.getAsJsonObject().deepCopy();
                    }
                }
            }
            if (row == null) {
                return null;
            }
            row.addProperty("saishi_id", Integer.parseInt(ids[0]));
            row.addProperty("desc", Matches.str(row, "team_name"));
            row.add("user_star", row.remove("star"));
            // the share of each of star_num's counts (5 stars first), 0 to 1
            com.google.gson.JsonArray shares = new com.google.gson.JsonArray();
            for (JsonElement n : row.getAsJsonArray("star_num")) {
                shares.add(String.format(java.util.Locale.ROOT, "%.3f", n.getAsInt() / Math.max(1.0, row.get("score_num").getAsInt())));
            }
            row.add("star", shares);
            JsonObject o = Endpoints.status("success", "");
            o.add("data", row);
            return o;
        });
        s.route("/user/set_star", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return Endpoints.status("error", "请先登录");
            }
            JsonObject all = s.readObject("state/ratings.json");
            String key = call.param("saishi_id") + "_" + call.param("stats_id");
            JsonObject votes = all.has(key) ? all.getAsJsonObject(key) : new JsonObject();
            votes.addProperty(user.get("phone").getAsString(), Integer.parseInt(call.param("star")));
            all.add(key, votes);
            s.write("state/ratings.json", all);
            return Endpoints.status("success", "评分成功");
        });
        // The expert tips tabs of a match (param saishi_id) from data/detail/rcd_ID.json, with the
        // schemes its "schemes" names (from data/tips/schemes.json) as the scheme tab's list; a
        // match without tips has none.
        s.route("/api/n/rcd", call -> {
            JsonElement tips = s.read("detail/rcd_" + call.param("saishi_id") + ".json");
            if (tips == null) {
                return com.google.gson.JsonParser.parseString("{\"status\": \"success\", \"data\": {\"tab\": []}}");
            }
            JsonObject data = tips.getAsJsonObject().getAsJsonObject("data");
            if (data.has("schemes")) {
                com.google.gson.JsonArray list = schemeRows(s, data.getAsJsonArray("schemes"));
                JsonObject scheme = new JsonObject();
                scheme.addProperty("saishi_id", call.param("saishi_id"));
                scheme.addProperty("count", String.valueOf(list.size()));
                scheme.addProperty("last_id", "-1");
                scheme.add("list", list);
                data.remove("schemes");
                data.add("scheme", scheme);
            }
            return tips;
        });
        // The gifts of a match's live (/api/audio/gifts) from data/detail/gifts.json with the
        // caller's balances; sending one (/api/audio/send) is below. The gift shop's payment of an
        // order (/api/shang/buy) is a payment stand-in: it answers unpaid.
        s.route("/api/audio/gifts", call -> gifts(s, call));
        s.route("/api/audio/send", call -> sendGift(s, call));
        s.route("/api/shang/buy", call -> Endpoints.status("error", "订单未支付"));
        // The gifts sent in a match that its page shows as they arrive (the config's reward.domain):
        // /gift/ID_count.htm (how many, per page) and /gift/ID_PAGE.htm (page 1 first), from the
        // paid records of state/gifts.json.
        s.route("/gift/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^/gift/(\\d+)_(count|\\d+)\\.htm$").matcher(call.path);
            if (!m.find()) {
                return null;
            }
            com.google.gson.JsonArray sent = new com.google.gson.JsonArray();
            for (JsonElement e : s.readArray("state/gifts.json")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("paid").getAsBoolean() && m.group(1).equals(Matches.str(r, "match_id"))) {
                    sent.add(giftRecord(s, r));
                }
            }
            if (m.group(2).equals("count")) {
                JsonObject info = new JsonObject();
                info.addProperty("num", sent.size());
                info.addProperty("per_page", Endpoints.PAGE_SIZE);
                info.addProperty("pageno", 1);
                return info;
            }
            com.google.gson.JsonArray out = new com.google.gson.JsonArray();
            int page = Integer.parseInt(m.group(2)) - 1;
            for (int i = page * Endpoints.PAGE_SIZE; i < Math.min(sent.size(), (page + 1) * Endpoints.PAGE_SIZE); i++) {
                out.add(sent.get(i));
            }
            return out;
        });
        // A finished match's report (/news/android/json/zhanbao/DATE/ID.htm, an article), highlights
        // and recordings (/m/android/json/jijin|luxiang/DATE/ID.htm, the detail object with those
        // channels) from data/detail/replay_ID.json; its url info gives the DATE of each it has.
        s.route("/news/android/json/zhanbao/", call -> s.readObject("detail/replay_" + idOf(call.path) + ".json").get("zhanbao"));
        for (String kind : new String[]{"jijin", "luxiang"}) {
            s.route("/m/android/json/" + kind + "/", call -> {
                JsonElement videos = s.readObject("detail/replay_" + idOf(call.path) + ".json").get(kind);
                Object o = videos == null ? null : detailObject(s, call);
                if (o != null) {
                    ((JsonObject) o).add("channel", videos.getAsJsonObject().get("channel"));
                }
                return o;
            });
        }
        s.route("/json/match/", call -> {
            String name = call.path.substring("/json/match/".length());
            JsonObject m = name.matches("\\d+\\.htm") ? match(s, name.substring(0, name.length() - 4)) : null;
            return m != null ? urlInfo(s, m) : Matches.sectionPage(s, call);
        });
    }

    /** The gift list with the caller's wallet balance (remain_sum) and gold; a login is needed. */
    static Object gifts(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return giftError(401, "请先登录");
        }
        JsonObject data = s.readObject("detail/gifts.json");
        data.addProperty("username", user.get("username").getAsString());
        data.addProperty("remain_sum", balance(s, "state/wallets.json", user).toPlainString());
        data.addProperty("gold", balance(s, "state/gold.json", user).toPlainString());
        return giftAnswer(data);
    }

    /**
     * Sends gift gift_id in match match_id: a gold gift (type 1) is paid from the user's gold and
     * recorded in state/gifts.json; any other makes an order the gift shop's payment then takes.
     * A balance below the gift's price answers code 10032 (the app then offers the top-up).
     */
    static Object sendGift(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return giftError(401, "请先登录");
        }
        JsonObject gift = null;
        for (JsonElement e : s.readObject("detail/gifts.json").getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(call.param("gift_id"))) {
                gift = e.getAsJsonObject();
            }
        }
        if (gift == null) {
            return giftError(404, "礼物不存在");
        }
        boolean gold = gift.get("type").getAsInt() == 1;
        String file = gold ? "state/gold.json" : "state/wallets.json";
        java.math.BigDecimal price = new java.math.BigDecimal(gift.get("sum").getAsString());
        java.math.BigDecimal left = balance(s, file, user).subtract(price);
        if (left.signum() < 0) {
            return giftError(10032, gold ? "金币不足" : "余额不足，请先充值");
        }
        com.google.gson.JsonArray sent = s.readArray("state/gifts.json");
        JsonObject record = new JsonObject();
        record.addProperty("reward_id", String.valueOf(sent.size() + 1));
        record.addProperty("match_id", call.param("match_id"));
        record.addProperty("gift_id", gift.get("id").getAsString());
        record.addProperty("phone", user.get("phone").getAsString());
        record.addProperty("paid", gold);
        record.addProperty("time", System.currentTimeMillis() / 1000);
        sent.add(record);
        s.write("state/gifts.json", sent);
        JsonObject data = new JsonObject();
        data.addProperty("reward_id", record.get("reward_id").getAsString());
        data.addProperty("order_no", "G" + record.get("reward_id").getAsString());
        if (gold) {
            JsonObject balances = s.readObject(file);
            balances.addProperty(user.get("phone").getAsString(), left.toPlainString());
            s.write(file, balances);
            data.addProperty("remain_gold", left.toPlainString());
        }
        return giftAnswer(data);
    }

    /** A sent gift as the page shows it: who sent which gift, when, and for how long it shows. */
    static JsonObject giftRecord(AppServer s, JsonObject sent) throws Exception {
        JsonObject r = new JsonObject();
        r.add("id", sent.get("reward_id"));
        r.add("match_id", sent.get("match_id"));
        r.add("gift_id", sent.get("gift_id"));
        r.add("time", sent.get("time"));
        r.addProperty("sum", "1");
        r.addProperty("number", 1);
        r.addProperty("platform", "android");
        JsonObject user = Account.userByPhone(s, sent.get("phone").getAsString());
        r.addProperty("uid", user == null ? "" : Matches.str(user, "uid"));
        r.addProperty("username", user == null ? "" : Matches.str(user, "username"));
        r.addProperty("avatar", user == null ? "" : Matches.str(user, "avatar"));
        for (JsonElement e : s.readObject("detail/gifts.json").getAsJsonArray("gifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (gift.get("id").equals(sent.get("gift_id"))) {
                r.add("gift_name", gift.get("name"));
                r.add("logo", gift.get("logo"));
                r.add("dark_logo", gift.get("dark_logo"));
                r.add("show_second", gift.get("show_second"));
            }
        }
        return r;
    }

    static java.math.BigDecimal balance(AppServer s, String file, JsonObject user) throws Exception {
        JsonObject balances = s.readObject(file);
        String phone = user.get("phone").getAsString();
        return new java.math.BigDecimal(balances.has(phone) ? balances.get(phone).getAsString() : "0");
    }

    static JsonObject giftAnswer(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("code", 0);
        o.add("data", data);
        return o;
    }

    static JsonObject giftError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /**
     * Page (0 first) of the room's messages, PAGE_SIZE a page, newest first (the app turns each page
     * round); null (404) for a room without data.
     */
    static Object chatPage(AppServer s, String room, int page) throws Exception {
        if (s.read("chat/" + room + ".json") == null) {
            return null;
        }
        com.google.gson.JsonArray all = chatMessages(s, room);
        com.google.gson.JsonArray out = new com.google.gson.JsonArray();
        for (int i = Math.min(all.size(), (page + 1) * Endpoints.PAGE_SIZE) - 1; i >= page * Endpoints.PAGE_SIZE; i--) {
            out.add(all.get(i));
        }
        return out;
    }

    /**
     * A chat room's messages, oldest first: data/chat/ROOM.json, then those posted under its key
     * (a post sent without room_id is in the app's default room "1").
     */
    static com.google.gson.JsonArray chatMessages(AppServer s, String room) throws Exception {
        com.google.gson.JsonArray all = s.readArray("chat/" + room + ".json");
        com.google.gson.JsonArray posted = s.readObject("state/comments.json").getAsJsonArray(room);
        for (int i = posted == null ? -1 : posted.size() - 1; i >= 0; i--) {
            JsonObject post = posted.get(i).getAsJsonObject().deepCopy();
            if (!post.has("room")) {
                post.addProperty("room", "1");
            }
            all.add(post);
        }
        return all;
    }

    static Object liveText(AppServer s, AppServer.Call call) throws Exception {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("livetext_(\\w+?)_(count|top_\\d+|0)\\.json").matcher(call.path);
        if (!m.find()) {
            return null;
        }
        JsonObject room = s.read("livetext/" + m.group(1) + ".json") != null ? s.readObject("livetext/" + m.group(1) + ".json") : null;
        if (room == null) {
            return null;
        }
        String part = m.group(2);
        return part.equals("count") ? room.get("count") : part.equals("0") ? room.get("messages") : room.get("top");
    }

    /**
     * The live item of match id (null for an unknown match): its teams, score and period from the
     * schedule, with data/detail/live_ID.json's fields (quarters, games, team stats) over them.
     */
    static JsonObject liveItem(AppServer s, String id) throws Exception {
        JsonObject m = match(s, id);
        if (m == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", id + "-" + Matches.str(m, "status") + "-" + Matches.str(m, "home_score") + "-" + Matches.str(m, "away_score"));
        o.addProperty("state", Matches.str(m, "status"));
        o.addProperty("period_cn", Matches.str(m, "period"));
        for (String side : new String[]{"left", "right"}) {
            JsonObject team = new JsonObject();
            team.addProperty("name", Matches.str(m, side.equals("left") ? "home" : "away"));
            team.addProperty("score", Matches.str(m, side.equals("left") ? "home_score" : "away_score"));
            o.add(side, team);
        }
        for (java.util.Map.Entry<String, JsonElement> e : s.readObject("detail/live_" + id + ".json").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /**
     * The players' ratings of match id (data/detail/rating_ID.json, star_num: how many gave 5, 4,
     * 3, 2 and 1 stars), each with the users' stars (state/ratings.json, 1-5 stars for 2-10
     * points) in its star_num, score and score_num, and the caller's own stars as star; null for
     * a match without ratings.
     */
    static Object ratings(AppServer s, AppServer.Call call, String id) throws Exception {
        JsonElement file = s.read("detail/rating_" + id + ".json");
        if (file == null) {
            return null;
        }
        JsonObject all = s.readObject("state/ratings.json");
        JsonObject user = call.user();
        for (JsonElement tab : file.getAsJsonObject().getAsJsonObject("data").getAsJsonArray("nav")) {
            for (JsonElement e : tab.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject row = e.getAsJsonObject();
                String key = id + "_" + Matches.str(row, "stats_id");
                JsonObject votes = all.has(key) ? all.getAsJsonObject(key) : new JsonObject();
                com.google.gson.JsonArray counts = row.getAsJsonArray("star_num");
                for (java.util.Map.Entry<String, JsonElement> v : votes.entrySet()) {
                    int star = v.getValue().getAsInt();
                    if (star >= 1 && star <= 5) {
                        counts.set(5 - star, new com.google.gson.JsonPrimitive(counts.get(5 - star).getAsInt() + 1));
                    }
                }
                int count = 0;
                double sum = 0;
                for (int i = 0; i < counts.size(); i++) {
                    count += counts.get(i).getAsInt();
                    sum += counts.get(i).getAsInt() * (5 - i) * 2;
                }
                row.addProperty("score", String.format(java.util.Locale.ROOT, "%.1f", count == 0 ? 0 : sum / count));
                row.addProperty("score_num", count);
                if (user != null && votes.has(user.get("phone").getAsString())) {
                    row.addProperty("star", votes.get(user.get("phone").getAsString()).getAsString());
                }
            }
        }
        return file;
    }

    /** The rows of data/tips/schemes.json whose ids are in ids, each with its id as scheme_id. */
    static com.google.gson.JsonArray schemeRows(AppServer s, com.google.gson.JsonArray ids) throws Exception {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonElement e : s.readObject("tips/schemes.json").getAsJsonArray("list")) {
            if (ids.contains(e.getAsJsonObject().get("id"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.add("scheme_id", row.get("id"));
                list.add(row);
            }
        }
        return list;
    }

    /**
     * The schedule entry of match id, or null; esports matches (data/detail/games.json) have
     * detail pages but no schedule lists here.
     */
    static JsonObject match(AppServer s, String id) throws Exception {
        for (String file : new String[]{"matches/schedule.json", "detail/games.json"}) {
            for (JsonElement e : s.readArray(file)) {
                if (id.equals(Matches.str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The 赛况 page of match id (null for an unknown match): its title, teams, scores and comment key. */
    static JsonObject conditionPage(AppServer s, String id) throws Exception {
        JsonObject m = id.isEmpty() ? null : match(s, id);
        if (m == null) {
            return null;
        }
        JsonObject item = Matches.matchItem(m);
        JsonObject o = new JsonObject();
        o.addProperty("title", item.get("title").getAsString());
        o.addProperty("match_id", id);
        o.addProperty("labels", item.get("label").getAsString());
        o.addProperty("league", Matches.str(m, "league"));
        o.addProperty("createtime", item.get("sdate").getAsString() + " " + item.get("time").getAsString() + ":00");
        o.addProperty("pinglun", id + "_saikuang");
        o.addProperty("total_score_h", Matches.str(m, "home_score"));
        o.addProperty("total_score_v", Matches.str(m, "away_score"));
        o.add("left_team", item.get("left_team"));
        o.add("right_team", item.get("right_team"));
        return o;
    }

    /**
     * The 赛况 blocks of match id, or null without data: a football match's team statistics
     * (team_statics: each side's figures by name, from the full match's counts of
     * data/detail/count_ID.json); a basketball match's score by quarter (bifen), its leaders
     * (score_rank) and team statistics (stats_team), from data/detail/nba_ID.json.
     */
    static JsonObject condition(AppServer s, String id) throws Exception {
        JsonObject blocks = new JsonObject();
        JsonObject count = s.readObject("detail/count_" + id + ".json");
        if (count.has("mList")) {
            JsonObject home = new JsonObject();
            JsonObject away = new JsonObject();
            JsonObject all = count.getAsJsonArray("mList").get(0).getAsJsonObject();
            for (String part : new String[]{"important", "other"}) {
                for (JsonElement e : all.getAsJsonArray(part)) {
                    home.add(Matches.str(e.getAsJsonObject(), "desc"), e.getAsJsonObject().get("left"));
                    away.add(Matches.str(e.getAsJsonObject(), "desc"), e.getAsJsonObject().get("right"));
                }
            }
            JsonObject data = new JsonObject();
            data.add("home", home);
            data.add("away", away);
            blocks.add("team_statics", block("技术统计", data));
        }
        JsonElement bifen = basketball(s, id, "bifen");
        if (bifen != null) {
            JsonObject b = bifen.getAsJsonObject().getAsJsonObject("data");
            JsonObject score = new JsonObject();
            for (String side : new String[]{"1", "2"}) {
                JsonObject team = new JsonObject();
                team.addProperty("name", Matches.str(b, "team" + side));
                team.addProperty("id", Matches.str(b, "team" + side + "Id"));
                team.addProperty("score", Matches.str(b, "score" + side));
                team.add("team_scores", b.get("team" + side + "_scores"));
                score.add(side.equals("1") ? "host" : "guest", team);
            }
            blocks.add("bifen", block("比分", score));
            String[][] kinds = {{"score_rank", "各项最高"}, {"stats_team", "球队统计"}};
            for (String[] kind : kinds) {
                JsonElement found = basketball(s, id, kind[0]);
                if (found != null) {
                    blocks.add(kind[0], block(kind[1], found.getAsJsonObject().get("data")));
                }
            }
        }
        return blocks.size() == 0 ? null : blocks;
    }

    static JsonObject block(String name, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("data", data);
        return o;
    }

    /**
     * A basketball match's data KIND from data/detail/nba_ID.json (null without). Its leaders
     * (score_rank) and team statistics (stats_team) are worked out from its players: each side's
     * best player in each count, and its shooting rates and fouls from the side's totals, each as
     * the value shown (points) with its bar's share (pct), under the side's team_info.
     */
    static JsonElement basketball(AppServer s, String id, String kind) throws Exception {
        JsonObject file = s.readObject("detail/nba_" + id + ".json");
        if (!kind.equals("score_rank") && !kind.equals("stats_team") || !file.has("player")) {
            return file.get(kind);
        }
        JsonObject players = file.getAsJsonObject("player").getAsJsonObject("data");
        String[][] counts = kind.equals("score_rank")
                ? new String[][]{{"points", "得分"}, {"off+def", "篮板"}, {"ass", "助攻"}, {"ste", "抢断"}, {"blo", "盖帽"}}
                : new String[][]{{"field_rate", "投篮命中率", "field"}, {"three_rate", "三分命中率", "three"}, {"free_rate", "罚球命中率", "free"}, {"fouls", "犯规", "fouls"}};
        JsonObject data = new JsonObject();
        for (String side : new String[]{"host", "guest"}) {
            JsonObject team = players.getAsJsonObject(side);
            JsonObject other = players.getAsJsonObject(side.equals("host") ? "guest" : "host");
            JsonObject out = new JsonObject();
            for (String[] c : counts) {
                JsonObject best = kind.equals("score_rank") ? leader(team, c[0]) : null;
                double value = best != null ? number(best, c[0]) : rate(team.getAsJsonObject("total"), c[2]);
                double against = best != null ? number(leader(other, c[0]), c[0]) : rate(other.getAsJsonObject("total"), c[2]);
                JsonObject score = new JsonObject();
                score.addProperty("name", c[1]);
                score.addProperty("team_name", Matches.str(team, "team_name_cn"));
                score.addProperty("team_logo", "");
                if (best != null) {
                    score.addProperty("player_id", Matches.str(best, "player_id"));
                    score.addProperty("player_name", Matches.str(best, "player_name_cn"));
                    score.addProperty("player_avatar", "");
                    score.addProperty("pct", value / Math.max(1, Math.max(value, against)));
                } else {
                    score.addProperty("pct", value);
                }
                score.addProperty("points", best != null || c[0].equals("fouls") ? String.valueOf((int) value)
                        : String.format(java.util.Locale.ROOT, "%.1f%%", value));
                out.add(c[0], score);
            }
            JsonObject info = new JsonObject();
            info.addProperty("team_name", Matches.str(team, "team_name_cn"));
            info.addProperty("team_logo", "");
            out.add("team_info", info);
            data.add(side, out);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** The player of a side (its "on" list) with the most of count key. */
    static JsonObject leader(JsonObject team, String key) {
        JsonObject best = null;
        for (JsonElement e : team.getAsJsonArray("on")) {
            if (best == null || number(e.getAsJsonObject(), key) > number(best, key)) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    static double number(JsonObject o, String key) {
        String v = Matches.str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** A side's total of key as a rate in per cent when it is "made-tried" ("42-88" gives 47.7), else the number. */
    static double rate(JsonObject total, String key) {
        String[] v = Matches.str(total, key).split("-");
        return v.length == 2 ? 100.0 * Double.parseDouble(v[0]) / Math.max(1, Double.parseDouble(v[1])) : number(total, key);
    }

    /** The text with the picture host's urls (img.matchlive.example/PATH) made this server's /img/PATH (data/img/PATH). */
    static String ownPictures(AppServer s, String text) {
        return text.replace("http://img.matchlive.example/", s.getBaseUrl() + "/img/");
    }

    /** The match id in the last segment of a detail path ("/x/match910004v.htm" gives "910004"). */
    static String idOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.htm$", "").replaceAll("\\D", "");
    }

    static Object detailObject(AppServer s, AppServer.Call call) throws Exception {
        String id = idOf(call.path);
        JsonObject m = id.isEmpty() ? null : match(s, id);
        if (m == null) {
            return null;
        }
        JsonObject item = Matches.matchItem(m);
        JsonObject o = s.readObject("detail/match.json");
        o.addProperty("title", item.get("title").getAsString());
        o.addProperty("match_id", id);
        o.addProperty("filename", id);
        o.addProperty("url", item.get("url").getAsString());
        o.addProperty("labels", item.get("label").getAsString());
        o.addProperty("league_name", Matches.str(m, "league"));
        o.addProperty("match_date", item.get("sdate").getAsString());
        o.addProperty("match_time", item.get("time").getAsString());
        o.addProperty("start_time", item.get("start_time").getAsLong());
        o.addProperty("createtime", item.get("sdate").getAsString() + " " + item.get("time").getAsString() + ":00");
        o.addProperty("time_status", Matches.str(m, "period"));
        o.add("left_team", item.get("left_team"));
        o.add("right_team", item.get("right_team"));
        // Score push (and with it the floating score) is offered until the match is finished.
        o.addProperty("push_status", "8".equals(Matches.str(m, "status")) ? "off" : "on");
        // A match's own detail fields (gif gallery, prize page, tips flags ...) from
        // data/detail/match_ID.json, when there is one.
        for (java.util.Map.Entry<String, JsonElement> e : s.readObject("detail/match_" + id + ".json").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        // The expert sections of a video live carry the schemes they name.
        if (o.has("video_live")) {
            for (JsonElement e : o.getAsJsonObject("video_live").getAsJsonArray("section_info")) {
                if (e.getAsJsonObject().has("schemes")) {
                    e.getAsJsonObject().add("data", schemeRows(s, e.getAsJsonObject().remove("schemes").getAsJsonArray()));
                }
            }
        }
        // "{id}" and "{start_time}" (a video live channel's start: the match's, in seconds) stand for the match's.
        String text = ownPictures(s, o.toString().replace("{id}", id).replace("{start_time}", item.get("start_time").getAsString()));
        return com.google.gson.JsonParser.parseString(text);
    }

    static Object urlInfo(AppServer s, JsonObject m) throws Exception {
        JsonObject item = Matches.matchItem(m);
        String id = Matches.str(m, "id");
        JsonObject o = new JsonObject();
        o.addProperty("match_id", id);
        o.addProperty("title", item.get("title").getAsString());
        o.addProperty("type", item.get("type").getAsString());
        o.addProperty("home_team", Matches.str(m, "home"));
        o.addProperty("visit_team", Matches.str(m, "away"));
        o.addProperty("home_id", Matches.str(m, "home_id"));
        o.addProperty("visit_id", Matches.str(m, "away_id"));
        o.addProperty("match_date", item.get("sdate").getAsString());
        o.addProperty("match_time", item.get("time").getAsString());
        o.addProperty("start_time", item.get("start_time").getAsLong());
        o.addProperty("zhibo_url", item.get("url").getAsString());
        o.addProperty("pinglun", id + "_saikuang");
        o.add("left_team", item.get("left_team"));
        o.add("right_team", item.get("right_team"));
        for (String kind : s.readObject("detail/replay_" + id + ".json").keySet()) {
            o.addProperty(kind + "_url", item.get("sdate").getAsString());
        }
        // A match's own url info fields (rating switch, gallery ...) from data/detail/url_ID.json.
        for (java.util.Map.Entry<String, JsonElement> e : s.readObject("detail/url_" + id + ".json").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }
}
