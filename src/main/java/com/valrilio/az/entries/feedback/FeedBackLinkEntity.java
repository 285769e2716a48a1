/*
 * Carries one linked item attached to feedback as a Parcelable, so it can be passed through an
 * Android Parcel. writeToParcel and the Parcel constructor must use the same field order. CREATOR
 * rebuilds objects through that constructor. Both writeToParcel and CREATOR first ask Robust's
 * PatchProxy whether a patch takes the call over.
 */
package com.valrilio.az.entries.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FeedBackLinkEntity implements Parcelable {
    /**
     * Robust hook field passed to PatchProxy.proxy; while no patch is set, the guarded methods
     * fall through to their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String type;
    public String title;
    /**
     * Declared third but written and read last, after is_report; it must keep that last position
     * in both writeToParcel and the Parcel constructor.
     */
    public String titleNotShowButUpload;
    public String link_url;
    public String label;
    public boolean is_report;

    public static final String TYPE_NEWS = "type_news";
    public static final String TYPE_VIDEO = "type_video";
    public static final String TYPE_SHORT_VIDEO = "type_short_video";

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When an installed patch handled the call, the default serialization below is skipped.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 2590, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeString(this.type);
        parcel.writeString(this.title);
        parcel.writeString(this.link_url);
        parcel.writeString(this.label);
        // The boolean is stored as one byte, 1 for true and 0 for false; the constructor treats
        // any non-zero byte as true.
        parcel.writeByte(is_report ? (byte) 1 : 0);
        parcel.writeString(this.titleNotShowButUpload);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FeedBackLinkEntity> CREATOR = new Parcelable.Creator<FeedBackLinkEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeedBackLinkEntity createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2591, new Class[]{Parcel.class}, FeedBackLinkEntity.class);
            if (proxy.isSupported) {
                return (FeedBackLinkEntity) proxy.result;
            }
            return new FeedBackLinkEntity(source);
        }

        public FeedBackLinkEntity[] newArray(int size) {
            return new FeedBackLinkEntity[size];
        }
    };

    /**
     * Reads type, title, link_url, label, the is_report byte, then titleNotShowButUpload,
     * mirroring writeToParcel exactly.
     */
    public FeedBackLinkEntity(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.link_url = in.readString();
        this.label = in.readString();
        this.is_report = in.readByte() != 0;
        this.titleNotShowButUpload = in.readString();
    }

    public FeedBackLinkEntity() {
    }
}
