/*
 * Carries a star card's seven string fields and lets the card pass between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must change
 * together.
 */
package com.valrilio.az.entries.stream;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * A star card of a live room: the star, the show title and picture and when it starts.
 */
public class StarCardEntity implements Parcelable {
    public String img;
    public String title;
    public String user_avatar;
    public String user_name;
    public String start_time_ts;
    public String is_finished;
    public String start_time;

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getStart_time_ts() {
        return start_time_ts;
    }

    public String getIs_finished() {
        return is_finished;
    }

    public String getStart_time() {
        return start_time;
    }

    public StarCardEntity() {
    }

    /**
     * Reads strings by position only. A field added, removed or moved in writeToParcel but not
     * here shifts every later value into the wrong field; for example, if img were dropped only on
     * the write side, the title would land in img.
     */
    protected StarCardEntity(Parcel in) {
        img = in.readString();
        title = in.readString();
        user_avatar = in.readString();
        user_name = in.readString();
        start_time_ts = in.readString();
        is_finished = in.readString();
        start_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
        dest.writeString(title);
        dest.writeString(user_avatar);
        dest.writeString(user_name);
        dest.writeString(start_time_ts);
        dest.writeString(is_finished);
        dest.writeString(start_time);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Creator<StarCardEntity> CREATOR = new Creator<StarCardEntity>() {
        @Override
        public StarCardEntity createFromParcel(Parcel in) {
            return new StarCardEntity(in);
        }

        @Override
        public StarCardEntity[] newArray(int size) {
            return new StarCardEntity[size];
        }
    };
}
