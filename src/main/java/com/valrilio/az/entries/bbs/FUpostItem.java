/*
 * One post in Parcelable form, so it can be passed between Android components. writeToParcel and
 * the Parcel constructor move eight string fields in the same fixed order. The image arrays, the
 * ints and relation_uids are not parcelled, so a copy rebuilt through CREATOR has them at their
 * defaults. CREATOR.createFromParcel calls the Parcel constructor, and newArray sizes arrays for
 * the framework.
 */
package com.valrilio.az.entries.bbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class FUpostItem implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String pid;
    public String fid;
    public String tid;
    public String author;
    public String authorid;
    public String dateline;
    public String message;
    public String[] img_icon;
    public String[] img_nav;
    public String[] img_list;
    public String[] img_thumb_list;
    public int disable_usercenter;
    public String author_m_uid;
    public int is_anonymours;
    public List<String> relation_uids = new ArrayList<>();
    /**
     * Empty constructor for filling fields directly; relation_uids still starts as an empty list.
     */
    public FUpostItem() {}

    /**
     * Sets only author, dateline and message; all other fields stay null, 0 or the empty list.
     */
    public FUpostItem(String author, String dateline, String message) {
        this.author = author;
        this.dateline = dateline;
        this.message = message;
    }

    @Override
    public int describeContents() {
        // 0 means the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 2244, new Class[]{Parcel.class, int.class}, void.class);
        if (result.isSupported) {
            return;
        }
        // Write order must match the reads in FUpostItem(Parcel); swapping two lines would put,
        // e.g., the fid value into pid on the reading side.
        parcel.writeString(pid);
        parcel.writeString(fid);
        parcel.writeString(tid);
        parcel.writeString(author);
        parcel.writeString(authorid);
        parcel.writeString(dateline);
        parcel.writeString(message);
        parcel.writeString(author_m_uid);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; relation_uids keeps its initial empty list
     * because field initialisers run before this body.
     */
    public FUpostItem(Parcel in) {
        pid = in.readString();
        fid = in.readString();
        tid = in.readString();
        author = in.readString();
        authorid = in.readString();
        dateline = in.readString();
        message = in.readString();
        author_m_uid = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild FUpostItem instances and arrays from a
     * Parcel.
     */
    public static final Creator<FUpostItem> CREATOR = new Creator<FUpostItem>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FUpostItem createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2245, new Class[]{Parcel.class}, FUpostItem.class);
            if (result.isSupported) {
                return (FUpostItem) result.result;
            }
            return new FUpostItem(in);
        }

        @Override
        public FUpostItem[] newArray(int size) {
            return new FUpostItem[size];
        }
    };
}
