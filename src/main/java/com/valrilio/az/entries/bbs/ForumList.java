/*
 * Section list response: status and mesg with ForumData, whose forumlist and favList both start as
 * empty lists.
 */
package com.valrilio.az.entries.bbs;

import java.util.ArrayList;
import java.util.List;

public class ForumList {
    public String status;
    public String mesg;
    public ForumData data;

    public class ForumData {
        public List<ForumListItem> forumlist = new ArrayList<>();
        public List<ForumItem> favList = new ArrayList<>();
    }
}
