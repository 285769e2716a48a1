/*
 * Holds three nullable play options and carries them through a Parcel. writeToParcel writes
 * enabled, mode and timeout with writeValue, and the Parcel constructor reads them back with
 * readValue in the same order, so the two lists must stay aligned. writeValue also records nulls,
 * so a null field is still null after the round trip.
 */
package com.valrilio.az.ui.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PlaySetting implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Boolean enabled;
    public Integer mode;
    public Integer timeout;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 28263, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeValue(this.enabled);
        dest.writeValue(this.mode);
        dest.writeValue(this.timeout);
    }

    /**
     * Leaves all three fields null.
     */
    public PlaySetting() {
    }

    public static final Parcelable.Creator<PlaySetting> CREATOR = new Parcelable.Creator<PlaySetting>() {
        @Override
        public PlaySetting createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 28264, new Class[]{Parcel.class}, PlaySetting.class);
            if (result.isSupported) {
                return (PlaySetting) result.result;
            }
            // Builds the object through the Parcel constructor, which reads the fields in the
            // order writeToParcel wrote them.
            return new PlaySetting(source);
        }

        @Override
        public PlaySetting[] newArray(int size) {
            return new PlaySetting[size];
        }
    };

    public PlaySetting(Parcel in) {
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.timeout = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because only boxed values are written, with no file descriptors.
        return 0;
    }
}
