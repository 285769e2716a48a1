/*
 * Holds the app's remote configuration as a tree of nested section objects, one field per section.
 * Most fields start with a default instance or an empty collection, so readers can chain into them
 * without null checks. attention, download_method, guess, upload, world_cup, plugin, user_attr and
 * ab_group have no default and stay null until assigned. Collection getters return the stored
 * reference itself, and each setter replaces that reference outright. The logo lookups pass a name
 * to the LogoConfig stored under a fixed sport key.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.valrilio.az.entries.VipData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// region 配置文件实体类
public class Zhibo8Config {
    /**
     * These four start null, so a caller must check them before use unless a setter or the loader
     * has filled them.
     */
    private Attention attention;
    private String download_method;
    private Guess guess;
    private Upload upload;
    /**
     * Lists and maps start empty, so their getters return an empty collection rather than null
     * until a setter is passed null.
     */
    private List<ResourceParseConfig> play_config = new ArrayList<>(0);
    private List<SwitchConfig> kaiguan = new ArrayList<>(0);
    private List<UserAgentConfig> user_agent_config = new ArrayList<>(0);
    private Map<String, String> apk_down = new HashMap<>(0);
    private List<Suffix> suffix = new ArrayList<>(0);
    /**
     * Defaults to "1" when no version has been assigned.
     */
    private String client_data_version = "1";
    private Ticket lottery = new Ticket();
    private TextLive textlive = new TextLive();
    private MatchData match_data = new MatchData();
    /**
     * Keyed by sport: the logo getters below read the keys "zuqiu", "other", "nba" and "game".
     * This map has no setter.
     */
    private Map<String, LogoConfig> logo = new HashMap<>();
    private Comment comment = new Comment();
    private TeamSupport team_support = new TeamSupport();

    public Danmu danmu = new Danmu();
    public Emoji emoji = new Emoji();
    public Bifen bifen = new Bifen();
    public BBS bbs = new BBS();
    public Connect connect = new Connect();
    public WebObject web_view = new WebObject();
    public Encourage encourage = new Encourage();
    public Mall mall = new Mall();
    public Httpdns httpdns = new Httpdns();
    public User user = new User();
    public TipConfigEntity tip = new TipConfigEntity();
    public ShareConfig share = new ShareConfig();
    public NewsBroadcast news_broadcast = new NewsBroadcast();
    public SVideo s_video = new SVideo();
    public Blacks blacks = new Blacks();

    public UpdateProcess update_process = new UpdateProcess();
    public ChatRoom chatroom = new ChatRoom();
    public RecordMatch record_match = new RecordMatch();
    /**
     * A separate instance of the same type as record_match, so the two sections can carry
     * different values.
     */
    public RecordMatch recommend_video = new RecordMatch();
    public AllSections all_sections = new AllSections();
    public Ctl ctl = new Ctl();
    public Patch patch = new Patch();
    /**
     * Unlike its neighbours, this field has no default, and neither does plugin below, so both are
     * null unless assigned.
     */
    public Zhibo8Config.WorldCup world_cup;
    public Reward reward = new Reward();
    public ZiliaoDomain ziliao = new ZiliaoDomain();
    public Topic topic = new Topic();
    public RaceReports race_reports = new RaceReports();
    public Timezone timezone = new Timezone();
    /**
     * Both flags are false unless assigned.
     */
    public boolean start_up_close_optimization;
    public boolean req_report_close_compress;
    public Pgame pgame = new Pgame();
    public TopNavConfig top_nav = new TopNavConfig();
    public Videolive videolive = new Videolive();
    public PublishWeMediaEnter publish = new PublishWeMediaEnter();
    public String user_attr;
    public String ab_group;
    public Plugin plugin;
    public MatchsConfig matchs = new MatchsConfig();
    public ExposureConfig exposure = new ExposureConfig();
    public LiveShopConfig liveshop = new LiveShopConfig();
    public CommentVideoConfig comment_video = new CommentVideoConfig();
    public WS ws = new WS();
    public NewsConfig news = new NewsConfig();
    public HeadLineGuide headline_guide = new HeadLineGuide();
    public SizeMenu side_menu = new SizeMenu();
    public Search search = new Search();
    public ThemeBean theme = new ThemeBean();
    /**
     * Starts as an empty list, so iterating it is safe before any value arrives.
     */
    public List<String> guiyin_market = new ArrayList<>();
    public Zhibo8Config.Vip vip = new Zhibo8Config.Vip();
    public LikeSportsConfig usersports = new LikeSportsConfig();
    public TeenModeBean teen_mode = new TeenModeBean();
    public ABMode ab_mode = new ABMode();
    public MatchDetailConfig match_detail = new MatchDetailConfig();
    public Dev dev = new Dev();
    public Pop pop = new Pop();
    public Zhibo8Config.Rating rating = new Zhibo8Config.Rating();
    public ReqReport req_report = new ReqReport();

    /**
     * Each domain getter fills in a fixed fallback URL when the stored value is null or empty and
     * keeps it in the field, so later calls return it directly. A setter given null or ""
     * therefore only lasts until the next get: setDomain("") followed by getDomain() returns the
     * rating fallback.
     */
    public static class Rating {
        private String domain;
        private String news_domain;
        private String pl_domain;
        private HashMap<String, TagColorGroup> tag_color_group;

        public String getDomain() {
            if (TextUtils.isEmpty(this.domain)) {
                this.domain = "https://rating.sportsdata.example";
            }
            return this.domain;
        }

        public String getNews_domain() {
            if (TextUtils.isEmpty(this.news_domain)) {
                this.news_domain = "https://rating-news.sportsdata.example";
            }
            return this.news_domain;
        }

        public String getPl_domain() {
            if (TextUtils.isEmpty(this.pl_domain)) {
                this.pl_domain = "https://rating-pl.sportsdata.example";
            }
            return this.pl_domain;
        }

        /**
         * No fallback here, unlike the domain getters: returns null when no colour groups were
         * assigned.
         */
        public HashMap<String, TagColorGroup> getTag_color_group() {
            return tag_color_group;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public void setNews_domain(String news_domain) {
            this.news_domain = news_domain;
        }

        public void setPl_domain(String pl_domain) {
            this.pl_domain = pl_domain;
        }

        public void setTag_color_group(HashMap<String, TagColorGroup> tag_color_group) {
            this.tag_color_group = tag_color_group;
        }
    }

    /**
     * One value of Rating's tag_color_group map; the _night fields hold the night-mode pair
     * alongside the day-mode background and font colours.
     */
    public static class TagColorGroup {
        public String bg_color;
        public String font_color;
        public String bg_color_night;
        public String font_color_night;
    }

    public static class Vip {
        /**
         * Null until assigned; Vip itself supplies no default banner.
         */
        public VipData.VipBanner menu_banner;
    }

    public static class ABMode {
        public boolean msg_box_show;
        public boolean ep_live;
        public boolean ep_cont_red_banner;
        public boolean recommend_banner;
        public int psv_bottom_nav_del;
        public boolean news_detail_native_show;
        public boolean news_detail_rating_show;
        public boolean news_tab_hotflag_show;
        public boolean rating_comment_guide;
        public boolean chat_option2;
        public VideoChannelABMode svideo_channel_show_style;    //短视频频道ab方案展示形式
        public int svideo_dy_next_pre;
        public int basketball_ranking_style;
    }

    public static class VideoChannelABMode {
        private String jump;                //是否跳转到页面
        private String show_style;

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getJump() {
            return this.jump;
        }

        public void setShow_style(String show_style) {
            this.show_style = show_style;
        }

        public String getShow_style() {
            return this.show_style;
        }
    }

    public static class Search {
        public String hot_search_url;                       //!< 热点搜索url
        public String recommend_search_url;                 //!< 推荐搜索url
        public String is_use_index_v2;                     //!< 是否使用搜索页面V2
        public String hot_topic_v2_show;                 //!< 搜索页面热门话题banner

        /**
         * True only when the flag is exactly "1"; null, "" or "true" all give false.
         */
        public boolean isUseV2() {
            return TextUtils.equals("1", is_use_index_v2);
        }

        /**
         * Compares without regard to case, so "TRUE" and "true" both enable it; any other text, or
         * null, gives false.
         */
        public boolean useUnionSearch() {
            if (this.hot_topic_v2_show != null) {
                return this.hot_topic_v2_show.equalsIgnoreCase("true");
            }
            return false;
        }
    }

    public static class HeadLineGuide {
        public long bbs_interval;
        public long jian_interval;
    }

    // endregion

    // region

    public Map<String, String> getApk_down() {
        return apk_down;
    }

    public Attention getAttention() {
        return attention;
    }

    public String getClient_data_version() {
        return client_data_version;
    }

    public Comment getComment() {
        return comment;
    }

    public String getDownload_method() {
        return download_method;
    }

    /**
     * Returns null when the map has no "zuqiu" entry; otherwise returns whatever that entry's
     * getLogoUrl yields for the name.
     */
    public String getFootBallLogoUrl(String name) {
        LogoConfig config = logo.get("zuqiu");
        if (config != null) {
            return config.getLogoUrl(name);
        }
        return null;
    }

    /**
     * Same lookup as getFootBallLogoUrl, under the key "other".
     */
    public String getOtherLogoUrl(String name) {
        LogoConfig config = logo.get("other");
        if (config != null) {
            return config.getLogoUrl(name);
        }
        return null;
    }

    /**
     * Same lookup under the key "nba"; null when that sport has no entry.
     */
    public String getNBALogoUrl(String name) {
        LogoConfig config = logo.get("nba");
        if (config != null) {
            return config.getLogoUrl(name);
        }
        return null;
    }

    /**
     * Same lookup under the key "game"; null when that sport has no entry.
     */
    public String getGameLogoUrl(String name) {
        LogoConfig config = logo.get("game");
        if (config != null) {
            return config.getLogoUrl(name);
        }
        return null;
    }

    public Guess getGuess() {
        return guess;
    }

    /**
     * Returns the stored list itself, so anything a caller adds or removes is seen by every later
     * reader.
     */
    public List<SwitchConfig> getKaiguan() {
        return kaiguan;
    }

    public Ticket getLottery() {
        return lottery;
    }

    public MatchData getMatchData() {
        return match_data;
    }

    public NewsBroadcast getNews_broadcast() {
        return news_broadcast;
    }

    /**
     * Backed by the play_config field, even though the getter and setter are named differently
     * from it.
     */
    public List<ResourceParseConfig> getResourceParseConfig() {
        return play_config;
    }

    public List<Suffix> getSuffixs() {
        return suffix;
    }

    public TeamSupport getTeam_support() {
        return team_support;
    }

    public TextLive getTextLive() {
        return textlive;
    }

    public Upload getUpload() {
        return upload;
    }


    public List<UserAgentConfig> getUser_agent_config() {
        return user_agent_config;
    }

    /**
     * Replaces the map reference; passing null makes getApk_down return null afterwards.
     */
    public void setApk_down(Map<String, String> apk_down) {
        this.apk_down = apk_down;
    }


    public static class WorldCup {
        public String base_url;                     // 世界杯baseUrl
        public String info_url;                     // 世界杯入口简介
        public String topics_url;                   // 世界杯话题
    }


    public void setAttention(Attention attention) {
        this.attention = attention;
    }

    /**
     * Overwrites the "1" default; a null argument leaves the version null.
     */
    public void setClient_data_version(String client_data_version) {
        this.client_data_version = client_data_version;
    }

    public void setDownload_method(String download_method) {
        this.download_method = download_method;
    }

    public void setGuess(Guess guess) {
        this.guess = guess;
    }

    public void setKaiguan(List<SwitchConfig> kaiguan) {
        this.kaiguan = kaiguan;
    }

    public void setLottery(Ticket lottery) {
        this.lottery = lottery;
    }


    public void setNews_broadcast(NewsBroadcast news_broadcast) {
        this.news_broadcast = news_broadcast;
    }

    /**
     * Stores the list in play_config, the field that getResourceParseConfig returns.
     */
    public void setResourceParseConfig(List<ResourceParseConfig> play_config) {
        this.play_config = play_config;
    }

    public void setSuffixs(List<Suffix> suffix) {
        this.suffix = suffix;
    }

    public void setTeam_support(TeamSupport team_support) {
        this.team_support = team_support;
    }

    public void setUpload(Upload upload) {
        this.upload = upload;
    }

    public void setUser_agent_config(List<UserAgentConfig> user_agent_config) {
        this.user_agent_config = user_agent_config;
    }
// endregion

}
