/*
 * Result of submitting a vote: status texts plus VoteData with the updated subject and its option
 * list.
 */
package com.valrilio.az.entries.vote;

import java.util.List;

public class VoteOkObject {
    public String info;
    public String code;
    public String status;
    public VoteData data;
    public String showResult;

    public class VoteData {
        public VoteObjectItem subject;
        public List<VoteListItem> list;
    }
}
