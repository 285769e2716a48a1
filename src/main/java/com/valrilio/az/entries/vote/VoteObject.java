/*
 * Response envelope holding vote subjects plus info and status strings.
 */
package com.valrilio.az.entries.vote;

import java.util.List;

public class VoteObject {
    public List<VoteObjectItem> data;
    public String info;
    public String status;
}
