/*
 * Wraps one PostDetailEntity under detail; getDetail returns null until setDetail is called.
 */
package com.valrilio.az.entries.bbs;

import com.meituan.robust.ChangeQuickRedirect;

public class PostDetailResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PostDetailEntity detail;

    public PostDetailEntity getDetail() {
        return detail;
    }

    public void setDetail(PostDetailEntity detail) {
        this.detail = detail;
    }
}
