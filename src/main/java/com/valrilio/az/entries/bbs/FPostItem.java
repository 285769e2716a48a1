/*
 * Post record that can travel through an Android Parcel along with its nested child posts, a
 * quoted upost and video info. writeToParcel and the Parcel constructor must visit fields in the
 * identical order. Only some fields are parcelled, so the others come back at their declared
 * defaults after a round trip. Replies nest through a children list of the same type, which is
 * written and read recursively.
 */
package com.valrilio.az.entries.bbs;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextUtils;

import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.ArrayList;
import java.util.List;

public class FPostItem implements Parcelable {
    public String pid;
    public String fid;
    public String tid;
    public String first;
    public String author;
    public String author_m_uid;
    public String authorid;
    public String subject;
    public String dateline;
    public String message;
    public String position;
    public String avatar_small;
    public String avatar_middle;
    public String avatar_big;
    public String img_small;
    public String[] img_list;
    public String[] img_thumb_list;
    public String[] img_nav;
    public String[] img_icon;
    public String support;
    public String against;
    public String author_v_auth;
    public String is_author;
    public String is_hot;
    public String is_comment;
    public FUpostItem upost;
    /**
     * Held only in memory; writeToParcel skips it, so it is null after unparcelling and has to be
     * rebuilt.
     */
    public Spanned upostContentSpanned;
    public int is_anonymours;
    public String forum_name;
    public boolean hasUp;
    public boolean hasDown;
    public int reply_num;
    public VideoItemInfo video_list;
    public List<String> user_icon;
    public String share_title;
    public List<FImagePathBean> squared_image_list=new ArrayList<>();
    public List<String> relation_uids =new ArrayList<>();
    public String filename;
    public String user_url;
    public List<BottomTopicItem> bottom_topic;
    public List<String> avatar_list;
    public String auth_type;
    public String auth_desc;
    public HotNewsInfoBean news;
    /**
     * Sets only the fields passed in, leaving pid, fid and tid null; the isLacal argument is
     * stored as given.
     */
    public FPostItem(String author, String dateline, String message, String avatar_big, String[] img_list, String support, String against, FUpostItem upost, boolean isLacal) {
        this.author = author;
        this.dateline = dateline;
        this.message = message;
        this.avatar_big = avatar_big;
        this.img_list = img_list;
        this.support = support;
        this.against = against;
        this.upost = upost;
        this.isLacal = isLacal;
    }

    public int disable_usercenter;

    /*local特有或被修改的字段*/
    public boolean local_expand;//记住显示状态
    public String local_totalCount;//记住总数

    public boolean isLacal = false;

    /*子楼数据*/
    public List<FPostItem> children = new ArrayList<FPostItem>(0);

    /**
     * True only when author_v_auth is exactly the string 1; TextUtils.equals treats a null field
     * as unequal, so an unset value gives false instead of throwing.
     */
    public boolean isAuth(){
        return TextUtils.equals("1",author_v_auth);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pid);
        dest.writeString(this.fid);
        dest.writeString(this.tid);
        dest.writeString(this.first);
        dest.writeString(this.author);
        dest.writeString(this.author_m_uid);
        dest.writeString(this.authorid);
        dest.writeString(this.subject);
        dest.writeString(this.dateline);
        dest.writeString(this.message);
        dest.writeString(this.position);
        dest.writeString(this.avatar_small);
        dest.writeString(this.avatar_middle);
        dest.writeString(this.avatar_big);
        // writeStringArray writes a length prefix, so a null array reads back as null through
        // createStringArray.
        dest.writeStringArray(this.img_list);
        dest.writeStringArray(this.img_thumb_list);
        dest.writeStringArray(this.img_nav);
        dest.writeStringArray(this.img_icon);
        dest.writeString(this.support);
        dest.writeString(this.against);
        // img_small is written after support and against, away from the other image fields; the
        // reader mirrors this position, so both places must change together.
        dest.writeString(this.img_small);
        dest.writeString(this.author_v_auth);
        dest.writeString(this.is_author);
        // writeParcelable records the class, and the reader needs FUpostItem's class loader to
        // rebuild it.
        dest.writeParcelable(this.upost, flags);
        dest.writeString(this.forum_name);
        dest.writeByte(this.hasUp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasDown ? (byte) 1 : (byte) 0);
        dest.writeInt(this.reply_num);
        dest.writeByte(this.isLacal ? (byte) 1 : (byte) 0);
        // writeList writes each element by its value type, so child FPostItem entries are
        // parcelled recursively through this same method.
        dest.writeList(this.children);
        // VideoItemInfo goes through Java serialization rather than Parcelable.
        dest.writeSerializable(this.video_list);
        dest.writeList(this.user_icon);
        dest.writeString(this.share_title);
        dest.writeString(this.filename);
        dest.writeString(this.user_url);
    }

    public FPostItem() {
    }

    public FPostItem(Parcel in) {
        this.pid = in.readString();
        this.fid = in.readString();
        this.tid = in.readString();
        this.first = in.readString();
        this.author = in.readString();
        this.author_m_uid = in.readString();
        this.authorid = in.readString();
        this.subject = in.readString();
        this.dateline = in.readString();
        this.message = in.readString();
        this.position = in.readString();
        this.avatar_small = in.readString();
        this.avatar_middle = in.readString();
        this.avatar_big = in.readString();
        this.img_list = in.createStringArray();
        this.img_thumb_list = in.createStringArray();
        this.img_nav = in.createStringArray();
        this.img_icon = in.createStringArray();
        this.support = in.readString();
        this.against = in.readString();
        this.img_small = in.readString();
        this.author_v_auth = in.readString();
        this.is_author = in.readString();
        this.upost = in.readParcelable(FUpostItem.class.getClassLoader());
        this.forum_name = in.readString();
        this.hasUp = in.readByte() != 0;
        this.hasDown = in.readByte() != 0;
        this.reply_num = in.readInt();
        this.isLacal = in.readByte() != 0;
        // readList fills a list that already exists, so a fresh one is made first; child posts are
        // rebuilt with FPostItem's class loader.
        this.children = new ArrayList<FPostItem>();
        in.readList(this.children, FPostItem.class.getClassLoader());
        // The cast mirrors writeSerializable above; a null video_list reads back as null.
        this.video_list = (VideoItemInfo) in.readSerializable();
        // Created before filling, so a null user_icon before writing becomes an empty list after
        // reading.
        user_icon = new ArrayList<String>();
        in.readList(user_icon, String.class.getClassLoader());
        this.share_title = in.readString();
        this.filename = in.readString();
        // Last read, matching the last write; any field added to writeToParcel must be read here
        // at the same position.
        this.user_url = in.readString();
    }

    public static final Creator<FPostItem> CREATOR = new Creator<FPostItem>() {
        @Override
        public FPostItem createFromParcel(Parcel source) {
            return new FPostItem(source);
        }

        @Override
        public FPostItem[] newArray(int size) {
            return new FPostItem[size];
        }
    };
}
