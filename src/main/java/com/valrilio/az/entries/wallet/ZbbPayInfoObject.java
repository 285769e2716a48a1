package com.valrilio.az.entries.wallet;

/** Answer of the pay-info request: status, msg and the pay item (data.payX). */
public class ZbbPayInfoObject {
    private String status;
    private String msg;
    private ZbbPayInfoItem data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ZbbPayInfoItem getData() {
        return data;
    }
}
