/*
 * Fluent builder for ReportParam. Start from aContentReportParam and chain any setters; each
 * stores one value and returns the same builder. Then call build to copy all eight values into a
 * new ReportParam. Any field never set stays null in the result.
 */
package com.valrilio.az.entries.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReportParamBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 内容
    private String titleContent;
    // 页面
    private String filename;
    // 主次
    private String node;
    // 外表id
    private String ext_id;
    //举报者id
    private String reporter_uid;
    //举报者头像
    private String reporter_url;
    //举报者昵称
    private String reporter_title;
    //举报人勋章
    private String reporter_label;

    public static ReportParamBuilder aContentReportParam() {
        // Static entry point. It returns a new empty builder unless the proxy result is supported,
        // in which case that result is returned instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2805, new Class[0], ReportParamBuilder.class);
        if (proxyResult.isSupported) {
            return (ReportParamBuilder) proxyResult.result;
        }
        return new ReportParamBuilder();
    }

    public ReportParam build() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2806, new Class[0], ReportParam.class);
        if (proxyResult.isSupported) {
            return (ReportParam) proxyResult.result;
        }
        // Creates a new ReportParam on every call and copies the current values. Later setter
        // calls therefore do not alter objects already built. For example, build(), then
        // setNode("news"), then build() yields two objects with different node values.
        ReportParam contentReportParam = new ReportParam();
        contentReportParam.setTitleContent(titleContent);
        contentReportParam.setFilename(filename);
        contentReportParam.setNode(node);
        contentReportParam.setExt_id(ext_id);
        contentReportParam.setReporter_uid(reporter_uid);
        contentReportParam.setReporter_url(reporter_url);
        contentReportParam.setReporter_title(reporter_title);
        contentReportParam.setReporter_label(reporter_label);
        return contentReportParam;
    }

    /**
     * Every setter overwrites one field of this builder and returns this for chaining. Setting the
     * same field twice keeps the last value.
     */
    public ReportParamBuilder setExt_id(String ext_id) {
        this.ext_id = ext_id;
        return this;
    }

    public ReportParamBuilder setFilename(String filename) {
        this.filename = filename;
        return this;
    }

    public ReportParamBuilder setNode(String node) {
        this.node = node;
        return this;
    }

    public ReportParamBuilder setReporter_uid(String reporter_uid) {
        this.reporter_uid = reporter_uid;
        return this;
    }

    public ReportParamBuilder setReporter_url(String reporter_url) {
        this.reporter_url = reporter_url;
        return this;
    }

    public ReportParamBuilder setReporter_title(String reporter_title) {
        this.reporter_title = reporter_title;
        return this;
    }

    public ReportParamBuilder setReporter_label(String reporter_label) {
        this.reporter_label = reporter_label;
        return this;
    }

    public ReportParamBuilder setTitleContent(String titleContent) {
        this.titleContent = titleContent;
        return this;
    }
}
