/*
 * Response wrapper with a status plus a Data page holding total, prev_date and a list of
 * VideoItemInfo.
 */
package com.valrilio.az.entries.video;

import java.util.ArrayList;

public class HeadlineVideoInfo {

    public String status;

    public Data data;

    public class Data {
        public String total;
        public String prev_date;
        public ArrayList<VideoItemInfo> list;

    }
}
