/*
 * Reply list response carrying a status and a message.
 */
package com.valrilio.az.entries.detail;

import java.util.List;

public class DiscussDetailDto {

    public static final String STATUS_SUCCEED = "success";

    public String status;
    public String msg;

    public List<DiscussBean> data;

    public boolean isSucceed() {
        // The constant comes first, so a null status returns false instead of throwing; the match
        // is exact and case-sensitive.
        return STATUS_SUCCEED.equals(status);
    }

}
