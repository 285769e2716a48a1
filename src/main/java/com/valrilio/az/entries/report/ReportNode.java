/*
 * Lists the kinds of content that can be reported, each pairing a string value with a Chinese
 * description. getByValue maps a value string back to its constant by a linear scan.
 */
package com.valrilio.az.entries.report;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public enum ReportNode {

    CONTENT_NODE_COMMENT("comment", "评论"),
    CONTENT_NODE_THEME("theme", "帖子"),
    CONTENT_NODE_NEWS("news", "新闻"),
    CONTENT_NODE_VIDEO("video", "视频"),
    CONTENT_NODE_MATCH("match", "赛程");

    public static ChangeQuickRedirect changeQuickRedirect;
    // 成员变量
    private final String value;
    private final String description;
    // 构造方法

    ReportNode(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getValue() {
        return value;
    }
    public String getDescription() {
        return description;
    }

    public static ReportNode getByValue(String value) {
        // When the proxy result reports isSupported, that result is returned and the scan is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 2802, new Class[]{String.class}, ReportNode.class);
        if (proxyResult.isSupported) {
            return (ReportNode) proxyResult.result;
        }
        // TextUtils.equals compares null-safely. Every constant has a non-null value, so a null or
        // unknown string matches nothing and falls through to null. For example, "news" returns
        // CONTENT_NODE_NEWS and "News" returns null.
        for (ReportNode node : ReportNode.values()) {
            if (TextUtils.equals(node.getValue(), value)) {
                return node;
            }
        }
        return null;
    }


}
