/*
 * Response record with an int code, msg, status and OrderData, which holds last_id and a list of
 * Order entries.
 */
package com.valrilio.az.entries.pay;

import java.util.List;

public class PayHistoryObject {

    public int code;

    public String msg;

    public boolean status;

    public OrderData data;


    /**
     * Both nested classes are static, so they can be created without an enclosing instance.
     */
    public static class OrderData {
        public int last_id;
        public List<Order> list;

        public static class Order {
            public int id;

            public String time;

            public String date;

            public String status_cn;

            public int status;

            public String order_no;

            public String order_no_word;

            public int sum;

            public String word;

            public int type;

            public String anchor_name;

        }
    }
}
