/*
 * Holds one anchor's ids, name, avatar and URL, and moves them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the five strings in the same
 * order. CREATOR is what Android uses to rebuild instances from that parcel.
 */
package com.valrilio.az.entries.stream;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主播信息实体
 */

public class AnchorInfo implements Parcelable{

    public String userID;
    public String userName;
    public String userAvatar;
    public String roomID;

    public String accelerateURL;
    public AnchorInfo(){

    }

    /**
     * Leaves roomID null; it is set separately or read from a parcel.
     */
    public AnchorInfo(String userID, String userName, String userAvatar, String accelerateURL) {
        this.userID = userID;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.accelerateURL = accelerateURL;
    }

    /**
     * Uses only userID, so two instances with the same userID hash alike. A null userID makes this
     * throw NullPointerException.
     */
    @Override
    public int hashCode() {
        return userID.hashCode();
    }

    @Override
    public String toString() {
        return "AnchorInfo{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", accelerateURL='" + accelerateURL + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel parcel) {
            return new AnchorInfo(parcel);
        }

        @Override
        public AnchorInfo[] newArray(int i) {
            return new AnchorInfo[i];
        }
    };
    /**
     * The order is userID, userName, userAvatar, accelerateURL, roomID. The Parcel constructor
     * reads them back in exactly this order, so a change here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userID);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(accelerateURL);
        dest.writeString(roomID);
    }

    public AnchorInfo(Parcel in){
        userID = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        accelerateURL = in.readString();
        roomID = in.readString();
    }
}
