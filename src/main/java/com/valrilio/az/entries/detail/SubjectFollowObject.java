/*
 * Unwraps a followed-topics answer: data holds a FollowList, and its list holds the Topic entries.
 * Either level is null unless set.
 */
package com.valrilio.az.entries.detail;

import com.valrilio.az.entries.menu.Topic;
import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class SubjectFollowObject implements Serializable {
    public FollowList data;

    public FollowList getData() {
        return data;
    }

    public static class FollowList implements Serializable {
        public List<Topic> list;

        public List<Topic> getList() {
            return list;
        }
    }
}
