/*
 * Holds a room's id, post type and options flags, and moves them through an Android Parcel as five
 * strings in a fixed order. writeToParcel writes the TYPE_LIVE_LOTTERY constant first, and the
 * Parcel constructor reads that slot and discards it before reading the four fields in the same
 * order, so the two must be changed together. CREATOR rebuilds instances through that constructor.
 * Where the Robust hot-patch framework holds a patch for a method, PatchProxy returns the patch's
 * result instead of running the body.
 */
package com.valrilio.az.entries.detail.wemedia;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * Also Serializable, so it can travel through Java serialization as well as through a Parcel.
 */
public class PersonalRoom implements Parcelable, Serializable {
    public static String TYPE_LIVE_LOTTERY = "live_lottery";
    public static ChangeQuickRedirect changeQuickRedirect;

    public String selected;
    public String options;
    public String postType;
    public String personalRoomId;

    public PersonalRoom(String postType, String personalRoomId) {
        this.postType = postType;
        this.personalRoomId = personalRoomId;
    }

    /**
     * True only when options equals "enable" exactly; a null or differently cased value gives
     * false.
     */
    public boolean isEnableOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2569, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "enable".equals(options);
    }

    public static final Creator<PersonalRoom> CREATOR = new Creator<PersonalRoom>() {
        @Override
        public PersonalRoom createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 2571,
                    new Class[]{Parcel.class}, PersonalRoom.class);
            if (result.isSupported) {
                return (PersonalRoom) result.result;
            }
            return new PersonalRoom(parcel);
        }

        @Override
        public PersonalRoom[] newArray(int i) {
            return new PersonalRoom[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 2570,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This slot is only a marker: the reader drops it, and the type is never restored from it.
        parcel.writeString(TYPE_LIVE_LOTTERY);
        parcel.writeString(selected);
        parcel.writeString(options);
        parcel.writeString(postType);
        parcel.writeString(personalRoomId);
    }

    public PersonalRoom(Parcel in) {
        // Reads and discards the leading marker string so the following reads line up with what
        // writeToParcel wrote.
        in.readString();
        selected = in.readString();
        options = in.readString();
        postType = in.readString();
        personalRoomId = in.readString();
    }
}
