/*
 * Pairs a CommentEntity with a PostDetailEntity behind getters and setters; both stay null until
 * set.
 */
package com.valrilio.az.entries.bbs;

import com.meituan.robust.ChangeQuickRedirect;

public class PostDetailData {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CommentEntity comment;

    private PostDetailEntity content;

    public CommentEntity getComment() {
        return comment;
    }

    /**
     * Returns the PostDetailEntity block, not a text string.
     */
    public PostDetailEntity getContent() {
        return content;
    }

    public void setComment(CommentEntity comment) {
        this.comment = comment;
    }

    public void setContent(PostDetailEntity content) {
        this.content = content;
    }
}
