/*
 * Collects the parameters of one event as plain public fields. All of them are strings except
 * info, and each stays null until something assigns it. Callers build an instance through one of
 * the many constructors, each of which fills a fixed group of fields, and then chain setters;
 * every setter except setGoods_url returns this on its normal path. Many setters and overloads
 * write the same shared fields, such as type, from, url and duration, so the last call wins, even
 * when it passes null. Five methods first consult PatchProxy through the static
 * changeQuickRedirect, and they return its result instead of running their own body when it
 * reports support.
 */
package com.valrilio.az.entries.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.live.MatchScorningInfo;

import java.io.Serializable;

/**
 * Because the class implements Serializable, every instance field takes part in Java
 * serialization, including whatever object sits in info.
 */
public class StatisticsParams implements Serializable {

    /**
     * This field is static, so all instances share it. The five guarded methods pass it to
     * PatchProxy.proxy, and as a static field it is not part of any serialized instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String ad_number;
    public String ad_type;
    public String author_id;
    public String batteryProperty;
    public String category_id;
    public String channel;
    public String channel_type;
    public String cid;
    public String code;
    public String comment;
    public String content;
    public String content_type;
    public String coupon_id;
    public String date;//日期
    public String default_company;
    public String density;
    public String density_stable;
    public String disliked_id;
    public String filename;//文件名
    public String filter_match;
    public String filter_type;
    public String focus;
    public String fontSize;
    public String free_memory;
    public String gift_id;
    public String goods_id;//商品的id
    public String goods_url;
    public String id;
    public String img_url;
    public String impress_time;
    /**
     * This is the only field not typed as String. setInfo stores any object here, while setLog
     * stores a String here.
     */
    public Object info;
    public String inlet;//入口
    public String isMainAtTop;
    public String key;
    public String keyword;
    public String label;
    public String league;
    public String level;
    public String like_add;
    public String like_id;
    public String like_reduce;
    public String like_team;
    public String liked_id;
    /**
     * This field is separate from matchid. Only setRewardGift, setScoringinfo and the
     * nine-argument setVoiceViewSta write it, so a match id stored under one name is not visible
     * under the other.
     */
    public String match_id;
    /**
     * maxMemory and max_memory are two distinct fields, written by setMaxMemory and setMax_Memory
     * respectively. Setting one leaves the other as it was.
     */
    public String maxMemory;
    public String max_memory;
    public String memUsage;
    public String navibar_status;
    public String new_name;
    public String note;
    public String number;
    public String old_name;
    public String operate;
    public String opponent_team;
    public String order_id;
    public String other_info;
    public String par_value;
    public String pid;
    public String plan;
    public String play_in;
    public String player_id;
    public String player_name;
    /**
     * Only setters that take a String position write this field; every int position argument goes
     * to list instead.
     */
    public String position;
    public String price;
    public String recommend_id;//推荐id
    public String report_info;
    public String scheme_id;
    public String score;
    public String size;
    public String sku_desc;
    public String source;
    public String status;
    public String team_id;
    public String team_name;
    public String text_url;
    public String top_tip;
    public String toptab;
    public String use_days;
    public String used_memory;
    public String usercode;
    public String video_duration;
    public String video_id;//视频id
    public String video_url;
    public String view_type;
    public String voice_type;
    /**
     * Duration is held as text. The long constructor converts its value, and every other path
     * stores the caller's string unchanged.
     */
    public String duration;
    /**
     * Most combined setters and setRefreshType write this field, so it holds whatever the last
     * such call assigned.
     */
    public String type;
    public String from;
    public String tab;
    public String subtab;
    public String sidebar;
    public String title;
    public String url;
    /**
     * Holds either a caller's string or, from the constructors and the setSaikuang overload that
     * take an int position, that position in decimal; for example, position 4 becomes "4".
     */
    public String list;
    public String channel_url;
    public String subtitle;
    /**
     * Most match-related setters and constructors write this field. It is distinct from match_id,
     * so code reading one will not see values stored in the other.
     */
    public String matchid;
    public String play_type;
    public String model;
    public String home_team;
    public String visit_team;
    public String tag;
    /**
     * The constructor with an isTid flag also fills this field when the flag is true; when it is
     * false, the same argument goes to fid instead.
     */
    public String tid;
    public String tabbar;
    public String action;
    public String topic_id;
    /**
     * setProduct_id sets this field directly, and so does the first constructor when isNav is
     * true; in that case topic_id is left null.
     */
    public String product_id;
    public String fid;
    public String name;

    /**
     * The isNav flag picks where the second argument goes: false stores it in topic_id and true
     * stores it in product_id, so this constructor sets exactly one of the two. title, from,
     * duration and type are stored either way.
     */
    public StatisticsParams(String title, String topic_id, String from, String duration, String type, boolean isNav) {
        if (!isNav) {
            this.topic_id = topic_id;
        } else {
            product_id = topic_id;
        }
        this.type = type;
        this.title = title;
        this.from = from;
        this.duration = duration;
    }

    public StatisticsParams setAdType(String ad_type) {
        this.ad_type = ad_type;
        return this;
    }

    public StatisticsParams setAnimLive(String type, String matchid, String url, String duration) {
        this.type = type;
        this.matchid = matchid;
        this.url = url;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setAuthor_id(String author_id) {
        this.author_id = author_id;
        return this;
    }

    public StatisticsParams setBatteryProperty(String batteryProperty) {
        this.batteryProperty = batteryProperty;
        return this;
    }

    /**
     * This one-argument form writes only usercode. The three-, four-, six- and seven-argument
     * setBlackList overloads below never touch usercode; they write from, url and type plus their
     * extra fields.
     */
    public StatisticsParams setBlackList(String usercode) {
        this.usercode = usercode;
        return this;
    }

    public StatisticsParams setCIBN(String from, String url, String duration) {
        this.from = from;
        this.url = url;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setCategoryId(String category_id) {
        this.category_id = category_id;
        return this;
    }

    public StatisticsParams setChangeName(String old_name, String new_name) {
        this.old_name = old_name;
        this.new_name = new_name;
        return this;
    }

    public StatisticsParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public StatisticsParams setChannel_url(String channel_url) {
        this.channel_url = channel_url;
        return this;
    }

    /**
     * There are three setChatRoom overloads, each writing a different set. This one writes
     * matchid, type and both teams; the three-argument one writes matchid, url and duration; the
     * one-argument one writes only type.
     */
    public StatisticsParams setChatRoom(String matchid, String type, String home_team, String visit_team) {
        this.matchid = matchid;
        this.type = type;
        this.home_team = home_team;
        this.visit_team = visit_team;
        return this;
    }

    /**
     * This call replaces eight shared fields at once. Any of them set earlier in the chain, such
     * as from or url, is overwritten, with null if the caller passes null.
     */
    public StatisticsParams setChatRoomSing(String matchid, String url, String type, String from, String visit_team,
                                            String home_team, String text_url, String usercode) {
        this.matchid = matchid;
        this.url = url;
        this.type = type;
        this.from = from;
        this.visit_team = visit_team;
        this.home_team = home_team;
        this.text_url = text_url;
        this.usercode = usercode;
        return this;
    }

    public StatisticsParams setChatRoomType2(String type, String from, String tab, String duration) {
        this.type = type;
        this.from = from;
        this.tab = tab;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public StatisticsParams setCode(String code) {
        this.code = code;
        return this;
    }

    public StatisticsParams setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public StatisticsParams setContent(String content) {
        this.content = content;
        return this;
    }

    public StatisticsParams setContentType(String content_type) {
        this.content_type = content_type;
        return this;
    }

    public StatisticsParams setCouponId(String coupon_id) {
        this.coupon_id = coupon_id;
        return this;
    }

    public StatisticsParams setDataNews(String title, String url) {
        this.title = title;
        this.url = url;
        return this;
    }

    public StatisticsParams setDataPlate(String from, String url) {
        this.from = from;
        this.url = url;
        return this;
    }

    /**
     * The four-argument overload further down writes the same fields except tab, so a tab set
     * earlier survives that call but is replaced by this one.
     */
    public StatisticsParams setDataPlayer(String from, String type, String tab, String player_id, String player_name) {
        this.from = from;
        this.type = type;
        this.tab = tab;
        this.player_id = player_id;
        this.player_name = player_name;
        return this;
    }

    /**
     * This setter records the team in team_id and team_name, whereas setNewDataTeam records it in
     * tid. The two forms fill different fields.
     */
    public StatisticsParams setDataTeam(String from, String type, String tab, String team_id, String team_name) {
        this.from = from;
        this.type = type;
        this.tab = tab;
        this.team_id = team_id;
        this.team_name = team_name;
        return this;
    }

    public StatisticsParams setDataVideo(String url) {
        this.url = url;
        return this;
    }

    public StatisticsParams setDate(String date) {
        this.date = date;
        return this;
    }

    public StatisticsParams setDefaultCompany(String default_company) {
        this.default_company = default_company;
        return this;
    }

    public StatisticsParams setDensity(String density) {
        this.density = density;
        return this;
    }

    public StatisticsParams setDensityStable(String density_stable) {
        this.density_stable = density_stable;
        return this;
    }

    /**
     * The two-argument form writes from and duration. The five-argument overload writes from,
     * usercode, liked_id, disliked_id and cid, but not duration.
     */
    public StatisticsParams setDiscussSta(String from, String duration) {
        this.from = from;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public StatisticsParams setEquip(String type, String usercode, String duration) {
        this.usercode = usercode;
        this.type = type;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setEquip2(String from, String id, String duration) {
        this.from = from;
        this.id = id;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setEquip3(String url) {
        this.url = url;
        return this;
    }

    public StatisticsParams setEquipList(String from, String id, String duration, String position) {
        this.from = from;
        this.id = id;
        this.duration = duration;
        this.position = position;
        return this;
    }

    /**
     * The setEquipSale variants each write one field: duration here, type in setEquipSale2 and id
     * in setEquipSale3. The two-argument overload adds from. They can be chained to build up the
     * set.
     */
    public StatisticsParams setEquipSale(String duration) {
        this.duration = duration;
        return this;
    }

    public StatisticsParams setEquipSale2(String type) {
        this.type = type;
        return this;
    }

    public StatisticsParams setEquipSale3(String id) {
        this.id = id;
        return this;
    }

    public StatisticsParams setFid(String fid) {
        this.fid = fid;
        return this;
    }

    public StatisticsParams setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    /**
     * Writes filter_type together with filter_match; setFilter_type writes filter_type on its own.
     */
    public StatisticsParams setFilterMatch(String filter_type, String filter_match) {
        this.filter_type = filter_type;
        this.filter_match = filter_match;
        return this;
    }

    public StatisticsParams setFilter_type(String filter_type) {
        this.filter_type = filter_type;
        return this;
    }

    public StatisticsParams setFocus(String focus) {
        this.focus = focus;
        return this;
    }

    public StatisticsParams setFontSize(String fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public StatisticsParams setFootballEventGIF(String matchid, String url, String from) {
        this.matchid = matchid;
        this.url = url;
        this.from = from;
        return this;
    }

    public StatisticsParams setFree_Memory(String free_memory) {
        this.free_memory = free_memory;
        return this;
    }

    public StatisticsParams setFrom(String from) {
        this.from = from;
        return this;
    }

    public StatisticsParams setGameFocus(String position, String url) {
        this.position = position;
        this.url = url;
        return this;
    }

    public StatisticsParams setGifMessage(String title, String img_url, String type) {
        this.title = title;
        this.img_url = img_url;
        this.type = type;
        return this;
    }

    public StatisticsParams setGiftId(String gift_id) {
        this.gift_id = gift_id;
        return this;
    }

    public StatisticsParams setGoodsId(String goods_id) {
        this.goods_id = goods_id;
        return this;
    }

    /**
     * Unlike every other setter, this one returns nothing. It cannot sit inside a call chain and
     * must be called as its own statement.
     */
    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    /**
     * Fills matchid and duration by reusing setGuessRankSta, unless the PatchProxy hook takes over
     * first.
     */
    public StatisticsParams setGuessDetailSta(String matchid, String duration) {
        // Robust hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{matchid, duration}, this, changeQuickRedirect, false, 2850,
                new Class[]{String.class, String.class}, StatisticsParams.class);
        // When the hook reports support, its result is cast and returned, and none of this
        // instance's fields are written.
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        // This call passes null as from, so any from set earlier in the chain is cleared. For
        // example, setFrom("x").setGuessDetailSta("7", "30") leaves from null, matchid "7" and
        // duration "30".
        setGuessRankSta(matchid, null, duration);
        return this;
    }

    public StatisticsParams setGuessExpert(String from, String usercode, String scheme_id) {
        this.from = from;
        this.usercode = usercode;
        this.scheme_id = scheme_id;
        return this;
    }

    /**
     * On the normal path this method forwards all three arguments unchanged to setGuessRankSta;
     * only the hook check before it differs.
     */
    public StatisticsParams setGuessFabuSta(String matchid, String from, String duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{matchid, from, duration}, this, changeQuickRedirect, false, 2848,
                new Class[]{String.class, String.class, String.class}, StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        setGuessRankSta(matchid, from, duration);
        return this;
    }

    public StatisticsParams setGuessGameScore(String scheme_id, String usercode, String score, String type) {
        this.scheme_id = scheme_id;
        this.usercode = usercode;
        this.score = score;
        this.type = type;
        return this;
    }

    public StatisticsParams setGuessHomeSta(String usercode, String type, String from, String duration) {
        this.usercode = usercode;
        this.type = type;
        this.from = from;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setGuessMainHome(String tab, String id, String position) {
        this.tab = tab;
        this.id = id;
        this.position = position;
        return this;
    }

    /**
     * This is the shared base for setGuessDetailSta, setGuessFabuSta and setGuessRecommandSta,
     * which call it after their hook check. Changing which fields it writes changes all three.
     */
    public StatisticsParams setGuessRankSta(String matchid, String from, String duration) {
        this.matchid = matchid;
        this.from = from;
        this.duration = duration;
        return this;
    }

    /**
     * Stores scheme_id and usercode itself, then hands matchid, from and duration to
     * setGuessRankSta, so the five arguments end up in five separate fields.
     */
    public StatisticsParams setGuessRecommandSta(String usercode, String scheme_id, String matchid, String from, String duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{usercode, scheme_id, matchid, from, duration}, this,
                changeQuickRedirect, false, 2849,
                new Class[]{String.class, String.class, String.class, String.class, String.class},
                StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        // These two assignments happen only on the normal path. A supported hook result skips them
        // as well as the delegation below.
        this.scheme_id = scheme_id;
        this.usercode = usercode;
        setGuessRankSta(matchid, from, duration);
        return this;
    }

    public StatisticsParams setHome_team(String home_team) {
        this.home_team = home_team;
        return this;
    }

    public StatisticsParams setHotGame(String position, String url, String name) {
        this.position = position;
        this.url = url;
        this.name = name;
        return this;
    }

    public StatisticsParams setId(String id) {
        this.id = id;
        return this;
    }

    public StatisticsParams setImgUrl(String img_url) {
        this.img_url = img_url;
        return this;
    }

    public StatisticsParams setInfo(Object info) {
        this.info = info;
        return this;
    }

    public StatisticsParams setInlet(String inlet) {
        this.inlet = inlet;
        return this;
    }

    public StatisticsParams setInnerData(String tab, String subtab, String from, String matchid, String type,
                                         String duration) {
        this.tab = tab;
        this.subtab = subtab;
        this.from = from;
        this.matchid = matchid;
        this.type = type;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setKey(String key) {
        this.key = key;
        return this;
    }

    public StatisticsParams setKeyWord(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public StatisticsParams setLabel(String label) {
        this.label = label;
        return this;
    }

    public StatisticsParams setLeague(String league) {
        this.league = league;
        return this;
    }

    public StatisticsParams setLevel(String level) {
        this.level = level;
        return this;
    }

    public StatisticsParams setLikeAddAndReduce(String like_add, String like_reduce) {
        this.like_add = like_add;
        this.like_reduce = like_reduce;
        return this;
    }

    public StatisticsParams setLiked_id(String liked_id) {
        this.liked_id = liked_id;
        return this;
    }

    public StatisticsParams setList(String list) {
        this.list = list;
        return this;
    }

    /**
     * Stores a String in the Object-typed info field, replacing whatever setInfo may have placed
     * there.
     */
    public StatisticsParams setLog(String info, String tag) {
        this.info = info;
        this.tag = tag;
        return this;
    }

    public StatisticsParams setMainAtTop(String isMainAtTop) {
        this.isMainAtTop = isMainAtTop;
        return this;
    }

    public StatisticsParams setMarket(String tab, String url, String position) {
        this.tab = tab;
        this.url = url;
        this.position = position;
        return this;
    }

    public StatisticsParams setMatchId(String matchid) {
        this.matchid = matchid;
        return this;
    }

    public StatisticsParams setMaxMemory(String maxMemory) {
        this.maxMemory = maxMemory;
        return this;
    }

    public StatisticsParams setMax_Memory(String max_memory) {
        this.max_memory = max_memory;
        return this;
    }

    public StatisticsParams setMedia(String title, String url, String usercode, String name) {
        this.title = title;
        this.url = url;
        this.usercode = usercode;
        this.name = name;
        return this;
    }

    /**
     * from comes first in this signature, while setMedia starts with title. Arguments must follow
     * each signature exactly, since every value lands in its own field.
     */
    public StatisticsParams setMediaMessage(String from, String title, String type, String url, String usercode,
                                            String name) {
        this.title = title;
        this.type = type;
        this.url = url;
        this.usercode = usercode;
        this.name = name;
        this.from = from;
        return this;
    }

    public StatisticsParams setMemUsage(String memUsage) {
        this.memUsage = memUsage;
        return this;
    }

    public StatisticsParams setMessage(String from, String duration) {
        this.from = from;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setName(String name) {
        this.name = name;
        return this;
    }

    public StatisticsParams setNaviBarStatus(String navibar_status) {
        this.navibar_status = navibar_status;
        return this;
    }

    /**
     * This setter records the target in tid, while setNewDataFollow records it in id; both also
     * set type.
     */
    public StatisticsParams setNewDataAttention(String tid, String type) {
        this.tid = tid;
        this.type = type;
        return this;
    }

    public StatisticsParams setNewDataFollow(String id, String type) {
        this.id = id;
        this.type = type;
        return this;
    }

    public StatisticsParams setNewDataPlayer(String from, String type, String tab, String id) {
        this.from = from;
        this.type = type;
        this.tab = tab;
        this.id = id;
        return this;
    }

    public StatisticsParams setNewDataTeam(String from, String type, String tab, String tid) {
        this.from = from;
        this.type = type;
        this.tab = tab;
        this.tid = tid;
        return this;
    }

    public StatisticsParams setNote(String note) {
        this.note = note;
        return this;
    }

    public StatisticsParams setNumber(String number) {
        this.number = number;
        return this;
    }

    public StatisticsParams setOperate(String operate) {
        this.operate = operate;
        return this;
    }

    public StatisticsParams setOrderId(String order_id) {
        this.order_id = order_id;
        return this;
    }

    public StatisticsParams setOtherInfo(String other_info) {
        this.other_info = other_info;
        return this;
    }

    public StatisticsParams setParValue(String par_value) {
        this.par_value = par_value;
        return this;
    }

    public StatisticsParams setPayType(String from, String usercode, String type, String url) {
        this.from = from;
        this.usercode = usercode;
        this.type = type;
        this.url = url;
        return this;
    }

    public StatisticsParams setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public StatisticsParams setPlan(String plan) {
        this.plan = plan;
        return this;
    }

    public StatisticsParams setPlayIn(String play_in) {
        this.play_in = play_in;
        return this;
    }

    public StatisticsParams setPlayType(String play_type) {
        this.play_type = play_type;
        return this;
    }

    /**
     * The player's identifier goes into the generic id field rather than player_id, which only the
     * two setDataPlayer overloads write.
     */
    public StatisticsParams setPlayerCard(String id, String from, String matchid) {
        this.id = id;
        this.from = from;
        this.matchid = matchid;
        return this;
    }

    public StatisticsParams setPopChannelData(String from, String list, String type, String duration, String status) {
        this.from = from;
        this.list = list;
        this.type = type;
        this.duration = duration;
        this.status = status;
        return this;
    }

    public StatisticsParams setPosition(String position) {
        this.position = position;
        return this;
    }

    public StatisticsParams setPrice(String price) {
        this.price = price;
        return this;
    }

    /**
     * Writes only type, the same field that setType, setChatRoom(String) and
     * setVoiceActionSta(String) write.
     */
    public StatisticsParams setPrivacy(String type) {
        this.type = type;
        return this;
    }

    public StatisticsParams setProduct_id(String product_id) {
        this.product_id = product_id;
        return this;
    }

    public StatisticsParams setPublishIndetity(String type, String id, String usercode) {
        this.type = type;
        this.id = id;
        this.usercode = usercode;
        return this;
    }

    public StatisticsParams setRecId(String recommend_id) {
        this.recommend_id = recommend_id;
        return this;
    }

    public StatisticsParams setRechargeSta(String from, String duration) {
        this.from = from;
        this.duration = duration;
        return this;
    }

    // Maps the refresh trigger code to its type label; any other code counts as a pull refresh
    public StatisticsParams setRefreshType(int refreshType) {
        // Each check compares an exact value, so their order does not change the outcome. Traced:
        // 4 gives "b_click", 3 gives "n_click", and both 0 and -1 reach the final branch.
        if (refreshType == 2) {
            type = "d_click";
        } else if (refreshType == 1) {
            type = "click";
        } else if (refreshType == 3) {
            type = "n_click";
        } else if (refreshType == 4) {
            type = "b_click";
        } else {
            type = "pull";
        }
        // Returning this lets the int-taking constructor call this method as a plain statement
        // while chaining callers continue.
        return this;
    }

    public StatisticsParams setReport_info(String report_info) {
        this.report_info = report_info;
        return this;
    }

    /**
     * Writes match_id, the underscore form, rather than matchid, and keeps id and gift_id as
     * separate fields.
     */
    public StatisticsParams setRewardGift(String from, String match_id, String id, String gift_id, String usercode,
                                          String duration) {
        this.from = from;
        this.id = id;
        this.match_id = match_id;
        this.gift_id = gift_id;
        this.usercode = usercode;
        this.duration = duration;
        return this;
    }

    /**
     * This three-argument overload writes matchid, url and type. The six-argument one further down
     * writes tab, title, url, list, channel_url and from, and turns its int position into list.
     */
    public StatisticsParams setSaikuang(String matchid, String url, String type) {
        this.matchid = matchid;
        this.url = url;
        this.type = type;
        return this;
    }

    public StatisticsParams setScheme_id(String scheme_id) {
        this.scheme_id = scheme_id;
        return this;
    }

    /**
     * Copies the home team, away team and match id out of the given object into home_team,
     * visit_team and match_id, with the values taken at call time.
     */
    public StatisticsParams setScoringinfo(MatchScorningInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 2852,
                new Class[]{MatchScorningInfo.class}, StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        // A null info leaves all three fields as they were, including values set earlier, and the
        // instance is still returned for chaining.
        if (info != null) {
            home_team = info.getHomeTeam();
            visit_team = info.getAwayTeam();
            match_id = info.getMatchId();
        }
        return this;
    }

    /**
     * The six-argument overload writes these four fields plus tag and play_type.
     */
    public StatisticsParams setShortVideoSta(String from, String title, String url, String type) {
        this.from = from;
        this.title = title;
        this.url = url;
        this.type = type;
        return this;
    }

    public StatisticsParams setSidebar(String sidebar) {
        this.sidebar = sidebar;
        return this;
    }

    public StatisticsParams setSize(String size) {
        this.size = size;
        return this;
    }

    public StatisticsParams setSku_desc(String sku_desc) {
        this.sku_desc = sku_desc;
        return this;
    }

    /**
     * channel here is the same field that setChannel writes, and content_type is shared with
     * setContentType and two setBlackList overloads.
     */
    public StatisticsParams setSocialShareSta(String from, String title, String url, String type, String channel,
                                              String content_type) {
        this.from = from;
        this.url = url;
        this.title = title;
        this.type = type;
        this.channel = channel;
        this.content_type = content_type;
        return this;
    }

    public StatisticsParams setStatus(String status) {
        this.status = status;
        return this;
    }

    public StatisticsParams setSubtab(String subtab) {
        this.subtab = subtab;
        return this;
    }

    public StatisticsParams setSupportTeam(String from, String matchid, String like_team, String opponent_team) {
        this.from = from;
        this.matchid = matchid;
        this.like_team = like_team;
        this.opponent_team = opponent_team;
        return this;
    }

    public StatisticsParams setTab(String tab) {
        this.tab = tab;
        return this;
    }

    public StatisticsParams setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public StatisticsParams setTeamId(String team_id) {
        this.team_id = team_id;
        return this;
    }

    public StatisticsParams setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public StatisticsParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public StatisticsParams setTop_tip(String top_tip) {
        this.top_tip = top_tip;
        return this;
    }

    public StatisticsParams setTopicId(String topic_id) {
        this.topic_id = topic_id;
        return this;
    }

    public StatisticsParams setToptab(String toptab) {
        this.toptab = toptab;
        return this;
    }

    public StatisticsParams setType(String type) {
        this.type = type;
        return this;
    }

    public StatisticsParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public StatisticsParams setUseDays(String use_days) {
        this.use_days = use_days;
        return this;
    }

    public StatisticsParams setUsed_Memory(String used_memory) {
        this.used_memory = used_memory;
        return this;
    }

    public StatisticsParams setUserCenterSta(String tab, String type, String from, String duration) {
        this.tab = tab;
        this.type = type;
        this.from = from;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setUserCode(String usercode) {
        this.usercode = usercode;
        return this;
    }

    public StatisticsParams setUserCodeUrl(String usercode, String url) {
        this.usercode = usercode;
        this.url = url;
        return this;
    }

    public StatisticsParams setUserDoLike(String from, String url, String usercode) {
        this.from = from;
        this.url = url;
        this.usercode = usercode;
        return this;
    }

    /**
     * The three-argument overload writes only from, usercode and duration, leaving tab and type as
     * they were.
     */
    public StatisticsParams setUserSpace(String from, String usercode, String tab, String type, String duration) {
        this.from = from;
        this.usercode = usercode;
        this.tab = tab;
        this.duration = duration;
        this.type = type;
        return this;
    }

    public StatisticsParams setUserStatus(String usercode, String type) {
        this.usercode = usercode;
        this.type = type;
        return this;
    }

    /**
     * Writes nine fields in one call, including list and channel_url. Passing null for any of them
     * clears a value set earlier in the chain.
     */
    public StatisticsParams setVideoChannelSta(String title, String url, String type, String visit_team,
                                               String home_team, String list, String channel_url, String matchid, String duration) {
        this.title = title;
        this.url = url;
        this.type = type;
        this.visit_team = visit_team;
        this.home_team = home_team;
        this.list = list;
        this.channel_url = channel_url;
        this.matchid = matchid;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setVideoDuration(String video_duration) {
        this.video_duration = video_duration;
        return this;
    }

    public StatisticsParams setVideoId(String video_id) {
        this.video_id = video_id;
        return this;
    }

    public StatisticsParams setVideoSource(String source) {
        this.source = source;
        return this;
    }

    public StatisticsParams setVideoUrl(String video_url) {
        this.video_url = video_url;
        return this;
    }

    public StatisticsParams setViewType(String view_type) {
        this.view_type = view_type;
        return this;
    }

    public StatisticsParams setVisit_team(String visit_team) {
        this.visit_team = visit_team;
        return this;
    }

    /**
     * There are three setVoiceActionSta overloads. Only this five-argument form touches title,
     * url, from and matchid; the others write type, or type and voice_type.
     */
    public StatisticsParams setVoiceActionSta(String title, String url, String type, String from, String matchid) {
        this.title = title;
        this.url = url;
        this.from = from;
        this.type = type;
        this.matchid = matchid;
        return this;
    }

    /**
     * The nine-argument overload writes these same six fields plus match_id, channel_url and id.
     */
    public StatisticsParams setVoiceViewSta(String title, String url,
                                            String type,
                                            String from,
                                            String duration,
                                            String voice_type) {
        this.title = title;
        this.url = url;
        this.from = from;
        this.duration = duration;
        this.type = type;
        this.voice_type = voice_type;
        return this;
    }

    public StatisticsParams setVoice_type(String voice_type) {
        this.voice_type = voice_type;
        return this;
    }

    /**
     * The one-argument overload writes only price, not duration or type.
     */
    public StatisticsParams setWalletSta(String duration, String type) {
        this.duration = duration;
        this.type = type;
        return this;
    }

    public StatisticsParams setBlackList(String from, String url, String type) {
        this.from = from;
        this.url = url;
        this.type = type;
        return this;
    }

    public StatisticsParams setEquipSale(String from, String duration) {
        this.from = from;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setDiscussSta(String from, String usercode, String liked_id, String disliked_id, String cid) {
        this.from = from;
        this.usercode = usercode;
        this.liked_id = liked_id;
        this.disliked_id = disliked_id;
        this.cid = cid;
        return this;
    }

    public StatisticsParams setWalletSta(String price) {
        this.price = price;
        return this;
    }

    /**
     * This overload stores position as text in list; for example, position 2 gives list "2". It
     * leaves matchid and type alone.
     */
    public StatisticsParams setSaikuang(String tab, String title, String url, int position, String channel_url, String from) {
        // The int is boxed because the argument array holds objects, while the type array still
        // declares int.class to match the method's signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tab, title, url, new Integer(position), channel_url, from},
                this, changeQuickRedirect, false, 2851,
                new Class[]{String.class, String.class, String.class, int.class, String.class, String.class},
                StatisticsParams.class);
        if (result.isSupported) {
            return (StatisticsParams) result.result;
        }
        this.tab = tab;
        this.title = title;
        this.url = url;
        list = String.valueOf(position);
        this.channel_url = channel_url;
        this.from = from;
        return this;
    }

    public StatisticsParams setBlackList(String from, String url, String type, String duration) {
        this.from = from;
        this.url = url;
        this.type = type;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setChatRoom(String matchid, String url, String duration) {
        this.matchid = matchid;
        this.url = url;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setShortVideoSta(String from, String title, String url, String type, String tag,
                                             String play_type) {
        this.from = from;
        this.title = title;
        this.url = url;
        this.type = type;
        this.tag = tag;
        this.play_type = play_type;
        return this;
    }

    public StatisticsParams setDataPlayer(String from, String type, String player_id, String player_name) {
        this.from = from;
        this.type = type;
        this.player_id = player_id;
        this.player_name = player_name;
        return this;
    }

    public StatisticsParams setUserSpace(String from, String usercode, String duration) {
        this.from = from;
        this.usercode = usercode;
        this.duration = duration;
        return this;
    }

    public StatisticsParams setVoiceActionSta(String type) {
        this.type = type;
        return this;
    }

    public StatisticsParams setVoiceActionSta(String type, String voice_type) {
        this.type = type;
        this.voice_type = voice_type;
        return this;
    }

    public StatisticsParams setVoiceViewSta(String title, String url,
                                            String type, String from,
                                            String duration, String voice_type, String match_id, String channel_url, String id) {
        this.title = title;
        this.url = url;
        this.from = from;
        this.duration = duration;
        this.type = type;
        this.voice_type = voice_type;
        this.match_id = match_id;
        this.channel_url = channel_url;
        this.id = id;
        return this;
    }

    public StatisticsParams(String name, boolean isName) {
        this.name = name;
    }

    public StatisticsParams setChatRoom(String type) {
        this.type = type;
        return this;
    }

    public StatisticsParams setBlackList(String from, String url, String type, String label, String content_type,
                                         String model, String title) {
        this.title = title;
        this.from = from;
        this.url = url;
        this.type = type;
        this.label = label;
        this.content_type = content_type;
        this.model = model;
        return this;
    }

    /**
     * Fills seventeen fields by position. visit_team comes before home_team here, the reverse of
     * the eight-argument constructor, so arguments must follow each signature exactly. tabbar and
     * action are written by no other member.
     */
    public StatisticsParams(String matchid, String url, String tid, String type, String from, String visit_team,
                            String home_team, String duration, String tab, String tabbar, String action, String title, String list,
                            String channel_url, String model, String subtab, String sidebar) {
        this.matchid = matchid;
        this.url = url;
        this.tid = tid;
        this.type = type;
        this.from = from;
        this.visit_team = visit_team;
        this.home_team = home_team;
        this.duration = duration;
        this.tab = tab;
        this.tabbar = tabbar;
        this.action = action;
        this.title = title;
        this.list = list;
        this.channel_url = channel_url;
        this.model = model;
        this.subtab = subtab;
        this.sidebar = sidebar;
    }

    /**
     * Identical to the seven-argument overload above except that title is not written.
     */
    public StatisticsParams setBlackList(String from, String url, String type, String label, String content_type,
                                         String model) {
        this.from = from;
        this.url = url;
        this.type = type;
        this.label = label;
        this.content_type = content_type;
        this.model = model;
        return this;
    }

    /**
     * A single String argument lands in type.
     */
    public StatisticsParams(String type) {
        this.type = type;
    }

    /**
     * Converts the long to its decimal text with no unit conversion; for example, 1500L becomes
     * "1500".
     */
    public StatisticsParams(long duration) {
        this.duration = String.valueOf(duration);
    }

    public StatisticsParams(String matchid, String url, String type, String from, String home_team, String visit_team,
                            String duration, String tab) {
        this.matchid = matchid;
        this.url = url;
        this.type = type;
        this.from = from;
        this.visit_team = visit_team;
        this.home_team = home_team;
        this.duration = duration;
        this.tab = tab;
    }

    /**
     * Stores position as decimal text in list; for example, 0 becomes "0". The overload below
     * takes the same arguments plus a leading subtitle.
     */
    public StatisticsParams(String title, String url, int position, String channel_url, String from) {
        this.title = title;
        this.url = url;
        this.list = String.valueOf(position);
        this.channel_url = channel_url;
        this.from = from;
    }

    public StatisticsParams(String subtitle, String title, String url, int position, String channel_url, String from) {
        this.subtitle = subtitle;
        this.title = title;
        this.url = url;
        this.list = String.valueOf(position);
        this.channel_url = channel_url;
        this.from = from;
    }

    /**
     * Again routes the int position into list, here alongside matchid, type and play_type.
     */
    public StatisticsParams(String matchid, String title, String url, String type, int position, String channel_url,
                            String from, String play_type) {
        this.matchid = matchid;
        this.type = type;
        this.title = title;
        this.url = url;
        this.list = String.valueOf(position);
        this.channel_url = channel_url;
        this.from = from;
        this.play_type = play_type;
    }

    /**
     * home_team comes before visit_team in this signature, and position again becomes text in
     * list.
     */
    public StatisticsParams(String matchid, String title, String url, String type, String home_team, String visit_team,
                            int position, String channel_url, String duration) {
        this.title = title;
        this.url = url;
        this.type = type;
        this.home_team = home_team;
        this.visit_team = visit_team;
        this.list = String.valueOf(position);
        this.channel_url = channel_url;
        this.duration = duration;
        this.matchid = matchid;
    }

    public StatisticsParams(String matchid, String url, String type, String from) {
        this.matchid = matchid;
        this.url = url;
        this.type = type;
        this.from = from;
    }

    public StatisticsParams(String tab, String from, String duration) {
        this.tab = tab;
        this.from = from;
        this.duration = duration;
    }

    public StatisticsParams(String tab, String from, String duration, String subtab, int flag) {
        this.tab = tab;
        this.from = from;
        this.subtab = subtab;
        this.duration = duration;
    }

    /**
     * This constructor has the same shape as the next one. A String second argument selects this
     * one and stores it as duration, while an int selects the next one and turns the value into
     * type.
     */
    public StatisticsParams(String from, String duration, String tab, String subtab, String sidebar) {
        this.from = from;
        this.duration = duration;
        this.tab = tab;
        this.subtab = subtab;
        this.sidebar = sidebar;
    }

    /**
     * The string fields are assigned first, and then setRefreshType writes only type, so the order
     * does not matter. For example, action 1 yields type "click" while duration stays null.
     */
    public StatisticsParams(String from, int action, String tab, String subtab, String sidebar) {
        this.from = from;
        this.tab = tab;
        this.subtab = subtab;
        this.sidebar = sidebar;
        setRefreshType(action);
    }

    public StatisticsParams(String title, String url, String type, String model, String from, String duration) {
        this.url = url;
        this.type = type;
        this.from = from;
        this.duration = duration;
        this.title = title;
        this.model = model;
    }

    /**
     * Identical to the six-argument constructor above except that it also stores tag.
     */
    public StatisticsParams(String title, String url, String type, String model, String from, String duration,
                            String tag) {
        this.url = url;
        this.type = type;
        this.from = from;
        this.duration = duration;
        this.title = title;
        this.model = model;
        this.tag = tag;
    }

    public StatisticsParams(String title, String tid, String from, String duration, boolean isTid) {
        this.title = title;
        // isTid chooses the field for the second argument: true puts it in tid and false puts it
        // in fid, so the other one stays null.
        if (isTid) {
            this.tid = tid;
        } else {
            fid = tid;
        }
        this.from = from;
        this.duration = duration;
    }

    /**
     * Leaves every field null, so the instance is filled entirely through setters.
     */
    public StatisticsParams() {
    }
}
