/*
 * Carries one report's details and is Parcelable, so it can pass between Android components. It
 * holds the content title, page, node, reported id, and the reported user's uid, avatar, nickname
 * and badge. writeToParcel writes the eight strings in a fixed order, and the Parcel constructor
 * reads them back in that same order. ReportParamBuilder fills instances through the no-argument
 * constructor and the setters.
 */
package com.valrilio.az.entries.report;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReportParam implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 内容
    private String titleContent;
    // 页面
    private String filename;
    // 主次
    private String node;
    // 外表id（当前被举报的id）
    private String ext_id;
    //被举报人uid
    private String reporter_uid;
    //被举报人头像
    private String reporter_url;
    //被举报人昵称
    private String reporter_title;
    //被举报人勋章
    private String reporter_label;

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them. A Parcel stores no
     * field names, so changing the order on one side only shifts every later value into the wrong
     * field.
     */
    public ReportParam(Parcel in) {
        titleContent = in.readString();
        filename = in.readString();
        node = in.readString();
        ext_id = in.readString();
        reporter_uid = in.readString();
        reporter_url = in.readString();
        reporter_title = in.readString();
        reporter_label = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel uses the proxy
     * result when supported and otherwise the Parcel constructor. newArray only allocates a
     * null-filled array.
     */
    public static final Creator<ReportParam> CREATOR = new Creator<ReportParam>() {
        @Override
        public ReportParam createFromParcel(Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 2804, new Class[]{Parcel.class}, ReportParam.class);
            if (proxyResult.isSupported) {
                return (ReportParam) proxyResult.result;
            }
            return new ReportParam(in);
        }

        @Override
        public ReportParam[] newArray(int size) {
            return new ReportParam[size];
        }
    };

    public String getTitleContent() {
        return titleContent;
    }

    public void setTitleContent(String titleContent) {
        this.titleContent = titleContent;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getExt_id() {
        return ext_id;
    }

    public void setExt_id(String ext_id) {
        this.ext_id = ext_id;
    }

    public String getReporter_uid() {
        return reporter_uid;
    }

    public void setReporter_uid(String reporter_uid) {
        this.reporter_uid = reporter_uid;
    }

    public String getReporter_url() {
        return reporter_url;
    }

    public void setReporter_url(String reporter_url) {
        this.reporter_url = reporter_url;
    }

    public String getReporter_title() {
        return reporter_title;
    }

    public void setReporter_title(String reporter_title) {
        this.reporter_title = reporter_title;
    }

    public String getReporter_label() {
        return reporter_label;
    }

    public void setReporter_label(String reporter_label) {
        this.reporter_label = reporter_label;
    }

    /**
     * Leaves every field null. ReportParamBuilder.build calls it and then sets each field.
     */
    public ReportParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the proxy result is supported, nothing is written. Otherwise the field order below
        // must stay in step with the Parcel constructor. writeString accepts null fields.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2803, new Class[]{Parcel.class, int.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        dest.writeString(titleContent);
        dest.writeString(filename);
        dest.writeString(node);
        dest.writeString(ext_id);
        dest.writeString(reporter_uid);
        dest.writeString(reporter_url);
        dest.writeString(reporter_title);
        dest.writeString(reporter_label);
    }

}
