package com.valrilio.az.entries.identify;

/**
 * A server answer of the pay-status and player-card calls: status ("success" when it worked), a
 * message, and the typed data.
 */
public class BaseIdentifyBean<T> {
    public static final String SUCCESS = "success";

    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseIdentifyBean{status='" + status + "', msg='" + msg + "', data=" + data + "}";
    }
}
