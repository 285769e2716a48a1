/*
 * Pairs a tab name with a class name and passes them between Android components as a Parcelable.
 * writeToParcel writes mTabName then mClassName, and the Parcel constructor, reached through
 * CREATOR, reads them back in that order. Both guarded methods return the patched result when
 * PatchProxy reports it supported.
 */
package com.valrilio.az.entries.live;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 用户中心的fragment.
 */
public class SettingFragmentData implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Creator<SettingFragmentData> CREATOR = new Creator<SettingFragmentData>() {
        @Override
        public SettingFragmentData createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2708, new Class[]{Parcel.class}, SettingFragmentData.class);
            if (result.isSupported) {
                return (SettingFragmentData) result.result;
            }
            // Falls back to the Parcel constructor, which depends on the two strings being written
            // in the order set by writeToParcel.
            return new SettingFragmentData(source);
        }

        @Override
        public SettingFragmentData[] newArray(int size) {
            return new SettingFragmentData[size];
        }
    };
    public String mTabName;
    public String mClassName;

    public SettingFragmentData(String tabName, String className) {
        this.mTabName = tabName;
        this.mClassName = className;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2707, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order must match SettingFragmentData(Parcel); swapping these two lines would swap tab
        // and class name on the receiving side.
        dest.writeString(this.mTabName);
        dest.writeString(this.mClassName);
    }

    public SettingFragmentData(Parcel in) {
        this.mTabName = in.readString();
        this.mClassName = in.readString();
    }
}
