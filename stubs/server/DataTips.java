package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Routes of the data centre and the expert tips (schemes, plans, package cards, the data-model forecasts, the World-Cup home). Data centre: the league list of each league type
 * (data/datacenter/leagues.json, by "type"), one league by name, a league's table, leaderboard or
 * schedule (tables.json, by league and tab), team pages (teams.json, by id),
 * player, coach, shoe, esports, hero and Olympic pages (players, coaches, shoes, playershoes,
 * esports, heroes, olympic .json, by id), squads, play-off series, rankings (ranks.json, by
 * league, or league_id + "_" + type), "more" lists, a country's Olympic data; each game's hero
 * strategy home; hero favourites and team follows of the logged-in user (state/hero_likes.json,
 * state/team_follows.json; a guest is refused). Tips: the scheme list of the tips home, page by page
 * (data/tips/schemes.json "list"), and a scheme's detail (its "details"): a paid scheme is sent
 * locked (no note, not displayed) unless the caller has an order for it in state/orders.json,
 * which only a completed payment writes. Forecast lists (news, odds gaps, Poisson, AI basketball)
 * and the digital models (margin, single-match picks, expert distribution) open each item to a
 * member only (a match already played is open to all); the betting helper's matches by sport; the
 * experts to subscribe to; an expert's home and schemes (tips/experts.json); an expert's plans and
 * subscription plans (plan_center.json, subs_plans.json: their orders go to the pay service and stay
 * unpaid until paid); recommended experts (expert_ranks.json); forecast details (open to a member
 * and once the match is played, with the file's "details" analysis); orders for a scheme, a
 * forecast's unlock and a package card (priced from their data, paid only through the pay service,
 * which leaves them unpaid) and the forecasts bought; a match page's forecast tab (the models
 * that analyse the match) and member tab; the tips home's new-user notice.
 */
final class DataTips {

    private DataTips() {
    }

    static void register(AppServer s) {
        s.route("/shuju/public/index.php", call -> stats(s, call));
        s.route("/f/v2/zuqiu/team/base", call -> byId(s, call, "datacenter/teams.json", "id"));
        // A profile's news tab, a day at a time (the path's date): the news items of that day whose
        // labels name the profile's "label" (its record's news url names it), with the previous
        // day that has such items in "prev_date"; after the last one "lastid" is "" (the end of
        // the list as the feed loader reads it).
        s.route("/data/news/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d{4})[/-](\\d{2})[/-](\\d{2})").matcher(call.path);
            if (!m.find()) {
                return null;
            }
            JsonObject o = NewsContent.feedDay(s, m.group(1) + "-" + m.group(2) + "-" + m.group(3), call.param("label"));
            if (o.get("prev_date").getAsString().isEmpty()) {
                o.addProperty("lastid", "");
            }
            return o;
        });
        s.route("/rank/list", call -> byId(s, call, "datacenter/ranks.json", "league"));
        // A profile's web tab (/data/page/FILE/ID/KEY.html): an HTML page of the profile's own data.
        s.route("/data/page/", call -> profilePage(s, call.path.substring("/data/page/".length()).replace(".html", "").split("/")));
        // Profile pages, each record by its "id": players (NBA, football, F1), coaches, teams, shoes.
        for (String path : new String[]{"/f/v2/lanqiu/player/base", "/f/v2/zuqiu/player/base", "/f/other/f1/player/base"}) {
            s.route(path, call -> byId(s, call, "datacenter/players.json", "id"));
        }
        for (String path : new String[]{"/f/lanqiu/staff/base", "/f/zuqiu/staff/base"}) {
            s.route(path, call -> byId(s, call, "datacenter/coaches.json", "id"));
        }
        for (String path : new String[]{"/f/v2/lanqiu/team/base", "/f/other/f1/team/base"}) {
            s.route(path, call -> byId(s, call, "datacenter/teams.json", "id"));
        }
        s.route("/f/v2/zuqiu/team/squad", call -> byId(s, call, "datacenter/squads.json", "id"));
        s.route("/f/v2/lanqiu/team/info", call -> teamInfo(s, call.param("id")));
        s.route("/f/v2/zuqiu/team/info", call -> footballTeamInfo(s, call.param("id")));
        // A football coach's home tab: the coach's facts (coaches.json "info") as rows.
        s.route("/f/zuqiu/staff/info", call -> {
            JsonObject o = (JsonObject) byId(s, call, "datacenter/coaches.json", "id");
            if (o.has("data")) {
                JsonObject info = o.getAsJsonObject("data").getAsJsonObject("info");
                JsonObject data = new JsonObject();
                data.add("info", keyValues("", "key", "Name", info.get("name_en").getAsString(), "Team", info.get("team").getAsString(), "Nationality", info.get("nationality").getAsString()).get("list"));
                o.add("data", data);
            }
            return o;
        });
        // An F1 driver's info tab: the driver's facts and season figures (players.json "info", "bottom").
        s.route("/f/other/f1/player/info", call -> {
            JsonObject o = (JsonObject) byId(s, call, "datacenter/players.json", "id");
            if (o.has("data")) {
                JsonObject player = o.getAsJsonObject("data");
                JsonObject info = player.getAsJsonObject("info");
                JsonArray facts = keyValues("", "name", "Name", info.get("name_en").getAsString(), "Team", info.get("team_name").getAsString()).getAsJsonArray("list");
                JsonObject career = new JsonObject();
                career.addProperty("title", "Season");
                career.add("list", player.has("bottom") ? player.get("bottom") : new JsonArray());
                JsonObject data = new JsonObject();
                data.add("info", facts);
                data.add("career_total", career);
                o.add("data", data);
            }
            return o;
        });
        // An F1 team's info tab: the team (teams.json "info"), its facts, its drivers (players.json
        // by team_id) and its season figures ("bottom").
        s.route("/f/other/f1/team/info", call -> {
            JsonObject o = (JsonObject) byId(s, call, "datacenter/teams.json", "id");
            if (o.has("data")) {
                JsonObject team = o.getAsJsonObject("data");
                JsonObject info = team.getAsJsonObject("info");
                JsonArray rows = keyValues("", "name", "Full name", info.get("name_en").getAsString(), "Base", info.get("stadium").getAsString()).getAsJsonArray("list");
                for (JsonElement e : s.readObject("datacenter/players.json").asMap().values()) {
                    JsonObject driver = e.getAsJsonObject().getAsJsonObject("info");
                    if (driver.has("team_id") && driver.get("team_id").getAsString().equals(call.param("id"))) {
                        rows.addAll(keyValues("", "name", "Driver", driver.get("name").getAsString()).getAsJsonArray("list"));
                    }
                }
                rows.addAll(team.has("bottom") ? team.getAsJsonArray("bottom") : new JsonArray());
                JsonObject squad = new JsonObject();
                squad.add("id", info.get("id"));
                squad.add("name", info.get("name"));
                squad.add("logo", info.get("logo"));
                JsonObject data = new JsonObject();
                data.add("squad", squad);
                data.add("info", keyValues("Team", "name"));
                data.getAsJsonObject("info").add("row", rows);
                o.add("data", data);
            }
            return o;
        });
        // A hero's info tab (LOL, KOG).
        for (String path : new String[]{"/f/game/lol/hero/info", "/f/game/kog/hero/info"}) {
            s.route(path, call -> heroInfo(s, call));
        }
        s.route("/f/shoe/lanqiu/base", call -> byId(s, call, "datacenter/shoes.json", "id"));
        s.route("/f/shoe/lanqiu/player", call -> byId(s, call, "datacenter/playershoes.json", "id"));
        // Esports teams and players (LPL, KOG), heroes, Olympic players.
        for (String path : new String[]{"/f/game/lol/team/base", "/f/game/kog/team/base", "/f/game/lol/player/base", "/f/game/kog/player/base"}) {
            s.route(path, call -> {
                // A team's follow state is the caller's own (state/team_follows.json): 1 once followed.
                JsonObject o = (JsonObject) byId(s, call, "datacenter/esports.json", "id");
                JsonObject data = o.has("data") ? o.getAsJsonObject("data") : new JsonObject();
                if (data.has("attention")) {
                    JsonObject follows = s.readObject("state/team_follows.json");
                    String key = Endpoints.userKey(s, call);
                    boolean followed = follows.has(key) && follows.getAsJsonArray(key).contains(new com.google.gson.JsonPrimitive(call.param("id")));
                    data.getAsJsonObject("attention").addProperty("status", followed ? 1 : 0);
                }
                return o;
            });
        }
        for (String path : new String[]{"/f/game/lol/hero/base", "/f/game/kog/hero/base"}) {
            s.route(path, call -> byId(s, call, "datacenter/heroes.json", "id"));
        }
        for (String path : new String[]{"/f/olympic/player/base", "/f/olympic/team/base", "/f/olympic/delegation/base"}) {
            s.route(path, call -> byId(s, call, "datacenter/olympic.json", "id"));
        }
        // Hero favourites of the logged-in user (state/hero_likes.json), and each game's strategy home.
        s.route("/hero/isLike", call -> {
            JsonObject info = new JsonObject();
            info.addProperty("is_like", heroLikes(s, call).contains(new com.google.gson.JsonPrimitive(call.param("hero_id"))) ? "1" : "0");
            JsonObject o = Endpoints.status("success", "");
            o.add("data", info);
            return o;
        });
        s.route("/hero/like", call -> likeHero(s, call));
        s.route("/f/game/lol/hero/strategy", call -> strategy(s, call, "lol"));
        s.route("/f/game/kog/hero/heroStrategy", call -> strategy(s, call, "kog"));
        // Team follows of the logged-in user (state/team_follows.json).
        s.route("/team/add", call -> followTeam(s, call, true));
        s.route("/team/del", call -> followTeam(s, call, false));
        // Play-off series, the NBA player rankings (by league and stat type), "more" lists.
        s.route("/f/lanqiu/series/statistics", call -> byId(s, call, "datacenter/series.json", "id"));
        for (String path : new String[]{"/f/v2/lanqiu/player/rank", "/f/v2/lanqiu/team/rank"}) {
            s.route(path, call -> record(s, "datacenter/ranks.json", call.param("league_id") + "_" + call.param("type")));
        }
        s.route("/f/game/more/list", call -> {
            JsonObject all = s.readObject("datacenter/more.json");
            String id = call.param("id");
            JsonObject o = Endpoints.status(id != null && all.has(id) ? "success" : "error", "");
            o.add("data", id != null && all.has(id) ? all.get(id) : null);
            return o;
        });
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
        // Pictures the data names by path (data/img/...), as image/png.
        s.route("/img/", call -> {
            java.nio.file.Path file = s.getDataDir().resolve(call.path.substring(1)).normalize();
            return file.startsWith(s.getDataDir().resolve("img")) && java.nio.file.Files.isRegularFile(file) ? java.nio.file.Files.readAllBytes(file) : null;
        });
        s.route("/api/wcup/home", call -> {
            // The World-Cup prediction home: its games (the activity grid) and schemes, one page.
            JsonObject data = new JsonObject();
            JsonArray games = s.readObject("tips/worldcup.json").getAsJsonArray("ac");
            for (JsonElement e : games) {
                // Each game's banner, served by this server under /img/.
                e.getAsJsonObject().addProperty("img", s.getBaseUrl() + e.getAsJsonObject().get("img").getAsString());
            }
            data.add("ac", games);
            data.add("scheme", s.readObject("tips/schemes.json").getAsJsonArray("list"));
            data.addProperty("page", "");
            data.add("match", new JsonArray());
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        // Membership: the offer (the caller's own member state), an order for a plan (guests are
        // refused; the order is unpaid until a payment completes, which none can here), levels.
        s.route("/api/vip/introV2", call -> member(s, call));
        s.route("/api/vip/applyOrder", call -> memberOrder(s, call));
        s.route("/api/vip/level", call -> level(s, call));
        // The "mine" page: the user's counts; the cards bought; coupons (new users get the welcome ones).
        s.route("/api/users/my", call -> mine(s, call));
        s.route("/api/set/my", call -> {
            JsonObject user = call.user();
            if (user == null) {
                return Endpoints.status("error", "请先登录");
            }
            JsonObject o = Endpoints.status("success", "");
            o.add("data", cardsOf(s, user));
            return o;
        });
        s.route("/api/coupon/my", call -> coupons(s, call, "welcome"));
        s.route("/api/coupon/package", call -> coupons(s, call, "package"));
        // World-Cup games: the blind box (draws are earned by top-ups), top-up rewards, sets.
        s.route("/api/wcup/drawHome", call -> drawHome(s, call));
        s.route("/api/wcup/draw", call -> draw(s, call));
        s.route("/api/wcup/recharge", call -> rechargeRewards(s, call));
        s.route("/api/wcup/reGet", call -> claimReward(s, call));
        s.route("/api/wcup/setApplyOrder", call -> setOrder(s, call));
        s.route("/api/wcup/set", call -> {
            JsonObject o = Endpoints.status("success", "");
            o.add("data", s.readObject("tips/worldcup.json").get("set"));
            return o;
        });
        // Expert rankings: the list types, then a list page by page after the last rank seen.
        // The tips home's notice: a logged-in user who has paid nothing yet gets the new-user gift
        // with the welcome coupons; others get none.
        s.route("/api/z/p", call -> {
            JsonObject o = Endpoints.status("success", "");
            if (call.user() != null && points(s, call.user()) == 0) {
                JsonObject notice = s.readObject("tips/notices.json").getAsJsonObject("new_user");
                notice.add("list", s.readObject("tips/coupons.json").get("welcome"));
                o.add("data", notice);
            }
            return o;
        });
        s.route("/api/rank/rankTypeList", call -> {
            JsonObject file = s.readObject("tips/rankings.json");
            JsonObject data = new JsonObject();
            data.add("rank_type_list", file.get("types"));
            data.add("prompt_arr", file.get("prompts"));
            // The experts tab reads the sports with their lists, and the sport it opens on.
            data.add("type_list", file.get("type_list"));
            data.add("default_selected", file.get("default_selected"));
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        for (String path : new String[]{"/api/rank/list", "/api/rank/listV3"}) {
            s.route(path, call -> ranking(s, call));
        }
        // Recommended experts (tips/expert_ranks.json): the list names, then a list page by page
        // (pages counted from 1).
        s.route("/api/expertrank/listType", call -> {
            JsonObject file = s.readObject("tips/expert_ranks.json");
            JsonObject data = new JsonObject();
            data.add("name", file.get("name"));
            data.add("rank_type_list", file.get("types"));
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        s.route("/api/expertrank/list", call -> {
            JsonObject lists = s.readObject("tips/expert_ranks.json").getAsJsonObject("lists");
            String type = call.param("rank_type");
            JsonArray all = type != null && lists.has(type) ? lists.getAsJsonArray(type) : new JsonArray();
            int from = (Math.max(1, call.intParam("page", 1)) - 1) * Endpoints.PAGE_SIZE;
            JsonArray list = new JsonArray();
            for (int i = from; i < all.size() && list.size() < Endpoints.PAGE_SIZE; i++) {
                list.add(all.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("is_subcribe_list", "0");
            data.addProperty("prompt", "");
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        // Scheme lists (the daily picks by "t", the 9-of-14 pools): the schemes, page by page.
        s.route("/api/daily/list", call -> schemePage(s, call, call.param("t")));
        s.route("/api/ren914/index", call -> schemePage(s, call, "ren914"));
        // Members' free schemes: the paid schemes a member reads free (listed to all; reading
        // one needs the membership, which the scheme page checks).
        s.route("/api/vip/scheme", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.readObject("tips/schemes.json").getAsJsonArray("list")) {
                if (!"0".equals(e.getAsJsonObject().get("price").getAsString())) {
                    list.add(withSchemeId(e.getAsJsonObject()));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("next", "-1");
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        // What the user bought: plans subscribed to and the order tabs. Only a completed payment
        // adds to them (state/orders.json), so a user who paid nothing has none.
        s.route("/api/subs/my", call -> {
            if (call.user() == null) {
                return Endpoints.status("error", "请先登录");
            }
            JsonObject data = new JsonObject();
            data.add("list", new JsonArray());
            data.addProperty("has_next", false);
            data.addProperty("page", "");
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        s.route("/api/ep/orderTab", call -> {
            if (call.user() == null) {
                return Endpoints.status("error", "请先登录");
            }
            JsonObject orders = s.readObject("state/orders.json");
            String key = Endpoints.userKey(s, call);
            JsonArray tabs = new JsonArray();
            if (orders.has(key) && orders.getAsJsonArray(key).size() > 0) {
                JsonObject tab = new JsonObject();
                tab.addProperty("type", "scheme");
                tab.addProperty("title", "方案");
                tab.addProperty("is_default", true);
                tabs.add(tab);
            }
            JsonObject o = Endpoints.status("success", "");
            o.add("data", tabs);
            return o;
        });
        // The upset picks and odds moves: the picks with the header saying whether the caller is a
        // member; others get only the played matches' picks (the page shows a locked row instead).
        s.route("/api/bd/cold", call -> indexPicks(s, call, "tips/cold.json"));
        s.route("/api/bd/oddsAbnormal", call -> indexPicks(s, call, "tips/odds_abnormal.json"));
        // Matches with half-price schemes, page by page ("page" is the next page's first index),
        // each saying how many of the schemes (tips/schemes.json) about its match have a price cut.
        s.route("/api/scheme/halfSaishi", call -> {
            JsonObject file = s.readObject("tips/halfprice.json");
            JsonArray all = file.getAsJsonArray("list");
            JsonObject details = s.readObject("tips/schemes.json").getAsJsonObject("details");
            int from = Math.max(0, call.intParam("page", 0));
            JsonArray list = new JsonArray();
            for (int i = from; i < all.size() && list.size() < Endpoints.PAGE_SIZE; i++) {
                JsonObject row = all.get(i).getAsJsonObject();
                String match = row.getAsJsonObject("left_team").get("name").getAsString() + " v "
                        + row.getAsJsonObject("right_team").get("name").getAsString();
                int count = 0;
                for (java.util.Map.Entry<String, JsonElement> e : details.entrySet()) {
                    JsonObject detail = e.getValue().getAsJsonObject();
                    if (match.equals(detail.get("title").getAsString()) && detail.getAsJsonObject("scheme").has("original_price")) {
                        count++;
                    }
                }
                row.addProperty("scheme", count + (count == 1 ? " scheme" : " schemes") + " at half price");
                list.add(row);
            }
            int next = from + list.size();
            JsonObject data = new JsonObject();
            data.add("banner", file.get("banner"));
            data.add("list", list);
            data.addProperty("has_next", next < all.size());
            data.addProperty("page", String.valueOf(next));
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        // Recent results of the matches experts picked, by sport ("type"), with the sport tabs.
        s.route("/api/ep/matchRecent", call -> {
            JsonObject file = s.readObject("tips/team_record.json");
            JsonArray tabs = file.getAsJsonArray("tab");
            String type = call.param("type");
            if (type == null || !file.getAsJsonObject("lists").has(type)) {
                type = tabs.get(0).getAsJsonObject().get("type").getAsString();
            }
            JsonObject data = new JsonObject();
            data.add("tab", tabs);
            data.add("list", file.getAsJsonObject("lists").get(type));
            data.addProperty("has_next", false);
            data.addProperty("page", 1);
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        // An expert's published schemes (by usercode; without one, the caller's own, and users
        // publish none here), newest first.
        s.route("/api/users/schemeListV2", call -> {
            String usercode = call.param("usercode");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.readObject("tips/schemes.json").getAsJsonArray("list")) {
                JsonObject scheme = e.getAsJsonObject();
                if (usercode != null && usercode.equals(scheme.get("usercode").getAsString())) {
                    list.add(withSchemeId(scheme));
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("next_id", "0");
            data.addProperty("list_text", list.size() + "篇方案");
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        // The prediction game: its home (the caller's record, the sports) and each sport's matches.
        s.route("/api/index/home", call -> {
            JsonObject file = s.readObject("tips/king.json");
            JsonObject user = call.user();
            JsonObject me = new JsonObject();
            if (user != null) {
                me.addProperty("usercode", user.get("uid").getAsString());
                me.addProperty("username", user.get("username").getAsString());
                me.addProperty("logo", user.has("logo") ? user.get("logo").getAsString() : "");
                me.addProperty("long_win", "0");
                me.addProperty("near_status", "-");
            }
            JsonObject data = new JsonObject();
            data.add("user", me);
            data.add("btn_list", file.get("btn_list"));
            data.add("tab_list", file.get("tab_list"));
            data.add("rule_url", file.get("rule_url"));
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        s.route("/api/index/saishiList", call -> {
            JsonObject lists = s.readObject("tips/king.json").getAsJsonObject("lists");
            String type = call.param("type");
            // Each row names its match in the schedule (saishi_id): teams, league, time and the
            // match page's url come from there, the rows grouped by the match's day.
            JsonArray days = new JsonArray();
            for (JsonElement e : type != null && lists.has(type) ? lists.getAsJsonArray(type) : new JsonArray()) {
                JsonObject row = e.getAsJsonObject();
                JsonObject m = Detail.match(s, row.get("saishi_id").getAsString());
                JsonObject item = Matches.matchItem(m);
                row.addProperty("league", Matches.str(m, "league"));
                row.addProperty("home_team", Matches.str(m, "home"));
                row.addProperty("visit_team", Matches.str(m, "away"));
                row.addProperty("home_logo", "");
                row.addProperty("visit_logo", "");
                row.addProperty("match_time", item.get("time").getAsString());
                row.add("url", item.get("url"));
                String date = Matches.date(m.get("day").getAsInt(), "MM-dd");
                JsonObject day = days.size() > 0 ? days.get(days.size() - 1).getAsJsonObject() : null;
                if (day == null || !date.equals(day.get("date").getAsString())) {
                    day = new JsonObject();
                    day.addProperty("date", date);
                    day.add("saishi_list", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("saishi_list").add(row);
                day.addProperty("count", String.valueOf(day.getAsJsonArray("saishi_list").size()));
            }
            JsonObject data = new JsonObject();
            data.add("list", days);
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        s.route("/api/c/scheme", call -> schemes(s, call));
        s.route("/api/scheme/detailV3", call -> schemeDetail(s, call));
        s.route("/api/scheme/detailSchemeList", call -> schemeMatches(s, call));
        // Data-model forecasts (news, odds gaps, Poisson, AI basketball): one page of each list,
        // every item open to a member and to all once its match is over; the others stay locked.
        s.route("/api/bd/news", call -> forecasts(s, call, "tips/forecast_news.json"));
        s.route("/api/bd/diff", call -> forecasts(s, call, "tips/forecast_diff.json"));
        s.route("/api/bd/bs", call -> forecasts(s, call, "tips/forecast_bs.json"));
        s.route("/api/bd/aiBasketball", call -> forecasts(s, call, "tips/forecast_basketball.json"));
        // A forecast's detail, by saishi_id: open to a member and once the match is played; for
        // others only the match and the price to unlock it.
        s.route("/api/bd/bsDetail", call -> forecastDetail(s, call, "tips/forecast_bs.json", "bs"));
        s.route("/api/bd/diffDetail", call -> forecastDetail(s, call, "tips/forecast_diff.json", "diff"));
        s.route("/api/bd/aiBasketballDetail", call -> forecastDetail(s, call, "tips/forecast_basketball.json", "ai_basketball"));
        s.route("/api/bd/marginDetail", call -> forecastDetail(s, call, "tips/digital.json", "margin"));
        s.route("/api/bd/zForecastDetail", call -> forecastDetail(s, call, "tips/digital.json", "zForecast"));
        s.route("/api/bd/coldDetail", call -> forecastDetail(s, call, "tips/cold.json", "cold"));
        s.route("/api/bd/oddsAbnormalDetail", call -> forecastDetail(s, call, "tips/odds_abnormal.json", "odds"));
        // A match's forecasts (param saishi_id), its page's forecast tab, and its member tab: the
        // membership offer with the caller's state, for that match (its member data shown, "show",
        // to a member only).
        s.route("/api/bd/rcd", call -> matchForecasts(s, call));
        s.route("/api/vip/forecast", call -> {
            JsonObject o = (JsonObject) member(s, call);
            JsonObject data = o.getAsJsonObject("data");
            data.addProperty("match_id", call.param("saishi_id"));
            data.addProperty("show", !data.get("lock").getAsBoolean());
            return o;
        });
        // The odds moves' past matches at the odd chosen ("selected"), all on the first page.
        s.route("/api/bd/historyOdds", call -> call.intParam("page", 1) > 1 ? Endpoints.status("success", "") : forecastDetail(s, call, "tips/odds_abnormal.json", "odds"));
        // Digital models (margin, single-match picks, expert distribution), by date.
        for (String key : new String[]{"margin", "zForecast", "preDistribution"}) {
            s.route("/api/bd/" + key, call -> digital(s, call, key));
        }
        // The betting helper: the matches and odds of a sport ("type", the first one by default).
        s.route("/api/helper/saishi", call -> {
            JsonObject data = s.readObject("tips/betting.json");
            JsonObject bySport = data.remove("saishi").getAsJsonObject();
            String type = call.param("type");
            if (type == null || !bySport.has(type)) {
                type = data.getAsJsonArray("type").get(0).getAsJsonObject().get("value").getAsString();
            }
            data.add("basketball".equals(type) ? "basketball_saishi" : "saishi", bySport.get(type));
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        // An expert's home (experts.json by usercode: profile, plan, tabs with the record by
        // league) and a tab's schemes: the expert's schemes of that sport, on sale or past.
        s.route("/api/users/center", call -> {
            JsonObject all = s.readObject("tips/experts.json");
            String usercode = call.param("usercode");
            if (usercode == null || !all.has(usercode)) {
                return Endpoints.status("error", "用户不存在");
            }
            JsonObject o = Endpoints.status("success", "");
            o.add("data", all.get(usercode));
            return o;
        });
        s.route("/api/users/scheme", call -> {
            String usercode = call.param("usercode");
            String sport = call.param("saishi_type");
            JsonArray sale = new JsonArray();
            for (JsonElement e : s.readObject("tips/schemes.json").getAsJsonArray("list")) {
                if (usercode != null && usercode.equals(e.getAsJsonObject().get("usercode").getAsString())
                        && (sport == null || sport.equals(Matches.str(e.getAsJsonObject(), "saishi_type")))) {
                    sale.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("usercode", usercode);
            data.addProperty("type", call.param("saishi_type"));
            data.add("sale_list", sale);
            data.add("history_list", new JsonArray());
            data.addProperty("next_id", "");
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
        // The experts whose plans one can subscribe to, page by page.
        s.route("/api/subs/list", call -> page(s, call, "tips/subs.json"));
        // Subscribing to an expert (tips/subs_plans.json by usercode): the plans with the pay
        // methods, then an order for one plan, which the pay service takes (unpaid until paid).
        s.route("/api/subs/p", call -> subsPlans(s, call));
        s.route("/api/subs/applyOrder", call -> subsOrder(s, call));
        // An expert's plans (tips/plan_center.json): the list, an order for one (a free plan needs
        // no payment; a paid one is paid through the pay service) and a plan's schemes, whose
        // notes only a free or paid plan opens.
        s.route("/api/plan/centerV2", call -> planCenter(s, call));
        s.route("/api/plan/applyOrder", call -> planOrder(s, call));
        s.route("/api/plan/detail", call -> planDetail(s, call));
        // A plan bought by a mode other than single (buy_type): the same order as the pay service's.
        s.route("/api/vip/agreePay", call -> ForumMenu.createOrder(s, call));
        // Orders for a scheme, a forecast's unlock and a package card: each priced from its data
        // (guests are refused), then paid through the pay service, which leaves them unpaid.
        s.route("/api/scheme/applyOrder", call -> {
            JsonObject scheme = schemeOf(s, call.param("scheme_id"));
            String price = scheme == null ? null : scheme.get("price").getAsString();
            return payOrder(s, call, "0".equals(price) ? null : "scheme:" + call.param("scheme_id"), scheme == null ? "" : scheme.get("title").getAsString(), price);
        });
        s.route("/api/bd/applyOrder", call -> {
            String type = call.param("type");
            String passType = call.param("p_type");
            if (passType != null && !"single".equals(passType)) {
                // A pass (the model's plan its list's header offers, e.g. "vip" by the month), at
                // the header's price, whichever match it was asked from.
                JsonObject vip = forecastPass(s, type, passType);
                return payOrder(s, call, vip != null ? "bd:" + type + ":" + passType : null, vip != null ? vip.get("price_text").getAsString() : "", vip != null ? vip.get("price").getAsString() : null);
            }
            JsonObject row = forecastRow(s, type, call.param("saishi_id"));
            return payOrder(s, call, "bd:" + type + ":" + call.param("saishi_id"), row == null ? "" : row.get("league").getAsString(), forecastPrice(row));
        });
        s.route("/api/set/applyOrder", call -> {
            JsonObject card = cardOf(s, call.param("type"));
            return payOrder(s, call, "set:" + call.param("type"), card == null ? "" : card.get("title").getAsString(), card == null ? null : card.get("price").getAsString());
        });
        // The forecasts the caller has bought (paid orders "bd:" type ":" saishi_id in state/orders.json).
        s.route("/api/bd/order", call -> {
            if (call.user() == null) {
                return Endpoints.status("error", "请先登录");
            }
            JsonObject orders = s.readObject("state/orders.json");
            String key = Endpoints.userKey(s, call);
            JsonArray list = new JsonArray();
            for (JsonElement e : orders.has(key) ? orders.getAsJsonArray(key) : new JsonArray()) {
                String[] parts = e.getAsString().split(":");
                JsonObject row = parts.length == 3 && "bd".equals(parts[0]) ? forecastRow(s, parts[1], parts[2]) : null;
                if (row != null) {
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"num", "league", "show_time", "left_team", "right_team"}) {
                        item.add(field, row.get(field));
                    }
                    item.addProperty("price", forecastPrice(row));
                    item.addProperty("type_name", parts[1]);
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("next_page", "");
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        });
    }

    /** The forecast files by the pay type their details name. */
    static final java.util.Map<String, String> FORECAST_FILES = java.util.Map.of("bs", "tips/forecast_bs.json",
            "diff", "tips/forecast_diff.json", "ai_basketball", "tips/forecast_basketball.json", "margin", "tips/digital.json",
            "zForecast", "tips/digital.json", "cold", "tips/cold.json", "odds", "tips/odds_abnormal.json", "news", "tips/forecast_news.json");

    /** The pass (p_type, e.g. "vip") that a forecast list's header offers for its model, or null. */
    static JsonObject forecastPass(AppServer s, String type, String passType) throws Exception {
        JsonObject header = type != null && FORECAST_FILES.containsKey(type) ? s.readObject(FORECAST_FILES.get(type)).getAsJsonObject("header") : null;
        JsonObject vip = header != null && header.has("vip") ? header.getAsJsonObject("vip") : null;
        return vip != null && vip.get("p_type").getAsString().equals(passType) ? vip : null;
    }

    /** A forecast list's row (at the top or in a group) by its saishi_id, or null. */
    static JsonObject forecastRow(AppServer s, String type, String saishiId) throws Exception {
        if (type == null || !FORECAST_FILES.containsKey(type)) {
            return null;
        }
        for (JsonElement e : s.readObject(FORECAST_FILES.get(type)).getAsJsonArray("list")) {
            JsonArray rows = e.getAsJsonObject().has("list") ? e.getAsJsonObject().getAsJsonArray("list") : new JsonArray();
            rows.add(e);
            for (JsonElement row : rows) {
                if (row.getAsJsonObject().has("saishi_id") && row.getAsJsonObject().get("saishi_id").getAsString().equals(saishiId)) {
                    return row.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * A match's forecasts: a card for each model (Poisson bs, odds gaps diff) whose file analyses
     * the match (its "details"), with the match's league, time, teams and score from the schedule;
     * the analysis is open to a member and once the match is played, others get the card with the
     * price to unlock it. A match no model analyses has none ("暂无数据").
     */
    static Object matchForecasts(AppServer s, AppServer.Call call) throws Exception {
        String id = call.param("saishi_id");
        JsonObject m = id == null ? null : Detail.match(s, id);
        JsonObject data = new JsonObject();
        for (String type : m == null ? new String[0] : new String[]{"bs", "diff"}) {
            JsonObject details = s.readObject(FORECAST_FILES.get(type)).getAsJsonObject("details");
            if (!details.has(id)) {
                continue;
            }
            JsonObject item = Matches.matchItem(m);
            boolean open = isMember(s, call) || "finished".equals(item.get("status").getAsString());
            JsonObject card = new JsonObject();
            card.addProperty("type", type);
            card.addProperty("title", "bs".equals(type) ? "Poisson model" : "Odds gaps");
            card.addProperty("saishi_id", id);
            card.addProperty("league", Matches.str(m, "league"));
            card.addProperty("match_time", item.get("sdate").getAsString() + " " + item.get("time").getAsString());
            card.addProperty("show_time", item.get("sdate").getAsString().substring(5) + " " + item.get("time").getAsString());
            card.add("left_team", item.get("left_team"));
            card.add("right_team", item.get("right_team"));
            JsonObject content = open ? details.getAsJsonObject(id) : new JsonObject();
            content.addProperty("btn", open ? "View" : "Unlock");
            card.add("content", content);
            JsonObject pay = new JsonObject();
            pay.addProperty("type", type);
            pay.addProperty("p_type", "single");
            pay.addProperty("price", "8");
            pay.addProperty("auth", open);
            JsonObject vip = new JsonObject();
            vip.addProperty("is_vip", open);
            vip.add("vip", pay);
            card.add("vip", vip);
            data.add(type, card);
        }
        if (data.size() == 0) {
            return Endpoints.status("error", "暂无数据");
        }
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The price to unlock a forecast row, as its detail states it (8 unless the row names one). */
    static String forecastPrice(JsonObject row) {
        return row == null ? null : row.has("price") ? row.get("price").getAsString() : row.has("p") ? row.getAsJsonObject("p").get("price").getAsString() : "8";
    }

    /** A copy of a scheme's list item with its id also as scheme_id, the name the app's lists read it by. */
    static JsonObject withSchemeId(JsonObject scheme) {
        JsonObject item = scheme.deepCopy();
        item.addProperty("scheme_id", scheme.get("id").getAsString());
        return item;
    }

    static JsonObject schemeOf(AppServer s, String id) throws Exception {
        for (JsonElement e : s.readObject("tips/schemes.json").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject cardOf(AppServer s, String type) throws Exception {
        for (JsonElement e : s.readObject("tips/cards.json").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The pay object of product productId at price for the logged-in caller; guests are refused, and
     * an unknown product, a free one (productId null) or a price other than the one asked is refused.
     */
    static Object payOrder(AppServer s, AppServer.Call call, String productId, String title, String price) throws Exception {
        if (call.user() == null) {
            return Endpoints.status("error", "请先登录");
        }
        if (productId == null || price == null || (call.param("price") != null && !price.equals(call.param("price")))) {
            return Endpoints.status("error", "商品不存在");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("product_id", productId);
        pay.addProperty("product_str", title);
        pay.addProperty("price", price);
        pay.addProperty("money", price);
        pay.add("pay_method", s.readObject("forummenu/wallet.json").get("pay_method"));
        JsonObject data = new JsonObject();
        data.add("pay", pay);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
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
            // The more icon's picker: the type's leagues in one group, each opening its page by name.
            JsonArray leagues = new JsonArray();
            for (JsonElement league : all.getAsJsonArray(type)) {
                JsonObject item = new JsonObject();
                item.add("name", league.getAsJsonObject().get("name"));
                item.add("logo", league.getAsJsonObject().getAsJsonObject("league_info").get("logo"));
                item.add("redirect_url", league.getAsJsonObject().get("name"));
                leagues.add(item);
            }
            JsonObject country = new JsonObject();
            country.addProperty("name", "Leagues");
            country.add("league", leagues);
            JsonObject continent = new JsonObject();
            continent.addProperty("name", "All");
            continent.add("list", new JsonArray());
            continent.getAsJsonArray("list").add(country);
            JsonObject classLeague = new JsonObject();
            classLeague.add("list", new JsonArray());
            classLeague.getAsJsonArray("list").add(continent);
            data.add("class_league", classLeague);
            data.addProperty("redirect_uri", "http://db.sportsdata.example/shuju/public/index.php?_url=/list/leagueInfo&name=");
            data.addProperty("redirect_match_uri", data.get("redirect_uri").getAsString());
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        }
        if ("/list/leagueInfo".equals(url)) {
            // One league (its tables and seasons), found by name among all types.
            String name = call.param("name");
            for (java.util.Map.Entry<String, JsonElement> type : s.readObject("datacenter/leagues.json").entrySet()) {
                for (JsonElement league : type.getValue().getAsJsonArray()) {
                    if (league.getAsJsonObject().get("name").getAsString().equals(name)) {
                        JsonObject o = Endpoints.status("success", "");
                        o.add("data", league);
                        return o;
                    }
                }
            }
            return Endpoints.status("error", "暂无数据");
        }
        if ("/data/table".equals(url)) {
            // A league's table, leaderboard or schedule (tables.json by league, then "tab"), sent bare.
            JsonObject all = s.readObject("datacenter/tables.json");
            String league = call.param("league");
            JsonObject tabs = league != null && all.has(league) ? all.getAsJsonObject(league) : new JsonObject();
            String tab = call.param("tab") == null ? "table" : call.param("tab");
            return tabs.has(tab) ? tabs.get(tab) : new JsonObject();
        }
        if ("/data/china".equals(url)) {
            // A country's Olympic data, sent bare; an unknown country gets an empty object.
            JsonObject all = s.readObject("datacenter/china.json");
            String id = call.param("id");
            return id != null && all.has(id) ? all.get(id) : new JsonObject();
        }
        return null;
    }

    /**
     * A data page's record from file, under the value of the param key; in the stats host's form
     * (status 1, or 0 with the message "暂无数据" the pages show as empty).
     */
    static Object byId(AppServer s, AppServer.Call call, String file, String key) throws Exception {
        return record(s, file, call.param(key));
    }

    static Object record(AppServer s, String file, String id) throws Exception {
        JsonObject all = s.readObject(file);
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

    /**
     * A profile tab as an HTML page: the name, the profile's facts (datacenter/FILE.json "info",
     * a hero's price and roles), its figures ("bottom"), the team's players (players.json by
     * team_id) on a squad tab, and the ranking of an esports team.
     */
    static Object profilePage(AppServer s, String[] parts) throws Exception {
        JsonObject all = parts.length == 3 && parts[0].matches("[a-z]+") ? s.readObject("datacenter/" + parts[0] + ".json") : new JsonObject();
        if (parts.length != 3 || !all.has(parts[1])) {
            return null;
        }
        JsonObject record = all.getAsJsonObject(parts[1]);
        JsonObject info = record.getAsJsonObject("info");
        String name = info.has("name") ? info.get("name").getAsString() : info.get("title").getAsString();
        String key = parts[2];
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(name).append("</title></head><body><h2>").append(name).append("</h2><table>");
        // Each key its own part of the record: the figures ("bottom", the ranking) for data,
        // records and career; the hero's skills and story for strategy; the players of the team
        // (squad) or wearing the shoe (player) below the facts; the facts ("info") for the others.
        if (key.matches("data|records|career_tab")) {
            for (JsonElement e : record.has("bottom") ? record.getAsJsonArray("bottom") : new JsonArray()) {
                row(html, e.getAsJsonObject().get("name").getAsString(), e.getAsJsonObject().get("value").getAsString());
            }
            if (record.has("ranking")) {
                JsonObject ranking = record.getAsJsonObject("ranking");
                row(html, ranking.get("league").getAsString() + " " + ranking.get("season").getAsString(), "#" + ranking.get("rank").getAsString());
            }
        } else if ("strategy".equals(key)) {
            for (JsonElement group : record.has("skill") ? record.getAsJsonArray("skill") : new JsonArray()) {
                for (JsonElement e : group.getAsJsonObject().getAsJsonArray("info")) {
                    JsonObject skill = e.getAsJsonObject();
                    row(html, skill.get("name").getAsString() + " (" + skill.get("key").getAsString() + ")", skill.get("desc").getAsString());
                }
            }
            if (record.has("summary")) {
                row(html, record.getAsJsonObject("summary").get("title").getAsString(), record.getAsJsonObject("summary").get("content").getAsString());
            }
        } else {
            for (java.util.Map.Entry<String, JsonElement> e : info.entrySet()) {
                boolean shown = !e.getValue().isJsonPrimitive() || !e.getValue().getAsString().isEmpty();
                if (shown && !e.getKey().matches("id|.*_id|avatar|logo|bg_.*|.*_icon|retired|type|game_type")) {
                    row(html, e.getKey().replace('_', ' '), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString().replaceAll("[\\[\\]{}\"]", " "));
                }
            }
        }
        html.append("</table>");
        if (key.matches("squad|player")) {
            html.append("<ul>");
            for (java.util.Map.Entry<String, JsonElement> e : s.readObject("datacenter/players.json").entrySet()) {
                JsonObject player = e.getValue().getAsJsonObject();
                String of = "squad".equals(key) ? (player.getAsJsonObject("info").has("team_id") ? player.getAsJsonObject("info").get("team_id").getAsString() : null)
                        : (player.has("shoe") ? player.getAsJsonObject("shoe").get("name").getAsString() : null);
                if (("squad".equals(key) ? parts[1] : name).equals(of)) {
                    html.append("<li>").append(player.getAsJsonObject("info").get("name").getAsString()).append("</li>");
                }
            }
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }

    /** A row of a profile page's table: its head, then its value. */
    private static void row(StringBuilder html, String head, String value) {
        html.append("<tr><th>").append(head).append("</th><td>").append(value).append("</td></tr>");
    }

    /**
     * A basketball team's info tab: its facts (teams.json "info" and "bottom") and its leaders,
     * for each figure its players have (players.json by team_id, their "bottom"), best first.
     */
    static Object teamInfo(AppServer s, String id) throws Exception {
        JsonObject team = s.readObject("datacenter/teams.json").getAsJsonObject(id);
        if (team == null) {
            return record(s, "datacenter/teams.json", null);
        }
        JsonArray info = new JsonArray();
        JsonObject facts = team.getAsJsonObject("info");
        JsonArray rows = team.has("bottom") ? team.getAsJsonArray("bottom").deepCopy() : new JsonArray();
        for (String key : new String[]{"name_en", "stadium"}) {
            JsonObject row = new JsonObject();
            row.addProperty("name", "name_en".equals(key) ? "Full name" : "Stadium");
            row.add("value", facts.get(key));
            rows.add(row);
        }
        for (JsonElement e : rows) {
            JsonObject row = new JsonObject();
            row.add("key", e.getAsJsonObject().get("name"));
            row.add("value", e.getAsJsonObject().get("value"));
            info.add(row);
        }
        JsonObject leaders = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : s.readObject("datacenter/players.json").entrySet()) {
            JsonObject player = e.getValue().getAsJsonObject();
            if (!id.equals(player.getAsJsonObject("info").has("team_id") ? player.getAsJsonObject("info").get("team_id").getAsString() : null)) {
                continue;
            }
            for (JsonElement figure : player.has("bottom") ? player.getAsJsonArray("bottom") : new JsonArray()) {
                String title = figure.getAsJsonObject().get("name").getAsString();
                if (!leaders.has(title)) {
                    JsonObject group = new JsonObject();
                    group.addProperty("title", title);
                    group.add("list", new JsonArray());
                    leaders.add(title, group);
                }
                JsonObject row = new JsonObject();
                row.addProperty("player_id", e.getKey());
                row.add("player", player.getAsJsonObject("info").get("name"));
                row.addProperty("avatar", "");
                row.add("value", figure.getAsJsonObject().get("value"));
                leaders.getAsJsonObject(title).getAsJsonArray("list").add(row);
            }
        }
        JsonArray groups = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : leaders.entrySet()) {
            java.util.List<JsonElement> list = new java.util.ArrayList<>(e.getValue().getAsJsonObject().getAsJsonArray("list").asList());
            list.sort((a, b) -> Double.compare(b.getAsJsonObject().get("value").getAsDouble(), a.getAsJsonObject().get("value").getAsDouble()));
            JsonArray sorted = new JsonArray();
            for (JsonElement row : list) {
                row.getAsJsonObject().addProperty("rank", String.valueOf(sorted.size() + 1));
                sorted.add(row);
            }
            e.getValue().getAsJsonObject().add("list", sorted);
            groups.add(e.getValue());
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("title", "Leaders");
        tab.addProperty("key", "leaders");
        tab.add("list", groups);
        JsonObject record = new JsonObject();
        record.addProperty("title", "Team leaders");
        record.add("tab", new JsonArray());
        record.getAsJsonArray("tab").add(tab);
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("record", record);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", "");
        o.add("data", data);
        return o;
    }

    /**
     * A football team's overview tab: its facts as the basketball tab gives them, its honours, its
     * transfers (each player's name from players.json by player_id) and its intro (teams.json
     * "honors", "transfers", "intro").
     */
    static Object footballTeamInfo(AppServer s, String id) throws Exception {
        JsonObject o = (JsonObject) teamInfo(s, id);
        if (o.has("data")) {
            JsonObject team = s.readObject("datacenter/teams.json").getAsJsonObject(id);
            JsonObject players = s.readObject("datacenter/players.json");
            JsonArray transfers = new JsonArray();
            for (JsonElement e : team.has("transfers") ? team.getAsJsonArray("transfers") : new JsonArray()) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonObject player = players.getAsJsonObject(row.get("player_id").getAsString());
                row.add("player", player == null ? row.get("player_id") : player.getAsJsonObject("info").get("name"));
                transfers.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("info", o.getAsJsonObject("data").get("info"));
            data.add("honor", keyValues("Honours", "key"));
            data.getAsJsonObject("honor").add("list", team.has("honors") ? team.get("honors") : new JsonArray());
            data.add("transfers", keyValues("Transfers", "key"));
            data.getAsJsonObject("transfers").add("list", transfers);
            JsonObject intro = new JsonObject();
            intro.addProperty("title", "Profile");
            intro.add("data", team.get("intro"));
            data.add("intro", intro);
            o.add("data", data);
        }
        return o;
    }

    /** A hero's info tab (LOL or KOG): its roles, release and price (heroes.json "info") as attributes, its skills and story. */
    static Object heroInfo(AppServer s, AppServer.Call call) throws Exception {
        JsonObject o = (JsonObject) byId(s, call, "datacenter/heroes.json", "id");
        if (o.has("data")) {
            JsonObject info = o.getAsJsonObject("data").getAsJsonObject("info");
            JsonObject attribute = new JsonObject();
            attribute.addProperty("title", info.get("title").getAsString() + " · " + info.get("name_cn").getAsString());
            attribute.add("base", keyValues("Basics", "key", "Role", String.join(" / ", info.getAsJsonArray("occupation").asList().stream().map(JsonElement::getAsString).toList()), "Released", info.get("release_date").getAsString()));
            attribute.add("attack", keyValues("Price", "key", "Stamps", info.getAsJsonObject("price").get("stamps").getAsString(), "Essence", info.getAsJsonObject("price").get("essence").getAsString()));
            JsonObject data = new JsonObject();
            data.add("attribute", attribute);
            data.add("skill", o.getAsJsonObject("data").get("skill"));
            data.add("summary", o.getAsJsonObject("data").get("summary"));
            o.add("data", data);
        }
        return o;
    }

    /** A titled list of rows from pairs of strings, each row's first under the field keyField and its second under "value". */
    static JsonObject keyValues(String title, String keyField, String... pairs) {
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            JsonObject row = new JsonObject();
            row.addProperty(keyField, pairs[i]);
            row.addProperty("value", pairs[i + 1]);
            list.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("list", list);
        return o;
    }

    /** The hero ids the caller has liked (empty for a guest). */
    static JsonArray heroLikes(AppServer s, AppServer.Call call) throws Exception {
        JsonObject all = s.readObject("state/hero_likes.json");
        String key = Endpoints.userKey(s, call);
        return all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
    }

    /** Likes the hero, or unlikes it when liked; a guest can't. */
    static Object likeHero(AppServer s, AppServer.Call call) throws Exception {
        String key = Endpoints.userKey(s, call);
        String heroId = call.param("hero_id");
        if (!key.startsWith("user:")) {
            return Endpoints.status("error", "请先登录");
        }
        if (heroId == null) {
            return Endpoints.status("error", "参数错误");
        }
        JsonObject all = s.readObject("state/hero_likes.json");
        JsonArray likes = heroLikes(s, call);
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(heroId);
        if (!likes.remove(id)) {
            likes.add(id);
        }
        all.add(key, likes);
        s.write("state/hero_likes.json", all);
        return Endpoints.status("success", "");
    }

    /** A game's strategy home: the caller's favourite heroes and all heroes of the game by role. */
    static Object strategy(AppServer s, AppServer.Call call, String game) throws Exception {
        JsonArray likes = heroLikes(s, call);
        JsonArray favorites = new JsonArray();
        JsonObject roles = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : s.readObject("datacenter/heroes.json").entrySet()) {
            JsonObject info = e.getValue().getAsJsonObject().getAsJsonObject("info");
            if (!game.equals(info.get("game_type").getAsString())) {
                continue;
            }
            JsonObject hero = new JsonObject();
            hero.addProperty("id", Integer.parseInt(e.getKey()));
            hero.addProperty("name", info.get("title").getAsString());
            hero.addProperty("avatar", "");
            hero.addProperty("url", "http://data.matchhub.example/game/hero/detail?id=" + e.getKey() + "&sub_type=" + game);
            if (likes.contains(new com.google.gson.JsonPrimitive(e.getKey()))) {
                favorites.add(hero);
            }
            String role = info.getAsJsonArray("occupation").get(0).getAsString();
            if (!roles.has(role)) {
                JsonObject group = new JsonObject();
                group.addProperty("title", role);
                group.add("list", new JsonArray());
                roles.add(role, group);
            }
            roles.getAsJsonObject(role).getAsJsonArray("list").add(hero);
        }
        JsonObject fav = new JsonObject();
        fav.addProperty("title", "收藏英雄");
        fav.addProperty("login_null_tips", "没有收藏的英雄");
        fav.addProperty("no_login_null_tips", "登录后，查看收藏的英雄");
        fav.add("list", favorites);
        JsonObject tab = new JsonObject();
        tab.addProperty("name", "全部");
        tab.addProperty("key", "all");
        JsonArray groups = new JsonArray();
        roles.entrySet().forEach(e -> groups.add(e.getValue()));
        tab.add("list", groups);
        JsonObject heroList = new JsonObject();
        heroList.addProperty("title", "英雄");
        heroList.addProperty("position", "all");
        heroList.add("tab", new JsonArray());
        heroList.getAsJsonArray("tab").add(tab);
        JsonObject base = new JsonObject();
        base.addProperty("title", "lol".equals(game) ? "LOL heroes" : "KOG heroes");
        base.addProperty("bg_url", "");
        JsonObject data = new JsonObject();
        data.add("base", base);
        data.add("favorites", fav);
        data.add("hero_list", heroList);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", "");
        o.add("data", data);
        return o;
    }

    /** Follows or unfollows the team for the logged-in caller; a guest can't. */
    static Object followTeam(AppServer s, AppServer.Call call, boolean follow) throws Exception {
        String key = Endpoints.userKey(s, call);
        String teamId = call.param("team_id");
        if (!key.startsWith("user:")) {
            return Endpoints.status("error", "请先登录");
        }
        if (teamId == null) {
            return Endpoints.status("error", "参数错误");
        }
        JsonObject all = s.readObject("state/team_follows.json");
        JsonArray teams = all.has(key) ? all.getAsJsonArray(key) : new JsonArray();
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(teamId);
        teams.remove(id);
        if (follow) {
            teams.add(id);
        }
        all.add(key, teams);
        s.write("state/team_follows.json", all);
        return Endpoints.status("success", "");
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

    /** The membership offer, with the caller's own state: name and whether a member. */
    static Object member(AppServer s, AppServer.Call call) throws Exception {
        JsonObject data = s.readObject("tips/member.json");
        JsonObject user = call.user();
        JsonObject info = data.getAsJsonObject("config").getAsJsonObject("vip_info");
        info.addProperty("username", user == null ? "未登录" : user.get("username").getAsString());
        if (user != null && user.has("logo")) {
            info.addProperty("logo", user.get("logo").getAsString());
        }
        boolean vip = bought(s, call, "vip");
        info.addProperty("is_vip", vip);
        data.addProperty("lock", !vip);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** A membership plan of member.json by its type, or null. */
    static JsonObject plan(AppServer s, String type) throws Exception {
        for (JsonElement e : s.readObject("tips/member.json").getAsJsonObject("config").getAsJsonArray("p")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A product the pay service can take an order for: a membership plan, a World-Cup set, an
     * expert's plan or subscription, a scheme, a forecast's unlock or a package card, priced as in
     * their data files (money and fund as the wallet's products have them), or null.
     */
    static JsonObject product(AppServer s, String productId) throws Exception {
        JsonObject plan = productId == null ? null : plan(s, productId);
        String price = plan != null ? plan.get("price").getAsString() : null;
        JsonObject set = productId == null ? null : worldCupSet(s, productId);
        if (set != null) {
            price = set.getAsJsonObject("price").get("v").getAsString();
        }
        JsonObject epPlan = productId == null ? null : planOf(s, productId);
        if (epPlan != null && productId.startsWith("plan:")) {
            price = epPlan.get("price").getAsString();
        }
        JsonObject subs = productId == null ? null : subsPlan(s, productId);
        if (subs != null) {
            price = subs.get("price").getAsString();
        }
        String[] parts = productId == null ? new String[0] : productId.split(":");
        JsonObject scheme = parts.length == 2 && "scheme".equals(parts[0]) ? schemeOf(s, parts[1]) : null;
        JsonObject card = parts.length == 2 && "set".equals(parts[0]) ? cardOf(s, parts[1]) : null;
        if (scheme != null || card != null) {
            price = (scheme != null ? scheme : card).get("price").getAsString();
        }
        if (parts.length == 3 && "bd".equals(parts[0]) && forecastRow(s, parts[1], parts[2]) != null) {
            price = forecastPrice(forecastRow(s, parts[1], parts[2]));
        }
        JsonObject pass = parts.length == 3 && "bd".equals(parts[0]) ? forecastPass(s, parts[1], parts[2]) : null;
        if (pass != null) {
            price = pass.get("price").getAsString();
        }
        if (price == null) {
            return null;
        }
        JsonObject product = new JsonObject();
        product.addProperty("product_id", productId);
        product.addProperty("money", price);
        product.addProperty("fund", price);
        return product;
    }

    /** A World-Cup set (of any group of worldcup.json "set") by its id, or null. */
    static JsonObject worldCupSet(AppServer s, String id) throws Exception {
        for (java.util.Map.Entry<String, JsonElement> group : s.readObject("tips/worldcup.json").getAsJsonObject("set").entrySet()) {
            if (group.getValue().isJsonObject() && group.getValue().getAsJsonObject().has("list")) {
                for (JsonElement e : group.getValue().getAsJsonObject().getAsJsonArray("list")) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** An expert's subscription plan by product id ("subs:" usercode ":" type), or null. */
    static JsonObject subsPlan(AppServer s, String productId) throws Exception {
        String[] parts = productId.split(":");
        JsonObject all = s.readObject("tips/subs_plans.json");
        if (parts.length != 3 || !"subs".equals(parts[0]) || !all.has(parts[1])) {
            return null;
        }
        for (JsonElement e : all.getAsJsonArray(parts[1])) {
            if (e.getAsJsonObject().get("type").getAsString().equals(parts[2])) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An expert's plans and the pay methods; guests are refused. */
    static Object subsPlans(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return Endpoints.status("error", "请先登录");
        }
        JsonObject all = s.readObject("tips/subs_plans.json");
        String usercode = call.param("usercode");
        if (usercode == null || !all.has(usercode)) {
            return Endpoints.status("error", "该专家暂未开放订阅");
        }
        JsonObject pay = new JsonObject();
        pay.add("pay_method", s.readObject("forummenu/wallet.json").get("pay_method"));
        pay.addProperty("price", call.param("price"));
        JsonObject data = new JsonObject();
        data.add("type", all.get(usercode));
        data.add("pay", pay);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The pay object of a subscription plan at its price; guests are refused. */
    static Object subsOrder(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return Endpoints.status("error", "请先登录");
        }
        String productId = "subs:" + call.param("usercode") + ":" + call.param("type");
        JsonObject plan = subsPlan(s, productId);
        if (plan == null || !plan.get("price").getAsString().equals(call.param("price"))) {
            return Endpoints.status("error", "套餐不存在");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("product_id", productId);
        pay.addProperty("product_str", plan.get("title").getAsString());
        pay.addProperty("price", plan.get("price").getAsString());
        pay.addProperty("money", plan.get("price").getAsString());
        JsonObject data = new JsonObject();
        data.add("pay", pay);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** A plan of plan_center.json by its id (or its product id "plan:" id), or null. */
    static JsonObject planOf(AppServer s, String id) throws Exception {
        for (JsonElement e : s.readObject("tips/plan_center.json").getAsJsonArray("plans")) {
            String planId = e.getAsJsonObject().get("plan_id").getAsString();
            if (planId.equals(id) || ("plan:" + planId).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static Object planCenter(AppServer s, AppServer.Call call) throws Exception {
        JsonObject file = s.readObject("tips/plan_center.json");
        String usercode = call.param("usercode");
        if (usercode == null || !file.getAsJsonObject("experts").has(usercode)) {
            return Endpoints.status("error", "用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : file.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (usercode.equals(plan.get("usercode").getAsString())) {
                plan.addProperty("is_buy", bought(s, call, plan.get("plan_id").getAsString()));
                list.add(plan);
            }
        }
        JsonObject data = new JsonObject();
        data.add("user", file.getAsJsonObject("experts").get(usercode));
        data.add("list", list);
        data.addProperty("has_next", false);
        data.addProperty("page", "");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** An order for a plan at its price; guests are refused. */
    static Object planOrder(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return Endpoints.status("error", "请先登录");
        }
        JsonObject plan = planOf(s, call.param("plan_id"));
        if (plan == null || !plan.get("price").getAsString().equals(call.param("price"))) {
            return Endpoints.status("error", "计划不存在");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("product_id", "plan:" + plan.get("plan_id").getAsString());
        pay.addProperty("product_str", plan.get("title").getAsString());
        pay.addProperty("price", plan.get("price").getAsString());
        pay.addProperty("money", plan.get("price").getAsString());
        pay.add("pay_method", s.readObject("forummenu/wallet.json").get("pay_method"));
        JsonObject data = new JsonObject();
        data.add("pay", pay);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    static Object planDetail(AppServer s, AppServer.Call call) throws Exception {
        JsonObject plan = planOf(s, call.param("id"));
        if (plan == null) {
            return Endpoints.status("error", "计划不存在");
        }
        String planId = plan.get("plan_id").getAsString();
        boolean open = "0".equals(plan.get("price").getAsString()) || bought(s, call, planId);
        JsonObject details = s.readObject("tips/schemes.json").getAsJsonObject("details");
        JsonArray list = new JsonArray();
        for (JsonElement id : plan.getAsJsonArray("schemes")) {
            JsonObject scheme = details.getAsJsonObject(id.getAsString()).getAsJsonObject("scheme");
            if (!open) {
                scheme.remove("note");
            } else if (scheme.has("note")) {
                // The plan's list shows a note as plain text (the scheme's own page renders its HTML).
                scheme.addProperty("note", scheme.get("note").getAsString().replaceAll("<[^>]*>", ""));
            }
            list.add(scheme);
        }
        JsonObject data = new JsonObject();
        data.addProperty("title", plan.get("title").getAsString());
        data.addProperty("pubdate", plan.get("expire_time").getAsString());
        data.add("user", s.readObject("tips/plan_center.json").getAsJsonObject("experts").get(plan.get("usercode").getAsString()));
        data.add("list", list);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The pay object of a World-Cup set; guests are refused. */
    static Object setOrder(AppServer s, AppServer.Call call) throws Exception {
        if (call.user() == null) {
            return Endpoints.status("error", "请先登录");
        }
        JsonObject set = worldCupSet(s, call.param("id"));
        if (set == null) {
            return Endpoints.status("error", "套餐不存在");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("product_id", set.get("id").getAsString());
        pay.addProperty("product_str", set.get("t1").getAsString());
        pay.addProperty("price", set.getAsJsonObject("price").get("v").getAsString());
        pay.addProperty("money", set.getAsJsonObject("price").get("v").getAsString());
        pay.add("pay_method", s.readObject("forummenu/wallet.json").get("pay_method"));
        JsonObject data = new JsonObject();
        data.add("pay", pay);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The pay object of a membership plan: the dialog then takes the payment for it. */
    static Object memberOrder(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("error", "请先登录");
        }
        JsonObject plan = plan(s, call.param("type"));
        if (plan == null || !plan.get("price").getAsString().equals(call.param("price"))) {
            return Endpoints.status("error", "套餐不存在");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("product_id", plan.get("type").getAsString());
        pay.addProperty("product_str", plan.get("text").getAsString());
        pay.addProperty("price", plan.get("price").getAsString());
        pay.addProperty("money", plan.get("price").getAsString());
        pay.add("pay_method", s.readObject("forummenu/wallet.json").get("pay_method"));
        JsonObject data = new JsonObject();
        data.add("pay", pay);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The caller's points: one per yuan of the orders they paid (the stand-in's orders list). */
    static int points(AppServer s, JsonObject user) throws Exception {
        int points = 0;
        for (JsonElement e : s.readArray("forummenu/orders.json")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("phone") && order.get("phone").getAsString().equals(user.get("phone").getAsString())
                    && "1".equals(order.get("status").getAsString())) {
                points += (int) Double.parseDouble(order.get("price").getAsString());
            }
        }
        return points;
    }

    /** The index of the user's member level: the highest whose points they have. */
    static int levelOf(AppServer s, JsonObject user) throws Exception {
        JsonArray levels = s.readObject("tips/vip_level.json").getAsJsonArray("levels");
        int points = points(s, user);
        int mine = 0;
        for (int i = 0; i < levels.size(); i++) {
            if (points >= levels.get(i).getAsJsonObject().get("min").getAsInt()) {
                mine = i;
            }
        }
        return mine;
    }

    /** The member levels, with the caller's own marked. */
    static Object level(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("error", "请先登录");
        }
        JsonObject file = s.readObject("tips/vip_level.json");
        JsonArray levels = file.getAsJsonArray("levels");
        int mine = levelOf(s, user);
        JsonArray percent = new JsonArray();
        for (int i = 0; i < levels.size(); i++) {
            levels.get(i).getAsJsonObject().addProperty("is", i == mine);
            percent.add(levels.get(i).getAsJsonObject().get("text").getAsString());
        }
        JsonObject process = new JsonObject();
        process.addProperty("now", levels.size() > 1 ? (float) mine / (levels.size() - 1) : 1f);
        process.add("percent", percent);
        JsonObject me = new JsonObject();
        me.addProperty("username", user.get("username").getAsString());
        me.addProperty("logo", user.has("logo") ? user.get("logo").getAsString() : "");
        me.addProperty("identity", levels.get(mine).getAsJsonObject().get("title").getAsString());
        me.add("process", process);
        me.add("level", levels);
        JsonObject data = new JsonObject();
        data.add("user", me);
        data.add("explain", file.get("explain"));
        data.add("bonus", file.get("bonus"));
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The package cards the user holds (cards_bought.json, by phone). */
    static JsonArray cardsOf(AppServer s, JsonObject user) throws Exception {
        JsonObject all = s.readObject("tips/cards_bought.json");
        String phone = user.get("phone").getAsString();
        return all.has(phone) ? all.getAsJsonArray(phone) : new JsonArray();
    }

    /** The user's coupons of a kind (every account holds the welcome ones), and coupons on offer. */
    static Object coupons(AppServer s, AppServer.Call call, String kind) throws Exception {
        if (call.user() == null) {
            return Endpoints.status("error", "请先登录");
        }
        JsonObject file = s.readObject("tips/coupons.json");
        JsonObject data = new JsonObject();
        data.add("list", file.get(kind));
        data.add("recommend_list", file.get("recommend_list"));
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** The "mine" page's user: name, wallet balance, coupon and card counts. */
    static Object mine(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        JsonObject data = new JsonObject();
        if (user == null) {
            data.addProperty("status", "error");
            data.addProperty("info", "请先登录");
        } else {
            String phone = user.get("phone").getAsString();
            JsonObject wallets = s.readObject("state/wallets.json");
            data.addProperty("userid", user.get("uid").getAsString());
            data.addProperty("usercode", user.get("uid").getAsString());
            data.addProperty("username", user.get("username").getAsString());
            data.addProperty("logo", user.has("logo") ? user.get("logo").getAsString() : "");
            data.addProperty("money", wallets.has(phone) ? wallets.get(phone).getAsString() : "0.00");
            data.addProperty("ep_coupon", String.valueOf(s.readObject("tips/coupons.json").getAsJsonArray("welcome").size()));
            data.addProperty("set_card_num", String.valueOf(cardsOf(s, user).size()));
            data.addProperty("pl_posts_num", "0");
            // The badge of the member level the user holds (tapping it opens the levels page).
            data.addProperty("level", "https://img.app.example/level/v" + (levelOf(s, user) + 1) + ".png");
        }
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** Blind-box draws the user has left: one per full top-up step, less those drawn. */
    static int drawsLeft(AppServer s, JsonObject user) throws Exception {
        JsonObject draws = s.readObject("state/wcup_draws.json");
        String phone = user.get("phone").getAsString();
        int step = s.readObject("tips/worldcup.json").getAsJsonObject("draw").get("step").getAsInt();
        return points(s, user) / step - (draws.has(phone) ? draws.getAsJsonArray(phone).size() : 0);
    }

    static Object drawHome(AppServer s, AppServer.Call call) throws Exception {
        JsonObject data = s.readObject("tips/worldcup.json").getAsJsonObject("draw");
        JsonObject user = call.user();
        data.addProperty("rest", user == null ? "登录后抽盲盒" : "剩余" + drawsLeft(s, user) + "次");
        data.remove("step");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** One draw: an award of the box, stored with the user's draws; none without a draw left. */
    static Object draw(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("error", "请先登录");
        }
        if (drawsLeft(s, user) <= 0) {
            return Endpoints.status("error", "抽奖次数不足");
        }
        JsonArray awards = s.readObject("tips/worldcup.json").getAsJsonObject("draw").getAsJsonArray("award");
        JsonObject award = awards.get(new java.util.Random().nextInt(awards.size())).getAsJsonObject();
        JsonObject draws = s.readObject("state/wcup_draws.json");
        String phone = user.get("phone").getAsString();
        JsonArray mine = draws.has(phone) ? draws.getAsJsonArray(phone) : new JsonArray();
        mine.add(award.get("id"));
        draws.add(phone, mine);
        s.write("state/wcup_draws.json", draws);
        JsonObject data = new JsonObject();
        data.addProperty("title", award.get("title").getAsString());
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /** Top-up rewards: reached (1), claimed (2) or still to top up for (3), by the user's paid total. */
    static Object rechargeRewards(AppServer s, AppServer.Call call) throws Exception {
        JsonObject data = s.readObject("tips/worldcup.json").getAsJsonObject("recharge");
        JsonObject user = call.user();
        int paid = user == null ? 0 : points(s, user);
        JsonObject claims = s.readObject("state/wcup_claims.json");
        JsonArray claimed = user != null && claims.has(user.get("phone").getAsString())
                ? claims.getAsJsonArray(user.get("phone").getAsString()) : new JsonArray();
        for (JsonElement e : data.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            boolean reached = paid >= item.get("need").getAsInt();
            item.addProperty("status", claimed.contains(item.get("id")) ? 2 : reached ? 1 : 3);
        }
        data.addProperty("now", user == null ? "" : String.valueOf(paid));
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    static Object claimReward(AppServer s, AppServer.Call call) throws Exception {
        JsonObject user = call.user();
        if (user == null) {
            return Endpoints.status("error", "请先登录");
        }
        String id = call.param("id");
        for (JsonElement e : s.readObject("tips/worldcup.json").getAsJsonObject("recharge").getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsString().equals(id)) {
                if (points(s, user) < item.get("need").getAsInt()) {
                    return Endpoints.status("error", "未达到领取条件");
                }
                JsonObject claims = s.readObject("state/wcup_claims.json");
                String phone = user.get("phone").getAsString();
                JsonArray mine = claims.has(phone) ? claims.getAsJsonArray(phone) : new JsonArray();
                if (!mine.contains(item.get("id"))) {
                    mine.add(item.get("id"));
                }
                claims.add(phone, mine);
                s.write("state/wcup_claims.json", claims);
                return Endpoints.status("success", "领取成功");
            }
        }
        return Endpoints.status("error", "奖励不存在");
    }

    /**
     * A ranking of the sport "type" (the file's default_selected without one): its rows after
     * last_rank (the first page without it), and the caller's own row.
     */
    static Object ranking(AppServer s, AppServer.Call call) throws Exception {
        JsonObject file = s.readObject("tips/rankings.json");
        String sport = call.param("type") == null || call.param("type").isEmpty() ? file.get("default_selected").getAsString() : call.param("type");
        JsonObject lists = file.getAsJsonObject("lists").has(sport) ? file.getAsJsonObject("lists").getAsJsonObject(sport) : new JsonObject();
        String type = call.param("rank_type");
        if (type == null || !lists.has(type)) {
            return Endpoints.status("error", "榜单不存在");
        }
        String last = call.param("last_rank");
        int from = last == null || last.isEmpty() ? 0 : Integer.parseInt(last);
        JsonArray all = lists.getAsJsonArray(type);
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && list.size() < Endpoints.PAGE_SIZE; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("last_rank", from + list.size() < all.size() ? String.valueOf(from + list.size()) : "");
        // A user who has published no scheme has no row of their own.
        data.add("owner", new JsonObject());
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /**
     * A page of the schemes of list kind (schemes.json "lists": its title and scheme ids) in the
     * form of the scheme lists (the "page" param is the page's first index).
     */
    static Object schemePage(AppServer s, AppServer.Call call, String kind) throws Exception {
        JsonObject file = s.readObject("tips/schemes.json");
        JsonObject lists = file.getAsJsonObject("lists");
        if (kind == null || !lists.has(kind)) {
            return Endpoints.status("error", "暂无数据");
        }
        JsonArray ids = lists.getAsJsonObject(kind).getAsJsonArray("ids");
        JsonArray all = new JsonArray();
        for (JsonElement e : file.getAsJsonArray("list")) {
            if (ids.contains(e.getAsJsonObject().get("id"))) {
                all.add(e);
            }
        }
        int from = Math.max(0, call.intParam("page", 0));
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && list.size() < Endpoints.PAGE_SIZE; i++) {
            list.add(all.get(i));
        }
        int next = from + list.size();
        JsonObject data = new JsonObject();
        data.add("title", lists.getAsJsonObject(kind).get("title"));
        data.add("list", list);
        data.addProperty("has_next", next < all.size());
        data.addProperty("page", next);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    static Object indexPicks(AppServer s, AppServer.Call call, String file) throws Exception {
        JsonObject data = s.readObject(file);
        boolean vip = bought(s, call, "vip");
        data.getAsJsonObject("header").addProperty("is_vip", vip);
        data.getAsJsonObject("header").getAsJsonObject("vip").addProperty("auth", vip);
        // Others get only the picks of matches already played (the page shows them as history).
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("list")) {
            if (vip || e.getAsJsonObject().get("is_past").getAsBoolean()) {
                list.add(e);
            }
        }
        data.add("list", list);
        data.addProperty("type", call.param("type") == null ? "home" : call.param("type"));
        data.addProperty("last_id", "0");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    static Object forecastDetail(AppServer s, AppServer.Call call, String file, String type) throws Exception {
        String id = call.param("saishi_id");
        JsonObject all = s.readObject(file);
        for (JsonElement e : all.getAsJsonArray("list")) {
            JsonObject group = e.getAsJsonObject();
            for (JsonElement child : group.has("list") ? group.getAsJsonArray("list") : new JsonArray()) {
                if (id != null && id.equals(child.getAsJsonObject().get("saishi_id").getAsString())) {
                    group = child.getAsJsonObject();
                }
            }
            if (id == null || !group.has("saishi_id") || !id.equals(group.get("saishi_id").getAsString())) {
                continue;
            }
            boolean past = group.has("is_past") && group.get("is_past").getAsBoolean();
            JsonObject data = group;
            // The detail's own analysis (the file's "details" by saishi_id), shown once open.
            JsonObject details = all.has("details") && all.getAsJsonObject("details").has(id) ? all.getAsJsonObject("details").getAsJsonObject(id) : new JsonObject();
            for (java.util.Map.Entry<String, JsonElement> d : details.entrySet()) {
                group.add(d.getKey(), d.getValue());
            }
            analysis(group, type, call.param("selected"));
            if (!isMember(s, call) && !past) {
                data = new JsonObject();
                for (String key : new String[]{"id", "saishi_id", "num", "league", "league_id", "show_time", "match_time", "left_team", "right_team"}) {
                    if (group.has(key)) {
                        data.add(key, group.get(key));
                    }
                }
                JsonObject pay = new JsonObject();
                pay.addProperty("type", type);
                pay.addProperty("p_type", "single");
                pay.addProperty("price", group.has("price") ? group.get("price").getAsString() : "8");
                if (group.has("back")) {
                    pay.add("back", group.get("back"));
                }
                data.add("p", pay);
            }
            data.addProperty("match_end", past ? "1" : "0");
            JsonObject o = Endpoints.status("success", "");
            o.add("data", data);
            return o;
        }
        return Endpoints.status("error", "暂无数据");
    }

    /**
     * The parts of a detail worked out from its row: the margin and single-pick header's odds (the
     * experts' favourite marked), the upset index and whether the upset came, and the odds moves'
     * past matches at these odds (those with an odd "selected", when given) with their results.
     */
    static void analysis(JsonObject row, String type, String selected) {
        if (("margin".equals(type) || "zForecast".equals(type)) && row.has("current_odds") && row.has("distribution_list")) {
            JsonArray shares = row.getAsJsonArray("distribution_list").get(0).getAsJsonObject().getAsJsonArray("number");
            int top = 0;
            for (int i = 0; i < shares.size(); i++) {
                top = shares.get(i).getAsJsonObject().get("odd").getAsInt() > shares.get(top).getAsJsonObject().get("odd").getAsInt() ? i : top;
            }
            // In the header's order: home, away, draw.
            JsonArray odds = new JsonArray();
            for (int i : new int[]{0, 2, 1}) {
                JsonObject odd = new JsonObject();
                odd.add("odd", row.getAsJsonArray("current_odds").get(i));
                odd.add("title", shares.get(i).getAsJsonObject().get("title"));
                odd.addProperty("selected", i == top ? "1" : "0");
                odds.add(odd);
            }
            row.add("odds", odds);
        }
        if ("cold".equals(type) && row.has("cold")) {
            String index = row.getAsJsonObject("cold").get("title").getAsString();
            JsonObject first = new JsonObject();
            first.addProperty("title", "Upset index");
            first.addProperty("value", index);
            first.addProperty("star", String.valueOf(Math.round(Integer.parseInt(index) / 20f)));
            JsonObject second = new JsonObject();
            second.addProperty("title", "Upset");
            second.addProperty("value", !row.get("is_past").getAsBoolean() ? "-" : "1".equals(row.get("cold_hit").getAsString()) ? "Came" : "Did not come");
            second.addProperty("text", row.get("right_bottom").getAsString());
            row.add("cold_first", first);
            row.add("cold_second", second);
        }
        if ("odds".equals(type) && row.has("history")) {
            JsonArray list = new JsonArray();
            int[] results = new int[3];
            for (JsonElement e : row.getAsJsonArray("history")) {
                JsonObject match = e.getAsJsonObject().deepCopy();
                boolean at = selected == null;
                for (JsonElement odd : match.getAsJsonArray("odds").get(0).getAsJsonArray()) {
                    at |= odd.getAsJsonObject().get("title").getAsString().equals(selected);
                }
                if (at) {
                    int diff = match.getAsJsonObject("left_team").get("score").getAsInt() - match.getAsJsonObject("right_team").get("score").getAsInt();
                    int result = diff > 0 ? 0 : diff == 0 ? 1 : 2;
                    results[result]++;
                    match.addProperty("result", new String[]{"胜", "平", "负"}[result]);
                    list.add(match);
                }
            }
            JsonArray head = new JsonArray();
            JsonArray counts = new JsonArray();
            for (String title : new String[]{"场次", "胜", "平", "负"}) {
                head.add(title);
            }
            counts.add(String.valueOf(list.size()));
            for (int count : results) {
                counts.add(String.valueOf(count));
            }
            JsonArray stat = new JsonArray();
            stat.add(head);
            stat.add(counts);
            row.add("history_odds", list);
            row.add("history_odds_stat", stat);
            row.remove("history");
        }
    }

    /** Whether the caller is a member (a completed membership payment). */
    static boolean isMember(AppServer s, AppServer.Call call) throws Exception {
        return bought(s, call, "vip");
    }

    /**
     * A forecast list: the header and items say whether the caller is a member; an item is open to
     * a member (its is_vip). "type" (news: ing, end) and "is_jc" filter the items.
     */
    static Object forecasts(AppServer s, AppServer.Call call, String file) throws Exception {
        JsonObject data = s.readObject(file);
        boolean vip = isMember(s, call);
        data.getAsJsonObject("header").addProperty("is_vip", vip);
        String type = call.param("type");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            JsonArray items = item.has("list") ? item.getAsJsonArray("list") : null;
            for (JsonElement child : items != null ? items : new JsonArray()) {
                child.getAsJsonObject().addProperty("is_vip", vip);
            }
            if (items == null) {
                item.addProperty("is_vip", vip);
            }
            boolean past = item.has("is_past") && item.get("is_past").getAsBoolean();
            if (("ing".equals(type) && past) || ("end".equals(type) && !past)
                    || ("1".equals(call.param("is_jc")) && !(item.has("is_jc") && item.get("is_jc").getAsBoolean()))) {
                continue;
            }
            list.add(item);
        }
        data.add("list", list);
        data.addProperty("last_id", -1);
        data.addProperty("type", type == null ? "timeline" : type);
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }

    /**
     * A digital model's matches of a date (all dates without one): a member sees each; for others
     * a match not yet played keeps its expert distribution back.
     */
    static Object digital(AppServer s, AppServer.Call call, String key) throws Exception {
        JsonObject file = s.readObject("tips/digital.json");
        boolean vip = isMember(s, call);
        String date = call.param("date");
        JsonArray list = new JsonArray();
        for (JsonElement e : file.getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            if (date != null && !date.isEmpty() && !item.get("match_time").getAsString().startsWith(date)) {
                continue;
            }
            item.addProperty("is_vip", vip);
            if (!vip && !item.get("is_past").getAsBoolean()) {
                item.remove("distribution_list");
            }
            list.add(item);
        }
        JsonObject header = file.getAsJsonObject("header");
        header.addProperty("is_vip", vip);
        header.getAsJsonObject("vip").addProperty("auth", vip);
        header.getAsJsonObject("vip").addProperty("type", key);
        JsonObject data = new JsonObject();
        data.addProperty("title", file.getAsJsonObject("titles").get(key).getAsString());
        data.add("date", file.get("date"));
        data.add("header", header);
        data.add("list", list);
        data.addProperty("last_id", "-1");
        JsonObject o = Endpoints.status("success", "");
        o.add("data", data);
        return o;
    }
}
