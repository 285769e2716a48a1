/*
 * Holds one news article's detail data: mostly plain strings and nested beans with getters and
 * setters, plus two inner beans for AI labels and the media account. NewsToDetailEntity copies a
 * chosen subset of the passed article's fields into a new DetailObject, sharing references rather
 * than duplicating objects. Media.isAuth and NewsToDetailEntity first ask the Robust PatchProxy
 * whether a hot-patch redirect handles the call, and run their own body only when it does not. The
 * score strings, data_tab_v, both teams, mFloatVideoBean and ai_label start non-null, while the
 * other object fields start null until filled.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.live.MatchItem;
import com.valrilio.az.entries.menu.Topic;

import java.util.ArrayList;
import java.util.List;

public class NewsInfo {
    /**
     * Robust hot-patch hook; while it stays null, PatchProxy reports the call unsupported and the
     * methods below run their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<NewsNativeInfo> news_content;//内容数组
    private String parseContent;//解析后的文本格式化
    /**
     * Both start as empty strings, so readers get "" rather than null unless null is assigned
     * directly; NewsToDetailEntity passes them on unchanged.
     */
    public String total_score_h = "";//总比分h
    public String total_score_v = "";//总比分v
    public String comment_video;//评论视频
    private String title;//新闻标题
    private String stitle;//分享的标题
    private String vote;//是否参与投票，0 不参与，1 参与，可以选择“说说你的想法”模块
    private String filename;//新闻 ID
    private String labels;//标签
    private String match_id;//赛事 ID
    private String thumbnail;//缩略图
    private String createtime;//新闻创建时间
    private String from_url;//来自的源头 url
    private String pc_url;//pc 端的 h5 url
    /**
     * Not carried over by NewsToDetailEntity, so only readers of this NewsInfo see it.
     */
    public MatchItem relation_match;//关联比赛
    private String from_is_media;//是否是媒体自己的内容
    private String from_name;//来源
    private String content;
    public boolean draw_lots;//是否显示领取赞助
    public String prize_url;//赞助奖品跳转地址
    /**
     * Starts as an empty list; NewsToDetailEntity hands this same list object to the DetailObject,
     * so changes made through either one are seen by both.
     */
    public ArrayList<String> data_tab_v = new ArrayList<>();//页面展示 tab 标签
    public DetailShare share;//分享内容比如 title 和 url
    /**
     * Both teams start as empty DetailTeam objects and are non-null unless replaced; the
     * conversion shares these same instances rather than copying them.
     */
    public DetailTeam left_team = new DetailTeam();
    public DetailTeam right_team = new DetailTeam();
    public DetailDataTab data_tab;
    public DetailHeadSection head_section;
    public CommentUp comment_up;//替换评论输入框文本
    private String comment_img;//评论图片，0 不可以，1 可以
    private String article_type;//文章类型
    private String disable_comment;//是否不可以评论
    private String disable_step;//是否不能踩赞同
    /**
     * Created eagerly with the article and not copied by NewsToDetailEntity.
     */
    public FloatVideoBean mFloatVideoBean = new FloatVideoBean();
    public List<String> score_msg_list;
    private Topic topic;
    private Media media;
    private String default_tab;
    private GalleryInfo gallery_info;//图集导航
    public DataLeague.DataLeagueList trade_link;
    private String nav_info;
    /**
     * Starts as an empty list, but setAi_label can replace it with any list, including null.
     */
    private List<Label> ai_label = new ArrayList<>();
    /**
     * Non-static inner class, so each Label holds a reference to an enclosing NewsInfo and, when
     * built by hand, must be created as newsInfo.new Label(); it holds a label's text, link and
     * logo.
     */
    public class Label {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String text;
        private String link_url;
        private String logo;

        public String getLink_url() {
            return link_url;
        }

        public String getLogo() {
            return logo;
        }

        public String getText() {
            return text;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Non-static inner class for the article's media account: name, links, logo, verification
     * fields and follow mark. YELLOW_V and BLUE_V are the string codes for the two verification
     * kinds, and isAuth compares against the same "1" literal as YELLOW_V.
     */
    public class Media {
        public static final String YELLOW_V = "1"; //"是否是黄V";
        public static final String BLUE_V = "2";   //"是否是蓝V";
        public static ChangeQuickRedirect changeQuickRedirect;

        private String user_url; //媒体链接
        private String auth_type; //媒体认证类型
        private String auth_desc;//媒体认证描述
        private String name; //媒体名字
        private String is_verified;//是否是黄V
        private String mark;//是否关注
        private String logo;
        private String desc;
        private String userid;
        private String u_verified;

        public boolean isAuth() {
            // Robust hook: when a patch handles this call, its boolean is returned as is and the
            // check below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2441,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // TextUtils.equals is null-safe, so a missing is_verified gives false; "1" gives true,
            // and "2" or any other value gives false. Only is_verified is read here, not auth_type
            // or u_verified.
            return TextUtils.equals("1", is_verified);
        }



        public String getAuth_desc() {
            return auth_desc;
        }

        public String getAuth_type() {
            return auth_type;
        }

        public String getDesc() {
            return desc;
        }

        public String getIs_verified() {
            return is_verified;
        }

        public String getLogo() {
            return logo;
        }

        public String getMark() {
            return mark;
        }

        public String getName() {
            return name;
        }

        public String getU_verified() {
            return u_verified;
        }

        public String getUser_url() {
            return user_url;
        }

        public String getUserid() {
            return userid;
        }

        public void setAuth_desc(String auth_desc) {
            this.auth_desc = auth_desc;
        }

        public void setAuth_type(String auth_type) {
            this.auth_type = auth_type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIs_verified(String is_verified) {
            this.is_verified = is_verified;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setU_verified(String u_verified) {
            this.u_verified = u_verified;
        }

        public void setUser_url(String user_url) {
            this.user_url = user_url;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * Reads every value from news_info, not from this instance, and assigns references, so the
     * lists, teams, share, head_section and other nested objects end up shared between the two
     * objects. vote, stitle, topic, article_type, the from_* fields, content, parseContent,
     * ai_label, relation_match and mFloatVideoBean are not carried over. A null news_info throws
     * NullPointerException at the first field read, after the patch check.
     */
    public DetailObject NewsToDetailEntity(NewsInfo news_info){
        // Robust hook: when a patched implementation is installed it supplies the DetailObject,
        // and the copy below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{news_info}, this, changeQuickRedirect, false, 2440,
                new Class[]{NewsInfo.class}, DetailObject.class);
        if (result.isSupported) {
            return (DetailObject) result.result;
        }
        // The argument 2 is passed through unchanged; its meaning is defined inside DetailObject.
        DetailObject detailObject = new DetailObject(2);
        detailObject.title = news_info.title;
        detailObject.filename = news_info.filename;
        detailObject.labels = news_info.labels;
        detailObject.match_id = news_info.match_id;
        detailObject.disable_comment = news_info.disable_comment;
        detailObject.comment_video = news_info.comment_video;
        detailObject.comment_img = news_info.comment_img;
        detailObject.nav_info = news_info.nav_info;
        detailObject.gallery_info = news_info.gallery_info;
        detailObject.disable_step = news_info.disable_step;
        detailObject.default_tab = news_info.default_tab;
        detailObject.head_section = news_info.head_section;
        // These are still "" unless the article set them, so by default the DetailObject gets ""
        // rather than null.
        detailObject.total_score_h = news_info.total_score_h;
        detailObject.total_score_v = news_info.total_score_v;
        detailObject.data_tab = news_info.data_tab;
        detailObject.data_tab_v = news_info.data_tab_v;
        detailObject.thumbnail = news_info.thumbnail;

        detailObject.trade_link = news_info.trade_link;
        detailObject.comment_up = news_info.comment_up;
        detailObject.share = news_info.share;
        detailObject.pc_url = news_info.pc_url;
        // news_content stays null when no content blocks were set, and it is passed on as is.
        detailObject.news_content = news_info.news_content;
        detailObject.score_msg_list = news_info.score_msg_list;
        detailObject.createtime = news_info.createtime;
        detailObject.left_team = news_info.left_team;
        detailObject.right_team = news_info.right_team;
        detailObject.draw_lots = news_info.draw_lots;
        detailObject.media = news_info.media;
        detailObject.prize_url = news_info.prize_url;
        return detailObject;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this article's labels.
     */
    public List<Label> getAi_label() {
        return ai_label;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getComment_img() {
        return comment_img;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDisable_comment() {
        return disable_comment;
    }

    public String getFilename() {
        return filename;
    }

    public String getFrom_is_media() {
        return from_is_media;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getFrom_url() {
        return from_url;
    }

    public GalleryInfo getGallery_info() {
        return gallery_info;
    }

    public String getLabels() {
        return labels;
    }

    public String getMatch_id() {
        return match_id;
    }

    public Media getMedia() {
        return media;
    }

    public String getNav_info() {
        return nav_info;
    }

    public String getParseContent() {
        return parseContent;
    }

    public String getPc_url() {
        return pc_url;
    }

    public String getStitle() {
        return stitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public Topic getTopic() {
        return topic;
    }

    public String getVote() {
        return vote;
    }

    public void setAi_label(List<Label> ai_label) {
        this.ai_label = ai_label;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFrom_is_media(String from_is_media) {
        this.from_is_media = from_is_media;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setFrom_url(String from_url) {
        this.from_url = from_url;
    }

    public void setGallery_info(GalleryInfo gallery_info) {
        this.gallery_info = gallery_info;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setParseContent(String parseContent) {
        this.parseContent = parseContent;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
