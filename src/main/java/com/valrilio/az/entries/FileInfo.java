/*
 * Describes one file-system entry (name, path, size, directory flag, count, modification time,
 * selection and permission flags, image path) that can travel through an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because Parcel data carries no field names. Identity rests on filePath alone:
 * equals, hashCode and toString all use it, so two entries with the same path but different other
 * fields count as equal in sets and map keys.
 */
package com.valrilio.az.entries;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FileInfo implements Parcelable{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parcelable factory required by Android: createFromParcel delegates to the Parcel
     * constructor, and newArray makes an all-null array of the requested size.
     */
    public static final  Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FileInfo createFromParcel(Parcel parcel) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 2222, new Class[]{Parcel.class}, FileInfo.class);
            if (patchProxyResult.isSupported) {
                return (FileInfo) patchProxyResult.result;
            }
            return new FileInfo(parcel);
        }

        @Override
        public FileInfo[] newArray(int i) {
            return new FileInfo[i];
        }
    };
    public String  fileName;
    public String  filePath;
    public long    fileSize;
    public boolean isDir;
    public int     count;
    public long    modifiedDate;
    public boolean selected;
    public boolean canRead;
    public boolean canWrite;
    public boolean isHidden;
    public String  imagePath;

    public FileInfo () {
    }

    public FileInfo (String filePath) {
        this.filePath = filePath;
    }

    /**
     * Reads in exactly the order writeToParcel writes; each boolean comes back from one byte, and
     * any non-zero byte means true.
     */
    public FileInfo(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        isDir = in.readByte() != 0;
        count = in.readInt();
        modifiedDate = in.readLong();
        selected = in.readByte() != 0;
        canRead = in.readByte() != 0;
        canWrite = in.readByte() != 0;
        isHidden = in.readByte() != 0;
        imagePath = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 2219, new Class[]{Object.class}, boolean.class);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Only another FileInfo can be equal, and two null paths count as equal under
        // TextUtils.equals.
        if(o instanceof FileInfo) {
            FileInfo f = (FileInfo) o;
            return TextUtils.equals(f.filePath, filePath);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2220, new Class[0], int.class);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        // A null path hashes to 0, which stays consistent with equals treating two null paths as
        // equal.
        return filePath == null ? 0 : filePath.hashCode();
    }

    @Override
    public String toString() {
        // Returns the path itself, which may be null.
        return filePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 2221, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This order is the Parcel layout, so adding or moving a field means making the same
        // change in the Parcel constructor. Each boolean is written as one byte, 1 for true and 0
        // for false.
        parcel.writeString(fileName);
        parcel.writeString(filePath);
        parcel.writeLong(fileSize);
        parcel.writeByte((byte) (isDir?1:0));
        parcel.writeInt(count);
        parcel.writeLong(modifiedDate);
        parcel.writeByte((byte) (selected?1:0));
        parcel.writeByte((byte) (canRead?1:0));
        parcel.writeByte((byte) (canWrite?1:0));
        parcel.writeByte((byte) (isHidden?1:0));
        parcel.writeString(imagePath);
    }
}
