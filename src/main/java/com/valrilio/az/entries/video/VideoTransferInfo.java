/*
 * Moves five strings describing a video (creation time, labels, title, file name, source URL)
 * between Android components as a Parcelable. transform fills one from a VideoItemInfo.
 * writeToParcel flattens it and CREATOR rebuilds it through the Parcel constructor, so both must
 * keep the same field order. Before running its own body, each patched method asks the Robust
 * PatchProxy whether a loaded patch replaces it, and returns the patch's result if so.
 */
package com.valrilio.az.entries.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoTransferInfo implements Parcelable {
    /**
     * Robust patch hook that PatchProxy reads before the method bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String createtime;
    private String lables;  //标签
    private String title;  //标题
    private String filename;
    private String url;  //视频源

    /**
     * Leaves every field null; transform relies on this for a null bean.
     */
    public VideoTransferInfo() {

    }

    /**
     * A null bean still yields a non-null instance whose fields are all null. filename is taken
     * from the bean's pinglun field, lables from label, and the other three from fields with the
     * same names.
     */
    public static VideoTransferInfo transform(VideoItemInfo bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bean}, null, changeQuickRedirect, true, 2896,
                new Class[]{VideoItemInfo.class}, VideoTransferInfo.class);
        if (result.isSupported) {
            return (VideoTransferInfo) result.result;
        }
        VideoTransferInfo info = new VideoTransferInfo();
        if (null == bean) return info;
        info.setCreatetime(bean.createtime);
        info.setFilename(bean.pinglun);
        info.setLables(bean.label);
        info.setTitle(bean.title);
        info.setUrl(bean.url);
        return info;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFilename() {
        return filename;
    }

    public String getLables() {
        return lables;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setLables(String lables) {
        this.lables = lables;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2897,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // This write order is a contract with the Parcel constructor; reordering one side without
        // the other swaps values on the receiving end.
        dest.writeString(this.createtime);
        dest.writeString(this.lables);
        dest.writeString(this.title);
        dest.writeString(this.filename);
        dest.writeString(this.url);
    }

    /**
     * Reads in exactly the order writeToParcel writes; only CREATOR.createFromParcel calls it
     * here.
     */
    public VideoTransferInfo(Parcel in) {
        this.createtime = in.readString();
        this.lables = in.readString();
        this.title = in.readString();
        this.filename = in.readString();
        this.url = in.readString();
    }

    /**
     * Android needs this field to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<VideoTransferInfo> CREATOR = new Creator<VideoTransferInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public VideoTransferInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2898,
                    new Class[]{Parcel.class}, VideoTransferInfo.class);
            if (result.isSupported) {
                return (VideoTransferInfo) result.result;
            }
            return new VideoTransferInfo(source);
        }

        @Override
        public VideoTransferInfo[] newArray(int size) {
            return new VideoTransferInfo[size];
        }
    };
}
