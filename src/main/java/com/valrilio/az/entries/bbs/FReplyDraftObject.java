/*
 * Draft of an unsent reply: the kind of target in type, the ids, the text and attached file paths.
 */
package com.valrilio.az.entries.bbs;

import java.util.List;

public class FReplyDraftObject {

    public static final int TYPE_NONE = -1;
    public static final int TYPE_LIVE = 0;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_POST = 3;

    /**
     * Starts as TYPE_NONE (-1) until one of the other constants is assigned.
     */
    public int type = TYPE_NONE;
    public String id;
    public String postId;
    public String content;
    public List<String> paths;
}
