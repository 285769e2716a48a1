/*
 * Response holder whose data is a list of string k and v pairs.
 */
package com.valrilio.az.entries.platform;

import java.util.List;

/**
 * 分组栏目
 */

public class MatchGroupEntity {
    public String status;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public String k;
        public String v;
    }
}
