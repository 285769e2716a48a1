/*
 * Topic record that Android can pass through a Parcel. writeToParcel emits ten strings and then
 * the isNewTopic flag as a byte, and the Parcel constructor reads them back in the same order. The
 * CREATOR field is what Parcel uses to rebuild single instances and arrays of this type. Two plain
 * constructors also exist: an empty one for filling field by field, and one that sets only the
 * name and the new-topic flag.
 */
package com.valrilio.az.entries.bbs;

import android.os.Parcel;
import android.os.Parcelable;

public class FHotTopicItem implements Parcelable {
    private boolean isNewTopic;
    private String id;
    private String name;
    private String status;
    private String createtime;
    private String updatetime;
    private String v_hot;
    private String cover;
    private String description;
    private String user_id;
    private String user_name;

    /**
     * Builds an item with only a name and the flag; every other field stays null, and those nulls
     * survive a parcel round trip because writeString and readString carry null.
     */
    public FHotTopicItem(String name, boolean isNewTopic) {
        this.name = name;
        this.isNewTopic = isNewTopic;
    }

    public FHotTopicItem() {
    }

    public String getCover() {
        return cover;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getV_hot() {
        return v_hot;
    }

    public boolean isNewTopic() {
        return isNewTopic;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTopic(boolean isNewTopic) {
        this.isNewTopic = isNewTopic;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setV_hot(String v_hot) {
        this.v_hot = v_hot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly;
        // swapping two writes would silently shift values into the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.status);
        dest.writeString(this.createtime);
        dest.writeString(this.updatetime);
        dest.writeString(this.v_hot);
        dest.writeString(this.cover);
        dest.writeString(this.description);
        dest.writeString(this.user_id);
        dest.writeString(this.user_name);
        // Booleans go out as one byte, 1 for true and 0 for false; a new topic writes 1, which the
        // reader turns back into true.
        dest.writeByte(this.isNewTopic ? (byte) 1 : (byte) 0);
    }

    public FHotTopicItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.createtime = in.readString();
        this.updatetime = in.readString();
        this.v_hot = in.readString();
        this.cover = in.readString();
        this.description = in.readString();
        this.user_id = in.readString();
        this.user_name = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written above.
        this.isNewTopic = in.readByte() != 0;
    }

    public static final Creator<FHotTopicItem> CREATOR = new Creator<FHotTopicItem>() {
        @Override
        public FHotTopicItem createFromParcel(Parcel source) {
            return new FHotTopicItem(source);
        }

        @Override
        public FHotTopicItem[] newArray(int size) {
            return new FHotTopicItem[size];
        }
    };
}
