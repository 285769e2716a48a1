/*
 * Parcelable pair of url and thumbnail strings, written and read in one fixed order so an Audio
 * can be put into a Parcel and rebuilt from it.
 */
package com.valrilio.az.entries.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class Audio implements Parcelable {

    public String url;
    public String thumbnail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, url then thumbnail, must match the read order in Audio(Parcel);
        // swapping either side silently swaps the two values.
        dest.writeString(this.url);
        dest.writeString(this.thumbnail);
    }

    /**
     * Static factory that Android uses to rebuild single instances and arrays of Audio from a
     * Parcel.
     */
    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel source) {
            return new Audio(source);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    public Audio() {
    }

    public Audio(Parcel in) {
        this.url = in.readString();
        this.thumbnail = in.readString();
    }
}
