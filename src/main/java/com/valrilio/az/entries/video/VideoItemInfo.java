/*
 * Carries one video's data for lists, detail pages and local draft uploads: ids, URLs, author,
 * layout ratios, share text, topics and upload progress. The class implements Serializable.
 * createVideoInfoFromDetailObject builds an item from a DetailObject's first channel entry. The
 * instance methods turn string fields into display answers: the vertical, live, match and Gaussian
 * checks compare exact strings, and the size methods parse show_ratio or video_ratio into pixel
 * sizes with a default fallback. Every method that calls PatchProxy.proxy returns the proxy's
 * result when isSupported is true, and runs its own body only otherwise.
 */
package com.valrilio.az.entries.video;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.CommentUp;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.gif.GifItem;
import com.valrilio.az.entries.live.WorldCupTopicBean;
import com.valrilio.az.ui.contollers.video.VideoViewHelper;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.UrlUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * description: 视频数据
 */

public class VideoItemInfo implements Serializable {

    /**
     * The thumb_handle value that marks a vertical item; isScreenVertical compares against the
     * same literal "1".
     */
    public static final String SCREEN_VERTICAL = "1";

    /**
     * Static, so it is shared by all items and left out of their serialized form; it is passed to
     * every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String video_id;
    public String title;
    public String label;
    public String createtime;
    public String video_url;
    public String pinglun;
    public String url;
    public String thumbnail;
    public String user_avatar;
    public String user_name;
    public String m_uid;
    /**
     * Decides isScreenVertical, which in turn selects the portrait branch of getVideoPortraitSize.
     */
    public String thumb_handle;//表图片竖屏 1
    public String description;
    public String share_url;
    /**
     * Parsed as a float by getVideoHeight, getVideoWidth and getVideoPortraitSize; values above 1
     * are wider than tall, and values below 1 are taller than wide.
     */
    public String video_ratio;//视频宽高比，0.75/1.777
    /**
     * Parsed by getShowHeight to turn a screen width into a display height.
     */
    public String show_ratio;//画面宽高比
    /**
     * isGaussian is true only when this is exactly "gaussian".
     */
    public String background_type;
    public String video_size;//视频文件大小
    /**
     * getPath returns "" when this is null or empty, and otherwise passes it to UrlUtils.toPath.
     */
    public String video_stream;
    public int preload_size;
    public int preload_num;
    public String big_title;//大字标题文字
    public String big_title_color;
    public String width;
    public String height;
    public String share_content;
    public String share_title;
    /**
     * canJumpSearchPortrait is true only when this is exactly "1".
     */
    public String use_vertical;
    public String top;
    public String filename;//视频播放的标志id
    public String pc_url;
    public String cover;
    public String label_ids;
    public String start_time_ts;
    public String share_num;
    public String disable_comment;
    public String icon;
    public String lvl;
    public boolean forever_show;
    public Map<String, Object> op_ext;
    public String op_type;
    public String video_duration;
    public String video_number;//表视频号
    public String views;
    public String bigimg;//大图模式
    public String lable;//例如竞猜中 等
    public String img_ratio;//竖图:0.75
    public List<GifItem> img_list;//竖图列表
    @Expose
    public boolean needRequestShareNum;//是否需要拉取分享数量
    public String type;//视频类型
    public String is_shortvideo;//是否为短视频
    public Discuss.Info discussInfo;
    public int uploadProgress;// 用于本地草稿视频任务的进度通知
    public int uploadState;//用于本地草稿视频状态的通知
    public boolean isLocal;//是否为本地草稿视频
    public boolean iseRcommend = false;
    public boolean isAutoPlay = false;//相关视频是否自动播放的标识
    public CommentUp comment_up;//视频对应的评论置顶的实体类
    public String channelUrl;
    public String detail_type;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    public int show_position = -1;
    public boolean is_ep;
    /**
     * isMatch counts this or saishiid as a match link when it is non-empty and not "0".
     */
    public String match_id;
    public String tag;
    public String saishiid;
    public VideoCollectionBean video_collection;//视频所关联的视频合集
    public String model;//直播视频是"live"
    public String nextTitle;//下一条标题
    public String shortTitle;//当前视频下一条短标题
    public boolean closeNextTitle;   //控制相关视频的末尾是否关闭下一条标题的展示
    public boolean disable_black;
    public String comment_img;//  评论发图的展现形式
    private int neiye_title_cover;//控制视频详情标题的展现形式
    public String disable_step;
    /**
     * getTopicAndTitle prefixes the title with one link for each entry here.
     */
    public List<VideoTopicBean> topics;//话题数据
    public String version_url;
    private String left_cover;
    public boolean landscape;
    public String sdate;
    private List<WorldCupTopicBean.Topic> topic_list;
    private int scroll_interval;
    public String cache_id;
    public String check_result;
    public String client_expire_time;
    public String content;
    public long ctime;
    public String enter_btn;
    public long expire_time;
    public int fixed_position;
    public String gif;
    public String id;
    public int is_important;
    public boolean is_subscribed;
    public boolean is_up;
    public String mark_color;
    public String media_user_avatar;
    public String media_user_name;
    public String o_title;
    public String page_url;
    public String position;
    public String report_info;
    public String show_type;
    public String type_mark;
    public String up;
    public String updatetime;
    public List<String> user_icon;
    public String user_url;
    public String usercode;
    public String videoSize;

    /**
     * Copies the 19 core values one to one. Every other field keeps its Java default or
     * initializer, so ints are 0, objects are null and show_position is -1.
     */
    public VideoItemInfo(String video_id, String title, String label, String createtime, String video_url, String pinglun, String url,
                         String thumbnail, String user_avatar, String user_name, String m_uid, String thumb_handle, String description, String share_url,
                         String video_ratio, String show_ratio, String background_type, String video_size, String video_stream) {
        this.video_id = video_id;
        this.title = title;
        this.label = label;
        this.createtime = createtime;
        this.video_url = video_url;
        this.pinglun = pinglun;
        this.url = url;
        this.thumbnail = thumbnail;
        this.user_avatar = user_avatar;
        this.user_name = user_name;
        this.m_uid = m_uid;
        this.thumb_handle = thumb_handle;
        this.description = description;
        this.share_url = share_url;
        this.video_ratio = video_ratio;
        this.show_ratio = show_ratio;
        this.background_type = background_type;
        this.video_size = video_size;
        this.video_stream = video_stream;
    }

    /**
     * Runs the 19-argument constructor first, then adds the preload counts, big title and its
     * colour, width, height and share text.
     */
    public VideoItemInfo(String video_id, String title, String label, String createtime, String video_url, String pinglun, String url,
                         String thumbnail, String user_avatar, String user_name, String m_uid, String thumb_handle, String description, String share_url,
                         String video_ratio, String show_ratio, String background_type, String video_size, String video_stream, int preload_size,
                         int preload_num, String big_title, String big_title_color, String width, String height, String share_content,
                         String share_title) {
        this(video_id, title, label, createtime, video_url, pinglun, url, thumbnail, user_avatar,
                user_name, m_uid, thumb_handle, description, share_url, video_ratio, show_ratio, background_type, video_size, video_stream);
        this.preload_size = preload_size;
        this.preload_num = preload_num;
        this.big_title = big_title;
        this.big_title_color = big_title_color;
        this.width = width;
        this.height = height;
        this.share_content = share_content;
        this.share_title = share_title;
    }

    /**
     * Leaves every field at its default or initializer value.
     */
    public VideoItemInfo() {
    }

    /**
     * description: ---------------------- 点赞用到的字段
     */
    public LikeInfo likeInfo;

    /**
     * Implements Serializable because VideoItemInfo holds it in the non-transient likeInfo field;
     * serializing an item whose likeInfo held a non-serializable object would throw
     * NotSerializableException.
     */
    public static class LikeInfo implements Serializable {
        public String filename;
        public boolean is_up;
        public String num;
    }

    /**
     * description: 视频详情转换成VideoItemInfo
     */
    public static VideoItemInfo createVideoInfoFromDetailObject(String url, DetailObject detailObject) {
        // Unless a patch handles the call, detailObject must be non-null, because it is read
        // without a check below and a null throws NullPointerException. The url parameter is
        // stored unchanged as the item's url.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, detailObject}, null, changeQuickRedirect, true, 2884, new Class[]{String.class, DetailObject.class}, VideoItemInfo.class);
        if (result.isSupported) {
            return (VideoItemInfo) result.result;
        }
        // Only entry 0 of the channel list is read; any further entries are ignored.
        List<Channel> videoFileInfos = detailObject.channel;

        // These are the values used for a null or empty channel list: the author and layout
        // strings become "", while the URL, id, thumbnail, titles, width, height and share text
        // stay null and the preload counts stay 0.
        String user_avatar = "";
        String user_name = "";
        String m_uid = "";
        String thumb_handle = "";
        String description = "";
        String video_ratio = "";
        String show_ratio = "";
        String background_type = "";
        String video_size = "";
        String video_stream = "";
        String video_url = null;
        String video_id = null;
        String thumbnail = null;
        int preload_size = 0;
        int preload_num = 0;
        String big_title = null;
        String big_title_color = null;
        String width = null;
        String height = null;
        String share_content = null;
        String share_title = null;
        String user_url = null;

        // Assigned only inside the channel branch, so with no channel entries comment_up stays
        // null even if detailObject.comment_up is set.
        CommentUp commentUp = null;


        if (videoFileInfos != null && videoFileInfos.size() > 0) {
            video_url = detailObject.channel.get(0).url;
            thumbnail = detailObject.channel.get(0).img;
            video_id = detailObject.channel.get(0).video_id;
            user_name = detailObject.channel.get(0).user_name;
            user_avatar = detailObject.channel.get(0).user_avatar;
            m_uid = detailObject.channel.get(0).m_uid;
            thumb_handle = detailObject.channel.get(0).thumb_handle;
            description = detailObject.channel.get(0).description;
            video_ratio = detailObject.channel.get(0).video_ratio;
            show_ratio = detailObject.channel.get(0).show_ratio;
            background_type = detailObject.channel.get(0).background_type;
            video_size = detailObject.channel.get(0).video_size;
            video_stream = detailObject.channel.get(0).video_stream;
            preload_size = detailObject.channel.get(0).preload_size;
            preload_num = detailObject.channel.get(0).preload_num;
            big_title = detailObject.channel.get(0).big_title;
            big_title_color = detailObject.channel.get(0).big_title_color;
            width = detailObject.channel.get(0).width;
            height = detailObject.channel.get(0).height;
            share_content = detailObject.channel.get(0).share_content;
            share_title = detailObject.channel.get(0).share_title;
            commentUp = detailObject.comment_up;
            user_url = detailObject.channel.get(0).user_url;

        }

        // These values come from detailObject itself rather than the channel: title, labels into
        // label, createtime and share_url. detailObject.filename fills the pinglun position, and
        // the url parameter fills url.
        VideoItemInfo videoItemInfo = new VideoItemInfo(video_id, detailObject.title, detailObject.labels, detailObject.createtime,
                video_url, detailObject.filename, url, thumbnail, user_avatar, user_name,
                m_uid, thumb_handle, description, detailObject.share_url, video_ratio, show_ratio, background_type,
                video_size, video_stream, preload_size, preload_num, big_title, big_title_color, width, height, share_content, share_title);
        // Neither constructor takes comment_up or user_url, so they are set after construction.
        videoItemInfo.comment_up = commentUp;
        videoItemInfo.user_url = user_url;
        return videoItemInfo;
    }

    /**
     * @return 判断是否满足竖屏播放
     */
    public boolean isScreenVertical() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2883, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.equals accepts null, so a null thumb_handle gives false; only exactly "1"
        // counts, so values such as "01" or " 1" do not.
        return TextUtils.equals(thumb_handle, "1");
    }

    /**
     * description: 根据屏幕的宽度、默认的高宽比获取到展示的高度
     */
    public int getShowHeight(int screenWidth, int defaultHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(screenWidth), new Integer(defaultHeight)}, this, changeQuickRedirect, false, 2885, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The height is screenWidth divided by show_ratio, truncated; a width of 1080 with
        // show_ratio "1.5" gives 720. An empty ratio, an unparseable one (the exception is caught)
        // or a ratio of 0 or less returns defaultHeight.
        if (!TextUtils.isEmpty(show_ratio)) {
            try {
                float ratio = Float.valueOf(show_ratio);
                if (ratio > 0) {
                    return (int) (screenWidth / ratio);
                }
            } catch (Exception e) {
                return defaultHeight;
            }
        }
        return defaultHeight;
    }

    /**
     * Only wide videos (ratio above 1) shrink the height: screenHeight / ratio is returned only
     * when it is below defaultHeight, so the result never exceeds defaultHeight. Example:
     * screenHeight 1920 with video_ratio "1.777" gives 1080; with defaultHeight 1200 that 1080 is
     * returned, and with defaultHeight 1000 the 1000 is returned. Ratios of 1 or less, and empty
     * or unparseable values, return defaultHeight.
     */
    public int getVideoHeight(int screenHeight, int defaultHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(screenHeight), new Integer(defaultHeight)}, this, changeQuickRedirect, false, 2887, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (!TextUtils.isEmpty(video_ratio)) {
            try {
                float ratio = Float.valueOf(video_ratio);
                if (ratio > 1) {
                    int videoHeight = (int) (screenHeight / ratio);
                    if (videoHeight < defaultHeight) {
                        return videoHeight;
                    }
                }
            } catch (Exception e) {
                return defaultHeight;
            }
        }
        return defaultHeight;
    }

    /**
     * description:根据视频的宽高比自动调整视频的宽度
     */
    public int getVideoWidth(int screenWidth, int defaultWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(screenWidth), new Integer(defaultWidth)}, this, changeQuickRedirect, false, 2886, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Only tall videos (ratio below 1) narrow the width, and the candidate is defaultWidth
        // times the ratio, not screenWidth times it. defaultWidth 1080 with video_ratio "0.75"
        // gives 810, which is returned when it is below screenWidth. Ratios of 1 or more, and
        // empty or unparseable values, return screenWidth unchanged.
        if (!TextUtils.isEmpty(video_ratio)) {
            try {
                float ratio = Float.valueOf(video_ratio);
                if (ratio < 1) {
                    int videoWidth = (int) (defaultWidth * ratio);
                    if (videoWidth < screenWidth) {
                        screenWidth = videoWidth;
                    }
                }
            } catch (Exception e) {
                // A parse failure happens before screenWidth is reassigned, so this is still the
                // caller's value.
                return screenWidth;
            }
        }
        return screenWidth;
    }


    /**
     * description: 竖屏播放时视频的宽高
     */
    public int[] getVideoPortraitSize(Activity activity) {
        // Returns {width, height} in pixels for portrait playback, based on the activity's screen
        // width and the height that VideoViewHelper reports as available.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 2888, new Class[]{Activity.class}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }

        int availableHeight = VideoViewHelper.getAvailableHeight(activity);
        int screenWidth = VideoViewHelper.getScreenWidth(activity);

        //屏幕宽高比
        float screenRatio = screenWidth * 1.0f / availableHeight;
        // Stays 0 when video_ratio is null (parseFloat throws NullPointerException) or not a
        // number; the exception is swallowed, and a ratio of 0 routes to a fallback branch below.
        float ratio = 0.0F;
        try {
            ratio = Float.parseFloat(video_ratio);
        } catch (Exception e) {
        }

        //走竖屏的配置
        if (isScreenVertical() && ratio != 1.0F) {
            // Reached only for a vertical item whose ratio is not exactly 1; a square vertical
            // video takes the default branch and gets screenWidth by screenWidth.
            if (ratio > 0) {
                // Example with a 1080 by 1920 available area (screen ratio 0.5625): video_ratio
                // 0.75 is wider than the screen and gives {1440, 1920}, which is wider than the
                // screen; video_ratio 0.5 gives {1080, 2160}, which is taller than the area.
                if (ratio > screenRatio) {//视频比屏幕宽时按高度适配
                    return new int[]{(int) (availableHeight * 1.0f * ratio), availableHeight};

                } else {//默认风格
                    return new int[]{screenWidth, (int) (screenWidth * 1.0F / ratio)};
                }
            } else {//默认风格
                // A vertical item with no usable ratio fills the whole available area.
                return new int[]{screenWidth, availableHeight};
            }

        } else {//默认风格,1.777
            // Other items fit the screen width: video_ratio 1.777 on a 1080-wide screen gives a
            // height of 607, and with no usable ratio the 1.7777778 fallback also gives 607.
            if (ratio > 0) {
                return new int[]{screenWidth, (int) (screenWidth * 1.0F / ratio)};
            } else {
                return new int[]{screenWidth, (int) (screenWidth * 1.0F / 1.7777778F)};
            }

        }
    }

    /**
     * description:是否禁止评论发图
     */
    public boolean isDisableCommentImg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2893, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Images are allowed when comment_img is null, empty or exactly "enable"; any other value,
        // such as "disable", returns true.
        return !(TextUtils.isEmpty(comment_img) || ("enable").equals(comment_img));
    }


    /**
     * description: model为live时为直播视频
     */
    public boolean isLive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2892, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The check is case-sensitive: only exactly "live" counts, and a null model gives false.
        return TextUtils.equals(this.model, "live");
    }

    public boolean canJumpSearchPortrait() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2895, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // True only when use_vertical is exactly "1"; null or any other value gives false.
        return TextUtils.equals(use_vertical, "1");
    }

    public boolean isGaussian() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2889, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only for exactly "gaussian"; null and empty values fail the first check.
        return !TextUtils.isEmpty(background_type) && TextUtils.equals("gaussian", background_type);
    }

    public String getPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2890, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // An empty or null video_stream returns "" without calling UrlUtils.toPath.
        return TextUtils.isEmpty(video_stream) ? "" : UrlUtils.toPath(video_stream);

    }

    public boolean isMatch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2891, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Because && binds tighter than ||, this is true when either id is non-empty and not "0".
        // match_id "0" with saishiid "88" gives true, while both empty or both "0" give false.
        return ((!TextUtils.isEmpty(match_id) && !TextUtils.equals(match_id, "0")) ||
                (!TextUtils.isEmpty(saishiid)) && !TextUtils.equals(saishiid, "0"));

    }

    public String getLeft_cover() {
        return left_cover;
    }

    public void setLeft_cover(String left_cover) {
        this.left_cover = left_cover;
    }

    public String getTopicAndTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2894, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // When CollectionUtils.isEmpty reports no topics, the bare title is returned, which may be
        // null.
        if (CollectionUtils.isEmpty(topics)) {
            return title;
        }
        StringBuilder builder = new StringBuilder();
        for (VideoTopicBean bean : topics) {
            // Each topic becomes an anchor whose href is id + "@&" + name and whose text is the
            // name, followed by a space. %1s and %2s are minimum widths, not argument indexes, so
            // the two arguments fill in order. Topic 12 named Goal with the title Final gives <a
            // href=12@&Goal>Goal</a> Final.
            builder.append(String.format("<a href=%1s>%2s</a>", bean.id + "@&" + bean.name, bean.name));
            builder.append(" ");
        }
        builder.append(title);
        return builder.toString();
    }

    public int getNeiye_title_cover() {
        return neiye_title_cover;
    }

    public void setNeiye_title_cover(int neiye_title_cover) {
        this.neiye_title_cover = neiye_title_cover;
    }

    public List<WorldCupTopicBean.Topic> getTopic_list() {
        return topic_list;
    }

    public void setTopic_list(List<WorldCupTopicBean.Topic> topic_list) {
        this.topic_list = topic_list;
    }

    public int getScroll_interval() {
        return scroll_interval;
    }

    public void setScroll_interval(int scroll_interval) {
        this.scroll_interval = scroll_interval;
    }

    /**
     * A null item gives ""; otherwise the item's duration_sec is returned, which may itself be
     * null.
     */
    public static String getDurationSec(VideoItemInfo item) {
        if (item == null) {
            return "";
        }
        return item.duration_sec;
    }

    public String duration_sec;
}
