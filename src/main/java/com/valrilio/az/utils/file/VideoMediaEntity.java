package com.valrilio.az.utils.file;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video picked from the device for a post: its file path, size, orientation (1 = portrait) and
 * the cover image saved for it. Travels in intents as a Parcelable.
 */
public class VideoMediaEntity implements Parcelable {

    private String path;
    private String coverPath;
    private int width;
    private int height;
    private int orientation;

    public VideoMediaEntity() {
    }

    public VideoMediaEntity(String path) {
        this.path = path;
    }

    protected VideoMediaEntity(Parcel in) {
        path = in.readString();
        coverPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        orientation = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The video file's path (same as {@link #getPath()}). */
    public String getFilePath() {
        return path;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /** The cover image shown for the video: the saved cover's path. */
    public String getThumbnail() {
        return coverPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(coverPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(orientation);
    }

    public static final Creator<VideoMediaEntity> CREATOR = new Creator<VideoMediaEntity>() {
        @Override
        public VideoMediaEntity createFromParcel(Parcel in) {
            return new VideoMediaEntity(in);
        }

        @Override
        public VideoMediaEntity[] newArray(int size) {
            return new VideoMediaEntity[size];
        }
    };
}
