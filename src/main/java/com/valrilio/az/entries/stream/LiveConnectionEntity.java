/*
 * Holds a page title, a redirect URL and a list of star cards, and carries them across Android
 * components as a Parcelable. writeToParcel writes the two strings and then the list. Both the
 * Parcel constructor and readFromParcel read them back in that order, with StarCardEntity.CREATOR
 * rebuilding each card.
 */
package com.valrilio.az.entries.stream;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LiveConnectionEntity implements Parcelable {

    private String page_title;
    private String redirect_url;
    /**
     * Starts as an empty list, but a parcel read replaces it with whatever was written.
     */
    private List<StarCardEntity> list = new ArrayList<>();


    public List<StarCardEntity> getList() {
        return list;
    }

    public String getPage_title() {
        return page_title;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(page_title);
        dest.writeString(redirect_url);
        // A null list is written as a marker and reads back as null rather than as an empty list.
        dest.writeTypedList(list);
    }

    public LiveConnectionEntity() {

    }

    public LiveConnectionEntity(Parcel in) {
        page_title = in.readString();
        redirect_url = in.readString();
        list = in.createTypedArrayList(StarCardEntity.CREATOR);
    }

    public static final Parcelable.Creator<LiveConnectionEntity> CREATOR = new Parcelable.Creator<LiveConnectionEntity>() {
        @Override
        public LiveConnectionEntity createFromParcel(Parcel source) {
            return new LiveConnectionEntity(source);
        }

        @Override
        public LiveConnectionEntity[] newArray(int size) {
            return new LiveConnectionEntity[size];
        }
    };

    /**
     * Refills an existing instance from a parcel with the same steps as the Parcel constructor, so
     * both must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        page_title = in.readString();
        redirect_url = in.readString();
        list = in.createTypedArrayList(StarCardEntity.CREATOR);
    }

    public void setList(List<StarCardEntity> list) {
        this.list = list;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
