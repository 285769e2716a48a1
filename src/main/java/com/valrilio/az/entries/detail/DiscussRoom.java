/*
 * A discussion room with an id, names, and day and night icons, passed between Android components
 * as a Parcelable.
 */
package com.valrilio.az.entries.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiscussRoom implements Parcelable {
    public String day_icon;
    public String id;
    public String name;
    public String night_icon;
    public String short_name;

    /**
     * Not written to the Parcel, so a room rebuilt from a Parcel has a null expert list.
     */
    public List<ExpertInfo> expert;

    public String getIcon(boolean nightMode) {
        // No fallback: returns the chosen icon even when it is null.
        return nightMode ? night_icon : day_icon;
    }

    public DiscussRoom() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order here must match the read order in DiscussRoom(Parcel); swapping two
        // writes would swap the two values on the reading side.
        out.writeString(id);
        out.writeString(name);
        out.writeString(day_icon);
        out.writeString(night_icon);
        out.writeString(short_name);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DiscussRoom> CREATOR = new Parcelable.Creator<DiscussRoom>() {
        @Override
        public DiscussRoom createFromParcel(Parcel in) {
            return new DiscussRoom(in);
        }

        @Override
        public DiscussRoom[] newArray(int size) {
            return new DiscussRoom[size];
        }
    };

    public DiscussRoom(Parcel in) {
        id = in.readString();
        name = in.readString();
        day_icon = in.readString();
        night_icon = in.readString();
        short_name = in.readString();
    }
}
