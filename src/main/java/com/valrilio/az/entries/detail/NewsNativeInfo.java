/*
 * Describes one native content block of a news article: an image, text, video, divider, scheme,
 * vote, player rating or promotion block. The type string given to the constructor decides which
 * payload fields matter and, through getViewType, which view type a multi-type RecyclerView
 * adapter uses for the block. The remaining members are plain get/set properties.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.vote.VoteObjectItem;

public class NewsNativeInfo implements IMultiType {
    /**
     * View type ids returned by getViewType. They are public static but not final, so code that
     * reassigns one changes the mapping for every block. None of them is 0, the value getViewType
     * returns for unknown types.
     */
    public static int TYPE_VOTE = 8;
    public static int TYPE_PLAYER_RATING = 9;
    public static int TYPE_PLAYER_PROMOTION_WECHAT = 10;
    public static int TYPE_SCHEME = 7;
    public static int TYPE_DIVIDER = 6;
    public static int TYPE_VIDEO = 5;
    public static int TYPE_TEXT = 4;
    public static int TYPE_IMAGE = 3;
    public static ChangeQuickRedirect changeQuickRedirect;
    private PromotionInfo promotion_info;//代言
    private NewsPlayerRatingInfo rating_info;//球员评分标签
    private VoteObjectItem vote_info;//投票
    private GuessSaishiEntry scheme_info;//竞猜
    private ZhiboStream json_data;//视频
    private String desc;//素材描述内容
    private String value;//文字
    private PlayerRatingTabBean.PlayerRating rating_detail_info;//球员评分
    private String type; //素材类型 "image"：图片；"text"：文字；"video"：视频；"divider"：分割线
    private String text_align;
    private String url_op;// 图片的点击事件
    private String cover;//视频图片地址
    private String thumbnail;//图片地址
    private String jump_url;
    private String img_op;// (图片点击行为属性)
    private String img_type;//（图片点击行为属性）
    /**
     * Stored as an int, so a block without this value reads 0.
     */
    private int is_gif;//（图片是否是gif）
    /**
     * Defaults to 0f when no ratio was set.
     */
    private float ratio;//图片宽高比
    private int sub_type;
    /**
     * Not used by the type mapping; it is only toggled through setClickImg and read through
     * isClickImg.
     */
    private boolean isClickImg;


    /**
     * Only the type is set here; every other field starts as null, 0, 0f or false until its setter
     * runs.
     */
    public NewsNativeInfo(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg_op() {
        return img_op;
    }

    public String getImg_type() {
        return img_type;
    }

    public int getIs_gif() {
        return is_gif;
    }

    public ZhiboStream getJson_data() {
        return json_data;
    }

    public String getJump_url() {
        return jump_url;
    }

    public PromotionInfo getPromotion_info() {
        return promotion_info;
    }

    public PlayerRatingTabBean.PlayerRating getRating_detail_info() {
        return rating_detail_info;
    }

    public NewsPlayerRatingInfo getRating_info() {
        return rating_info;
    }

    public float getRatio() {
        return ratio;
    }

    public GuessSaishiEntry getScheme_info() {
        return scheme_info;
    }

    public int getSub_type() {
        return sub_type;
    }

    public String getText_align() {
        return text_align;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl_op() {
        return url_op;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int getViewType() {
        // Robust hook: when a patch handles this call, its int is returned in place of the mapping
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2442, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // TextUtils.equals is null-safe, so a null type falls through every branch. With the
        // current constants, "image" gives 3, "vote" gives 8 and "player_rating" gives 9.
        if(TextUtils.equals(type,"image")){
            return TYPE_IMAGE;
        }else if(TextUtils.equals(type,"text")){
            return TYPE_TEXT;
        }else if(TextUtils.equals(type,"video")){
            return TYPE_VIDEO;
        }else if(TextUtils.equals(type,"divider")){
            return TYPE_DIVIDER;
        }else if(TextUtils.equals(type,"scheme")){
            return TYPE_SCHEME;
        }else if(TextUtils.equals(type,"vote")){
            return TYPE_VOTE;
        }else if(TextUtils.equals(type,"player_rating")){
            return TYPE_PLAYER_RATING;
        }  else if(TextUtils.equals(type,"promotion_wechat")){
            return TYPE_PLAYER_PROMOTION_WECHAT;
        }
        // Any unlisted or null type gives 0, a value none of the constants use.
        return 0;
    }

    public VoteObjectItem getVote_info() {
        return vote_info;
    }

    public boolean isClickImg() {
        return isClickImg;
    }

    public void setClickImg(boolean clickImg) {
        isClickImg = clickImg;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg_op(String img_op) {
        this.img_op = img_op;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public void setIs_gif(int is_gif) {
        this.is_gif = is_gif;
    }

    public void setJson_data(ZhiboStream json_data) {
        this.json_data = json_data;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setPromotion_info(PromotionInfo promotion_info) {
        this.promotion_info = promotion_info;
    }

    public void setRating_detail_info(PlayerRatingTabBean.PlayerRating rating_detail_info) {
        this.rating_detail_info = rating_detail_info;
    }

    public void setRating_info(NewsPlayerRatingInfo rating_info) {
        this.rating_info = rating_info;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setScheme_info(GuessSaishiEntry scheme_info) {
        this.scheme_info = scheme_info;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setText_align(String text_align) {
        this.text_align = text_align;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUrl_op(String url_op) {
        this.url_op = url_op;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVote_info(VoteObjectItem vote_info) {
        this.vote_info = vote_info;
    }
}
