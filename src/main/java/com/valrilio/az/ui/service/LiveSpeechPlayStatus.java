/*
 * Carries one live item's six strings and an int state across process boundaries as a Parcelable:
 * writeToParcel writes them in field order, and CREATOR rebuilds them through the Parcel
 * constructor.
 */
package com.valrilio.az.ui.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The live audio or video item the playback service holds, as it crosses the Binder
 * (NewsSpeechRemote.getLiveStatus / getCurrentStatus).
 */
public class LiveSpeechPlayStatus implements Parcelable {
    public String title;
    public String cover;
    public String playUrl;
    public String anchor;
    public String type;
    public String extra;
    public int state;

    public LiveSpeechPlayStatus() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; a field added to one side but not the other
     * shifts every later value.
     */
    protected LiveSpeechPlayStatus(Parcel in) {
        title = in.readString();
        cover = in.readString();
        playUrl = in.readString();
        anchor = in.readString();
        type = in.readString();
        extra = in.readString();
        state = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(playUrl);
        dest.writeString(anchor);
        dest.writeString(type);
        dest.writeString(extra);
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents.
        return 0;
    }

    /**
     * Parcel uses this to rebuild single instances and arrays on the receiving side.
     */
    public static final Creator<LiveSpeechPlayStatus> CREATOR = new Creator<LiveSpeechPlayStatus>() {
        @Override
        public LiveSpeechPlayStatus createFromParcel(Parcel in) {
            return new LiveSpeechPlayStatus(in);
        }

        @Override
        public LiveSpeechPlayStatus[] newArray(int size) {
            return new LiveSpeechPlayStatus[size];
        }
    };
}
