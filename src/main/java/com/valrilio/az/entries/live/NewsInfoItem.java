/*
 * Models one feed article and tells the IMultiType list code which layout to use through
 * getViewType, which reads model and show_type. Other helpers turn string flags (disable_comment,
 * comment_img, comment_video, disable_step, use_vertical) into booleans, and getArticleTitle picks
 * the headline by article_type. transformToVideoItemInfo copies the video-related fields into a
 * new VideoItemInfo. Every method first asks PatchProxy and returns its result when supported.
 */
package com.valrilio.az.entries.live;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.menu.wemedia.WeMediaUserModel;
import com.valrilio.az.entries.news.NewsMultiTitle;
import com.valrilio.az.entries.video.VideoCollectionBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoTopicBean;

import java.util.List;

/**
 * 新闻资讯.
 */
public class NewsInfoItem implements IMultiType {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with article_type in getArticleTitle to switch the headline to wtoutiao_desc.
     */
    public static final String ARTICLE_TYPE_W_TOUTIAO = "wtoutiao";
    public String id;
    public String title;
    public String description;
    public String content;
    public String img_ratio;
    public List<GifItem> img_list;
    public boolean landscape;  //true 是横屏视频
    public String background_type;  // 渐变背景图
    public String bigimg;  // 大图背景
    public String big_title;
    public String big_title_color;  // 字的颜色
    public String type;
    public String article_type;
    public String pinglun;  //总评论数
    public String gallerynum;  // 图集的大小
    public String gallery_url;
    public String sina_url;
    public String url;
    public String filename;  //如果是web页面 缓存的文件名
    public String share_url;
    public String createtime;
    public String datetime;
    public String hot_flag;
    /**
     * Read by getViewType: "gallery" and "video" get their own view types; any other value,
     * including null, falls through to the plain show_type branches.
     */
    public String model;
    public String label;
    public String label_ids;
    public String match_id;
    public String tag;  // 话题 或 专题
    public String tag2; // 话题 或 专题
    public String user_name;
    public String head_img; // 头像
    public String homepage;
    public String local_title_key;  // 前缀
    public String lvl;
    public String hot_value;  // 文章热度值
    public int is_important;  // 是否固定
    public String thumbnail;
    public WToutiaoOriginNews wtoutiao_origin_news;
    public String wtoutiao_desc;
    public String status;
    public String support_status;
    public String weibo_name;
    public String source_name;
    public String m_uid;
    public String media_user_id;
    public String user_avatar;  // 头像
    public String media_user_name;  //媒体人昵称
    public String media_user_avatar;
    public String media_show_v;  //是否显示V
    public String detail_type;
    public String is_shortvideo;
    public String isShortvideo;
    public String disable_comment;
    public String comment_img;
    public String comment_video;
    public String disable_step;
    public VideoCollectionBean video_collection;
    public String video_number;  //视频收藏量
    public String video_duration;  // 视频播放时长，单位:秒
    public String duration_sec;
    public String media_auth_info;//进入媒体主空间，头像下面的签名
    public String video_url;
    public String video_id;
    public boolean disable_black;  //是否禁止进入他的主空间
    public String version_url;  //app版本链接
    public int preload_size;
    public int preload_num;
    public String thumb_handle;                 //图片处理链接
    public String video_ratio;                 //视频比例
    public String show_ratio;
    public String video_size;  //小视频体积
    public String video_stream;  //视频流
    /**
     * Values "1" and "2" select layouts in getViewType; anything else, including null, maps to 8.
     */
    public String show_type;  //推荐类型
    /**
     * Not filled by transformToVideoItemInfo, which builds and returns a new object on each call
     * without storing it here.
     */
    public VideoItemInfo videoItemInfo;
    public String use_vertical;
    public List<VideoTopicBean> topics;  //话题相关
    public BestCommentBean best_comment;
    public List<NewsMultiTitle> multi_title;
    public String pinglun_num; // 评论数量
    public String share_num; // 分享数量
    public String support_num; // 点赞数量
    public String ranking_icon; // 竞猜排行榜用户icon标识
    public String view_num ; // 阅读量
    public WeMediaUserModel media;
    public boolean isFollow;
    public boolean repeat;

    private static final String TYPE_LARGE = "1";
    private static final String TYPE_THREE = "2";

    // 文章标题的判断
    public String getArticleTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2696, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The constant is the receiver, so a null article_type falls through to title; a wtoutiao
        // article returns wtoutiao_desc even when that is null.
        if (ARTICLE_TYPE_W_TOUTIAO.equals(article_type)) {
            return wtoutiao_desc;
        }
        return title;
    }

    // 评论禁止  true 禁止
    public boolean isDisableComment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2693, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.equals tolerates null: null or any value other than the exact "1", such as "0"
        // or "true", leaves comments allowed.
        return TextUtils.equals("1", disable_comment);
    }

    //转视频bean
    public VideoItemInfo transformToVideoItemInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2699, new Class[0], VideoItemInfo.class);
        if (result.isSupported) {
            return (VideoItemInfo) result.result;
        }
        // A fresh object on every call. Strings and primitives are copied over, while topics and
        // video_collection are assigned by reference, so changing those through either item
        // affects both. Fields such as id, description and share_url are not carried over.
        VideoItemInfo videoItemInfo = new VideoItemInfo();
        videoItemInfo.model = model;
        videoItemInfo.title = title;
        videoItemInfo.label = label;
        videoItemInfo.createtime = createtime;
        videoItemInfo.match_id = match_id;
        videoItemInfo.tag = tag;
        videoItemInfo.pinglun = pinglun;
        videoItemInfo.type = type;
        videoItemInfo.video_number = video_number;
        videoItemInfo.video_url = video_url;
        videoItemInfo.video_id = video_id;
        videoItemInfo.m_uid = m_uid;
        videoItemInfo.disable_comment = disable_comment;
        videoItemInfo.disable_black = disable_black;
        videoItemInfo.thumbnail = thumbnail;
        videoItemInfo.url = url;
        videoItemInfo.is_shortvideo = is_shortvideo;
        videoItemInfo.user_avatar = user_avatar;
        videoItemInfo.user_name = user_name;
        videoItemInfo.media_user_name = media_user_name;
        videoItemInfo.media_user_avatar = media_user_avatar;
        videoItemInfo.video_size = video_size;
        videoItemInfo.video_stream = video_stream;
        videoItemInfo.duration_sec = duration_sec;
        videoItemInfo.landscape = landscape;
        videoItemInfo.background_type = background_type;
        videoItemInfo.big_title = big_title;
        videoItemInfo.big_title_color = big_title_color;
        videoItemInfo.share_num = share_num;
        videoItemInfo.preload_size = preload_size;
        videoItemInfo.preload_num = preload_num;
        videoItemInfo.thumb_handle = thumb_handle;
        videoItemInfo.video_ratio = video_ratio;
        videoItemInfo.show_ratio = show_ratio;
        videoItemInfo.bigimg = bigimg;
        videoItemInfo.disable_step = disable_step;
        videoItemInfo.video_collection = video_collection;
        videoItemInfo.topics = topics;
        return videoItemInfo;
    }

    public boolean isDisableCommentImg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2694, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null or empty comment_img leaves image comments enabled; any other value except "enable"
        // disables them, e.g. "disable" gives true, "enable" false and "" false.
        return !TextUtils.isEmpty(comment_img) && !"enable".equals(comment_img);
    }

    public boolean isDisableStep() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2692, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The global comment config is checked first and short-circuits: when it turns steps off
        // the result is true whatever this item says; otherwise only disable_step "1" disables.
        return !ConfigManager.getConfig().getComment().isStepEnable() || "1".equals(disable_step);
    }

    public boolean isEnableCommentVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2695, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike the image check, video comments are opt-in: only the exact value "enable" returns
        // true, so null means disabled.
        return TextUtils.equals("enable", comment_video);
    }

    public boolean canJumpSearchPortrait() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2697, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only "1" allows the portrait jump; null or any other value returns false.
        return TextUtils.equals(use_vertical, "1");
    }

    @Override
    public int getViewType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2698, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The gallery check comes before show_type is read, so a gallery with show_type "1" still
        // returns 3.
        if (TextUtils.equals(model, "gallery")) {
            return 3;
        }
        if (TextUtils.equals(model, "video")) {
            // Video layouts: show_type "1" gives 4, "2" gives 5, and anything else 8, the same
            // fallback as non-video items.
            if (TextUtils.equals(show_type, "1")) {
                return 4;
            } else if (TextUtils.equals(show_type, "2")) {
                return 5;
            } else {
                return 8;
            }
        } else if (TextUtils.equals(show_type, "1")) {
            return 6;
        } else {
            if (TextUtils.equals(show_type, "2")) {
                return 7;
            } else {
                return 8;
            }
        }
    }

}
